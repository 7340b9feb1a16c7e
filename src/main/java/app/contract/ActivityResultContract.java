package app.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses here extend the raw type: they take and return Object and cast inside each method.
 */
public abstract class ActivityResultContract<I, O> {

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T t) {
            this.value = t;
        }
    }

    public abstract Intent createIntent(Context context, I i);

    public abstract O parseResult(int i, Intent intent);

    // A non-null result is delivered at once instead of launching the intent.
    public SynchronousResult<O> getSynchronousResult(Context context, I i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The base class never answers synchronously, so the intent is always launched unless a
        // subclass overrides this.
        return null;
    }
}

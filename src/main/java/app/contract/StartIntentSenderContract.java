/*
 * Passes a ready-made Intent straight through as the launch intent. Whatever comes back, result
 * code and data, is wrapped unchanged in an ActivityResult.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartIntentSenderContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        return intent;
    }

    @Override
    public Object parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }
}

package ime.content;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.dispatch.TaggedDispatcher;

/**
 * Committed content goes to target first. The wrapped connection gets it only when target does not
 * handle it.
 */
public final class CommitContentConnection extends InputConnectionWrapper {
    public final OfflineDao target;

    public CommitContentConnection(InputConnection inputConnection, OfflineDao target2) {
        // Passing false makes the wrapper non-mutable, so the wrapped connection is fixed for its
        // lifetime.
        super(inputConnection, false);
        this.target = target2;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        OfflineDao target2 = this.target;
        // A null info is handed on as null instead of a wrapper around nothing.
        InputContentInfoCompat content = inputContentInfo == null ? null : new InputContentInfoCompat(new InputContentInfoCompat.ContentInfoImpl(inputContentInfo));
        // target must be a TaggedDispatcher, or this cast throws ClassCastException.
        if (((TaggedDispatcher) target2).insertContent(content, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}

/*
 * Wraps an input connection so that rich content commits reach a listener first, and fall through
 * to the wrapped connection only when the listener declines them.
 */
package ime.content;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final OnCommitContentListener target;

    public CommitContentConnection(InputConnection inputConnection, OnCommitContentListener target) {
        super(inputConnection, false);
        this.target = target;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // A null info reaches the listener as null content; otherwise the platform object is
        // wrapped in the androidx compat type.
        androidx.core.view.inputmethod.InputContentInfoCompat content = inputContentInfo == null ? null : androidx.core.view.inputmethod.InputContentInfoCompat.wrap(inputContentInfo);
        // A true return means the listener handled the commit, so the wrapped connection never
        // sees it.
        if (this.target.onCommitContent(content, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}

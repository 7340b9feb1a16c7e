/*
 * Holds an implementation of the empty ContentInfoApi marker; ContentInfoImpl, the one shown, is
 * backed by a platform InputContentInfo.
 */
package ime.content;

import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final ContentInfoApi impl;

    public InputContentInfoCompat(ContentInfoApi contentInfoApi) {
        this.impl = contentInfoApi;
    }

    public static final class ContentInfoImpl implements ContentInfoApi {
        public final InputContentInfo info;

        /**
         * The argument must be an InputContentInfo, or the cast throws ClassCastException.
         */
        public ContentInfoImpl(Object object) {
            this.info = (InputContentInfo)object;
        }

        public Object getInfo() {
            return this.info;
        }

        public void requestPermission() {
            this.info.requestPermission();
        }
    }
    
    public interface ContentInfoApi {
    }
}

/*
 * Logs the outcome of one request under the tag JJ: the status at info level on success, the
 * throwable at error level on failure; it changes no state.
 */
package com.bravimex.acontent;

import android.util.Log;

import com.brightcove.player.edge.OfflineCallback;

/**
 * The answer to a download request (downloadVideo) or a pause (pauseVideoDownload); the download's
 * progress and end arrive as the catalog's download events (VideoListListener).
 */
public final class DownloadVideoCallback<T> implements OfflineCallback<T> {
    @Override
    public void onSuccess(T status) {
        Log.i("JJ", "download request done: " + status);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.e("JJ", "download request failed", throwable);
    }
}

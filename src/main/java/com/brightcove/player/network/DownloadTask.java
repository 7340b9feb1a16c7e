/*
 * Wraps one DownloadManager call on one download id as a Callable, so the call can be handed to an
 * executor. The kind fixed at construction picks which static call runs, and its result is
 * returned unchanged.
 */
package com.brightcove.player.network;

import java.util.concurrent.Callable;

public final class DownloadTask implements Callable {

    // Selects which DownloadManager task runs for the download id
    public final int kind;

    public final DownloadManager k;

    public final Long l;


    public DownloadTask(DownloadManager downloadManager, Long downloadId, int kind) {
        this.kind = kind;
        this.k = downloadManager;
        this.l = downloadId;
    }

    @Override
    public final Object call()  {
        // Kind 0 runs b, kind 1 runs g, and every other value, negatives included, falls through
        // to c.
        switch (kind) {
            case 0:
                return DownloadManager.b(k, l);
            case 1:
                return DownloadManager.g(k, l);
            default:
                return DownloadManager.c(k, l);
        }
    }
}

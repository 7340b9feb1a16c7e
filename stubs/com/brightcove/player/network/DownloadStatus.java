package com.brightcove.player.network;

/** Stand-in for the Brightcove SDK's DownloadStatus (not served): where a video's download stands. */
public final class DownloadStatus {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private final int code;
    private final long bytesDownloaded;
    private final long maxSize;
    private final String reason;

    public DownloadStatus(int code, long bytesDownloaded, long maxSize, String reason) {
        this.code = code;
        this.bytesDownloaded = bytesDownloaded;
        this.maxSize = maxSize;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    /** The media's full size, or -1 when the server did not tell it. */
    public long getMaxSize() {
        return maxSize;
    }

    /** The share downloaded, 0 to 100. */
    public double getProgress() {
        return maxSize > 0 ? 100.0 * bytesDownloaded / maxSize : 0;
    }

    public String getReason() {
        return reason;
    }
}

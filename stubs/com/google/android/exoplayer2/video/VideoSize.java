package com.google.android.exoplayer2.video;

/** Stand-in for ExoPlayer 2.17's VideoSize (not served). */
public final class VideoSize {
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    /**
     * Two of these are compared by reference here; ExoPlayer's VideoSize compares their fields.
     */
    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}

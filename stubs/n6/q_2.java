package n6;

/**
 * Stand-in for ExoPlayer 2.17's VideoSize (not served): j width, k height, l unapplied rotation
 * degrees, m pixel width-height ratio.
 */
public final class q_2 {
    public final int j;
    public final int k;
    public final int l;
    public final float m;

    public q_2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        j = width;
        k = height;
        l = unappliedRotationDegrees;
        m = pixelWidthHeightRatio;
    }
}

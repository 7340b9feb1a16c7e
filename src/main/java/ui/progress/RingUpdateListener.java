/*
 * Feeds each frame of the ring animator into the drawable and asks for a redraw.
 */
package ui.progress;

import android.animation.ValueAnimator;

/** Moves the ring to each new animator value: colour, trims and rotations, then a redraw. */
final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircularProgressDrawable drawable;
    private final CircularProgressDrawable.Ring ring;

    RingUpdateListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        float interpolatedTime = (float) animation.getAnimatedValue();
        drawable.updateRingColor(interpolatedTime, ring);
        // false marks a frame inside the cycle; the repeat listener passes true for the last
        // frame.
        drawable.applyTransformation(interpolatedTime, ring, false);
        drawable.invalidateSelf();
    }
}

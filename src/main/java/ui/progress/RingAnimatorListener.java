/*
 * Listens to the ring animator's repeats. It uses the restarting flag and rotationOffset, which it
 * shares with the drawable, to carry state from one cycle to the next.
 */
package ui.progress;

import android.animation.Animator;

/**
 * Chains the cycles: each repeat closes the cycle, keeps its end as the next start and moves to
 * the next colour; after a restart pass it goes on with full cycles.
 */
final class RingAnimatorListener implements Animator.AnimatorListener {
    private final CircularProgressDrawable drawable;
    private final CircularProgressDrawable.Ring ring;

    RingAnimatorListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Every start resets the offset, including the restart below, where start() calls back
        // into this method.
        drawable.rotationOffset = 0.0F;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Drawing the final frame first makes the copied start values equal the cycle's end, so
        // the next cycle begins where this one stopped.
        drawable.applyTransformation(1.0F, ring, true);
        ring.startTrimStart = ring.startTrim;
        ring.endTrimStart = ring.endTrim;
        ring.rotationStart = ring.rotation;
        // With four colours, index 3 wraps to 0.
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (drawable.restarting) {
            drawable.restarting = false;
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            ring.setShowArrow(false);
        } else {
            // Counts the finished cycles (for example 3.0 after three repeats), so the rotation
            // keeps advancing.
            drawable.rotationOffset += 1.0F;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}

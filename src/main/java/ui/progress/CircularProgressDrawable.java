/*
 * Draws an animated loading arc, optionally with an arrowhead at its leading end, centred in the
 * drawable's bounds. One ValueAnimator runs a fraction from 0 to 1 forever and passes the drawable
 * and its Ring to two listener objects built in the constructor. applyTransformation turns a
 * fraction into the Ring's trim and rotation fields and the drawable's own rotation, and draw
 * reads those fields, the current color and alpha to paint the frame. start() snapshots the
 * current trims as starting values and chooses either a 666 ms pass from the arc's current shape
 * or a full 1332 ms cycle from zero; stop() clears everything. setSize and setDimensions convert
 * dp sizes to pixels with the display density.
 */
package ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    /**
     * Shared per-frame state: written by applyTransformation, start, stop and setDimensions, read
     * by draw.
     */
    public final Ring ring;
    /**
     * Degrees by which draw rotates the whole canvas around the bounds centre; applyTransformation
     * sets it to (fraction + rotationOffset) * 216.
     */
    public float rotation;
    public Resources resources;
    public float rotationOffset;
    /**
     * Chooses the restart branch of applyTransformation; start() sets it whenever the arc has
     * non-zero length.
     */
    public boolean restarting;
    public ValueAnimator animator;
    public static final LinearInterpolator ROTATION_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator SWEEP_INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * A single color, so color blending in updateRingColor goes from black to black.
     */
    public static final int[] COLORS = { Color.BLACK };

    public CircularProgressDrawable(Context context) {
        // requireNonNull throws NullPointerException for a null context before getResources is
        // reached.
        this.resources = (Objects.requireNonNull(context)).getResources();
        ring = new Ring();
        // colors must be assigned before setColorIndex, which reads colors[index] and would
        // otherwise throw on a null array.
        ring.colors = COLORS;
        ring.setColorIndex(0);

        // Raw pixels, not density-scaled, until setSize or setDimensions runs.
        ring.strokeWidth = 2.5F;
        ring.arcPaint.setStrokeWidth(2.5F);
        this.invalidateSelf();

        final Ring ring = this.ring;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new RingUpdateListener(this, ring));
        // -1 is ValueAnimator.INFINITE; with RESTART each repetition begins again at 0.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(ROTATION_INTERPOLATOR);
        animator.addListener(new RingAnimatorListener(this, ring));
        this.animator = animator;
    }

     /**
      * In the restart branch the color updates, endTrim stays at endTrimStart and startTrim slides
      * toward endTrimStart - 0.01, shrinking the arc to a 0.01-turn stub. For example
      * startTrimStart 0.2, endTrimStart 0.6 and fraction 0.5 give startTrim 0.2 + (0.6 - 0.01 -
      * 0.2) * 0.5 = 0.395.
      */
     public final void applyTransformation(float interpolatedTime, Ring ring, boolean initializing) {
         if (this.restarting) {
             this.updateRingColor(interpolatedTime, ring);
            // floor(rotationStart / 0.8) + 1, for example rotationStart 0.5 gives 0 + 1 = 1.0.
            float startingTrimWithOffset = (float) (Math.floor(ring.rotationStart / 0.8f) + 1.0);
            float startingTrim = ring.startTrimStart;
            float startingEndTrim = ring.endTrimStart;
            ring.startTrim = startingTrim + (startingEndTrim - 0.01f - startingTrim) * interpolatedTime;
            ring.endTrim = startingEndTrim;

            ring.rotation = MathUtils.lerp(startingTrimWithOffset, ring.rotationStart, interpolatedTime, ring.rotationStart);
         } else {
            // At a fraction of exactly 1 the normal branch leaves the previous values unless
            // initializing is true.
            if (interpolatedTime != 1.0F || initializing) {
                float startingRotation = ring.rotationStart;
                float startTrim;
                float endTrim;
                // In the first half startTrim is held and endTrim grows with an eased length from
                // 0.01 to 0.80 turn. In the second half endTrim is held at startTrimStart + 0.79
                // and startTrim catches up: at 0.5 the length is 0.80 again, so the two halves
                // join, and at 1.0 it is 0.01.
                if (interpolatedTime < 0.5F) {
                    startTrim = ring.startTrimStart;
                    float interpolatedRatio = SWEEP_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5F);
                    endTrim = startTrim + (interpolatedRatio * 0.79F + 0.01F);
                } else {
                    endTrim = ring.startTrimStart + 0.79F;
                    float interpolatedRatio = SWEEP_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5F) / 0.5F);
                    startTrim = endTrim - ((1.0F - interpolatedRatio) * 0.79F + 0.01F);
                }

                // Over one cycle the ring's own rotation gains 0.21 turn while the canvas turns
                // 216 degrees.
                float rotation = startingRotation + 0.20999998F * interpolatedTime;
                float groupRotation = (interpolatedTime + this.rotationOffset) * 216.0F;

                ring.startTrim = startTrim;
                ring.endTrim = endTrim;
                ring.rotation = rotation;
                this.rotation = groupRotation;
            }
        }
    }

    /**
     * Inputs are dp; for example density 2 and strokeWidth 3 give 6 px. Arrow sizes are truncated
     * to whole pixels, the color resets to index 0, and the drawable is not invalidated here.
     */
    public final void setDimensions(float radius, float strokeWidth, float arrowWidth, float arrowHeight) {
        final Ring ring = this.ring;
        float displayDensity = this.resources.getDisplayMetrics().density;
        ring.strokeWidth = strokeWidth * displayDensity;
        ring.arcPaint.setStrokeWidth(strokeWidth * displayDensity);
        ring.radius = radius * displayDensity;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * displayDensity);
        ring.arrowHeight = (int) (arrowHeight * displayDensity);
    }

    /**
     * Only in the last quarter of the cycle is the color blended, channel by channel, from
     * colors[colorIndex] toward the next entry, wrapping with modulo; colorIndex itself is not
     * advanced here. For example fraction 0.875 gives a local fraction of 0.5, and a channel going
     * from 0 to 255 becomes 0 + (int) (255 * 0.5) = 127.
     */
    public final void updateRingColor(float interpolatedTime, Ring ring) {
        int startColor;
        if (interpolatedTime > 0.75F) {
            interpolatedTime = (interpolatedTime - 0.75F) / 0.25F;
            int currentColorIndex = ring.colorIndex;
            startColor = ring.colors[currentColorIndex];
            int endColor = ring.colors[(currentColorIndex + 1) % ring.colors.length];
            // Masking with 255 after the shift keeps each channel in 0..255 whatever the sign bit,
            // so the blended channels can be shifted back without overlapping.
            int startA = startColor >> 24 & 255;
            int startR = startColor >> 16 & 255;
            int startG = startColor >> 8 & 255;
            int startB = startColor & 255;
            startColor = (startA + (int) (((endColor >> 24 & 255) - startA) * interpolatedTime) << 24) | (startR + (int) ((((endColor >> 16) & 255) - startR) * interpolatedTime) << 16) | (startG + (int) (((endColor >> 8 & 255) - startG) * interpolatedTime) << 8) | startB + (int) (((endColor & 255) - startB) * interpolatedTime);
        } else {
            startColor = ring.colors[ring.colorIndex];
        }

        ring.currentColor = startColor;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        final Ring ring = this.ring;
        RectF arcRectF = ring.bounds;
        float arcRadius = ring.radius;
        arcRadius += ring.strokeWidth / 2.0F;
        // A radius of 0 or less means fit to bounds: half the shorter side minus the larger of
        // half the scaled arrow width and half the stroke. For example bounds 100x80, stroke 6 and
        // arrow 10 give 40 - 5 = 35.
        if (ring.radius <= 0.0F) {
            arcRadius = (float) Math.min(bounds.width(), bounds.height()) / 2.0F - Math.max(ring.arrowWidth * ring.arrowScale / 2.0F, ring.strokeWidth / 2.0F);
        }

        arcRectF.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        // Trims and rotation are fractions of a turn; the sweep comes to (endTrim - startTrim) *
        // 360, so 0.8 gives 288 degrees.
        float startAngle = (ring.startTrim + ring.rotation) * 360.0F;
        float sweepAngle = (ring.endTrim + ring.rotation) * 360.0F - startAngle;
        ring.arcPaint.setColor(ring.currentColor);
        ring.arcPaint.setAlpha(ring.alpha);
        // The rectangle is inset by half the stroke to draw the background circle inside the
        // stroke, then restored so the arc is drawn on the full rectangle.
        arcRadius = ring.strokeWidth / 2.0F;
        arcRectF.inset(arcRadius, arcRadius);
        canvas.drawCircle(arcRectF.centerX(), arcRectF.centerY(), arcRectF.width() / 2.0F, ring.circlePaint);
        arcRectF.inset(-arcRadius, -arcRadius);
        canvas.drawArc(arcRectF, startAngle, sweepAngle, false, ring.arcPaint);
        if (ring.showArrow) {
            // The path is created once and reset on later frames rather than reallocated.
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }

            // A triangle is built with its base along y = 0 and offset to the ring's right edge,
            // shifted down by half the stroke; the canvas is then turned to startAngle +
            // sweepAngle so the triangle sits at the arc's leading end.
            float arrowWidth = Math.min(arcRectF.width(), arcRectF.height()) / 2.0F;
            float centerRadius = ring.arrowWidth * ring.arrowScale / 2.0F;
            ring.arrowPath.moveTo(0.0F, 0.0F);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0.0F);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale / 2.0F, ring.arrowHeight * ring.arrowScale);
            ring.arrowPath.offset(arcRectF.centerX() + arrowWidth - centerRadius, arcRectF.centerY() + ring.strokeWidth / 2.0F);
            ring.arrowPath.close();
            ring.arrowPaint.setColor(ring.currentColor);
            ring.arrowPaint.setAlpha(ring.alpha);
            // The nested save and restore keep the arrow's rotation from reaching the outer
            // restore.
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, arcRectF.centerX(), arcRectF.centerY());
            canvas.drawPath(ring.arrowPath, ring.arrowPaint);
            canvas.restore();
        }

        canvas.restore();
     }

     @Override
     public final void setAlpha(int alpha) {
         // Stored on the ring and applied to the arc and arrow paints at the next draw.
         ring.alpha = alpha;
         invalidateSelf();
     }

     @Override
     public final int getAlpha() {
         return ring.alpha;
     }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the arrow and circle paints are unaffected.
        ring.arcPaint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void start() {
        // Cancelling first stops any running pass before the current trims are captured as
        // starting values.
        this.animator.cancel();
        final Ring ring = this.ring;

        ring.startTrimStart = ring.startTrim;
        ring.endTrimStart = ring.endTrim;
        ring.rotationStart = ring.rotation;
        // An arc with length first shrinks over a 666 ms restart pass; an empty arc resets all
        // values to 0 and index 0 and runs a full 1332 ms cycle.
        if (ring.endTrimStart != ring.startTrimStart) {
            this.restarting = true;
            this.animator.setDuration(666L);
        } else {
            ring.setColorIndex(0);
            ring.startTrimStart = ring.endTrimStart = ring.rotationStart = ring.startTrim = ring.endTrim = ring.rotation = 0.0F;
            this.animator.setDuration(1332L);
        }

        this.animator.start();
    }

    @Override
    public final void stop() {
        // Clearing the trims makes startTrim equal endTrim, so the next draw shows a zero-length
        // arc with no arrow.
        this.animator.cancel();
        this.rotation = 0.0F;
        final Ring ring = this.ring;

        ring.setShowArrow(false);
        ring.setColorIndex(0);
        ring.startTrimStart = ring.endTrimStart = ring.rotationStart = ring.startTrim = ring.endTrim = ring.rotation = 0.0F;
        this.invalidateSelf();
    }

     /**
      * 0 selects the larger set (radius 11, stroke 3, arrow 12x6 dp); any other value selects the
      * smaller one.
      */
     public final void setSize(int size) {
         float strokeWidth;
         float arrowWidth;
         float radius;
         float arrowHeight;
         if (size == 0) {
             radius = 11.0F;
             strokeWidth = 3.0F;
             arrowWidth = 12.0F;
             arrowHeight = 6.0F;
        } else {
            radius = 7.5F;
            strokeWidth = 2.5F;
            arrowWidth = 10.0F;
            arrowHeight = 5.0F;
        }

        this.setDimensions(radius, strokeWidth, arrowWidth, arrowHeight);
        this.invalidateSelf();
    }

    /**
     * Holds the paints, geometry and animation values; trims and rotation are fractions of a turn,
     * and the *Start fields are snapshots taken by start().
     */
    public static final class Ring {
        public final RectF bounds;
        public final Paint arcPaint;
        public final Paint arrowPaint;
        public final Paint circlePaint;
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float strokeWidth;
        public float arrowScale;
        /**
         * Left at 0 by the constructor, so draw fits the arc to the bounds until setDimensions
         * sets it.
         */
        public float radius;
        public boolean showArrow;
        public int arrowWidth;
        public int arrowHeight;
        public int alpha;
        public int colorIndex;
        public int[] colors;
        public Path arrowPath;
        public int currentColor;
        public float startTrimStart;
        public float endTrimStart;
        public float rotationStart;

        public Ring() {
            this.bounds = new RectF();
            this.arcPaint = new Paint();
            this.arrowPaint = new Paint();
            this.circlePaint = new Paint();
            this.startTrim = 0.0F;
            this.endTrim = 0.0F;
            this.rotation = 0.0F;
            // Overwritten to 2.5 by the drawable's constructor.
            this.strokeWidth = 5.0F;
            this.arrowScale = 1.0F;
            this.alpha = 255;
            this.arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            this.arcPaint.setAntiAlias(true);
            this.arcPaint.setStyle(Paint.Style.STROKE);
            this.arrowPaint.setStyle(Paint.Style.FILL);
            this.arrowPaint.setAntiAlias(true);
            this.circlePaint.setColor(Color.TRANSPARENT);
        }

        /**
         * colors must be non-null and index must be within it, or the array access throws.
         */
        public final void setColorIndex(int index) {
            this.colorIndex = index;
            this.currentColor = this.colors[this.colorIndex];
        }

        /**
         * Changes only the flag; the caller invalidates when needed.
         */
        public final void setShowArrow(boolean show) {
            if (this.showArrow != show) {
                this.showArrow = show;
            }
        }
    }

}

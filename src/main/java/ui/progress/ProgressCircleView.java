/*
 * An ImageView drawn over an oval ShapeDrawable background with an elevation of 4 dp. Animation
 * start and end callbacks are passed on to an optional listener, and setBackgroundColor recolors
 * the oval rather than replacing it.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public final class ProgressCircleView extends ImageView {
    public int shadowRadius;
    public Animation.AnimationListener animationListener;

    public ProgressCircleView(Context context) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;
        // 3.5 dp converted to pixels and truncated, for example density 2 gives 7.
        this.shadowRadius = (int) (3.5f * density);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        ViewCompat.setElevation(this, 4 * density);
        Paint paint = background.getPaint();
        paint.setColor(-328966);
        ViewCompat.setBackground(this, background);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        // With no listener set, the callback only runs the superclass behavior.
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Recoloring the existing paint keeps the oval shape; once the background is something
        // other than a ShapeDrawable, this call changes nothing.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }
}

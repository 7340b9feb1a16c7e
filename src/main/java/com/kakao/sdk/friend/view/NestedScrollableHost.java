/*
 * Wraps one scrollable child inside a ViewPager2 so that a drag goes to the child while it can
 * still scroll along the pager's axis, and to the pager otherwise. onInterceptTouchEvent finds the
 * nearest enclosing ViewPager2 and asks canScrollInDirection about the first child. It then sets
 * the parent's disallow-intercept flag to decide who gets the gesture. downX and downY carry the
 * touch-down point from ACTION_DOWN into the later ACTION_MOVE events.
 */
package com.kakao.sdk.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost extends FrameLayout {
    public float downX;
    public float downY;
    /**
     * Distance in pixels a touch must travel before it counts as a scroll, scaled for the display.
     */
    public int touchSlop;

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public final boolean canScrollInDirection(int orientation, float delta) {
        // The sign is flipped: a positive delta (finger moving right or down) asks whether the
        // child can scroll toward its start, direction -1, and a negative delta asks about its
        // end. A delta of 0 gives direction 0.
        int direction = -((int) Math.signum(delta));
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            View child = getChild();
            if (child != null) {
                return child.canScrollHorizontally(direction);
            }
        } else if (orientation != ViewPager2.ORIENTATION_VERTICAL) {
            // Any orientation other than the two ViewPager2 constants is rejected.
            throw new IllegalArgumentException();
        } else {
            View child = getChild();
            if (child != null) {
                return child.canScrollVertically(direction);
            }
        }
        // With no child there is nothing to scroll, so the answer is false.
        return false;
    }

    private final View getChild() {
        return (getChildCount() > 0 ? getChildAt(0) : null);
    }

    // Walks up the view hierarchy to the nearest enclosing ViewPager2.
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view;
        while (true) {
            if (!(parent instanceof View)) {
                view = null;
                break;
            }
            view = (View) parent;
            if (view instanceof ViewPager2) {
                break;
            }
            parent = view.getParent();
        }
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        // Returns null when the chain of parents ends without a ViewPager2, for example before
        // this view is attached.
        return null;
    }

    // Keeps the pager from taking the gesture while the child can still scroll along the pager's orientation.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        float dxScale;
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        ViewPager2 parentViewPager = getParentViewPager();
        Integer orientation = null;
        if (parentViewPager != null) {
            orientation = parentViewPager.getOrientation();
        }
        if (orientation != null) {
            int pagerOrientation = orientation.intValue();
            // Acts only when the child can scroll at least one way along the pager's axis;
            // otherwise the pager handles the gesture as usual.
            if (canScrollInDirection(pagerOrientation, -1.0f) || canScrollInDirection(pagerOrientation, 1.0f)) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    // Claims the gesture at touch-down, so the parents cannot take the first move
                    // before the direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = motionEvent.getX() - this.downX;
                    float dy = motionEvent.getY() - this.downY;
                    boolean isHorizontal = pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    if (isHorizontal) {
                        // Movement along the pager's axis counts half: for a horizontal pager dx
                        // is halved, for a vertical pager dy is.
                        dxScale = 0.5f;
                    } else {
                        dxScale = 1.0f;
                    }
                    float scaledDx = Math.abs(dx) * dxScale;
                    float scaledDy = Math.abs(dy) * (isHorizontal ? 1.0f : 0.5f);
                    float slop = this.touchSlop;
                    if (scaledDx > slop || scaledDy > slop) {
                        // Hands the gesture back to the parents when the scaled move runs more
                        // across the pager axis than along it, or when the child cannot scroll in
                        // the move's direction; otherwise it keeps them blocked. For example, a
                        // horizontal pager with slop 8, dx 30 and dy 20 gives scaled values 15 and
                        // 20, so dy is larger and the parents may intercept.
                        if (isHorizontal == (scaledDy > scaledDx) || !canScrollInDirection(pagerOrientation, isHorizontal ? dx : dy)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            }
        }
        // The return value is FrameLayout's default. This view steers the pager only through the
        // disallow flag set on its parent.
        return super.onInterceptTouchEvent(motionEvent);
    }
}

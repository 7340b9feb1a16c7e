/*
 * Nests a NestedScrollableHost inside a ViewPager2, with a FrameLayout between them that records
 * every requestDisallowInterceptTouchEvent call. The host wraps a child whose left and right
 * scrollability the test switches. drag sends a DOWN at (100, 100), plus a MOVE by the given
 * offset unless the offset is zero, to the host's onInterceptTouchEvent. It then returns the last
 * disallow value, or null if the host never asked. true means the child keeps the gesture and
 * false hands it to the pager.
 */
package com.kakao.sdk.friend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sideways scroller in a horizontal pager keeps the drags it can still scroll. */
@RunWith(RobolectricTestRunner.class)
public class NestedScrollableHostTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private boolean canScrollLeft;
  private boolean canScrollRight;
  /**
   * It is a Boolean rather than a boolean so that null can mean the request was never made.
   */
  private Boolean disallowed;
  private NestedScrollableHost host;

  @Before
  public void build() {
    ViewPager2 pager = new ViewPager2(context);
    FrameLayout parent = new FrameLayout(context) {
      @Override
      public void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowed = disallow;
      }
    };
    ((ViewGroup) pager.getChildAt(0)).addView(parent);
    host = new NestedScrollableHost(context, null);
    parent.addView(host);
    host.addView(new View(context) {
      @Override
      public boolean canScrollHorizontally(int direction) {
        // Negative directions map to canScrollLeft and all others to canScrollRight.
        return direction < 0 ? canScrollLeft : canScrollRight;
      }
    });
  }

  private Boolean drag(float dx, float dy) {
    // The recorder is reset before every drag, so each result reflects only that gesture.
    disallowed = null;
    host.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    if (dx != 0 || dy != 0) {
      host.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
    }
    return disallowed;
  }

  @Test
  public void dragDecisions() {
    // Nothing to scroll: the pager keeps every gesture.
    assertNull(drag(0, 0));
    canScrollLeft = true;
    // Once the child can scroll in some direction, a plain DOWN already claims the gesture.
    assertEquals(true, drag(0, 0));
    // Along the pager toward content the child still has: kept; toward its end: released.
    assertEquals(true, drag(50, 0));
    assertEquals(false, drag(-50, 0));
    // Across the pager (the axis along it counts half): released; under the touch slop: kept.
    assertEquals(false, drag(30, 20));
    assertEquals(true, drag(2, 1));
    // 2 is not a direction canScrollInDirection accepts, so it throws instead of answering.
    assertThrows(IllegalArgumentException.class, () -> host.canScrollInDirection(2, 1f));
  }
}

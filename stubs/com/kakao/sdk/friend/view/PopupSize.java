package com.kakao.sdk.friend.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for the Kakao friend SDK's popup picker size (the SDK can't be had): nine tenths of the
 * screen's width and four fifths of its height, in pixels.
 */
public final class PopupSize {
  private static final DisplayMetrics SCREEN = Resources.getSystem().getDisplayMetrics();
  public static final int WIDTH = SCREEN.widthPixels * 9 / 10;
  public static final int HEIGHT = SCREEN.heightPixels * 4 / 5;

  private PopupSize() {}
}

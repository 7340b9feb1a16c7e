package com.kakao.sdk.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the Kakao friend SDK's empty-list notice (the SDK can't be had): a text view. */
public final class EmptyView extends TextView {

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

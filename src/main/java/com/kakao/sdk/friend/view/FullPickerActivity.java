package com.kakao.sdk.friend.view;

import android.os.Bundle;

import com.bravimex.acontent.R;

/**
 * Unlike PopupPickerActivity, this leaves the window attributes at their defaults.
 */
public final class FullPickerActivity extends be.a_2 {
    @Override
    public void onCreate(Bundle bundle) {
        s().r(1);
        super.onCreate(bundle);
        setContentView(R.layout.kakao_sdk_activity_picker);
    }
}

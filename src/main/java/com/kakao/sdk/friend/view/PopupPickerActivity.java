package com.kakao.sdk.friend.view;

import android.os.Bundle;
import android.view.WindowManager;

import com.bravimex.acontent.R;

import y.d_2;

public final class PopupPickerActivity extends be.a_2 {
    @Override
    public void onCreate(Bundle bundle) {
        s().r(1);
        super.onCreate(bundle);
        setContentView(R.layout.kakao_sdk_activity_popup_picker);
        // Size comes from d_2.l and d_2.m. dimAmount runs from 0 (no dim) to 1, so 0.5 is half.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = d_2.l;
        attributes.height = d_2.m;
        attributes.dimAmount = 0.5f;
    }
}

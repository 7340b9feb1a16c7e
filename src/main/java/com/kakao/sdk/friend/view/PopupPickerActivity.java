package com.kakao.sdk.friend.view;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bravimex.acontent.R;

public final class PopupPickerActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.kakao_sdk_activity_popup_picker);
        // Size comes from PopupSize.WIDTH and PopupSize.HEIGHT. dimAmount runs from 0 (no dim) to 1, so 0.5 is half.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = PopupSize.WIDTH;
        attributes.height = PopupSize.HEIGHT;
        attributes.dimAmount = 0.5f;
    }
}

/*
 * Shows the picker layout in an activity with no title bar.
 */
package com.kakao.sdk.friend.view;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.bravimex.acontent.R;

public final class FullPickerActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        // Has to run before super.onCreate and setContentView, because window features cannot be
        // requested once content has been added.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.kakao_sdk_activity_picker);
    }
}

package com.dranerix.ui.activity;

import android.view.View;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

/**
 * The guide shown on the first start (SP "isFirstOpen"); its button opens the main screen.
 */
public class WelcomeGuideActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(MainActivity.class);
                finish();
            }
        });
    }
}

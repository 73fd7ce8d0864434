package com.dranerix.ui.activity;

import android.view.View;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;

/**
 * The guide shown on the first start (SP "isFirstOpen"). Start clears the flag and opens the main
 * screen.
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
                SPUtils.getInstance(WelcomeGuideActivity.this).putBoolean("isFirstOpen", false);
                jumpToActivity(MainActivity.class);
                finish();
            }
        });
    }
}

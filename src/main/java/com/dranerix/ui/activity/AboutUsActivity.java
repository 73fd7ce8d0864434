package com.dranerix.ui.activity;

import android.view.View;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

/**
 * About us, opened from the login screen.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

package com.dranerix.ui.activity;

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
}

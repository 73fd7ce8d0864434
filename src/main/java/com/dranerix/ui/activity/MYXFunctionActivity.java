/*
 * Screen that only shows the activity_myx_function layout, plus BaseActivity's back handling.
 */
package com.dranerix.ui.activity;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

/**
 * What the app does.
 */
public class MYXFunctionActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myx_function;
    }
}

package com.dranerix.ui.activity;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

/**
 * User guide: how to find, grab and send red packets.
 */
public class TeachActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_teach;
    }
}

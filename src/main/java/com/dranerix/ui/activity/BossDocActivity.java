package com.dranerix.ui.activity;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

/**
 * The rules of the BOSS (referral earnings) programme.
 */
public class BossDocActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_boss_doc;
    }
}

package com.dranerix.ui.activity;

import android.view.View;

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

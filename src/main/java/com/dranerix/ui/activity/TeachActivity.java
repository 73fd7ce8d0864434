package com.dranerix.ui.activity;

import android.view.View;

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

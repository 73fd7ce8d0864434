package com.dranerix.ui.activity;

import android.view.View;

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

package com.dranerix.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;

/**
 * Shows the phone number the account is bound to (the "change phone" row of the settings).
 */
public class ContactsActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initData() {
        super.initData();
        String phone = SPUtils.getInstance(this).getString("phone", "");
        ((TextView) findViewById(R.id.txt_phone)).setText(TextUtils.isEmpty(phone) ? getString(R.string.contacts_none) : phone);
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

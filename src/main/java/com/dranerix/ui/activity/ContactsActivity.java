package com.dranerix.ui.activity;

import android.text.TextUtils;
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
}

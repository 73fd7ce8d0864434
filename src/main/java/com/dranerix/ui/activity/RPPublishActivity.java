/*
 * Hosts a publish screen whose two radio tabs swap a fragment in the fl_fragment container.
 * initView opens on MyPublishFragment, and when the rpid extra differs from the stored userid it
 * hides the tabs and shows a plain title instead. initListener then wires the back button and the
 * tab switch, which goes through changeFragment. ButterKnife.bind in onCreate fills the @Bind
 * fields. initFragment stores the fragment manager that changeFragment reuses, so tab switching
 * needs initView to have run first.
 */
package com.dranerix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.ui.fragment.MyPublishFragment;
import com.dranerix.ui.fragment.OtherPublishFragment;
import com.dranerix.util.SPUtils;

public class RPPublishActivity extends BaseActivity {


    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.rb_mypublish)
    RadioButton mRbMypublish;
    @Bind(R.id.rg_publish)
    RadioGroup mRgPublish;
    @Bind(R.id.fl_fragment)
    FrameLayout mFlFragment;
    @Bind(R.id.rb_otherpublish)
    RadioButton mRbOtherpublish;
    @Bind(R.id.publish_title)
    TextView mPublishTitle;
    /**
     * Set in initFragment; changeFragment relies on it being non-null.
     */
    private FragmentManager mSupportFragmentManager;
    private UserInfo mUserInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rppublish;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        initFragment();
    }

    private void initFragment() {
        mSupportFragmentManager = getSupportFragmentManager();
        mSupportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment, new MyPublishFragment())
                .commit();

        // Another user's publish list: hide the tabs and show the plain title
        int rpid = getIntent().getIntExtra("rpid", 0);
        // Both sides default to 0, so with no rpid extra and no stored userid the tabs stay
        // visible; for example, rpid 7 against userid 3 hides them.
        if (rpid != SPUtils.getInstance(RPPublishActivity.this).getInt("userid", 0)) {
            mRgPublish.setVisibility(View.GONE);
            mPublishTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each switch builds a new fragment instance, so the previous tab's fragment state is not
        // kept.
        mRgPublish.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mypublish:
                        changeFragment(new MyPublishFragment(), "MyPublishFragment");
                        mRbMypublish.setChecked(true);
                        mRbOtherpublish.setChecked(false);
                        break;
                    case R.id.rb_otherpublish:
                        changeFragment(new OtherPublishFragment(), "OtherPublishFragment");
                        mRbOtherpublish.setChecked(true);
                        mRbMypublish.setChecked(false);
                        break;
                }
            }
        });
    }

    /**
     * The replace is not added to the back stack, so Back leaves the activity instead of returning
     * to the previous tab; the tag lets the fragment be found by name.
     */
    public void changeFragment(Fragment fragment, String tag) {
        mSupportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment, fragment, tag)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the inflated layout; listeners and visibility changes on
        // those fields need this to have run.
        ButterKnife.bind(this);
    }

}

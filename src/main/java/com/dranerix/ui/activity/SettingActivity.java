/*
 * Settings screen that shows three toggles and wires the rows to their actions. The match toggle
 * starts from the cached user's is_match value. The sound and vibration toggles start from shared
 * preferences and default to on. Changing the match toggle saves the user to the App and the local
 * database, then posts the value to the server when online. A non-success status from the server
 * clears the stored login and goes to LoginActivity. Logging out goes through a confirmation
 * dialog that deletes the stored user row and clears the login keys in preferences.
 */
package com.dranerix.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.ErrorModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogLogout;
import com.vondear.rxtools.view.RxToast;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_baocun)
    TextView mTxtBaocun;
    @Bind(R.id.appBar)
    AppBarLayout mAppBar;
    @Bind(R.id.all_xiugaishouji)
    LinearLayout mAllXiugaishouji;
    @Bind(R.id.switch_tuijianshouji)
    ToggleButton mSwitchTuijianshouji;
    @Bind(R.id.all_chatpeople)
    LinearLayout mAllChatpeople;
    @Bind(R.id.all_cheimingdan)
    LinearLayout mAllCheimingdan;
    @Bind(R.id.switch_shengyin)
    ToggleButton mSwitchShengyin;
    @Bind(R.id.switch_zhendong)
    ToggleButton mSwitchZhendong;
    @Bind(R.id.all_guanyumyx)
    LinearLayout mAllGuanyumyx;
    @Bind(R.id.all_wentifankui)
    LinearLayout mAllWentifankui;
    @Bind(R.id.btn_logout)
    Button mBtnLogout;
    @Bind(R.id.all_setpaypw)
    LinearLayout mAllSetpaypw;
    @Bind(R.id.all_huancun)
    LinearLayout mAllHuancun;

    /**
     * The user from App.getInstance(), read in initData. The match toggle listener changes and
     * saves this same object.
     */
    private UserInfo mUserInfo;
    /**
     * 1 means the match option is on and 0 means it is off. This value is the is_match parameter
     * tuiJianPhone sends.
     */
    private int mIs_match;
    private boolean mShenyincheck;
    private boolean mZhengdongcheck;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        // These steps must run before any click: the logout button uses the dialog built at the
        // end, and the match toggle uses mUserInfo.
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();
        mIs_match = mUserInfo.getIs_match();
        // "shenyincheck" and "zhengdongcheck" are the same keys the toggle listeners write. With
        // no stored value, both toggles start checked.
        mShenyincheck = SPUtils.getInstance(SettingActivity.this).getBoolean("shenyincheck", true);
        mZhengdongcheck = SPUtils.getInstance(SettingActivity.this).getBoolean("zhengdongcheck", true);

        /*推荐手机*/
        if (mIs_match == 1) {
            // setChecked calls any OnCheckedChangeListener already attached when the state
            // changes. If initListener ran first, this line would trigger the save and the server
            // request.
            mSwitchTuijianshouji.setChecked(true);
        } else {
            mSwitchTuijianshouji.setChecked(false);
        }
        /*声音开关*/
        if (mShenyincheck) {
            mSwitchShengyin.setChecked(true);
        } else {
            mSwitchShengyin.setChecked(false);
        }

        /*震动开关*/
        if (mZhengdongcheck) {
            mSwitchZhendong.setChecked(true);
        } else {
            mSwitchZhendong.setChecked(false);
        }
        // Builds the dialog once per initData call. The logout button only shows this instance.
        initLogoutDialog();


    }

    private RxDialogLogout mRxDialogLogout;

    /**
     * Sets up the confirm and cancel buttons of the logout dialog. Only confirm clears any stored
     * state.
     */
    private void initLogoutDialog() {
        mRxDialogLogout = new RxDialogLogout(this);
        mRxDialogLogout.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin is false or missing, confirm only closes the dialog.
                Boolean isLogin = SPUtils.getInstance(SettingActivity.this).getBoolean("isLogin", false);
                if (isLogin) {
                    Log.d("mRxDialogLogout", "isLogin");
                    String phone = SPUtils.getInstance(SettingActivity.this).getString("phone", "");
                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                    // unique() returns null when no row matches the stored phone. Then nothing is
                    // deleted, the preferences stay as they are, and the activity stays open.
                    UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                    if (userInfo != null) {
                        Log.d("mRxDialogLogout", "not null");
                        // The row is deleted by its phone value, so phone serves as the key of
                        // UserInfoDao.
                        userInfoDao.deleteByKey(userInfo.getPhone());
                        UIUtils.showToast("退出成功");

                        // Resets the same login keys tuiJianPhone clears on an expired session.
                        SPUtils.getInstance(SettingActivity.this).putBoolean("isLogin", false);
                        SPUtils.getInstance(SettingActivity.this).putString("phone", "");
                        SPUtils.getInstance(SettingActivity.this).putString("imtoken", "");
                        SPUtils.getInstance(SettingActivity.this).putString("accid", "");


                        finish();
                    }
                }
                // Runs on every path, so the dialog closes whether or not the logout took place.
                mRxDialogLogout.cancel();
            }
        });
        mRxDialogLogout.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogLogout.cancel();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses mRxDialogLogout built in initData. A click before initData has run would find no
        // dialog.
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxDialogLogout.show();

            }
        });
        mAllSetpaypw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(SetPayPwActivity.class);
            }
        });
        mAllXiugaishouji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(ContactsActivity.class);
            }
        });
        mAllChatpeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mAllCheimingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        mAllGuanyumyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(MYXActivity.class);
            }
        });
        mAllWentifankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(ReportActivity.class);
            }
        });
        mAllHuancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.showToast("清除缓存成功");

            }
        });
        // The new state is applied locally before the connection check. When offline, the
        // in-memory user and the database already hold the new value, but the server is not told.
        mSwitchTuijianshouji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: checking the toggle gives b = true, so mIs_match = 1, and 1 is stored
                // and sent.
                mIs_match = b ? 1 : 0;
                mUserInfo.setIs_match(mIs_match);
                App.getInstance().setMemberInfo(mUserInfo);
                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                // insertOrReplace overwrites the row with the same key, or inserts it if none
                // exists.
                userInfoDao.insertOrReplace(mUserInfo);
                if (NetUtils.isConnectedAndToast(SettingActivity.this)) {
                    UIUtils.showToast(b ? "开启成功" : "关闭成功");
                    // Runs only after isConnectedAndToast returns true. The success toast shows
                    // before the server has answered.
                    tuiJianPhone();

                }

            }
        });
        mSwitchShengyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only the preference is written here. Code elsewhere that reads "shenyincheck"
                // sees the new value.
                SPUtils.getInstance(SettingActivity.this).putBoolean("shenyincheck", b);
                UIUtils.showToast(b ? "声音开启" : "声音关闭");

            }
        });
        mSwitchZhendong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stored under the key initData reads for the vibration toggle.
                SPUtils.getInstance(SettingActivity.this).putBoolean("zhengdongcheck", b);
                UIUtils.showToast(b ? "震动开启" : "震动关闭");
            }
        });

        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 推荐手机
     */
    private void tuiJianPhone() {
        // Posts mIs_match with the user's token in the accessusertoken header. tag(this) ties the
        // request to this activity, so OkGo can cancel it by that tag.
        OkGo.<ErrorModel>post("https://api.example/api/v1/ismatch")//
                .tag(this)//
                .headers("accessusertoken", mUserInfo.getToken())//
                .params("is_match", mIs_match)//
                .execute(new JsonCallback<ErrorModel>() {
                    @Override
                    public void onSuccess(Response<ErrorModel> response) {
                        // Any status other than 1 is handled as an expired login. The stored user
                        // row and login keys are cleared, the app is restarted and the login
                        // screen is opened.
                        if (response.body().getStatus() != 1) {
                            RxToast.error("登陆过期，请重新登录");
                            String phone = SPUtils.getInstance(SettingActivity.this).getString("phone", "");
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                            // The row is deleted by the phone read from preferences. If that phone
                            // is empty, no stored user is likely to match.
                            userInfoDao.deleteByKey(phone);
                            SPUtils.getInstance(SettingActivity.this).putBoolean("isLogin", false);
                            SPUtils.getInstance(SettingActivity.this).putString("phone", "");
                            SPUtils.getInstance(SettingActivity.this).putString("imtoken", "");
                            SPUtils.getInstance(SettingActivity.this).putString("accid", "");


                            App.restart();
                            jumpToActivity(LoginActivity.class);
                        }


                    }


                    // Covers failed requests. The switch and local data keep the new value even
                    // so.
                    @Override
                    public void onError(Response<ErrorModel> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");

                    }
                });
    }


}

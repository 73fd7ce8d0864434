/*
 * Resets a forgotten password in two steps. The verification-code button sends the phone number so
 * the server can deliver a code, and then starts a countdown on that button. The complete button
 * reads the phone, the code and the new password twice, checks them locally, and posts them. When
 * the server accepts the reset, chekLogin clears a saved login for the current user and closes the
 * screen. The four string fields hold the trimmed input from the most recent button press.
 */
package com.dranerix.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ForgetPasswordModel;
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CountDownTimerBtnUtils;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.edt_phone)
    EditText mEdtPhone;
    @Bind(R.id.edt_yanzhengma)
    EditText mEdtYanzhengma;
    @Bind(R.id.edt_password)
    EditText mEdtPassword;
    @Bind(R.id.edt_password_queren)
    EditText mEdtPasswordQueren;
    @Bind(R.id.btn_yanzhengma)
    Button mBtnYanzhengma;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;
    /**
     * Refreshed from the inputs on every button press; checkPhone and changePassword both
     * overwrite mPhone, so neither relies on an earlier value.
     */
    private String mPhone;
    private String mYanZhengMa;
    private String mPassword;
    private String mPasswordQR;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgetpassword;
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
    public void initListener() {
        super.initListener();
        mBtnYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhone();
            }
        });
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();

            }
        });
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Checks the inputs in a fixed order and shows only the first problem it finds. For example,
     * with a phone entered but no code, only the vertify_code_not_empty toast appears and nothing
     * is sent. Both empty-password cases use the same message. The match test compares trimmed
     * text, so "abc " and "abc" are equal.
     */
    private void changePassword() {
        mPhone = mEdtPhone.getText().toString().trim();
        mYanZhengMa = mEdtYanzhengma.getText().toString().trim();
        mPassword = mEdtPassword.getText().toString().trim();
        mPasswordQR = mEdtPasswordQueren.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
        } else if (TextUtils.isEmpty(mYanZhengMa)) {
            UIUtils.showToast(UIUtils.getString(R.string.vertify_code_not_empty));
        } else if (TextUtils.isEmpty(mPassword)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
        } else if (TextUtils.isEmpty(mPasswordQR)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
        } else if (!mPasswordQR.equals(mPassword)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_same));
        } else {
            // Only phone, code and password are sent; the confirmation field is only used for the
            // local match check above.
            OkGo.<String>post("https://api.example/api/v1/forget")      // 请求方式和请求url
                    .tag(this)                             // 请求的 tag, 主要用于取消对应的请求
                    .params("phone", mPhone)                  // 请求参数
                    .params("code", mYanZhengMa)
                    .params("password", mPassword)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            ForgetPasswordModel forgetPasswordModel = gson.fromJson(response.body(), ForgetPasswordModel.class);
                            // The server message is shown in both branches, but only status 1
                            // moves on to clearing the login and closing the screen; any other
                            // status leaves the form open for another try.
                            if (forgetPasswordModel.getStatus() == 1) {
                                UIUtils.showToast(forgetPasswordModel.getMessage());
                                chekLogin();
                            } else {
                                UIUtils.showToast(forgetPasswordModel.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            UIUtils.showToast("网络服务出错，请稍后再试！");
                        }
                    });
        }

    }

    /**
     * If the saved isLogin flag is set, the user row for the saved phone is looked up. When it
     * exists, the row is deleted, the flag and phone are reset so the old password cannot be used
     * to resume the session, and the screen closes. Without a saved login, the screen simply
     * closes.
     */
    private void chekLogin() {
        boolean isLogin = SPUtils.getInstance(this).getBoolean("isLogin", false);
        if (isLogin) {
            String phone = SPUtils.getInstance(this).getString("phone", "");
            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
            UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
            if (userInfo != null) {
                // The row is keyed by phone, so the looked-up phone is passed as the key.
                userInfoDao.deleteByKey(userInfo.getPhone());
                UIUtils.showToast("请重新登录");
                SPUtils.getInstance(this).putBoolean("isLogin", false);
                SPUtils.getInstance(this).putString("phone", "");
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Only checks that the phone is non-empty; the format check is left to the server, whose
     * status 0 produces the format toast.
     */
    private void checkPhone() {
        mPhone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
        } else {
            OkGo.<String>post("https://api.example/api/v1/identify")      // 请求方式和请求url
                    .params("id", mPhone)                  // 请求参数
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The dialog opened here is closed in both onSuccess and onError.
                            showLoading("验证码发送中");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                // If the body does not fit StringModel, Gson throws. The catch
                                // then parses the same body as CommonModel and shows the same
                                // format message when its status is 0.
                                StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                                if (stringModel.getStatus() == 1) {
                                    UIUtils.showToast("验证码发送成功");
                                    // The countdown runs on the code button for 60000 ms in 1000
                                    // ms steps, which is 60 ticks.
                                    new CountDownTimerBtnUtils(mBtnYanzhengma, 60000, 1000).start();
                                } else if (stringModel.getStatus() == 0) {
                                    UIUtils.showToast("手机格式不正确");
                                }
                            } catch (Exception e) {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                                if (commonModel.getStatus() == 0) {
                                    UIUtils.showToast("手机格式不正确");
                                }

                            }
                            // Runs after either parse branch, so the dialog closes whatever shape
                            // the response had.
                            dismissLoading();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            UIUtils.showToast("发送失败，请稍后重试");
                            dismissLoading();
                        }
                    });
        }
    }
}

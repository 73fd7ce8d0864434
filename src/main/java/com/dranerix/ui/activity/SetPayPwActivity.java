/*
 * Screen where a logged-in user sets a six-character payment password after requesting an SMS
 * code. `initData` loads the current user from `App` into `mUserInfo` and shows its phone, and
 * both network calls later read that shared state. The code button runs `checkPhone`, which posts
 * the displayed phone and starts a 60-second button countdown on success. The complete button runs
 * `changePassword`, which validates input locally, posts it with the user's token and, on success,
 * writes the returned pay password to both `App` and the greenDao `UserInfo` table before closing.
 * An error body with status -1 clears the stored login state and sends the user to
 * `LoginActivity`.
 */
package com.dranerix.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dranerix.model.ErrorModel;
import com.dranerix.model.PayPasswordModel;
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CountDownTimerBtnUtils;
import com.vondear.rxtools.view.RxToast;

public class SetPayPwActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.edt_yanzhengma)
    EditText mEdtYanzhengma;
    @Bind(R.id.btn_yanzhengma)
    Button mBtnYanzhengma;
    @Bind(R.id.edt_paypassword)
    EditText mEdtPaypassword;
    @Bind(R.id.edt_paypassword_queren)
    EditText mEdtPaypasswordQueren;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;
    @Bind(R.id.txt_phone)
    TextView mTxtPhone;
    /**
     * Set in `initData`. `changePassword` reads its token for the request header and writes the
     * new pay password into this same object, which is then stored in `App` and the database.
     */
    private UserInfo mUserInfo;
    /**
     * These four fields are re-read from the views, trimmed, on every click, so they only hold the
     * latest attempt.
     */
    private String mPhone;
    private String mYanZhengMa;
    private String mPassword;
    private String mPasswordQR;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_paypassword;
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
        super.initData();
        // `mUserInfo` is dereferenced immediately and again in `changePassword`, so this assumes
        // `App` already holds a logged-in user.
        mUserInfo = App.getInstance().getUserInfo();
        mTxtPhone.setText(mUserInfo.getPhone());

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Back closes the screen without saving anything typed.
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPhone();
            }
        });
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
    }


    /**
     * The phone comes from the read-only `mTxtPhone`, filled from `mUserInfo`, so the code always
     * goes to the account's own number.
     */
    private void checkPhone() {
        mPhone = mTxtPhone.getText().toString().trim();
        OkGo.<String>post("https://app.example/api/v1/identify")
                .params("id",mPhone)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is dismissed at the end of `onSuccess`,
                        // after the try/catch, or in `onError`.
                        showLoading("验证码发送中");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            // A body parsed as `StringModel` with status 1 shows success and
                            // starts the countdown, and status 0 shows the phone-format toast. Any
                            // other status shows nothing.
                            StringModel sm = gson.fromJson(response.body(), StringModel.class);
                            if (sm.getStatus() == 1){
                                UIUtils.showToast("验证码发送成功");
                                // 60000 ms total with a 1000 ms tick gives 60 one-second ticks on
                                // `mBtnYanzhengma`.
                                CountDownTimerBtnUtils mCountDownTimerUtils = new CountDownTimerBtnUtils(mBtnYanzhengma, 60000, 1000);
                                mCountDownTimerUtils.start();
                            }else if (sm.getStatus() == 0){
                                UIUtils.showToast("手机格式不正确");
                            }
                            }catch (Exception e){
                                // When the body does not fit `StringModel`, it is re-parsed as
                                // `CommonModel`, and only status 0 produces a toast.
                                CommonModel cm = gson.fromJson(response.body(), CommonModel.class);
                                if (cm.getStatus() == 0){
                                    UIUtils.showToast("手机格式不正确");
                                }
                            }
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


    /**
     * Checks run in order and stop at the first failure, which shows a toast and sends nothing.
     * For example, code "1234", password "12345" and confirm "12345" fails the length check (5 !=
     * 6), so the confirm field is never compared.
     */
    private void changePassword() {
        mPhone = mTxtPhone.getText().toString().trim();
        mYanZhengMa = mEdtYanzhengma.getText().toString().trim();
        mPassword = mEdtPaypassword.getText().toString().trim();
        mPasswordQR = mEdtPaypasswordQueren.getText().toString().trim();
        if (TextUtils.isEmpty(mYanZhengMa)) {
            UIUtils.showToast(UIUtils.getString(R.string.vertify_code_not_empty));
        } else if (TextUtils.isEmpty(mPassword)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
        } else if (mPassword.length() != 6) {
            UIUtils.showToast(UIUtils.getString(R.string.paypassword_length));
        } else if (TextUtils.isEmpty(mPasswordQR)) {
            // An empty confirm field reuses the empty-password message.
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
        } else if (!mPasswordQR.equals(mPassword)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_same));
        } else {
            // The request is tagged with this activity instance, so it can be cancelled through
            // OkGo by that tag.
            OkGo.<String>post("https://app.example/api/v1/setpaypwd")
                    .tag(this)
                    .headers("accessusertoken",mUserInfo.getToken())
                    .params("paypassword",mPassword)
                    .params("phone",mPhone)
                    .params("code",mYanZhengMa)

                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            showLoading("请稍等~");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                // On status 1 the pay password stored is the one the server
                                // returns in `getData()`, not the typed value. It goes to `App`
                                // first and then into the database with `insertOrReplace`, so both
                                // copies match before the screen closes.
                                PayPasswordModel payPasswordModel = gson.fromJson(response.body(), PayPasswordModel.class);
                                if (payPasswordModel.getStatus() == 1) {
                                UIUtils.showToast("设置成功");
                                mUserInfo.setPaypassword(payPasswordModel.getData().getPaypassword());
                                App.getInstance().setMemberInfo(mUserInfo);
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                userInfoDao.insertOrReplace(mUserInfo);
                                finish();
                                } else {
                                    UIUtils.showToast("未设置成功");
                                }
                            } catch (Exception e) {
                                // A parse failure mentioning STRING means the server sent an error body
                                if ((e.toString().indexOf("STRING")) != -1){
                                    // The message check comes before the status check, so that
                                    // specific message wins even if the status is also -1.
                                    ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                    String name = errorModel.getMessage();
                                    if (name.equals("手机短信验证码不存在")){
                                        RxToast.error("短信验证码已过期请重新发送");
                                    }else if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(SetPayPwActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                        // `deleteByKey` is given the phone string, so this relies
                                        // on phone being the `UserInfo` primary key.
                                        userInfoDao.deleteByKey(phone);
                                        SPUtils.getInstance(SetPayPwActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(SetPayPwActivity.this).putString("phone", "");
                                        SPUtils.getInstance(SetPayPwActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(SetPayPwActivity.this).putString("accid", "");
                                        finish();
                                        jumpToActivity(LoginActivity.class);
                                    }else {
                                        // Any other error message from the server is shown as-is.
                                        RxToast.error(name);
                                    }
                                }else {
                                    CommonModel cm = gson.fromJson(response.body(), CommonModel.class);
                                }
                            }
                            // Runs after every success or parse-failure branch, including after
                            // `finish()` in the logout path.
                            dismissLoading();

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dismissLoading();
                            // Covers transport or HTTP failures; server-side validation errors
                            // arrive through `onSuccess` instead.
                            UIUtils.showToast("网络服务出错，请稍后再试!!");
                        }
                    });


        }
    }

}

/*
 * Registers a new account: it asks the server to send a verification code, checks the form, asks
 * for a sex choice, then posts the registration. initData sets a default activity result with
 * "register" false, and only a status-1 registration reply sets it to true before finishing.
 * initListener wires the buttons: the code link runs sendCode, the register button runs
 * initRegisterSex, whose dialog button runs registerUser. The fields mPhone, mPassword,
 * mYanzhengma and mYaoQinPhone carry values between these steps, so registerUser depends on
 * initRegisterSex having filled them first.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.LoginModel;
import com.dranerix.model.StringModel;
import com.dranerix.model.UserInfoModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CountDownTimerBtnUtils;
import com.dranerix.widget.dialog.RxDialogChooseSexRegister;
import com.vondear.rxtools.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.edt_phone)
    EditText mEdtPhone;
    @Bind(R.id.edt_yanzhengma)
    EditText mEdtYanzhengma;
    @Bind(R.id.txt_fasongyanzhengma)
    TextView mTxtFasongyanzhengma;
    @Bind(R.id.edt_password)
    EditText mEdtPassword;
    @Bind(R.id.switch_password)
    ToggleButton mSwitchPassword;
    @Bind(R.id.btn_register)
    Button mBtnRegister;
    @Bind(R.id.edt_username)
    EditText mEdtUsername;
    @Bind(R.id.edt_yaoqingphone)
    EditText mEdtYaoqingphone;
    @Bind(R.id.regiter_back)
    ImageView mRegiterBack;
    /**
     * Starts at 1, the same value the rlBoy row sets, so finishing the dialog without tapping a
     * row sends 1. The value persists between dialog openings within the same activity.
     */
    private int mSex = 1;
    /**
     * Snapshots taken when the form is validated (sendCode also refreshes mPhone), and later read
     * by registerUser; edits made while the sex dialog is open are not sent, except the username,
     * which registerUser reads again from its field.
     */
    private String mPhone, mPassword, mYanzhengma, mYaoQinPhone;
    /**
     * One Intent is reused for the result, so the success path only overwrites its "register"
     * extra and calls setResult again.
     */
    private Intent mIntent;

    /**
     * The same code 0 is used for success and for leaving early; a caller tells them apart only by
     * the boolean "register" extra.
     */
    private static final int resultCode = 0;

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_regiset;
    }

    @Override
    public void initData() {
        super.initData();
        // Sets a failure result up front, so pressing back or the back image without registering
        // returns "register" false.
        mIntent = new Intent();
        mIntent.putExtra("register", false);
        setResult(resultCode, mIntent);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTxtFasongyanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        mSwitchPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it again.
                if (isChecked) {
                    // 显示密码
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is placed back at
                // the end of the text.
                mEdtPassword.setSelection(mEdtPassword.length());
            }
        });

        /**
         * 注册
         */
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRegisterSex();

            }
        });

        mRegiterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Validates the form and, only if every field is filled, opens the sex dialog whose complete
     * button starts registration.
     */
    private void initRegisterSex() {
        mPhone = mEdtPhone.getText().toString().trim();
        mPassword = mEdtPassword.getText().toString().trim();
        mYanzhengma = mEdtYanzhengma.getText().toString().trim();
        mYaoQinPhone = mEdtYaoqingphone.getText().toString().trim();
        // Checks run in order phone, password, code, username; the first empty one shows its toast
        // and stops, so one message appears per tap. Fields are trimmed first, so whitespace-only
        // input counts as empty.
        if (TextUtils.isEmpty(mPhone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
            return;
        } else if (TextUtils.isEmpty(mPassword)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
            return;
        } else if (TextUtils.isEmpty(mYanzhengma)) {
            UIUtils.showToast(UIUtils.getString(R.string.vertify_code_not_empty));
            return;
        }
        else if (mEdtUsername.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //昵称不为空,弹出选择性别框
            final RxDialogChooseSexRegister rxDialogChooseSexRegister = new RxDialogChooseSexRegister(this);
            final CheckBox cbBoy = rxDialogChooseSexRegister.getCbBoy();
            final CheckBox cbGirl = rxDialogChooseSexRegister.getCbGirl();
            RelativeLayout rlBoy = rxDialogChooseSexRegister.getRlBoy();
            RelativeLayout rlGirl = rxDialogChooseSexRegister.getRlGirl();
            Button btnComplete = rxDialogChooseSexRegister.getBtnComplete();
            rlBoy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row sets both checkboxes so exactly one is checked after any row tap,
                    // and mSex matches the checked one.
                    cbBoy.setChecked(true);
                    cbGirl.setChecked(false);
                    mSex = 1;
                }
            });
            rlGirl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbBoy.setChecked(false);
                    cbGirl.setChecked(true);
                    mSex = 2;
                }
            });
            btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the request starts; registerUser shows its own
                    // loading indicator.
                    rxDialogChooseSexRegister.dismiss();

                    registerUser();//注册
                }
            });
            rxDialogChooseSexRegister.show();
        }
    }

    /**
     * Posts the registration form with OkGo and handles the reply: status 1 stores login data,
     * sets the RongIM user and finishes with "register" true; other replies become toasts.
     */
    private void registerUser() {
        OkGo.<String>post("https://app-server.example/api/v1/reg")
                .tag(this)
                .params("fphone", (TextUtils.isEmpty(mYaoQinPhone) ? "" : mYaoQinPhone))
                .params("phone", mPhone)
                .params("password", mPassword)
                .params("code", mYanzhengma)
                .params("sex", mSex)
                .params("username", mEdtUsername.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在注册请稍等");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            // Gson throws here when the body does not fit LoginModel, sending
                            // control to the catch block; a well-formed reply whose status is not
                            // 1 shows nothing and just hides the loading indicator.
                            final LoginModel loginModel = gson.fromJson(response.body(), LoginModel.class);
                            if (loginModel.getStatus() == 1) {
                                // imtoken, accid and the submitted phone are written to SPUtils
                                // storage for later use; the phone is the trimmed snapshot from
                                // validation.
                                SPUtils.getInstance(RegisterActivity.this).putString("imtoken", loginModel.getData().getImtoken());
                                SPUtils.getInstance(RegisterActivity.this).putString("accid", loginModel.getData().getAccid());
                                SPUtils.getInstance(RegisterActivity.this).putString("phone", mPhone);
                                // The RongIM user id is the uid turned into a string by
                                // concatenation, for example uid 42 becomes "42", and the name is
                                // the current username field.
                                if (RongIM.getInstance() != null) {

                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + loginModel.getData().getUid(), mEdtUsername.getText().toString().trim(), Uri.parse("https://app-server.example/")));
                                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                                }
                                // Overwrites the default false result, then finishes; the toast is
                                // shown after finish through mContext.
                                mIntent.putExtra("register", true);
                                setResult(resultCode, mIntent);
                                finish();
                                Toast.makeText(mContext, "注册成功!", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            // If the parse error's text contains "STRING", the body is reparsed as
                            // ErrorModel and its message shown only when its status is 0; any
                            // other parse error reparses it as CommonModel.
                            if (e.toString().indexOf("STRING") != -1) {

                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (errorModel.getStatus() == 0) {
                                    UIUtils.showToast(errorModel.getMessage());
                                }
                            } else {
                                CommonModel errorModel = gson.fromJson(response.body(), CommonModel.class);

                                // A null model or null message falls back to a generic network
                                // error; "已注册" is replaced by a fuller sentence, and every other
                                // message, including the three named ones, is shown unchanged.
                                if (errorModel == null || errorModel.getMessage() == null) {
                                    UIUtils.showToast("网络服务出错，请稍后再试!!");
                                } else if (errorModel.getMessage().equals("推荐人雇主已满")) {
                                    UIUtils.showToast(errorModel.getMessage());
                                } else if (errorModel.getMessage().equals("推荐人与注册人重复")) {
                                    UIUtils.showToast(errorModel.getMessage());
                                } else if (errorModel.getMessage().equals("推荐人手机号错误")) {
                                    UIUtils.showToast(errorModel.getMessage());
                                } else if (errorModel.getMessage().equals("已注册")) {
                                    UIUtils.showToast("该手机号已注册");
                                } else {
                                    UIUtils.showToast(errorModel.getMessage());
                                }

                            }
                        }
                        // Runs after both the success and the catch path, so the indicator is
                        // hidden whichever way the body parsed.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The body may be null on a network failure, so String.valueOf turns it
                        // into "null" for the log.
                        Log.d("registerinformation", String.valueOf(response.body()));
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish hides the indicator again, covering any path that did not reach
                        // a dismissLoading call.
                        dismissLoading();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Only the phone is required to request a code; an empty value shows the same toast as the
        // register check and sends nothing.
        mPhone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
            return;
        } else {
            //调用接口
            OkGo.<String>post("https://app-server.example/api/v1/identify")
                    .params("id", mPhone)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            showLoading("验证码发送中");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                                if (stringModel.getStatus() == 1) {
                                    UIUtils.showToast("验证码发送成功");

                                    // The countdown starts only after a status-1 reply, on the
                                    // send-code text view, with a 60000 ms total and a 1000 ms
                                    // interval, that is 60 ticks.
                                    new CountDownTimerBtnUtils(mTxtFasongyanzhengma,
                                            60000, 1000).start();
                                } else if (stringModel.getStatus() == 0) {
                                    // Status 0 is shown as a phone format error; other statuses
                                    // show no message.
                                    UIUtils.showToast("手机格式不正确");
                                }

                            } catch (Exception e) {
                                // When the body does not fit StringModel it is reparsed as
                                // CommonModel, and only status 0 produces the phone format
                                // message.
                                CommonModel errorModel = gson.fromJson(response.body(), CommonModel.class);
                                if (errorModel != null && errorModel.getStatus() == 0) {
                                    UIUtils.showToast("手机格式不正确");
                                }
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed request shows its own message and hides the indicator; this
                            // request defines no onFinish.
                            UIUtils.showToast("发送失败，请稍后重试");
                            dismissLoading();
                        }
                    });
        }
    }


    /**
     * 保存个人信息到数据库
     */
    private void getUserInfo(String token) {
        OkGo.<String>get("https://app-server.example/api/v1/userinfo")
                .tag(this)
                .headers("accessusertoken", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        UserInfoModel userInfoModel = gson.fromJson(response.body(), UserInfoModel.class);
                        if (userInfoModel.getStatus() == 1) {
                            UserInfoModel.DataBean.UserinfoBean userinfo = userInfoModel.getData().getUserinfo();
                            final com.dranerix.db.UserInfo userInfo =
                                    new com.dranerix.db.UserInfo(userinfo.getPhone(), userinfo.getUsername(), userinfo.getPassword()
                                            , userinfo.getImage(), userinfo.getSex(), userinfo.getAge(), userinfo.getSignature(), userinfo.getNickname()
                                            , userinfo.getBirthday(), userinfo.getHome(), userinfo.getPaypassword(), userinfo.getTags(), userinfo.getUser_money()
                                            , userinfo.getPid(), userinfo.getFrozen_money(), userinfo.getRecharge_money(), userInfoModel.getData().getFollowscount(), userInfoModel.getData().getVisits()
                                            , userInfoModel.getData().getFanscount(), userinfo.getIs_match(), userinfo.getToken(), userinfo.getId(), userInfoModel.getData().getIs_idauth(), userInfoModel.getData().getTicketcount()
                                            , userinfo.getIs_first(), userinfo.getIs_vote(), userInfoModel.getData().getBossinfo());
                            Log.e("Login", "loginBean:" + userInfoModel.toString());
                            App.getInstance().setMemberInfo(userInfo);
                            final UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            userInfoDao.insertOrReplace(userInfo);
                            SPUtils.getInstance(RegisterActivity.this).putBoolean("isLogin", true);
                            SPUtils.getInstance(RegisterActivity.this).putString("phone", userinfo.getPhone());
                            RxToast.success("登录成功");
                        } else {
                            UIUtils.showToast("网络服务出错，请稍后再试!!");
                        }
                        dismissLoading();
                        mIntent.putExtra("register", true);
                        setResult(resultCode, mIntent);
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated RegisterActivity$$ViewBinder; until this
        // call runs those fields are null.
        ButterKnife.bind(this);
    }
}

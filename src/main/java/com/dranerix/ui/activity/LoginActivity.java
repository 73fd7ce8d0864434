/*
 * Runs the login screen: phone-and-password login and phone-and-SMS-code login sit on two panels
 * that the switch text toggles between, with links to register, reset the password, the about page
 * and a QQ authorization. Either login path posts to the server, stores the returned tokens, user
 * id and phone in SPUtils, points the RongIM current user at the stored id, then calls getUserInfo
 * with the new token. When that second request returns status 1 it saves the full user record to
 * the App instance and the greenDAO table and sets isLogin; its onSuccess closes the activity
 * whatever the status. initView and initListener read the bound view fields, so binding must
 * already have happened when they run.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.LoginModel;
import com.dranerix.model.NormalBean;
import com.dranerix.model.UserInfoModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.AuthListener;
import com.vondear.rxtools.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.edt_phone)
    EditText mEdtPhone;
    @Bind(R.id.btn_cancel_phone)
    Button mBtnCancelPhone;
    @Bind(R.id.edt_passward)
    EditText mEdtPassward;
    @Bind(R.id.txt_forgetpassward)
    TextView mTxtForgetpassward;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.txt_register)
    TextView mTxtRegister;
    @Bind(R.id.btn_weibo_login)
    Button mBtnWeiboLogin;
    @Bind(R.id.btn_weixin_login)
    Button mBtnWeixinLogin;
    @Bind(R.id.btn_qq_login)
    Button mBtnQqLogin;
    /**
     * Request code used when opening registration; onActivityResult does not look at it and passes
     * every result to mSocialApi.
     */
    private static final int REGISTER = 1;
    /**
     * Both login callbacks overwrite these with the values from the latest response and copy them
     * into SPUtils under imtoken and accid.
     */
    private String mImtoken;
    private String mAccid;

    @Override
    public void initView() {
        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Integer division drops the remainder: a 1920-pixel-high screen gives 640, and a
        // 1000-pixel one gives 333.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        initEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // mSocialApi is only assigned here, and both the QQ button handler and onActivityResult
        // dereference it, so initData has to run before either.
        mSocialApi = SocialApi.get(getApplicationContext());
    }

    private void initEvent() {
        mOurMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, AboutUsActivity.class));
            }
        });
        mBtnWeixinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping mBtnWeixinLogin logs under the WXEntryActivity tag and closes this
                // screen without calling mSocialApi.
                Log.d("WXEntryActivity", "执行了");
                LoginActivity.this.finish();
            }
        });
        mLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                login();
            }
        });

        mTxtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens RegisterActivity with register set to false in its extras, under request
                // code REGISTER.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("register",false);
                intent.putExtras(bundle);
                startActivityForResult(intent, REGISTER);
            }
        });

        mBtnCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdtPhone.setText("");
            }
        });

        mTxtForgetpassward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(ForgetPasswordActivity.class);
            }
        });
        mBtnQqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts QQ authorization through mSocialApi; the outcome arrives in
                // MyAuthListener.
                mSocialApi.doOauthVerify(LoginActivity.this, PlatformType.QQ, new MyAuthListener());
            }
        });
        mSwitchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the code-login panel and hides the password panel; nothing switches back,
                // and the code panel's back arrow closes the activity instead.
                mLoginother.setVisibility(View.VISIBLE);
                mLogin.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Checks the phone first and then the password, each after trimming, and sends nothing if
     * either is empty. A phone of three spaces trims to empty and stops at the phone toast even
     * when a password is filled in.
     */
    private void login() {
        String phone = mEdtPhone.getText().toString().trim();
        String pwd = mEdtPassward.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
            return;
        }
        // tag(this) files the request under this activity so OkGo can cancel it by that tag; phone
        // and password go out as form parameters.
        OkGo.<String>post("https://shop.example/api/v1/login")
                .tag(this)
                .params("phone", phone)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // showLoading here is paired with dismissLoading in onSuccess's finally
                        // and in onError, so the dialog is closed on each outcome of this request.
                        showLoading("正在登录，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            // Parsing sits inside the try so a body that does not fit LoginModel,
                            // or whose data is null, goes to the catch branch. SPUtils writes made
                            // before a failure stay written.
                            LoginModel loginModel = gson.fromJson(response.body(), LoginModel.class);
                            mImtoken = loginModel.getData().getImtoken();
                            mAccid = loginModel.getData().getAccid();
                            Log.d("Rong_mImtoken11111", "" + loginModel.getData().getUid());
                            SPUtils.getInstance(LoginActivity.this).putString("imtoken", mImtoken);
                            SPUtils.getInstance(LoginActivity.this).putString("rongtoken", loginModel.getData().getRon_token());
                            SPUtils.getInstance(LoginActivity.this).putString("accid", mAccid);
                            SPUtils.getInstance(LoginActivity.this).putString("phone", phone);
                            SPUtils.getInstance(LoginActivity.this).putInt("userid", loginModel.getData().getUid());
                            SPUtils.getInstance(LoginActivity.this).putString("token", loginModel.getData().getToken());
                            // getUserInfo runs asynchronously, so the username and userhead read
                            // just below are whatever SPUtils holds at this moment, with XX and an
                            // empty path as defaults; nothing in this class writes those two keys.
                            getUserInfo(loginModel.getData().getToken());
                            if (RongIM.getInstance() != null) {
                                // With no stored userhead the avatar URI is just the server's base
                                // address.
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + SPUtils.getInstance(LoginActivity.this).getInt("userid", 0), SPUtils.getInstance(LoginActivity.this).getString("username", "XX"), Uri.parse("https://shop.example/" + SPUtils.getInstance(LoginActivity.this).getString("userhead", ""))));
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                            }
                        } catch (Exception e) {
                            Log.d("Exception", e.getMessage());
                            // Gson's type-mismatch message names the token it found. When the text
                            // mentions STRING the body is read again as ErrorModel, otherwise as
                            // NormalBean. This second parse is outside the try, so a failure in it
                            // is not caught here, though the finally still dismisses the loading
                            // dialog.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                UIUtils.showToast(errorModel.getMessage());
                            } else {
                                NormalBean errorModel = gson.fromJson(response.body(), NormalBean.class);
                                // Gson returns null for an empty body, and that case falls back to
                                // the generic network-error toast.
                                UIUtils.showToast(errorModel == null ? "网络服务出错，请稍后再试！" : errorModel.getMessage());
                            }
                        } finally {
                            dismissLoading();

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        Log.d("logininformation", "" + response.body());
                        // Any failure OkGo reports gets the same generic toast; the body is only
                        // logged.
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    /**
     * Fetches the full profile, sending the login token in the accessusertoken header. On status 1
     * it builds a com.dranerix.db.UserInfo from the profile fields and the counts in data, makes
     * it the App's current member, upserts it with greenDAO and sets isLogin. Any other status
     * shows an error toast. onSuccess closes the activity in both cases, while onError only
     * dismisses the dialog and leaves the screen open for another try.
     */
    private void getUserInfo(String token) {
        OkGo.<String>post("https://shop.example/api/v1/userinfo")
                .tag(this)
                .headers("accessusertoken", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        UserInfoModel userInfoModel = gson.fromJson(response.body(), UserInfoModel.class);
                        if (userInfoModel.getStatus() == 1) {
                            UserInfoModel.DataBean.UserinfoBean userinfo = userInfoModel.getData().getUserinfo();
                            // The arguments are positional, so their order must match the UserInfo
                            // constructor exactly; many neighbouring arguments share a type, and
                            // swapping two of them would still compile.
                            com.dranerix.db.UserInfo userInfo=new com.dranerix.db.UserInfo(userinfo.getPhone(),userinfo.getUsername(),userinfo.getPassword(), userinfo.getImage(), userinfo.getSex(), userinfo.getAge(),userinfo.getSignature(),userinfo.getNickname(), userinfo.getBirthday(),userinfo.getHome(), userinfo.getPaypassword(), userinfo.getTags(), userinfo.getUser_money(),userinfo.getPid(), userinfo.getFrozen_money(),userinfo.getRecharge_money(),userInfoModel.getData().getFollowscount(), userInfoModel.getData().getVisits(),userInfoModel.getData().getFanscount(), userinfo.getIs_match(), userinfo.getToken(), userinfo.getId(), userInfoModel.getData().getIs_idauth(),userInfoModel.getData().getTicketcount(),userinfo.getIs_first(), userinfo.getIs_vote(),userInfoModel.getData().getBossinfo());

                            App.getInstance().setMemberInfo(userInfo);
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            // insertOrReplace overwrites a row with the same key instead of
                            // failing, so a repeat login as the same user does not add a duplicate
                            // row.
                            userInfoDao.insertOrReplace(userInfo);
                            SPUtils.getInstance(LoginActivity.this).putBoolean("isLogin", true);
                            RxToast.success("登录成功");
                        } else {
                            UIUtils.showToast("网络服务出错，请稍后再试!!");
                        }
                        dismissLoading();
                        // Reached after a status 1 response and after any other status alike.
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                    }
                });


    }

    private SocialApi mSocialApi;

    /**
     * Receives the QQ authorization result and only reports it, as a toast naming the platform and
     * outcome plus a log line. On completion the returned map is logged, but it is neither stored
     * nor sent to the server.
     */
    public class MyAuthListener implements AuthListener {
        @Override
        public void onComplete(PlatformType platform_type, Map<String, String> map) {
            Toast.makeText(LoginActivity.this, platform_type + " login onComplete", Toast.LENGTH_SHORT).show();
            Log.e("MYX", "login onComplete:" + map);
        }

        @Override
        public void onError(PlatformType platform_type, String err_msg) {
            Toast.makeText(LoginActivity.this, platform_type + " login onError:" + err_msg, Toast.LENGTH_SHORT).show();
            Log.i("MYX", "login onError:" + err_msg);
        }

        @Override
        public void onCancel(PlatformType platform_type) {
            Toast.makeText(LoginActivity.this, platform_type + " login onCancel", Toast.LENGTH_SHORT).show();
            Log.i("MYX", "login onCancel");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed through whatever its request code, including REGISTER from the
        // registration screen; no other code here reacts to a finished registration.
        mSocialApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. Through LoginActivity$$ViewBinder it fills the @Bind fields
        // and installs the debounced click listeners on code_back, code and code_login.
        ButterKnife.bind(this);
    }

    private String TAG = "LoginActivity";
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度
    private float scale = 0.6f;
    private int height = 0;
    @Bind(R.id.switch_login)
    TextView mSwitchLogin;
    @Bind(R.id.login)
    LinearLayout mLogin;
    @Bind(R.id.code_back)
    ImageView mCodeBack;
    @Bind(R.id.code_phone)
    EditText mCodePhone;
    @Bind(R.id.code_get)
    EditText mCodeGet;
    @Bind(R.id.code)
    TextView mCode;
    @Bind(R.id.code_login)
    Button mCodeLogin;
    @Bind(R.id.loginother)
    LinearLayout mLoginother;
    @Bind(R.id.our_message)
    TextView mOurMessage;
    @Bind(R.id.login_back)
    ImageView mLoginBack;

    /**
     * Follows the same flow as login but posts the code panel's phone and code to verifyLogin.
     * Both values are sent as typed after trimming, even when empty.
     */
    private void loginNext() {
        Log.d("URL_SENDCODE", mCodePhone.getText().toString().trim());

        OkGo.<String>post("https://shop.example/api/v1/verifyLogin")
                .params("phone", mCodePhone.getText().toString().trim())
                .params("code", mCodeGet.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在登录，请稍等~");

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            LoginModel loginModel = gson.fromJson(response.body(), LoginModel.class);
                            mImtoken = loginModel.getData().getImtoken();
                            mAccid = loginModel.getData().getAccid();
                            Log.d("Rong_mImtoken11111", "" + loginModel.getData().getUid());
                            SPUtils.getInstance(LoginActivity.this).putString("imtoken", mImtoken);
                            SPUtils.getInstance(LoginActivity.this).putString("rongtoken", loginModel.getData().getRon_token());
                            SPUtils.getInstance(LoginActivity.this).putString("accid", mAccid);
                            // The phone is read from mCodePhone again when the response arrives,
                            // so an edit made while waiting is the value that gets saved.
                            SPUtils.getInstance(LoginActivity.this).putString("phone", mCodePhone.getText().toString().trim());
                            SPUtils.getInstance(LoginActivity.this).putInt("userid", loginModel.getData().getUid());
                            SPUtils.getInstance(LoginActivity.this).putString("token", loginModel.getData().getToken());
                            getUserInfo(loginModel.getData().getToken());
                            if (RongIM.getInstance() != null) {
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + SPUtils.getInstance(LoginActivity.this).getInt("userid", 0), SPUtils.getInstance(LoginActivity.this).getString("username", "XX"), Uri.parse("https://shop.example/" + SPUtils.getInstance(LoginActivity.this).getString("userhead", ""))));
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                            }
                        } catch (Exception e) {
                            Log.d("Exception", e.getMessage());
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                UIUtils.showToast(errorModel.getMessage());
                            } else {
                                NormalBean errorModel = gson.fromJson(response.body(), NormalBean.class);
                                UIUtils.showToast(errorModel == null ? "网络服务出错，请稍后再试！" : errorModel.getMessage());
                            }
                        } finally {
                            dismissLoading();

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        Log.d("URL_SENDCODE", "" + response.body());
                        UIUtils.showToast("发送失败，请稍后重试");

                    }
                });


    }

    /**
     * Handles the three views wired to it in LoginActivity$$ViewBinder: code_back closes the
     * screen, code_login runs loginNext, and code checks the phone before requesting an SMS code.
     */
    @OnClick({R.id.code_back, R.id.code, R.id.code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_back:
                finish();
                break;
            case R.id.code:
                // The check uses only the trimmed length. Length 0 shows an enter-number toast,
                // exactly 11 starts the countdown and sendCode, and any other length, such as 10
                // or 12, shows an invalid-number toast; eleven letters would also pass.
                if (mCodePhone.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "请输入手机号!", Toast.LENGTH_SHORT).show();
                } else if (mCodePhone.getText().toString().trim().length() == 11) {
                    // Runs for 60000 ms with 1000 ms ticks. Each tick disables mCode and shows the
                    // whole seconds left, so 59500 ms left shows 59. onFinish re-enables it with
                    // its original text and background. While mCode is disabled, taps on it do
                    // nothing, which limits code requests to one per countdown.
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mCode.setEnabled(false);
                            mCode.setBackgroundResource(R.drawable.login_not);
                            mCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                        }

                        @Override
                        public void onFinish() {
                            mCode.setEnabled(true);
                            mCode.setText("获取验证码");
                            mCode.setBackgroundResource(R.drawable.code_get);

                        }
                    }.start();
                    // sendCode repeats the empty-phone check, which cannot trigger here because
                    // the length is 11.
                    sendCode();

                } else {
                    Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.code_login:
                loginNext();
                break;
        }
    }

    /**
     * Posts the trimmed phone as id to identify. On success the body is only logged, without being
     * parsed. The countdown started in onViewClicked keeps running whether this request succeeds
     * or fails.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(mCodePhone.getText().toString().trim())) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
            return;
        }

        OkGo.<String>post("https://shop.example/api/v1/identify")
                .params("id", mCodePhone.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();

                        Log.d("URL_SENDCODE", "" + response.body());


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("发送失败，请稍后重试");

                    }
                });


    }
}

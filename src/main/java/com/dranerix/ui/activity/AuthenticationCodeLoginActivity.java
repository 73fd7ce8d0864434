/*
 * Logs a user in with a phone number and an SMS code. The code button starts a 60-second countdown
 * and posts the phone number to the identify endpoint. The login button posts the phone and code;
 * the response tokens and ids go into SPUtils preferences, and the token is passed to getUserInfo.
 * getUserInfo stores the returned profile in App memory and in the greenDao UserInfo table, sets
 * isLogin and closes the screen. The login step also gives the IM client the current user's
 * details, built from stored preferences.
 */
package com.dranerix.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.vondear.rxtools.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.statistics.UserData;

public class AuthenticationCodeLoginActivity extends AppCompatActivity {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs, so they are
     * null before onCreate binds.
     */
    @Bind(R.id.code_phone)
    EditText mCodePhone;
    @Bind(R.id.code_get)
    EditText mCodeGet;
    @Bind(R.id.code)
    TextView mCode;
    @Bind(R.id.code_login)
    Button mCodeLogin;
    @Bind(R.id.activity_authentication_code_login)
    LinearLayout mActivityAuthenticationCodeLogin;
    @Bind(R.id.code_back)
    ImageView mCodeBack;
    /**
     * Filled only from a successful login response and then copied into preferences under
     * "imtoken" and "accid".
     */
    private String mImtoken;
    private String mAccid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_code_login);
        // Must follow setContentView, because the binder looks the views up in the layout that
        // setContentView has inflated.
        ButterKnife.bind(this);
    }

    /**
     * One handler for three views; the switch picks the action by view id, and ids not listed do
     * nothing.
     */
    @OnClick({R.id.code, R.id.code_login, R.id.code_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_back:
                finish();
                break;
            case R.id.code:
                // Counts down 60 seconds in 1-second steps. Each tick disables mCode and shows the
                // whole seconds left: a tick at 45800 ms remaining shows 45, because of integer
                // division. The timer starts before sendCode runs its empty-phone check, so it
                // runs even when no request is sent.
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mCode.setEnabled(false);
                        mCode.setBackgroundResource(R.drawable.login_not);
                        mCode.setText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button and restores its label and background once the 60
                        // seconds end.
                        mCode.setEnabled(true);
                        mCode.setText("获取验证码");
                        mCode.setBackgroundResource(R.drawable.code_get);
                    }
                }.start();
                sendCode();
                break;
            case R.id.code_login:
                login();
                break;
        }
    }

    /**
     * An empty or blank trimmed phone number only shows a toast. Otherwise the number is posted as
     * the "id" parameter, and a success only logs the response body.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(mCodePhone.getText().toString().trim())) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
        } else {
            OkGo.<String>post("https://myapp.example/api/v1/identify")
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

    /**
     * Sends the trimmed phone and code with no local check, so blank input still reaches the
     * server, which decides the outcome.
     */
    private void login() {
        Log.d("URL_SENDCODE", mCodePhone.getText().toString().trim());
        OkGo.<String>post("https://myapp.example/api/v1/verifyLogin")
                .params("phone", mCodePhone.getText().toString().trim())
                .params("code", mCodeGet.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            // Any exception from parsing, from a null data object, or from the
                            // preference writes below jumps to the catch block. In that case none
                            // of the later steps run.
                            LoginModel loginModel = gson.fromJson(response.body(), LoginModel.class);
                            mImtoken = loginModel.getData().getImtoken();
                            mAccid = loginModel.getData().getAccid();
                            Log.d("Rong_mImtoken11111", "" + loginModel.getData().getUid());
                            // Each value goes into preferences under its own key: imtoken,
                            // rongtoken, accid, phone, userid (an int) and token. Other screens
                            // read these keys.
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putString("imtoken", mImtoken);
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putString("rongtoken", loginModel.getData().getRon_token());
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putString("accid", mAccid);
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putString("phone", mCodePhone.getText().toString().trim());
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putInt("userid", loginModel.getData().getUid());
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putString("token", loginModel.getData().getToken());
                            // The profile request is asynchronous, so the IM user info below is
                            // built before that request can answer. The username and userhead
                            // values are whatever preferences hold at this moment, defaulting to
                            // empty strings.
                            getUserInfo(loginModel.getData().getToken());
                            if (RongIM.getInstance() != null) {
                                // The IM user id is the stored userid as a string, with 0 when it
                                // is absent. The portrait URI is the site base plus the stored
                                // "userhead" path.
                                RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo("" + SPUtils.getInstance(AuthenticationCodeLoginActivity.this).getInt("userid", 0),
                                        SPUtils.getInstance(AuthenticationCodeLoginActivity.this).getString("username", ""),
                                        Uri.parse("https://myapp.example/" + SPUtils.getInstance(AuthenticationCodeLoginActivity.this).getString("userhead", ""))));
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                            }

                        } catch (Exception e) {
                            Log.d("Exception", "" + e.getMessage());
                            // The error model depends on the exception text. If it lacks "STRING",
                            // the body is read as NormalBean; if it contains it, the body is read
                            // as ErrorModel. Either way the server's message is shown as a toast.
                            if (e.toString().indexOf("STRING") == -1) {
                                NormalBean errorModel = gson.fromJson(response.body(), NormalBean.class);
                                UIUtils.showToast(errorModel.getMessage());
                            } else {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                UIUtils.showToast(errorModel.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure only logs and shows a toast; no preferences or
                        // fields are changed.
                        Log.d("URL_SENDCODE", "" + response.body());
                        UIUtils.showToast("发送失败，请稍后重试");
                    }
                });
    }

    /**
     * Fetches the profile with the login token in the accessusertoken header. The request is
     * tagged with this activity, so OkGo can find it by that tag.
     */
    private void getUserInfo(String token) {
        OkGo.<String>post("https://myapp.example/api/v1/userinfo").tag(this)
                .headers("accessusertoken", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        UserInfoModel userInfoModel = gson.fromJson(response.body(), UserInfoModel.class);
                        // Only status 1 counts as success. The database row is built from the
                        // userinfo object plus counts and flags that sit on the enclosing data
                        // object.
                        if (userInfoModel.getStatus() == 1) {
                            UserInfoModel.DataBean.UserinfoBean userInfo = userInfoModel.getData().getUserinfo();
                            com.dranerix.db.UserInfo userInfoDB = new com.dranerix.db.UserInfo(userInfo.getPhone(), userInfo.getUsername(),
                                    userInfo.getPassword(), userInfo.getImage(), userInfo.getSex(), userInfo.getAge(), userInfo.getSignature(), userInfo.getNickname(), userInfo.getBirthday(),
                                    userInfo.getHome(), userInfo.getPaypassword(), userInfo.getTags(), userInfo.getUser_money(), userInfo.getPid(),
                                    userInfo.getFrozen_money(), userInfo.getRecharge_money(), userInfoModel.getData().getFollowscount(), userInfoModel.getData().getVisits(),
                                    userInfoModel.getData().getFanscount(), userInfo.getIs_match(), userInfo.getToken(), userInfo.getId(), userInfoModel.getData().getIs_idauth(),
                                    userInfoModel.getData().getTicketcount(), userInfo.getIs_first(), userInfo.getIs_vote(),
                                    userInfoModel.getData().getBossinfo());
                            // The profile is kept in App memory and written with insertOrReplace,
                            // so a row with the same key is overwritten rather than duplicated.
                            App.getInstance().setMemberInfo(userInfoDB);
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            userInfoDao.insertOrReplace(userInfoDB);
                            SPUtils.getInstance(AuthenticationCodeLoginActivity.this).putBoolean("isLogin", true);
                            RxToast.success("登录成功");
                        } else {
                            UIUtils.showToast("网络服务出错，请稍后再试!!");
                        }
                        // The screen closes after any parsed response, even a non-1 status. On a
                        // network error it stays open.
                        AuthenticationCodeLoginActivity.this.finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }
                });
    }
}

/*
 * Shows a full-screen splash for one second and then forwards to the guide screen on first launch
 * or to MainActivity afterwards. initData reads the first-open flag and starts a background fetch
 * of index news, and each onResume starts the timer whose onFinish does the navigation. The news
 * request does not delay navigation: a status-1 reply is only cached on App, while an error reply
 * can log the user out. Requests are tagged with this activity and cancelled in onDestroy, and the
 * Back key is swallowed so the splash cannot be left early.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.IndexNewsModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.view.RxToast;

public class SplashActivity extends BaseActivity {

    /**
     * Replaced by a new timer on every onResume, so the field only points at the most recently
     * started one.
     */
    private CountDownTimer mTimer;
    /**
     * Defaults to true when the preference has never been written, so a fresh install counts as a
     * first open; onFinish reads it, so initData must have run before the timer ends.
     */
    private boolean mIsFirstOpen;



    @Override
    public void init() {
        super.init();
        RxBarTool.hideStatusBar(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //倒计时
        time();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        //判断是不是首次打开，用于引导页面的显示
        mIsFirstOpen = SPUtils.getInstance(this).getBoolean("isFirstOpen", true);
        initGetNews();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void time() {
        // Total and tick interval are both 1000 ms, so onTick does little or nothing and all
        // navigation happens in onFinish about one second after onResume.
        mTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (mIsFirstOpen) {
                    // The flag is cleared before jumping, so the guide is shown only on the first
                    // launch and later launches take the else branch.
                    SPUtils.getInstance(SplashActivity.this).putBoolean("isFirstOpen", false);
                    jumpToActivity(WelcomeGuideActivity.class);
                    // Finishing removes the splash from the back stack, so Back on the next screen
                    // does not return here.
                    finish();
                } else {
                    jumpToActivity(MainActivity.class);
                    finish();
                }
            }
        }.start();
    }

    private void initGetNews() {
        // Tagged with this activity so the cancelTag call in onDestroy drops the request if the
        // splash closes before the reply arrives.
        OkGo.<String>get("https://shop.example/api/v1/getindexnews")
                .tag(this)
                .execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Gson gson = new Gson();
                        try {
                            IndexNewsModel indexNewsModel = gson.fromJson(response.body(), IndexNewsModel.class);
                            // Only status 1 stores the news on App; any other status is ignored
                            // without a message.
                            if (indexNewsModel.getStatus()==1){
                                App.getInstance().setIndexNews(indexNewsModel.getData());
                            }

                        } catch (Exception e) {
                            // When parsing as IndexNewsModel throws and the exception text
                            // contains "STRING", the body is parsed again as ErrorModel; any
                            // nonzero status ends the session.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel model = gson.fromJson(response.body(), ErrorModel.class);
                                if (model.getStatus() != 0) {
                                    RxToast.error("登陆过期，请重新登录");
                                    String phone = SPUtils.getInstance(SplashActivity.this).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo userInfo = userInfoDao.queryBuilder()
                                            .where(UserInfoDao.Properties.Phone.eq(phone))
                                            .build()
                                            .unique();
                                    // The local user row is deleted using the stored phone as its
                                    // key, and the login flag and saved phone, imtoken and accid
                                    // are then reset.
                                    userInfoDao.deleteByKey(phone);
                                    SPUtils.getInstance(SplashActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(SplashActivity.this).putString("phone","");
                                    SPUtils.getInstance(SplashActivity.this).putString("imtoken","");
                                    SPUtils.getInstance(SplashActivity.this).putString("accid","");
                                    App.restart();
                                    // Opens the login screen after App.restart and the cleared
                                    // preferences, so the user must sign in again.
                                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                }
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a toast is shown; the timer still moves on to the next screen.
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }
                }

        );
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断：当按键为回退键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the user cannot close the app during the one-second
            // wait.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel 本页面的请求
        OkGo.getInstance().cancelTag(this);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Shows the logged-in user's name, avatar and signature from the UserInfo held by App, and lets
 * the user submit one phone number to the addboss endpoint. initData fills the views; if
 * getGetBossinfo already has a value, it locks the phone field and hides the confirm and clear
 * controls. Otherwise the confirm button calls initJoinBoss. That request branches on the status
 * in the reply: success applies the same lock and saves the updated UserInfo to App and greenDao;
 * an expired login clears the saved session and goes to LoginActivity; any other failure shows the
 * server message.
 */
package com.dranerix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.vondear.rxtools.view.RxToast;

public class ZiXingActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.img_touxiang)
    CircularImageView mImgTouxiang;
    @Bind(R.id.txt_nickname)
    TextView mTxtNickname;
    @Bind(R.id.txt_qianming)
    TextView mTxtQianming;
    @Bind(R.id.edt_phone)
    EditText mEdtPhone;
    @Bind(R.id.btn_sure)
    TextView mBtnSure;
    @Bind(R.id.img_cancel)
    ImageView mImgCancel;
    @Bind(R.id.btn_test)
    Button mBtnTest;

    /**
     * Set in initData. initJoinBoss reads its token and, on success, writes the submitted phone
     * back into it, so the click listeners assume initData has already run.
     */
    private UserInfo mUserInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_zixing;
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
        // The lines below dereference this object and its image string directly, so App must
        // already hold a user when this runs.
        mUserInfo = App.getInstance().getUserInfo();
        mTxtNickname.setText(mUserInfo.getUsername());
        // An empty image path loads the default drawable. Otherwise the path is appended to the
        // API host prefix, with the regex turning each backslash into a slash, so a stored path
        // head\a.jpg becomes head/a.jpg.
        Glide.with(this)
                .load(mUserInfo.getImage().equals("") ? R.drawable.defaulttouxiang : "https://api-host.example/" + mUserInfo.getImage().replaceAll("\\\\", "/"))
                .into(mImgTouxiang);
        mTxtQianming.setText(mUserInfo.getSignature());

        // A non-empty value means a number was already submitted. The field shows it read-only,
        // and the buttons become INVISIBLE rather than GONE, so the layout keeps their space.
        if (!TextUtils.isEmpty(mUserInfo.getGetBossinfo())) {
            mEdtPhone.setText(mUserInfo.getGetBossinfo());
            mBtnSure.setVisibility(View.INVISIBLE);
            mImgCancel.setVisibility(View.INVISIBLE);
            mEdtPhone.setFocusable(false);
            mEdtPhone.setFocusableInTouchMode(false);
        } else {
            mBtnSure.setVisibility(View.VISIBLE);
            mImgCancel.setVisibility(View.VISIBLE);
        }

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
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty. Emptiness is the only check
                // made before the number is sent.
                String phone = mEdtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
                    return;
                } else {

                    initJoinBoss(phone);

                }
            }
        });

        mImgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text field; the stored user info is not touched.
                mEdtPhone.setText("");
            }
        });

        mBtnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(RPPublishActivity.class);
            }
        });
    }
    /**
     * Posts the phone as the fphone parameter, with the user's token in the accessusertoken
     * header. The request is tagged with this activity, so OkGo can cancel it by that tag.
     */
    private void initJoinBoss(final String phone) {

        OkGo.<String>post("https://api-host.example/api/v1/addboss")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("fphone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading indicator opened here is dismissed in onSuccess, onError and
                        // onFinish.
                        showLoading("网络加载中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // The reply's status picks the branch: 1 is success, -1 is an expired
                        // login, and 0 shows the server's message. Any other status changes
                        // nothing but the loading indicator.
                        StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                        if (stringModel.getStatus() == 1) {
                            //更新本地获取 BOSS 信息
                            mBtnSure.setVisibility(View.INVISIBLE);
                            mImgCancel.setVisibility(View.INVISIBLE);
                            // The phone is written into the shared UserInfo, handed to App and
                            // then saved with insertOrReplace. The saved value is what makes a
                            // later initData lock the field.
                            mUserInfo.setGetBossinfo(phone);
                            App.getInstance().setMemberInfo(mUserInfo);
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            userInfoDao.insertOrReplace(mUserInfo);
                            mEdtPhone.setFocusable(false);
                            mEdtPhone.setFocusableInTouchMode(false);
                            UIUtils.showToast("添加BOSS成功");
                        }else if (stringModel.getStatus() == -1) {
                            RxToast.error("登陆过期，请重新登录");
                            // This local phone shadows the parameter and is read from SPUtils
                            // before the phone key is cleared just below. The greenDao row keyed
                            // by that phone is deleted, the login flag and IM credentials are
                            // reset, and then the app restarts and opens LoginActivity.
                            String phone = SPUtils.getInstance(ZiXingActivity.this).getString("phone", "");
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                            userInfoDao.deleteByKey(phone);
                            SPUtils.getInstance(ZiXingActivity.this).putBoolean("isLogin", false);
                            SPUtils.getInstance(ZiXingActivity.this).putString("phone", "");
                            SPUtils.getInstance(ZiXingActivity.this).putString("imtoken", "");
                            SPUtils.getInstance(ZiXingActivity.this).putString("accid", "");
                            App.restart();
                            jumpToActivity(LoginActivity.class);
                        } else if (stringModel.getStatus() == 0) {
                            UIUtils.showToast(stringModel.getMessage());
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shown for transport or server errors reported by OkGo, as opposed to
                        // status codes inside a parsed reply.
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Lets a logged-in user type feedback of up to 100 characters and post it to the server. initView
 * caches the current user, whose token initReport sends as a header, so a submit relies on
 * initView having run. The text watcher caps the length and keeps the live counter in step, and
 * the complete button checks the text and submits it. The response status then decides whether to
 * clear the box, show the server's message, or log the user out and open login.
 */
package com.dranerix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.vondear.rxtools.view.RxToast;

public class ReportActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.etx_signature)
    EditText mEtxSignature;
    @Bind(R.id.btn_cancel_signature)
    Button mBtnCancelSignature;
    @Bind(R.id.txt_signature_num)
    TextView mTxtSignatureNum;
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;

    private UserInfo mUserInfo;
    /**
     * Length of the text after the last edit and after any truncation; this is the number shown in
     * mTxtSignatureNum.
     */
    private int mTxtNum;
    /**
     * Upper bound on feedback length, enforced in afterTextChanged.
     */
    private static final int MAX_NUM=100;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void initView() {
        super.initView();
        // Cached for initReport, which reads the token from it on every submit.
        mUserInfo = App.getInstance().getUserInfo();

    }

    @Override
    public void initData() {
        super.initData();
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
        // 清空反馈内容
        mBtnCancelSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes through the text watcher below, so the counter also drops to 0.
                mEtxSignature.setText("");
            }
        });
        mEtxSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts anything past MAX_NUM: pasting so that the box holds 130 characters deletes
                // positions 100 to 130. The delete calls this watcher again, which then sees 100
                // characters, skips the cut and sets the counter to 100.
                if (editable.length() > MAX_NUM) {
                    editable.delete(MAX_NUM, editable.length());
                }
                mTxtNum = editable.length();
                mTxtSignatureNum.setText(mTxtNum+"");
            }
        });
        // 完成
        mTxtComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a box holding only spaces counts as empty and is not sent; the
                // trimmed text is what gets posted.
                String report = mEtxSignature.getText().toString().trim();
                if (TextUtils.isEmpty(report)) {
                    UIUtils.showToast("您未填写反馈内容");
                } else {
                    initReport(report);
                }

            }
        });
    }

    // 用户反馈
    private void initReport(String report) {
        // Tagged with this activity so OkGo can cancel it by tag; the token goes in a header and
        // the feedback in the form field content.
        OkGo.<String>post("https://api-host.example/api/v1/addcallback")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("content", report)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("反馈上传中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        StringModel stringModel = gson.fromJson(response.body(),StringModel.class);
                        // Status 1 means success and clears the box, 0 shows the server's message,
                        // and -1 means the login has expired. Any other status only closes the
                        // loading dialog.
                        if (stringModel.getStatus()==1){
                            mEtxSignature.setText("");
                            UIUtils.showToast("感谢您的反馈");
                        }else if (stringModel.getStatus()==0){
                            UIUtils.showToast(stringModel.getMessage());
                        }else if (stringModel.getStatus()==-1){
                            RxToast.error("登陆过期，请重新登录");
                            // Reads the stored phone and deletes the local user entry keyed by it.
                            // It then clears the saved login flag, the phone, and the imtoken and
                            // accid entries, restarts the app and opens the login screen.
                            String phone = SPUtils.getInstance(ReportActivity.this).getString("phone","");
                            UserInfoDao userInfoDao = App.getInstance()
                                    .getDaoSession()
                                    .getUserInfoDao();
                            UserInfo mUser = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                            userInfoDao.deleteByKey(phone);
                            SPUtils.getInstance(ReportActivity.this).putBoolean("isLogin",false);
                            SPUtils.getInstance(ReportActivity.this).putString("phone","");
                            SPUtils.getInstance(ReportActivity.this).putString("imtoken","");
                            SPUtils.getInstance(ReportActivity.this).putString("accid","");
                            App.restart();
                            jumpToActivity(LoginActivity.class);
                        }
                        // Reached for every status, so the dialog closes whatever the server
                        // returned.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
}

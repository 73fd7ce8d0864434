/*
 * Collects a real name and an ID number, checks them, and posts them to the server together with
 * two ID image references. The references come from IdImgUploadActivity, which is started for a
 * result from the image row; onActivityResult stores its answer in mIdzheng and mIdfan. The
 * complete button refuses to submit until both references are non-empty. initData sets the user's
 * current is_idauth flag as the result right away, so the caller gets it even if the screen is
 * left with back. A successful submit sets the flag to 0, saves the user and overwrites that
 * result before finishing.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.RegularUtils;
import com.dranerix.util.UIUtils;

public class IdAuthActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.etx_username)
    EditText mEtxUsername;
    @Bind(R.id.txt_birthday)
    TextView mTxtBirthday;
    @Bind(R.id.etx_id)
    EditText mEtxId;
    @Bind(R.id.arl_imgauth)
    RelativeLayout mArlImgauth;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;
    private Intent mIntent;
    private UserInfo mUserInfo;
    private String mRealName;
    private String mID;
    /**
     * Request code for the image upload screen, matched in onActivityResult.
     */
    private static final int IDIMGUPLOD = 1;
    /**
     * Sent as this screen's result and also expected from IdImgUploadActivity, which sets the same
     * value; 0 equals RESULT_CANCELED, so a back press there also passes the check.
     */
    private static final int resultCode = 0;
    private String mIdzheng;
    private String mIdfan;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_idauth;
    }

    @Override
    protected void onStart() {
        super.onStart();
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
        // Shared with sendData, which reads the token from it and writes the updated flag back
        // into it.
        mUserInfo = App.getInstance().getUserInfo();
        mIntent = new Intent();
        mIntent.putExtra("is_idauth", mUserInfo.getIs_idauth());
        setResult(resultCode,mIntent);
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

        mArlImgauth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IdAuthActivity.this,IdImgUploadActivity.class);
                Bundle bundle = new Bundle();
                // Both keys are passed as empty strings.
                bundle.putString("idzheng", "");
                bundle.putString("idfan", "");
                intent.putExtras(bundle);
                startActivityForResult(intent,IDIMGUPLOD);

            }
        });

        //完成:检验有无空的数据，提交

        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces counts as empty.
                mRealName = mEtxUsername.getText().toString().trim();
                mID = mEtxId.getText().toString().trim();

                // Checks run in order and stop at the first failure: for example, the name "A"
                // passes the empty check but fails the length check, and the ID is never examined.
                if (TextUtils.isEmpty(mRealName)) {
                    UIUtils.showToast("真实姓名不能为空");
                } else if (mRealName.length() < 2) {
                    UIUtils.showToast("请填写正确姓名");
                } else if (TextUtils.isEmpty(mID)) {
                    UIUtils.showToast("证件号不能为空");
                } else if (!RegularUtils.isIdCard(mID)) {
                    UIUtils.showToast("证件号格式错误");
                } else if (!TextUtils.isEmpty(mIdzheng) && !TextUtils.isEmpty(mIdfan)) {
                    // sendData runs only when this check returns true; otherwise nothing is sent.
                    boolean isConnectedAndToast = NetUtils.isConnectedAndToast(IdAuthActivity.this);
                    if (isConnectedAndToast) {
                        sendData();
                    }
                } else {
                    UIUtils.showToast("请先上传证件图片");
                }
            }
        });
    }

    /**
     * 向服务器发送数据
     */

    private void sendData() {
        // The user token goes in a header; the name, ID and both image references go as form
        // parameters.
        OkGo.<CommonModel>post("https://app.example/api/v1/idauth").tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("real_name", mRealName)
                .params("code", mID)
                .params("image_front", mIdzheng)
                .params("image_back",mIdfan)
                .execute(new JsonCallback<CommonModel>() {
                    @Override
                    public void onStart(Request<CommonModel, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在上传，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<CommonModel> response) {
                        CommonModel body = response.body();
                        UIUtils.showToast(body.getMessage());
                        // The server message is already shown; on any status other than 1 the
                        // stored user and the result stay unchanged.
                        if (body.getStatus() != 1) {
                            dismissLoading();
                            return;
                        }
                        mUserInfo.setIs_idauth(0);
                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                        // Saves the changed user row before the result intent is updated.
                        userInfoDao.insertOrReplace(mUserInfo);
                        mIntent.putExtra("is_idauth", mUserInfo.getIs_idauth());
                        setResult(resultCode,mIntent);

                        UIUtils.showToast("提交成功");
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(Response<CommonModel> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务错误，请稍后再试~");
                        dismissLoading();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IDIMGUPLOD:
                // The parameter shadows the constant, so the qualified name is needed to compare
                // against the field.
                if (resultCode == IdAuthActivity.resultCode) {
                    if (data != null) {
                        // A missing extra yields null, which the submit check treats as not
                        // uploaded.
                        mIdzheng = data.getStringExtra("idzheng");
                        mIdfan = data.getStringExtra("idfan");
                    }
                }
                break;
        }
    }
}

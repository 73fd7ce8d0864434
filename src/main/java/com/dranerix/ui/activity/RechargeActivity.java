/*
 * Lets the user enter a top-up amount, choose WeChat or Alipay, and post the recharge to the
 * server. Each edit rewrites mRechargeMoney as a two-decimal string, and the two row clicks set
 * isWeiXin and the check boxes. The button rejects amounts under 1; otherwise sendPay posts the
 * amount and payment name with the stored user token. A status of 1 passes Alipay order data to
 * paySelector, while WeChat only shows a toast. Parse failures fall through to error handling that
 * can log the user out.
 */
package com.dranerix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.PayModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.Money;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.pay.AliPayTools;
import com.vondear.rxtools.interfaces.OnRequestListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity {

    // Models
    private UserInfo mUserInfo;

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.etx_recharge)
    EditText mEtxRecharge;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @Bind(R.id.btn_recharge)
    Button mBtnRecharge;
    @Bind(R.id.arl_weixin)
    RelativeLayout mArlWeixin;
    @Bind(R.id.arl_alipay)
    RelativeLayout mArlAlipay;

    //微信or支付宝
    private boolean isWeiXin = false;
    private List<Integer> mList = new ArrayList<>();
    /**
     * The amount sent to the server, kept as a string with two decimals. It stays "0.00" until
     * text is entered, so pressing the button first is rejected by the under-1 check.
     */
    private String mRechargeMoney = "0.00";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        //限制输入小数点
        Money.setPricePoint(mEtxRecharge);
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
        mArlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the two check boxes mutually exclusive; isWeiXin is the value sendPay
                // reads to choose pay_name.
                mCbWeixin.setChecked(false);
                mCbAlipay.setChecked(true);
                isWeiXin = false;
            }
        });
        mArlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbWeixin.setChecked(true);
                mCbAlipay.setChecked(false);
                isWeiXin = true;
            }
        });
        mBtnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRechargeMoney has already been normalized by the text watcher, so "0.50" parses
                // to 0.5 and is rejected with a toast, while "1.00" goes on to sendPay.
                if(Float.parseFloat(mRechargeMoney)<1){
                    UIUtils.showToast("充值金额不能低于1元");
                    return;
                }
                sendPay();
            }
        });
        //输入金额
        mEtxRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds mRechargeMoney from the trimmed text on every edit; clearing the field
                // resets it to "0.00".
                String mMoney = mEtxRecharge.getText().toString().trim();
                if(TextUtils.isEmpty(mMoney)){
                    mRechargeMoney = "0.00";
                }else{
                    if(mMoney.contains(".")){
                        // Takes the point and everything after it, so the length is one plus the
                        // number of decimals. "12.34" gives ".34" (length 3, kept as is), and
                        // "12.5" gives ".5" (length 2, becomes "12.50"). "12." gives "." and falls
                        // to the last branch, becoming "12.00".
                        String substring = mMoney.substring(mMoney.indexOf("."));
                        int length = substring.length();
                        if(length==3){
                            mRechargeMoney = mMoney;
                        }else if(length==2){
                            mRechargeMoney = mMoney+"0";
                        }else {
                            mRechargeMoney = mMoney+"00";
                        }
                    }else{
                        // Whole amounts such as "12" become "12.00".
                        mRechargeMoney = mMoney+".00";
                    }
                }
            }
        });
    }

    /**
     * 请求支付
     */
    private void sendPay() {
        // The user info is read at send time so the current token goes into the accessusertoken
        // header.
        mUserInfo = App.getInstance().getUserInfo();
        // The request is tagged with this activity; pay_name is "wxpay" or "alipay" depending on
        // isWeiXin.
        PostRequest<String> request = OkGo.<String>post("https://shop.example/api/v1/recharge")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("money", mRechargeMoney)
                .params("pay_name", isWeiXin ? "wxpay" : "alipay");
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading("网络加载中，请稍等~");
            }

            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                try {
                    PayModel model = gson.fromJson(response.body(), PayModel.class);
                    // Any other status on a successfully parsed body does nothing beyond
                    // dismissing the loading dialog.
                    if (model.getStatus() == 1) {
                        //解析数据
                        String data = model.getData();
                        // For WeChat only a toast is shown; the data string is used only on the
                        // Alipay path.
                        if (isWeiXin) {
                            UIUtils.showToast("微信支付");
                        } else {
                            paySelector(data);
                        }
                    }
                } catch (Exception e) {
                    // When the exception text mentions STRING, the same body is parsed again as an
                    // ErrorModel to read its status and message. Otherwise it is parsed as a
                    // CommonModel and nothing more happens.
                    if (e.toString().indexOf("STRING") != -1) {
                        ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                        // A "controller not exists:V1" message is ignored without any toast.
                        if (!errorModel.getMessage().equals("controller not exists:V1")) {
                            // Status -1 means the login has expired. The local UserInfo row keyed
                            // by the saved phone is deleted, and the stored login flag, phone,
                            // imtoken and accid are cleared. Then the app is restarted and the
                            // login screen opened.
                            if (errorModel.getStatus() == -1) {
                                RxToast.error("登陆过期，请重新登录");
                                String phone = SPUtils.getInstance(RechargeActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                userInfoDao.deleteByKey(phone);
                                SPUtils.getInstance(RechargeActivity.this).putBoolean("isLogin", false);
                                SPUtils.getInstance(RechargeActivity.this).putString("phone", "");
                                SPUtils.getInstance(RechargeActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(RechargeActivity.this).putString("accid", "");
                                App.restart();
                                jumpToActivity(LoginActivity.class);
                            } else {
                                UIUtils.showToast(errorModel.getMessage());
                            }
                        }
                    } else {
                        CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                    }
                }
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
                // dismissLoading is also called in onSuccess and onError, so the dialog is closed
                // however the request ends.
                dismissLoading();
            }
        });
    }

    /**
     * 支付选择
     */
    private void paySelector(String data) {
        // The server-provided data string goes to AliPayTools, and the result only produces a
        // success or failure toast.
        AliPayTools.aliPay(this, data, new OnRequestListener() {
            @Override
            public void onSuccess(String s) {
                RxToast.success("支付成功");
            }

            @Override
            public void onError(String s) {
                RxToast.error("支付失败");
            }
        });
    }
}

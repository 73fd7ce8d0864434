/*
 * Lets the signed-in user withdraw part of their balance to a WeChat or Alipay account. initData
 * reads the balance from the "balance" intent extra. A text watcher turns each typed amount into a
 * two-decimal string in mBalabceMoney and caps it at that balance. The withdraw button opens a
 * dialog that asks for the payee account, then a pay-password dialog; finishing the password calls
 * initTMonet, which posts the amount, channel, account and password with the user's token. On
 * success the input is reset and initMyMoney reloads the balance, and a status of -1 from either
 * request clears the stored login and restarts into LoginActivity.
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
import com.dranerix.model.MyMoneyModel;
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.Money;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogTranstoaccount;
import com.dranerix.widget.pay.PayDialog;
import com.dranerix.widget.pay.PayPwdEditText;
import com.vondear.rxtools.view.RxToast;

/**
 * @use -转账
 */

public class TranstoaccountActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.edt_money)
    EditText mEdtMoney;
    @Bind(R.id.txt_money)
    TextView mTxtMoney;
    @Bind(R.id.txt_allmoney)
    TextView mTxtAllmoney;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.arl_weixin)
    RelativeLayout mArlWeixin;
    @Bind(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @Bind(R.id.arl_alipay)
    RelativeLayout mArlAlipay;
    @Bind(R.id.btn_tixian)
    Button mBtnTixian;
    /**
     * Balance as a decimal string, taken from the intent and later replaced by initMyMoney. The
     * text watcher compares amounts against it, and the all-amount link copies it into the field.
     */
    private String mBalabce;
    /**
     * The typed amount padded to two decimals by the watcher, so "12.5" becomes "12.50". "0.00"
     * means no usable amount, which the withdraw button rejects; otherwise this is the value
     * posted as money.
     */
    private String mBalabceMoney = "0.00";
    /**
     * True selects WeChat. The two row listeners keep it in step with the checkboxes, and
     * initTMonet sends it as "wxpay" or "alipay".
     */
    private boolean isWeiXin = true;
    /**
     * Payee account read from the confirmation dialog when its sure button is pressed, then sent
     * as pay_id.
     */
    private String mAccount;
    private RxDialogTranstoaccount mRxDialogTranstoaccount;
    private PayDialog mPayDialog;
    /**
     * Set only once the pay dialog has opened. initTMonet reads the entered password from it, so
     * initTMonet must run after that point.
     */
    private PayPwdEditText mPayPwdEditText;
    private UserInfo mUserInfo;

    @Override
    protected int provideContentViewId() {
        // The @Bind fields refer to views in this layout, so a missing id makes binding fail.
        return R.layout.activity_transtoaccount;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read from App on every onStart, including when the user comes back from
        // SetPayPwActivity. It supplies the token header for both requests and the pay-password
        // check.
        mUserInfo = App.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is used as-is. The balance label and every later Float.parseFloat comparison
        // rely on it being a plain number string.
        mBalabce = getIntent().getStringExtra("balance");
        mTxtMoney.setText("余额¥" + mBalabce + "，");
        Money.setPricePoint(mEdtMoney);//控制小数点
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The two rows act as a radio group: each checks its own box, clears the other and updates
        // isWeiXin. After either click, exactly one box is checked.
        mArlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCbWeixin.setChecked(false);
                mCbAlipay.setChecked(true);
                isWeiXin = false;
            }
        });

        mArlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCbWeixin.setChecked(true);
                mCbAlipay.setChecked(false);
                isWeiXin = true;
            }
        });

        mBtnTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second check also rejects inputs such as "0" or "0.0", because the watcher
                // turns them into "0.00"; both cases show the same message.
                String money = mEdtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money))
                    UIUtils.showToast("请填写提现金额");
                else if (mBalabceMoney.equals("0.00"))
                    UIUtils.showToast("请填写提现金额");
                else {
                    // A new confirmation dialog is built on each press. It shows the padded amount
                    // rather than the raw input.
                    mRxDialogTranstoaccount = new RxDialogTranstoaccount(TranstoaccountActivity.this);
                    mRxDialogTranstoaccount.getTxttransMoney().setText(mBalabceMoney);

                    mRxDialogTranstoaccount.getBtnSure().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAccount = mRxDialogTranstoaccount.getEdtAccount().getText().toString().trim();
                            if (TextUtils.isEmpty(mAccount))
                                UIUtils.showToast("请输入提现账号");
                            else {
                                // Without a pay password the flow stops here and sends the user to
                                // SetPayPwActivity; the confirmation dialog is not dismissed.
                                if (TextUtils.isEmpty(mUserInfo.getPaypassword())){
                                    UIUtils.showToast("请先设置您的支付密码");
                                    jumpToActivity(SetPayPwActivity.class);
                                }else {
                                    mPayDialog = new PayDialog(TranstoaccountActivity.this);
                                    mPayDialog.show();
                                    mPayPwdEditText = mPayDialog.getPayPwdEditText();
                                    // The request is sent only from this callback, which fires
                                    // once the password is entered. The confirmation dialog stays
                                    // open so the request's result can close it.
                                    mPayPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                                        @Override
                                        public void onFinish(String password) {
                                            mPayDialog.dismiss();
                                            initTMonet();
                                        }
                                    });
                                }
                            }

                        }
                    });
                    mRxDialogTranstoaccount.getImgCancle().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRxDialogTranstoaccount.dismiss();
                        }
                    });
                    mRxDialogTranstoaccount.show();
                }

            }
        });

        mTxtAllmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text runs the watcher below, which turns the balance into
                // mBalabceMoney.
                mEdtMoney.setText(mBalabce);
            }
        });

        mEdtMoney.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pads the input according to the length of the part from the decimal point
                // onward. ".12" (length 3) is kept, ".1" (2) gains one zero, a bare "." (1) gains
                // two zeros, and input with no point gains ".00", so "8" becomes "8.00".
                String money = mEdtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    mBalabceMoney = "0.00";
                } else {
                    if (money.contains(".")) {
                        int length = money.substring(money.indexOf(".")).length();
                        if (length == 3) {
                            mBalabceMoney = money;
                            // If the amount is over the balance, the field is reset to the
                            // balance. That setText runs this watcher again, which then stores the
                            // balance itself as the amount.
                            if ((Float.parseFloat(mBalabceMoney)) > Float.parseFloat(mBalabce)) {
                                mEdtMoney.setText(mBalabce);
                                UIUtils.showToast("提现金额不能超过余额");
                            }
                        } else if (length == 2) {
                            mBalabceMoney = money + "0";
                            if ((Float.parseFloat(mBalabceMoney)) > Float.parseFloat(mBalabce)) {
                                mEdtMoney.setText(mBalabce);
                                UIUtils.showToast("提现金额不能超过余额");
                            }
                        } else {
                            mBalabceMoney = money + "00";
                            if ((Float.parseFloat(mBalabceMoney)) > Float.parseFloat(mBalabce)) {
                                mEdtMoney.setText(mBalabce);
                                UIUtils.showToast("提现金额不能超过余额");
                            }
                        }
                    } else {
                        mBalabceMoney = money + ".00";
                        if ((Float.parseFloat(mBalabceMoney)) > Float.parseFloat(mBalabce)) {
                            mEdtMoney.setText(mBalabce);
                            UIUtils.showToast("提现金额不能超过余额");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the withdrawal. Status 1 resets the amount and the field, shows a success toast,
     * reloads the balance and closes the confirmation dialog. Status -1 logs the user out, and
     * status 0 shows the server's message. Any other status only hides the loader.
     */
    private void initTMonet() {
        OkGo.<String>post("https://api.example/api/v1/transtoaccount")//
                .tag(this)//
                .headers("accessusertoken", mUserInfo.getToken())
                .params("money", mBalabceMoney)
                .params("pay_name", isWeiXin ? "wxpay" : "alipay")
                .params("pay_id", mAccount)
                .params("paypassword", mPayPwdEditText.getPwdText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("网络加载中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        StringModel model = gson.fromJson(response.body(), StringModel.class);
                        if (model.getStatus() == 1) {
                            mBalabceMoney = "0.00";
                            // Clearing the field runs the watcher again, which sets mBalabceMoney
                            // to "0.00" once more.
                            mEdtMoney.setText("");
                            UIUtils.showToast("成功");
                            initMyMoney();
                            mRxDialogTranstoaccount.dismiss();
                        } else if (model.getStatus() == -1) {
                            RxToast.error("登陆过期，请重新登录");
                            mRxDialogTranstoaccount.dismiss();
                            // Session expired: reads the saved phone and deletes the local user
                            // row stored under that key. It then clears the isLogin flag and the
                            // phone, imtoken and accid keys, restarts the app and opens
                            // LoginActivity.
                            String phone = SPUtils.getInstance(TranstoaccountActivity.this).getString("phone", "");
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                            userInfoDao.deleteByKey(phone);
                            SPUtils.getInstance(TranstoaccountActivity.this).putBoolean("isLogin", false);
                            SPUtils.getInstance(TranstoaccountActivity.this).putString("phone", "");
                            SPUtils.getInstance(TranstoaccountActivity.this).putString("imtoken", "");
                            SPUtils.getInstance(TranstoaccountActivity.this).putString("accid", "");
                            App.restart();
                            jumpToActivity(LoginActivity.class);
                        } else if (model.getStatus() == 0) {
                            UIUtils.showToast(model.getMessage());
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                        // A failed request also closes the confirmation dialog, so the user must
                        // start again from the withdraw button.
                        mRxDialogTranstoaccount.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after onSuccess or onError, so the loader is hidden
                        // even for statuses that are not handled above.
                        dismissLoading();
                    }
                });
    }

    /**
     * Reloads the balance after a successful withdrawal. It shows no loader of its own. Only a
     * status of 1 updates mBalabce and the balance label, which also raises or lowers the cap the
     * watcher applies.
     */
    private void initMyMoney() {
        OkGo.<String>get("https://api.example/api/v1/mymoney")//
                .tag(this)//
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            MyMoneyModel model = gson.fromJson(response.body(), MyMoneyModel.class);
                            if (model.getStatus() == 1) {
                                // mBalabce caps the input and fills the "all" link.
                                mBalabce = model.getData().getMoney();
                                mTxtMoney.setText("余额¥" + model.getData().getMoney() + "，");
                            }
                        } catch (Exception e) {
                            // Gson's error text says "STRING" when it finds a JSON string where it
                            // expected an object. In that case the body is read again as
                            // ErrorModel. A "controller not exists:V1" message is ignored, status
                            // -1 logs the user out as initTMonet does, and any other message is
                            // shown as a toast.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if(!errorModel.getMessage().equals("controller not exists:V1")){
                                    if(errorModel.getStatus()==-1){
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(TranstoaccountActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                        userInfoDao.deleteByKey(phone);
                                        SPUtils.getInstance(TranstoaccountActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(TranstoaccountActivity.this).putString("phone", "");
                                        SPUtils.getInstance(TranstoaccountActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(TranstoaccountActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    }else {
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
                        dismissLoading();
                    }
                });
    }
}

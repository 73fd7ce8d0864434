/*
 * Shows the wallet balance, fetched from the mymoney endpoint with the stored user's token on
 * every onStart and on each pull-to-refresh. The toolbar and buttons lead to the balance list,
 * recharge and withdrawal screens. Withdrawal is allowed only when the user's identity-auth flag
 * is 1. A response with status -1 clears the stored login and sends the user back to the login
 * screen.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

public class BalanceActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_balancelist)
    TextView mTxtBalancelist;
    @Bind(R.id.txt_balance)
    TextView mTxtBalance;
    @Bind(R.id.btn_tixian)
    Button mBtnTixian;
    @Bind(R.id.btn_recharge)
    Button mBtnRecharge;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Reloaded from App on every onStart. It supplies the request token and the identity-auth flag
     * checked on withdrawal.
     */
    private UserInfo mUserInfo;
    /**
     * 0 means a normal load that shows the loading dialog; 1 means a pull-to-refresh, where the
     * refresh layout shows its own indicator. Every response path resets it to 0.
     */
    private int refresh = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_balance;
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
    protected void onStart() {
        super.onStart();
        // onStart runs on first display and on each return to this screen, so the balance reloads
        // after coming back from recharge or withdrawal.
        mUserInfo = App.getInstance().getUserInfo();
        initMyMoney();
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
        mTxtBalancelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(BalanceListActivity.class);
            }
        });
        mBtnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(RechargeActivity.class);
            }
        });
        mBtnTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 opens the transfer screen. 0 only shows a toast. -1 and any other value show a
                // toast, close this screen and open PersonActivity.
                int ISIDAUTH = mUserInfo.getIs_idauth();
                if (ISIDAUTH == 1) {
                    String balance = mTxtBalance.getText().toString().trim();
                    // Only the exact text 0.00 blocks withdrawal. Any other text, including a
                    // layout default, is passed on as the "balance" string extra.
                    if (balance.equals("0.00")) {
                        UIUtils.showToast("没有金额可提现");
                    } else {
                        Intent intent = new Intent(BalanceActivity.this, TranstoaccountActivity.class);
                        intent.putExtra("balance", balance);
                        jumpToActivity(intent);
                    }

                } else if (ISIDAUTH == 0) {
                    UIUtils.showToast("身份认证审核中，通过后即可提现");
                } else if (ISIDAUTH == -1) {
                    UIUtils.showToast("审核被拒，请重新提交资料");
                    // finish only schedules this activity's end, so the following jumpToActivity
                    // still starts PersonActivity.
                    finish();
                    jumpToActivity(PersonActivity.class);
                } else {
                    UIUtils.showToast("实名认证通过后才能提现");
                    finish();
                    jumpToActivity(PersonActivity.class);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting refresh to 1 before loading keeps onStart from showing the loading
                // dialog on top of the pull indicator.
                refresh = 1;
                initMyMoney();
            }
        });
    }

    private void initMyMoney() {
        OkGo.<String>get("https://myapp.example/api/v1/mymoney").tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog appears only for non-refresh loads. For example, onStart
                        // leaves refresh at 0 and shows it, while a pull sets 1 and skips it.
                        if (refresh == 0) showLoading("网络加载中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            MyMoneyModel myMoneyModel = gson.fromJson(response.body(), MyMoneyModel.class);
                            // Only status 1 updates the balance text; other statuses leave the
                            // previous value showing.
                            if (myMoneyModel.getStatus() == 1) {
                                mTxtBalance.setText(myMoneyModel.getData().getMoney());
                            }
                        } catch (Exception e) {
                            // An exception whose text contains STRING leads to reading the body as
                            // ErrorModel. Otherwise the body is read as CommonModel and nothing is
                            // shown.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (errorModel.getMessage().equals("controller not exists:V1")) {
                                    // this server message is ignored
                                } else {
                                    // Status -1 ends the session: the row keyed by the stored
                                    // phone is deleted, the login flag, phone, imtoken and accid
                                    // are cleared, and the app restarts into LoginActivity.
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(BalanceActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                        userInfoDao.deleteByKey(phone);
                                        SPUtils.getInstance(BalanceActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(BalanceActivity.this).putString("phone", "");
                                        SPUtils.getInstance(BalanceActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(BalanceActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else {
                                CommonModel model = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }
                        // The same three steps run in onError and again in onFinish, which OkGo
                        // calls after success or error. Repeating them must therefore be harmless.
                        mRefreshLayout.finishRefresh();
                        dismissLoading();
                        refresh = 0;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        dismissLoading();
                        refresh = 0;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefreshLayout.finishRefresh();
                        dismissLoading();
                        refresh = 0;
                    }
                });
    }
}

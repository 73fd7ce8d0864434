/*
 * Shows the signed-in user's wallet. Each time the activity starts, it reads the current user from
 * App and sends an OkGo GET carrying that user's token, then writes the returned balance and
 * ticket count into two text views. If the body does not parse as a MyMoneyModel, the error is
 * sorted by its exception text. An error body with status -1 is treated as an expired login: the
 * stored user row and login preferences are wiped and the app goes to LoginActivity, while other
 * error messages are shown as toasts. The click listeners only finish the screen or open related
 * screens.
 */
package com.dranerix.ui.activity;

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
import com.vondear.rxtools.view.RxToast;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {


    /**
     * These fields are package-visible so that MyWalletActivity$$ViewBinder can assign them by
     * name. Renaming one here means changing the binder too.
     */
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_mingxi)
    TextView mTxtMingxi;
    @Bind(R.id.btn_chongzhi)
    Button mBtnChongzhi;
    @Bind(R.id.txt_mymoney)
    TextView mTxtMymoney;
    @Bind(R.id.arl_mymoney)
    RelativeLayout mArlMymoney;
    @Bind(R.id.txt_rpticket_num)
    TextView mTxtRpticketNum;
    @Bind(R.id.arl_rpticket)
    RelativeLayout mArlRpticket;

    /**
     * Refreshed in every onStart, before initMyMoney reads its token. The request therefore always
     * uses the user App holds at that moment.
     */
    private UserInfo mUserInfo;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mywallet;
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
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This assignment must come before initMyMoney, which dereferences mUserInfo while it
        // builds the request headers.
        mUserInfo = App.getInstance().getUserInfo();
        initMyMoney();
    }

    private void initMyMoney() {
        // The request is tagged with this activity so OkGo can cancel it by that tag. The token
        // goes in the accessusertoken header rather than in a parameter.
        OkGo.<String>get("https://app.example/api/v1/mymoney")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shown before the request is sent. The loading dialog is closed on
                        // success, on error and again in onFinish.
                        showLoading("网络加载中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            // If the JSON does not fit MyMoneyModel, Gson throws and control
                            // passes to the catch block. A parsed status other than 1 leaves both
                            // views unchanged and shows no message.
                            MyMoneyModel myMoneyModel = gson.fromJson(response.body(), MyMoneyModel.class);
                            if (myMoneyModel.getStatus() == 1) {
                                mTxtMymoney.setText(myMoneyModel.getData().getMoney());
                                // The count is concatenated with a 张 suffix, so a ticket count of
                                // 3 shows as "3张".
                                mTxtRpticketNum.setText(myMoneyModel.getData().getTicketcount() + "张");
                            }
                        } catch (Exception e) {
                            // The branch depends on whether the exception text contains "STRING".
                            // Gson's message takes that form when a JSON string appears where an
                            // object was expected, and in that case the same body is parsed again
                            // as an ErrorModel.
                            if (e.toString().indexOf("STRING")!=-1){
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // An error carrying exactly this message is dropped silently, with
                                // no toast and no logout.
                                if (!errorModel.getMessage().equals("controller not exists:V1")){
                                    // Status -1 means the login has expired. The local user row
                                    // and the stored login keys are removed so the rest of the app
                                    // sees a logged-out state.
                                    if (errorModel.getStatus()==-1){
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(MyWalletActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                        userInfoDao.deleteByKey(phone);
                                        SPUtils.getInstance(MyWalletActivity.this).putBoolean("isLogin",false);
                                        SPUtils.getInstance(MyWalletActivity.this).putString("phone","");
                                        SPUtils.getInstance(MyWalletActivity.this).putString("imtoken","");
                                        SPUtils.getInstance(MyWalletActivity.this).putString("accid","");
                                        // The app is restarted first, and only then is the login
                                        // screen opened.
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    }else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            }else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }
                        // This closes the dialog on the success path whichever branch ran. onError
                        // and onFinish close it as well.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shown for any transport or server failure that OkGo reports as an error.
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
    public void initListener() {
        super.initListener();

        // Every listener dereferences a bound view field, so the view binder must have run before
        // initListener. Each listener only finishes the screen or navigates.
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mArlRpticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the ticket row opens the ticket list.
                jumpToActivity(RPTicketActivity.class);
            }
        });

        mArlMymoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the balance row opens the balance screen.
                jumpToActivity(BalanceActivity.class);
            }
        });

        mBtnChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recharge button opens the recharge screen.
                jumpToActivity(RechargeActivity.class);
            }
        });

        mTxtMingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details text opens the list of transactions.
                jumpToActivity(BalanceListActivity.class);
            }
        });

    }
}

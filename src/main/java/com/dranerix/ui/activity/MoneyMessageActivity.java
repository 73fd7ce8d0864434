/*
 * Shows the user's balance records as a paged list with pull-to-refresh and load-more. initView
 * hooks a RecyclerView adapter to the shared mMoneyMesList, and initData reads the logged-in user
 * before the first request. initMoneyLog fetches one page using the page and size fields and
 * appends its rows to mMoneyMesList. The refresh listener resets page and empties the list; the
 * load-more listener advances page, and every failure path steps it back. A reply with status -1
 * that does not fit BalanceListModel is treated as an expired login: stored credentials are wiped
 * and LoginActivity is opened.
 */
package com.dranerix.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MoneyMesListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.BalanceListModel;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额记录
 */

public class MoneyMessageActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.rcl_balancelist)
    RecyclerView mRclBalancelist;
    private UserInfo mUserInfo;
    /**
     * The adapter holds this same list instance, so rows are added or cleared here and then
     * announced with notifyDataSetChanged.
     */
    private List<BalanceListModel.DataBean> mMoneyMesList = new ArrayList<>();

    private MoneyMesListAdapter mMoneyMesListAdapter;
    /**
     * Rows requested per page, sent as the size parameter.
     */
    private int size = 10;
    /**
     * 1-based page index sent with each request; a value of 1 also decides whether the loading
     * dialog appears.
     */
    private int page = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_moneymessage;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter gets the live list, not a copy, so later addAll and clear calls on
        // mMoneyMesList are what it displays.
        mMoneyMesListAdapter = new MoneyMesListAdapter(MoneyMessageActivity.this, mMoneyMesList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        mRclBalancelist.setItemAnimator(new DefaultItemAnimator());
        mRclBalancelist.setLayoutManager(linearLayoutManager);
        mRclBalancelist.setAdapter(mMoneyMesListAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // This must run before initMoneyLog, which reads the token from mUserInfo.
        mUserInfo = App.getInstance().getUserInfo();
        initMoneyLog();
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
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 and emptying the list before the request means the reply's
                // rows replace the old rows instead of following them.
                page = 1;
                mMoneyMesList.clear();
                mMoneyMesListAdapter.notifyDataSetChanged();
                initMoneyLog();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; a failed request or an error reply
                // steps it back.
                page += 1;
                initMoneyLog();
            }

        });
    }

    private void initMoneyLog() {
        // The request is tagged with this activity, and the header carries the token of the user
        // read in initData.
        OkGo.<String>get("https://app.example/api/v1/mymoneylog")
                .tag(this)
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only a first-page load (the initial load or a refresh) shows the
                        // blocking dialog; load-more relies on the footer indicator.
                        if (page == 1) {
                            showLoading("请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            BalanceListModel balanceListModel = gson.fromJson(response.body(), BalanceListModel.class);
                            // Status 1 is success; its rows are appended, or the user is told
                            // there is no more data when the page is empty.
                            if (balanceListModel.getStatus() == 1) {
                                List<BalanceListModel.DataBean> data = balanceListModel.getData();
                                if (data.size() != 0) {
                                    mMoneyMesList.addAll(data);
                                    mMoneyMesListAdapter.notifyDataSetChanged();
                                } else {
                                    UIUtils.showToast("没有更多数据了");
                                }

                            } else if (page > 1) {
                                page--;
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed as BalanceListModel also undoes the
                            // page advance, just like a non-success status.
                            if (page > 1) {
                                page--;
                            }
                            // When the exception text contains STRING (as when Gson reports a
                            // string where the model expected another JSON type), the body is
                            // parsed again as the smaller ErrorModel.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // Status -1 ends the session. The user row keyed by the stored
                                // phone is deleted, the login flag, phone, imtoken and accid
                                // preferences are cleared, and the app restarts into
                                // LoginActivity.
                                if (errorModel.getStatus() == -1) {
                                    RxToast.error("登陆过期，请重新登录");
                                    String phone = SPUtils.getInstance(MoneyMessageActivity.this).getString("phone", "");
                                    //修改用户信息(删除自己)
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                    userInfoDao.deleteByKey(phone);
                                    SPUtils.getInstance(MoneyMessageActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(MoneyMessageActivity.this).putString("phone", "");
                                    SPUtils.getInstance(MoneyMessageActivity.this).putString("imtoken", "");
                                    SPUtils.getInstance(MoneyMessageActivity.this).putString("accid", "");
                                    App.restart();
                                    jumpToActivity(LoginActivity.class);
                                } else {
                                    UIUtils.showToast(errorModel.getMessage());
                                }
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);

                            }
                        }
                        // Both indicators are finished whichever gesture started the request, so
                        // one code path serves refresh and load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure undoes the page advance in the same way as a bad
                        // reply, so retrying load-more asks for the same page.
                        if (page > 1) {
                            page--;
                        }
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    // OkGo calls onFinish after success or error, so the dialog and both
                    // indicators are always stopped, even when the branches above return early.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }

}

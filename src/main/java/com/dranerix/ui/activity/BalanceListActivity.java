/*
 * Shows the signed-in user's balance log as a paged list that the user can pull to refresh or
 * extend with load-more. initView hands mBalanceList to the adapter. initData reads the stored
 * user and fetches page 1. The refresh and load-more listeners reset or advance page and then call
 * initMoneyLog again. Each successful page is appended to mBalanceList. When a request fails, a
 * load-more's page is stepped back so the next load-more asks for the same page again. An
 * expired-login reply wipes the saved session and opens LoginActivity.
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
import com.dranerix.adapter.BalanceListAdapter;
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

public class BalanceListActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.rcl_balancelist)
    RecyclerView mRclBalancelist;

    private UserInfo mUserInfo;

    private BalanceListAdapter mBalanceListAdapter;
    /**
     * The adapter receives this list in initView, and it is only changed in place (clear, addAll)
     * followed by notifyDataSetChanged, so it must not be reassigned.
     */
    private List<BalanceListModel.DataBean> mBalanceList = new ArrayList<>();

    /**
     * size is the number of entries per request. page is the 1-based page to request next; after
     * two load-mores it is 3, so the request sends page=3 and size=10.
     */
    private int size = 10;
    private int page = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_balancelist;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        mBalanceListAdapter = new BalanceListAdapter(this, mBalanceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRclBalancelist.setItemAnimator(new DefaultItemAnimator());
        mRclBalancelist.setLayoutManager(linearLayoutManager);
        mRclBalancelist.setAdapter(mBalanceListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The token header in initMoneyLog reads mUserInfo, so it must be set before the first
        // request.
        mUserInfo = App.getInstance().getUserInfo();
        initMoneyLog();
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
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied before the request so page 1's entries are not appended
                // after the old rows, and notifying at once clears the visible rows.
                page = 1;
                mBalanceList.clear();
                mBalanceListAdapter.notifyDataSetChanged();
                initMoneyLog();

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request. Failure paths decrement it again, so 2
                // becomes 3 and then goes back to 2 if the call fails.
                page = page + 1;
                initMoneyLog();
            }
        });
    }

    private void initMoneyLog() {
        // tag(this) lets OkGo identify this request by the activity. size and page go as query
        // parameters, and the user's token goes in the accessusertoken header.
        OkGo.<String>get("https://api.shop.example/api/v1/mymoneylog")
                .tag(this)
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only a first-page load shows the blocking loading dialog; load-more
                        // requests show none.
                        if (page == 1) {
                            showLoading("请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            BalanceListModel balanceListModel = gson.fromJson(response.body(), BalanceListModel.class);
                            // With any other status the body is ignored, the list stays as it was
                            // and a load-more's page steps back.
                            if (balanceListModel.getStatus() == 1) {
                                List<BalanceListModel.DataBean> data = balanceListModel.getData();
                                // An empty page shows a no-more-data toast. page is not stepped
                                // back here.
                                if (data.size() != 0) {
                                    mBalanceList.addAll(data);
                                    mBalanceListAdapter.notifyDataSetChanged();
                                } else {
                                    UIUtils.showToast("没有更多数据了");
                                }
                            } else if (page > 1) {
                                page--;
                            }
                        } catch (Exception e) {
                            // Reaching this catch means the body did not parse as
                            // BalanceListModel, so a load-more's page is undone as on other
                            // failures.
                            if (page > 1) {
                                page--;
                            }
                            // A type mismatch on "data" means the server sent an error object instead
                            // Relies on the Gson error text naming the token it found, here
                            // STRING.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // Status -1 counts as an expired login. The user row whose key is
                                // the saved phone is deleted, the isLogin, phone, imtoken and
                                // accid preferences are reset, and then the app restarts and
                                // LoginActivity opens.
                                if (errorModel.getStatus() == -1) {
                                    RxToast.error("登陆过期，请重新登录");
                                    String phone = SPUtils.getInstance(BalanceListActivity.this).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                    userInfoDao.deleteByKey(phone);

                                    SPUtils.getInstance(BalanceListActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(BalanceListActivity.this).putString("phone", "");
                                    SPUtils.getInstance(BalanceListActivity.this).putString("imtoken", "");
                                    SPUtils.getInstance(BalanceListActivity.this).putString("accid", "");
                                    App.restart();
                                    jumpToActivity(LoginActivity.class);
                                } else {
                                    UIUtils.showToast(errorModel.getMessage());
                                }

                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }
                        // Both finish calls run because the callback does not record whether a
                        // refresh or a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure steps back a load-more's page and shows a
                        // generic service-error toast.
                        if (page > 1) {
                            page--;
                        }
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through BalanceListActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}

/*
 * Shows a paged, pull-to-refresh list of boss money records fetched from the server. initView
 * attaches an adapter that reads mBossList directly, and initData loads the current user before
 * the first request. The refresh and load-more listeners change page, and for refresh also
 * mBossList, before each call to initBossMoney. initBossMoney appends the rows it receives to that
 * same list and steps page back when a request fails. The shared list and the page counter are the
 * only state that ties these steps together, and mUserInfo must be set before any request because
 * its token goes into the request header.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.BossMoneyListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.BossMoneyListModel;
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

public class BossMoneyListActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.rcl_boss_moneylist)
    RecyclerView mRclBossMoneylist;
    /**
     * Set in initData. initBossMoney reads its token for the accessusertoken header, so it must be
     * non-null before the first request.
     */
    private UserInfo mUserInfo;
    /**
     * The adapter is given this exact list instance, so it is only changed in place with clear and
     * addAll and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<BossMoneyListModel.DataBean> mBossList = new ArrayList<>();
    private BossMoneyListAdapter mBossMoneyListAdapter;
    /**
     * Rows per request; together with page this selects a window of the server list.
     */
    private int size = 10;
    /**
     * One-based page index. It is reset to 1 on refresh, advanced on load-more and stepped back
     * after a failed request, so it always names the last page that loaded.
     */
    private int page = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bossmoney;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView() {
        super.initView();
        // The adapter shares mBossList, so every later change to the list must be followed by a
        // notify call to reach the screen.
        mBossMoneyListAdapter = new BossMoneyListAdapter(this, mBossList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRclBossMoneylist.setItemAnimator(new DefaultItemAnimator());
        mRclBossMoneylist.setLayoutManager(linearLayoutManager);
        mRclBossMoneylist.setAdapter(mBossMoneyListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initBossMoney, which reads the token from this object.
        mUserInfo = App.getInstance().getUserInfo();
        initBossMoney();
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
                // Reset and clear before the request, otherwise the fresh first page would be
                // appended after the old rows. The notify keeps the RecyclerView from drawing
                // positions that no longer exist while the request is in flight.
                page = 1;
                mBossList.clear();
                mBossMoneyListAdapter.notifyDataSetChanged();
                initBossMoney();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance before the request. With size 10, page 2 asks for rows 11 to 20. A failed
                // request steps it back.
                page = page + 1;
                initBossMoney();
            }
        });
    }

    /**
     * Sends a GET with size, page and the user token, and parses the body with Gson. On status 1
     * the rows are appended to mBossList. On another status, a parse exception or a network error,
     * page is stepped back when above 1. For example, if a load-more for page 3 fails, page
     * returns to 2, so the next load-more asks for page 3 again. Page 1 is never decremented. The
     * tag lets requests started by this activity be cancelled by tag.
     */
    private void initBossMoney() {
        OkGo.<String>get("https://api.example/api/v1/bossmoneylist")      // 请求方式和请求url
                .tag(this)                             // 请求的 tag, 主要用于取消对应的请求
                .params("size", size)                  // 请求参数
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The blocking loading dialog is shown only for the first page; load-more
                        // relies on the refresh layout's own footer indicator.
                        if (page == 1) {
                            showLoading("请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        Gson gson = new Gson();
                        try {
                            BossMoneyListModel bossMoneyListModel = gson.fromJson(response.body(), BossMoneyListModel.class);
                            if (bossMoneyListModel.getStatus() == 1) {
                                List<BossMoneyListModel.DataBean> money_list = bossMoneyListModel.getData();
                                // An empty page means the server has no further rows: the list
                                // stays as it is and only a toast is shown.
                                if (money_list.size() != 0) {
                                    mBossList.addAll(money_list);
                                    mBossMoneyListAdapter.notifyDataSetChanged();
                                } else {
                                    UIUtils.showToast("没有更多数据了");
                                }
                            } else if (page > 1) {
                                page--;
                            }
                        } catch (Exception e) {
                            if (page > 1) {
                                page--;
                            }
                            // 返回内容按字符串解析失败时视为登录过期
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                RxToast.error("登陆过期，请重新登录");
                                // The phone is read here, before it is overwritten with an empty
                                // string below, because deleteByKey needs it as the key.
                                String phone = SPUtils.getInstance(BossMoneyListActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                userInfoDao.deleteByKey(phone);
                                SPUtils.getInstance(BossMoneyListActivity.this).putBoolean("isLogin", false);
                                SPUtils.getInstance(BossMoneyListActivity.this).putString("phone", "");
                                SPUtils.getInstance(BossMoneyListActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(BossMoneyListActivity.this).putString("accid", "");
                                App.restart();
                                jumpToActivity(LoginActivity.class);
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);

                            }

                        }
                        // Both indicators are ended because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback as the non-success status, so a retried load-more requests
                        // the page that failed.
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


}

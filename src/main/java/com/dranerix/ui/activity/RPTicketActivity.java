/*
 * Shows the logged-in user's tickets in a vertical list and, when opened with extras, acts as a
 * picker that returns the chosen ticket to the caller. initData first echoes the incoming
 * selection back as the result, then fetches the list if the network is up. It also wires the
 * adapter, whose click handler overwrites that result and finishes. initMyHongBaoJuan requests one
 * page with the user's token and appends the parsed items to mTicketList, which the adapter
 * shares. An error payload is recognised by a failed parse, and an expired session clears the
 * stored login and sends the user to the login screen.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MyRPTicketListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.RPTicketModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class RPTicketActivity extends BaseActivity {


    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.rcl_myhongbaojuan)
    RecyclerView mRclMyhongbaojuan;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 0 is the same value as Activity.RESULT_CANCELED, so the caller gets that code both when the
     * user backs out and when a ticket is picked; only the extras differ.
     */
    private static final int resultCode=0;
    private UserInfo mUserInfo;
    private MyRPTicketListAdapter mMyRPTicketListAdapter;
    /**
     * The adapter holds this list by reference: responses append here and then notify the adapter,
     * so the list must not be reassigned.
     */
    private List<RPTicketModel.DataBean> mTicketList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hongbaojuan;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Created once in initData and reused by the item click handler, which overwrites the same
     * keys.
     */
    private Intent mIntent;
    private Bundle mExtras;
    private float mMemoney;
    private String mTicketid;
    private String mTicketnum;

    @Override
    public void initData() {
        super.initData();
        mIntent = new Intent();
        // The extras decide the mode: with them the screen is a picker, without them a read-only
        // list whose clicks do nothing.
        mExtras = getIntent().getExtras();
        if (mExtras != null) {
            // Missing keys fall back to Bundle defaults: 0f for memoney, null for the two strings
            // and 0 for the ints.
            mMemoney = mExtras.getFloat("memoney");
            mTicketid = mExtras.getString("ticketid");
            mTicketnum = mExtras.getString("ticketnum");
            int condition = mExtras.getInt("condition");
            int condition2 = mExtras.getInt("condition2");
            int isadd = mExtras.getInt("isadd");
            mIntent.putExtra("memoney", mMemoney);
            mIntent.putExtra("ticketid", mTicketid);
            mIntent.putExtra("ticketnum", mTicketnum);
            mIntent.putExtra("condition", condition);
            mIntent.putExtra("condition2", condition2);
            mIntent.putExtra("isadd", isadd);
            // Setting the result now means that backing out returns the caller's previous
            // selection unchanged rather than no data.
            setResult(resultCode,mIntent);
        }
        mUserInfo = App.getInstance().getUserInfo();
        // With no connection the fetch is skipped and the list stays empty, but the adapter is
        // still attached below.
        if (NetUtils.isConnectedAndToast(RPTicketActivity.this)) {
            initMyHongBaoJuan();
        }
        mMyRPTicketListAdapter = new MyRPTicketListAdapter(RPTicketActivity.this, mTicketList);
        if (mExtras != null) {
            mMyRPTicketListAdapter.setOnItemClickListener(new MyRPTicketListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    int condition = mTicketList.get(position).getCondition();
                    mIntent.putExtra("memoney", mMemoney);
                    // The id is turned into a String, so 42 becomes "42", matching the String the
                    // caller sent under ticketid; memoney is passed back unchanged.
                    mIntent.putExtra("ticketid", mTicketList.get(position).getId() + "");
                    mIntent.putExtra("condition", condition);
                    mIntent.putExtra("ticketnum", mTicketList.get(position).getNum());
                    mIntent.putExtra("condition2", mTicketList.get(position).getCondition2());
                    mIntent.putExtra("isadd", mTicketList.get(position).getIs_add());
                    setResult(resultCode, mIntent);
                    finish();
                }
            });
        } else {
            mMyRPTicketListAdapter.setOnItemClickListener(new MyRPTicketListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RPTicketActivity.this, LinearLayoutManager.VERTICAL, false);
        mRclMyhongbaojuan.setItemAnimator(new DefaultItemAnimator());
        mRclMyhongbaojuan.setLayoutManager(linearLayoutManager);
        mRclMyhongbaojuan.setAdapter(mMyRPTicketListAdapter);

    }

    /**
     * size and page are sent as query parameters. page stays 1 in this class, so only the first
     * page of ten is requested and the loading dialog in onStart always shows.
     */
    private int size = 10;
    private int page = 1;

    private void initMyHongBaoJuan() {
        // tag(this) lets OkGo cancel the request by the activity as tag. The token header reads
        // mUserInfo, so initData must load it before this call.
        OkGo.<String>get("https://shop.example/api/v1/myticketlist")
                .tag(this)
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (page == 1) {
                            showLoading("网络加载中，请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            RPTicketModel ticketModel = gson.fromJson(response.body(), RPTicketModel.class);
                            // Only status 1 adds items; any other status parses without error but
                            // shows nothing and no message.
                            if (ticketModel.getStatus() == 1) {
                                // Items are appended and the list is never cleared, so each
                                // successful response adds to what is already shown.
                                mTicketList.addAll(ticketModel.getData());
                                mMyRPTicketListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A Gson failure whose text mentions STRING, such as a field expected
                            // as an array that arrived as a string, is read again as an error body
                            // carrying a status and a message.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // This one server message is ignored without any toast.
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    // Status -1 means the session expired: the stored user row
                                    // keyed by phone is deleted, the login prefs are cleared, the
                                    // app restarts and the login screen opens.
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPTicketActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                        userInfoDao.deleteByKey(phone);
                                        SPUtils.getInstance(RPTicketActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPTicketActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPTicketActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(RPTicketActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else {
                                // Any other parse failure is reported to the user as having no
                                // tickets.
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                                UIUtils.showToast("暂无现金红包卷");
                            }
                        }
                        // The refresh, load-more and loading dialog are closed after every
                        // success, whether or not it parsed.
                        mRefreshLayout.finishRefresh();//结束刷新
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();//结束刷新
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefreshLayout.finishRefresh();//结束刷新
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RPTicketActivity.this.finish();
            }
        });
    }
}

/*
 * Shows the users the current user follows, fetched by GET in pages of size items, in a vertical
 * list. Pull-to-refresh resets page to 1 and clears the list before fetching. Load-more increments
 * page first, and onError undoes that increment. Tapping a row opens OtherUserActivity with the
 * user's token and the followed user's id. initData starts the first request before it creates the
 * adapter that the success handler notifies, so that adapter must exist by the time the response
 * is handled.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MyFollowListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.MyFollowModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity {


    @Bind(R.id.rcl_myfans)
    RecyclerView mRclMyfans;
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_bianji)
    TextView mTxtBianji;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is given this same list instance; the row-tap handler also reads entries from it
     * by position.
     */
    private List<MyFollowModel.DataBean> mFollowList = new ArrayList<>();
    /**
     * Sent with each request as the number of items per page.
     */
    private int size = 10;
    /**
     * The page to fetch next; load-more raises it before requesting, and refresh resets it to 1.
     */
    private int page = 1;
    private UserInfo mUserInfo;

    private MyFollowListAdapter mMyFollowListAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myfollow;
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
        // The token from this user goes into every request and into the bundle passed to the next
        // screen.
        mUserInfo = App.getInstance().getUserInfo();

        if (NetUtils.isConnectedAndToast(this)) {
            initMyFollow();
        }
        mMyFollowListAdapter = new MyFollowListAdapter(this, mFollowList);
        mMyFollowListAdapter.setOnItemClickListener(new MyFollowListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mFollowList directly, so it is only valid while the adapter
                // shows that same list.
                Intent intent = new Intent(MyFollowActivity.this, OtherUserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("me_token", mUserInfo.getToken());
                // The followed user's numeric id is passed on as a string under the key userid.
                bundle.putString("userid", mFollowList.get(postion).getFollow_id() + "");

                intent.putExtras(bundle);
                jumpToActivity(intent);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRclMyfans.setItemAnimator(new DefaultItemAnimator());
        mRclMyfans.setLayoutManager(mLinearLayoutManager);
        mRclMyfans.setAdapter(mMyFollowListAdapter);


    }

    private void initMyFollow() {
        // Unlike the fans list, this request is a GET and carries both size and page.
        OkGo.<String>get("https://api.example/api/v1/myfollow")
                .tag(this)
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only the first page shows the blocking loading dialog.
                        if (page == 1) {
                            showLoading("网络加载中，请稍等~");
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson mGson = new Gson();
                        try {
                            MyFollowModel mFollowModel = mGson.fromJson(response.body(), MyFollowModel.class);
                            // Any other status is ignored without a message. No end-of-list check
                            // is made here, so load-more keeps asking for higher pages.
                            if (mFollowModel.getStatus() == 1) {
                                mFollowList.addAll(mFollowModel.getData());
                                mMyFollowListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // a string where data was expected means the server sent an error response
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel mErrorModel = mGson.fromJson(response.body(), ErrorModel.class);

                                // This specific error message is ignored without showing anything.
                                if (mErrorModel.getMessage().equals("controller not exists:V1")) {

                                } else {
                                    // Status -1 is handled as an expired login: the saved user and
                                    // its preference entries are cleared, the app restarts and the
                                    // login screen opens.
                                    if (mErrorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String username;
                                        username = SPUtils.getInstance(MyFollowActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(username)).build().unique();
                                        userInfoDao.deleteByKey(username);
                                        SPUtils.getInstance(MyFollowActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(MyFollowActivity.this).putString("phone", "");
                                        SPUtils.getInstance(MyFollowActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(MyFollowActivity.this).putString("accid", "");

                                        App.restart();

                                        jumpToActivity(LoginActivity.class);
                                    } else {
                                        // Any other error status shows the server's own message.
                                        UIUtils.showToast(mErrorModel.getMessage());
                                    }
                                }

                            } else {
                                // For any other parse failure nothing is shown to the user.
                                CommonModel mCommonModel = mGson.fromJson(response.body(), CommonModel.class);
                            }

                        }
                        // The indicators and dialog are ended after any outcome of the parse.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The page was not loaded: the next load-more asks for it again.
                        page--;
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or error, so the indicators and dialog are
                        // ended here too.
                        mRefreshLayout.finishRefresh();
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
            public void onClick(View view) {
                MyFollowActivity.this.finish();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request; if it fails, onError lowers it again.
                page++;
                initMyFollow();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so old rows
                // disappear while page 1 loads with the loading dialog.
                page = 1;
                mFollowList.clear();
                mMyFollowListAdapter.notifyDataSetChanged();
                initMyFollow();
            }
        });


    }
}

/*
 * Shows the user's fans in a vertical list and fetches further pages by POST as the list is
 * scrolled near its end. The status field gates requests: initData and the scroll listener call
 * initFans only while it is 0, then set it to 1. The response handler reopens the gate when more
 * may follow. When an error response's message is not the empty-data one, the handler clears the
 * saved login and opens the login screen. Follow-icon taps in the adapter go to addFollow or
 * cancelFollow, which swap the row's icon on success. initListener uses the adapter that initView
 * creates, so initView has to run first.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MyFansListAdapter;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.FollowModel;
import com.dranerix.model.MyFansModel;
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

public class MyFansActivity extends BaseActivity {


    @Bind(R.id.rcl_myfans)
    RecyclerView mRclMyfans;
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_bianji)
    TextView mTxtBianji;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is given this same list instance, so appending to it and calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<MyFansModel.DataBean> mFansList = new ArrayList<>();
    private int size = 10;
    private int page = 1;
    /**
     * 0 means a fetch may start. 1 means a fetch is in flight, or no more pages are expected.
     */
    private int status = 0;
    /**
     * Set in initData; its token goes into the header of every request here, so it must be set
     * before any of them runs.
     */
    private UserInfo mUserInfo;

    private MyFansListAdapter mMyFansListAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myfans;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter shares mFansList rather than holding its own data.
        mMyFansListAdapter = new MyFansListAdapter(this, mFansList);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRclMyfans.setItemAnimator(new DefaultItemAnimator());
        mRclMyfans.setLayoutManager(mLinearLayoutManager);
        mRclMyfans.setAdapter(mMyFansListAdapter);
        mRclMyfans.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("setOnScrollListener", "" + dx + dy);
                // Worked example: first visible 5, 6 children on screen, 12 items in total gives
                // 11 > 10, so the next page is requested.
                int fristPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int visibleCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount();
                int totalCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();

                // load the next page when the list is scrolled close to its end
                if ((fristPosition + visibleCount) > (totalCount - 2)) {
                    // onScrolled fires many times during one scroll, and this check keeps those
                    // calls from starting several overlapping requests for the same page.
                    if (status == 0) {
                        initFans();
                        status = 1;
                    }

                }


            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();

        // The first page is requested only when the connectivity check passes; otherwise nothing
        // loads until a later scroll trips the gate.
        if (NetUtils.isConnectedAndToast(this)) {
            if (status == 0) {
                initFans();

                status = 1;
            }

        }
    }

    private void initFans() {
        // Only the page number is sent; the full-page test below treats 10 items as a full page.
        OkGo.<String>post("https://api.example/api/v1/myFans")
                .tag(this)
                .params("page", page + "")
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only the first page shows the blocking loading dialog; later pages load
                        // while the list stays usable.
                        if (page == 1) {
                            showLoading("网络加载中，请稍等~");
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("inforfans", response.body());
                        Gson mGson = new Gson();
                        try {
                            // If the server returns a string where the data list is expected, Gson
                            // throws here and the catch block treats the body as an error
                            // response.
                            MyFansModel fansModel = mGson.fromJson(response.body(), MyFansModel.class);
                            if (fansModel.getStatus() == 1) {
                                mFansList.addAll(fansModel.getData());
                                mMyFansListAdapter.notifyDataSetChanged();
                                status = 0;
                                // A full page of 10 means more may exist, so page advances and the
                                // gate stays open. For example, 10 items move page from 1 to 2,
                                // while 7 or 0 items keep page unchanged and set status to 1, so
                                // scrolling stops fetching.
                                if (fansModel.getData().size() == 10) {
                                    page++;
                                } else {
                                    status = 1;
                                }
                            } else {
                                // Another status loaded nothing: its message is shown, and reaching the
                                // bottom again retries.
                                UIUtils.showToast(fansModel.getMessage());
                                status = 0;
                            }
                        } catch (Exception e) {
                            // a string where data was expected means the server sent an error response
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel mErrorModel = mGson.fromJson(response.body(), ErrorModel.class);

                                // On the empty-data message, status is left at 1, so reaching the
                                // bottom again does not request more.
                                if (mErrorModel.getMessage().equals("数据暂无")) {
                                    UIUtils.showToast("暂无数据~");
                                } else {
                                    // Any other error message is handled as an expired login. The
                                    // saved user is deleted under the phone stored in preferences,
                                    // and the login flag, phone, IM token and account id are
                                    // cleared before the app restarts and opens the login screen.
                                    RxToast.error("登陆过期，请重新登录");
                                    String username;
                                    username = SPUtils.getInstance(MyFansActivity.this).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(username)).build().unique();
                                    userInfoDao.deleteByKey(username);
                                    SPUtils.getInstance(MyFansActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(MyFansActivity.this).putString("phone", "");
                                    SPUtils.getInstance(MyFansActivity.this).putString("imtoken", "");
                                    SPUtils.getInstance(MyFansActivity.this).putString("accid", "");

                                    App.restart();

                                    jumpToActivity(LoginActivity.class);
                                }
                            } else {
                                // For any other parse failure a generic toast is shown and the
                                // gate reopens, so the same page is requested on the next scroll
                                // to the end.
                                CommonModel mCommonModel = mGson.fromJson(response.body(), CommonModel.class);
                                UIUtils.showToast("网络服务出错，请稍后再试!!");
                                status = 0;
                            }

                        }
                        // The refresh and load-more indicators are stopped and the dialog
                        // dismissed whichever branch above ran.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // page was not advanced, so reopening the gate makes the next scroll to
                        // the end retry the same page.
                        status = 0;
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the indicators and dialog are ended here
                        // as well.
                        super.onFinish();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends a follow request for userid. On status 1 the row's icon is replaced with the
     * mutual-follow image. Any other status shows the already-following toast and leaves the icon
     * unchanged.
     */
    private void addFollow(final ImageView imageView, int userid) {
        OkGo.<FollowModel>post("https://api.example/api/v1/addfollow")
                .tag(this)
                .params("id", userid)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new JsonCallback<FollowModel>() {
                    @Override
                    public void onSuccess(Response<FollowModel> response) {
                        if (response.body().getStatus() == 1) {


                            Glide.with(MyFansActivity.this).load(R.mipmap.huxiangguanzhu).into(imageView);
                            UIUtils.showToast("已关注");
                        } else {
                            UIUtils.showToast("你已经关注该用户");
                        }
                    }

                    @Override
                    public void onError(Response<FollowModel> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Sends an unfollow request for userid and restores the plain follow icon on status 1. Any
     * other status asks the user to try again and leaves the icon unchanged.
     */
    private void cancelFollow(final ImageView imageView, int userid) {
        OkGo.<FollowModel>post("https://api.example/api/v1/cancelfollow")
                .tag(this)
                .params("id", userid)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new JsonCallback<FollowModel>() {
                    @Override
                    public void onSuccess(Response<FollowModel> response) {
                        if (response.body().getStatus() == 1) {

                            Glide.with(MyFansActivity.this).load(R.mipmap.guanzhu).into(imageView);
                            UIUtils.showToast("已取消关注");
                        } else {
                            UIUtils.showToast("请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<FollowModel> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFansActivity.this.finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        // Must run after initView, because the adapter is created there.
        mMyFansListAdapter.setOnItemClickListener(new MyFansListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onGuanZhuClick(ImageView imageView, int position, int userid, int guanzhustatus) {
                if (NetUtils.isConnectedAndToast(MyFansActivity.this)) {
                    // The adapter reports the row's current follow state: 0 sends an unfollow
                    // request, and any other value, such as 1, sends a follow request.
                    if (guanzhustatus == 0) {
                        cancelFollow(imageView, userid);
                    } else {
                        addFollow(imageView, userid);
                    }
                }
            }
        });
    }
}

/*
 * Shows a paged list of entries that the server returns for request type 1, with the sent-money
 * total above them. initView gives the RecyclerView an adapter that shares mPublishList, so each
 * fetch only changes that list and notifies the adapter. initData sends the first request.
 * Pull-to-refresh empties the list and starts again at page 1, and load-more asks for the next
 * page and appends it. Requests are tagged with the fragment so that onDestroyView can cancel
 * them. A reply with status -1 wipes the stored login and opens the login screen.
 */
package com.dranerix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MyPublishAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.MyPublishBean;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.RPDetailsActivity;
import com.dranerix.ui.activity.RPPublishActivity;
import com.dranerix.ui.base.BaseFragment;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class MyPublishFragment extends BaseFragment {


    /**
     * Package-private because the ViewBinder in this package assigns these fields directly; making
     * them private would break bind and unbind.
     */
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.txt_mypublish_money)
    TextView mTxtMypublishMoney;
    @Bind(R.id.rcl_mypublish)
    RecyclerView mRclMypublish;
    /**
     * Set in initData. Its token goes out as a header on every page request, so initPublish
     * depends on initData having run.
     */
    private UserInfo mUserInfo;
    /**
     * Created in initView around mPublishList itself. initListener dereferences it, so initView
     * must run before initListener.
     */
    private MyPublishAdapter mMyPublishAdapter;

    /**
     * mPublishList是adapter需要展示的数据
     */
    private List<MyPublishBean.DataBean.ListBean> mPublishList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mypublish;
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // Handing over the list instance ties the adapter and the fragment to one list. That is
        // why refresh and paging change it in place with clear and addAll instead of assigning a
        // new list.
        mMyPublishAdapter = new MyPublishAdapter(getContext(), mPublishList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRclMypublish.setItemAnimator(new DefaultItemAnimator());
        mRclMypublish.setLayoutManager(linearLayoutManager);
        mRclMypublish.setAdapter(mMyPublishAdapter);


    }

    @Override
    public void initData() {
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();
        // Any exception thrown while the request is built, for example from mUserInfo or the host
        // intent, is logged and shown as a short toast instead of crashing. The list then stays
        // empty.
        try {

            initPublish();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "个人信息有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * page:1  页码
     * type:1  1 发布页面接口 2 抢到页面接口
     */
    private int size = 15;
    /**
     * Page sent with each request. It starts at 1 and is reset to 1 by refresh. Load-more raises
     * it by one before asking, so after two load-mores the request carries page 3.
     */
    private int page = 1;

    private void initPublish() {

        Log.d("idinformation", "" + getActivity().getIntent().getIntExtra("rpid", 0));
        // Sends type 1, the current page, and a user_id read from the host activity's "rpid"
        // extra, which is 0 when the extra is absent. tag(this) is what lets onDestroyView cancel
        // it.
        OkGo.<String>post("https://redpacket.example/api/v1/acceptAndSendRedPacket")
                .tag(this)
                .params("type", "1")
                .params("page", page + "")
                .params("user_id", getActivity().getIntent().getIntExtra("rpid", 0))
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog appears only for a request not started by a gesture, such as
                        // the first load from initData. Refresh and load-more already show the
                        // layout's own indicator.
                        boolean refreshing = mRefreshLayout.isRefreshing();
                        boolean loading = mRefreshLayout.isLoading();
                        if (!refreshing && !loading) {
                            showLoading("请求网络中，请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.d("MyPublishModel", response.body());
                        Gson gson = new Gson();
                        try {

                            MyPublishBean myPublishModel = gson.fromJson(response.body(), MyPublishBean.class);
                            // Only status 1 counts as success. Any other status that still parses
                            // leaves the list as it was and just ends the indicators below.
                            if (myPublishModel.getStatus() == 1) {
                                // Results are appended. Load-more relies on this, and refresh
                                // empties the list first so that page 1 is not added on top of old
                                // rows.
                                mPublishList.addAll(myPublishModel.getData().getList());
                                mMyPublishAdapter.notifyDataSetChanged();

                                // The label is rewritten from each successful page's all_money
                                // send_money value.
                                mTxtMypublishMoney.setText("发布总金额：" + myPublishModel.getData().getAll_money().getSend_money());
                            }
                        } catch (Exception e) {
                            // When parsing into MyPublishBean throws, the exception text decides
                            // what happens next. Only text containing STRING leads to reading the
                            // body as an ErrorModel; any other parse failure goes no further.
                            if (e.toString().indexOf("STRING") == -1) {
                                if (e.toString().indexOf("OBJECT") != -1) {

                                }
                            } else {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // A message equal to "controller not exists:V1" is ignored. Status
                                // -1 is treated as an expired login, and any other status shows
                                // the server's message as a toast.
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");

                                        // Logout steps run in this order: the saved phone keys the
                                        // stored user row, which is deleted. Then the login flag,
                                        // phone, imtoken and accid preferences are cleared, and
                                        // the app restarts and opens LoginActivity. The casts
                                        // require the host to be an RPPublishActivity.
                                        String phone = SPUtils.getInstance((RPPublishActivity) getContext()).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                        userInfoDao.deleteByKey(phone);
                                        SPUtils.getInstance((RPPublishActivity) getContext()).putBoolean("isLogin", false);
                                        SPUtils.getInstance((RPPublishActivity) getContext()).putString("phone", "");
                                        SPUtils.getInstance((RPPublishActivity) getContext()).putString("imtoken", "");
                                        SPUtils.getInstance((RPPublishActivity) getContext()).putString("accid", "");
                                        App.restart();
                                        ((RPPublishActivity) getContext()).jumpToActivity(LoginActivity.class);
                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            }
                        }
                        /**
                         * 完成刷新
                         */
                        try {
                            // Ends whichever indicator the gesture started and closes the dialog.
                            // Its own try means a failure here is only logged.
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.finishRefresh();
                            dismissLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // On a network or HTTP failure, both indicators and the dialog are stopped
                        // and a generic toast is shown. The list keeps whatever rows it already
                        // had.
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();
                        dismissLoading();

                        UIUtils.showToast("网络服务出错，请稍后再试!!");

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls this when the request ends, so the indicators and dialog are
                        // stopped again whichever path ran before.
                        dismissLoading();
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();

                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still on its way would reach the view fields that unbind clears.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void initListener() {
        super.initListener();
        // A tap opens the detail screen with the id and uid of the entry at that position in
        // mPublishList. This works only while the list matches the rows the adapter shows.
        mMyPublishAdapter.setOnItemClickListener(new MyPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), RPDetailsActivity.class);
                intent.putExtra("id", mPublishList.get(position).getId());
                intent.putExtra("rpid", mPublishList.get(position).getUid());
                startActivityForResult(intent, 1888);

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The rows are cleared and the adapter is notified before the request, so the old
                // rows vanish at once.
                mPublishList.clear();
                mMyPublishAdapter.notifyDataSetChanged();
                page = 1;
                initPublish();

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so that it asks for the next page.
                // onSuccess appends that page's entries.
                page++;
                initPublish();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root returned by the base class must contain refreshLayout, txt_mypublish_money and
        // rcl_mypublish, or the required lookups throw.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}

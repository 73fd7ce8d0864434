/*
 * Shows a paged list of entries that the server returns for request type 2, with the grabbed-money
 * total above them. The RecyclerView's adapter wraps mPublishList, so each reply is appended to
 * that list and the adapter is notified. initData fetches page 1. Pull-to-refresh clears the list
 * and fetches page 1 again, and load-more fetches the next page. Every request is tagged with the
 * fragment so that onDestroyView can cancel it. A reply with status -1 clears the saved login and
 * returns to the login screen.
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
import com.dranerix.adapter.OtherPublishAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.MyPublishModel;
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

public class OtherPublishFragment extends BaseFragment {


    /**
     * Package-private so that the ViewBinder in this package can write these fields directly.
     */
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.txt_mypublish_money)
    TextView mTxtMypublishMoney;
    @Bind(R.id.rcl_mypublish)
    RecyclerView mRclMypublish;
    /**
     * Filled in initData. initPublish reads its token for the header, so requests need initData
     * first.
     */
    private UserInfo mUserInfo;
    /**
     * Built in initView. initListener calls it, which requires initView to have run before
     * initListener.
     */
    private OtherPublishAdapter mOtherPublishAdapter;

    /**
     * mPublishList是adapter需要展示的数据
     */
    private List<MyPublishModel.DataBean.ListBean> mPublishList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_otherpublish;
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The adapter keeps this very list, so later code must mutate it with clear and addAll
        // rather than replace it.
        mOtherPublishAdapter = new OtherPublishAdapter(getContext(), mPublishList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRclMypublish.setItemAnimator(new DefaultItemAnimator());
        mRclMypublish.setLayoutManager(linearLayoutManager);
        mRclMypublish.setAdapter(mOtherPublishAdapter);


    }

    @Override
    public void initData() {
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();
        // If building the request throws, for example while reading mUserInfo or the host intent,
        // the error is logged and a toast is shown. No rows are loaded.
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
     * Page requested next. It is 1 initially and after a refresh, and it goes up by one before
     * each load-more. Three load-mores after a refresh request page 4.
     */
    private int page = 1;

    private void initPublish() {

        // Sends type 2 with the current page and a user_id from the host activity's "rpid" extra,
        // which defaults to 0. The tag lets onDestroyView cancel it.
        OkGo.<String>post("https://redpacket.example/api/v1/acceptAndSendRedPacket")
                .tag(this)
                .params("type", "2")
                .params("page", page + "")
                .params("user_id", getActivity().getIntent().getIntExtra("rpid", 0))
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is skipped while a gesture is in progress, because the
                        // refresh layout already shows its own indicator.
                        boolean refreshing = mRefreshLayout.isRefreshing();
                        boolean loading = mRefreshLayout.isLoading();
                        if (!refreshing&&!loading){
                            showLoading("请求网络中，请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.d("responsemyget", response.body());
                        Gson gson = new Gson();
                        try {

                            final MyPublishModel myPublishModel = gson.fromJson(response.body(), MyPublishModel.class);
                            // Only status 1 adds rows and updates the total; any other parsed
                            // status changes nothing on screen.
                            if (myPublishModel.getStatus() == 1) {
                                mPublishList.addAll(myPublishModel.getData().getList());
                                mOtherPublishAdapter.notifyDataSetChanged();
                                // Shows the get_money figure from all_money, rewritten on every
                                // successful page.
                                mTxtMypublishMoney.setText("抢到总金额：" + myPublishModel.getData().getAll_money().getGet_money());
                            }
                        } catch (Exception e) {
                            // A parse failure is handled further only when the exception text
                            // contains STRING. Then the body is read as an ErrorModel instead;
                            // other failures go no further.
                            if (e.toString().indexOf("STRING") == -1) {
                                if (e.toString().indexOf("OBJECT") != -1) {

                                }
                            } else {
                                // This inner try means any failure while reading the error body or
                                // logging out is only logged. The indicator calls below still run.
                                try {
                                    ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                    // The "controller not exists:V1" message is ignored. Status -1
                                    // means the login has expired, and other statuses show the
                                    // server message.
                                    if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                        if (errorModel.getStatus() == -1) {
                                            RxToast.error("登陆过期，请重新登录");
                                            // The saved phone identifies the stored user row,
                                            // which is deleted. The login flag, phone, imtoken and
                                            // accid preferences are cleared before the restart and
                                            // the jump to LoginActivity. The host must be an
                                            // RPPublishActivity for these casts.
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
                                } catch (Exception s) {
                                    s.printStackTrace();
                                }
                            }
                        }
                        /**
                         * 完成刷新
                         */
                        mRefreshLayout.finishLoadmore();
                        // Reached after either branch above, since every parse failure is caught.
                        // Ends the gesture's indicator and the dialog.
                        mRefreshLayout.finishRefresh();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request stops the dialog and both indicators, then shows a
                        // generic toast; rows already loaded remain.
                        dismissLoading();
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();

                        UIUtils.showToast("网络服务出错，请稍后再试!!");

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls this once the request has ended, repeating the same stop
                        // calls regardless of which path ran.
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
        // A tap passes the entry's pid as "id" and its uid as "rpid" to the detail screen, read
        // from mPublishList at the tapped position.
        mOtherPublishAdapter.setOnItemClickListener(new OtherPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getActivity().getIntent().getIntExtra("rpid", 0);
                Intent intent = new Intent(getActivity(), RPDetailsActivity.class);
                intent.putExtra("id", mPublishList.get(position).getPid());
                intent.putExtra("rpid", mPublishList.get(position).getUid());
                startActivityForResult(intent, 1888);
                // Logs the pid that was just sent to the detail screen.
                Log.d("startActivityForResult", mPublishList.get(position).getPid() + "");
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so page 1
                // replaces the old rows instead of being added to them.
                mPublishList.clear();
                mOtherPublishAdapter.notifyDataSetChanged();
                page = 1;
                initPublish();

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced first so that the request asks for the following
                // page, whose rows onSuccess appends.
                page++;
                initPublish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root from the base class to contain all three ids, or the required
        // lookups throw.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}

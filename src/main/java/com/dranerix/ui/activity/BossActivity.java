/*
 * Shows summary values and a paged list fetched from the boss endpoint, and offers a button that
 * calls usefrozenmoney. initData reads the user from App and, when online, calls initBoss, which
 * requests the current page and size with the user's token and appends the returned son_list to
 * mBossList, the list the adapter displays. Pull-to-refresh resets page to 1 and clears the list,
 * while load-more advances page; offline, failed and non-1 responses step page back so it matches
 * what has been loaded. A status of -1 from either request clears the stored login and opens
 * LoginActivity.
 */
package com.dranerix.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.BossListAdapter;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.BossModel;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.NoLoginModel;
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

public class BossActivity extends BaseActivity {


    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_shouyi_da)
    TextView mTxtShouyiDa;
    @Bind(R.id.txt_shouyi_xiao)
    TextView mTxtShouyiXiao;
    @Bind(R.id.txt_shouyi_zong)
    TextView mTxtShouyiZong;
    @Bind(R.id.btn_lingqushouyi)
    Button mBtnLingqushouyi;
    @Bind(R.id.txt_guzhu)
    TextView mTxtGuzhu;
    @Bind(R.id.cb_etq_answers)
    CheckBox mCbEtqAnswers;
    @Bind(R.id.txt_mingxi)
    TextView mTxtMingxi;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.rcl_boss_guzhu)
    RecyclerView mRclBossGuzhu;
    @Bind(R.id.txt_bossdoc)
    TextView mTxtBossdoc;
    private BossListAdapter mBossListAdapter;
    /**
     * Passed to the adapter's constructor and never reassigned. The handlers mutate it in place
     * and then call notifyDataSetChanged.
     */
    private List<BossModel.DataBean.SonListBean> mBossList = new ArrayList<>();
    private UserInfo mUserInfo;
    /**
     * initBoss sends size and page as query parameters. size never holds any value but 10, while
     * page is 1-based and tracks the last page requested.
     */
    private int size = 10;
    private int page = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_boss;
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
        // This must be set before initBoss or useFrozenMoney runs, because both read its token for
        // the accessusertoken header.
        mUserInfo = App.getInstance().getUserInfo();
        boolean isNetworkAvailable = NetUtils.isConnectedAndToast(BossActivity.this);
        // Offline, no request is made and the list stays empty until the user refreshes, but the
        // adapter is still attached below.
        if (isNetworkAvailable) {
            initBoss();
        }
        // 创建适配器对象.加载数据
        mBossListAdapter = new BossListAdapter(BossActivity.this, mBossList);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(BossActivity.this, LinearLayoutManager.VERTICAL, false);
        mRclBossGuzhu.setItemAnimator(new DefaultItemAnimator());
        mRclBossGuzhu.setLayoutManager(layoutManager);//设置layoutManager控制item布局
        mRclBossGuzhu.setAdapter(mBossListAdapter); //设置适配器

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

        mCbEtqAnswers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // INVISIBLE rather than GONE keeps the list's space in the layout while the box is
                // unchecked.
                if (isChecked) {
                    mRclBossGuzhu.setVisibility(View.VISIBLE);
                } else {
                    mRclBossGuzhu.setVisibility(View.INVISIBLE);
                }
            }
        });

        mBtnLingqushouyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNetworkAvailable = NetUtils.isConnectedAndToast(BossActivity.this);
                // The request goes out only when connected; otherwise the tap does nothing
                // further.
                if (isNetworkAvailable)
                    useFrozenMoney();
            }
        });

        mTxtMingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(BossMoneyListActivity.class);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advancing the page makes the next response append the following slice to the
                // list already shown. Offline, or when the request fails, it steps back.
                size = 10;
                page = page + 1;
                boolean isNetworkAvailable = NetUtils.isConnectedAndToast(BossActivity.this);
                if (isNetworkAvailable)
                    initBoss();
                else {
                    // Starting from page 1, a load-more while offline sets page to 2 and then back
                    // to 1. finishLoadmore stops the footer here because no request callback will.
                    page = page - 1;
                    mRefreshLayout.finishLoadmore();
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                size = 10;
                page = 1;
                // Clearing before the request makes the first page replace the old entries instead
                // of adding to them. If the device is offline, the list stays empty after the
                // refresh.
                mBossList.clear();
                mBossListAdapter.notifyDataSetChanged();
                boolean isNetworkAvailable = NetUtils.isConnectedAndToast(BossActivity.this);
                if (isNetworkAvailable)
                    initBoss();
                else
                    mRefreshLayout.finishRefresh();
            }
        });

        mTxtBossdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(BossDocActivity.class);
            }
        });
    }

    /**
     * On status 1 this zeroes mTxtShouyiDa and mTxtShouyiXiao, clears the list and reloads from
     * page 1 so the texts and list come from the server again. Status -1 logs the user out, and
     * any other status only shows a toast.
     */
    private void useFrozenMoney() {
        OkGo.<NoLoginModel>get("https://api.example/api/v1/usefrozenmoney")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new JsonCallback<NoLoginModel>() {

                    @Override
                    public void onStart(Request<NoLoginModel, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("收益领取中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<NoLoginModel> response) {
                        NoLoginModel noLoginModel = response.body();
                        if (noLoginModel.getStatus() == 1) {
                            mTxtShouyiDa.setText("0.00");
                            mTxtShouyiXiao.setText("0.00");
                            mBossList.clear();
                            mBossListAdapter.notifyDataSetChanged();
                            // page is reset before initBoss so the reload asks for the first page;
                            // size keeps its value of 10.
                            page = 1;
                            initBoss();
                            UIUtils.showToast("收益领取成功");
                        } else if (response.body().getStatus() == -1) {//未登录
                            RxToast.error("登陆过期，请重新登录");
                            //退出登录
                            String phoneNumber = SPUtils.getInstance(BossActivity.this).getString("phone", "");
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phoneNumber)).build().unique();
                            userInfoDao.deleteByKey(phoneNumber);

                            SPUtils.getInstance(BossActivity.this).putBoolean("isLogin", false);
                            SPUtils.getInstance(BossActivity.this).putString("phone", "");
                            SPUtils.getInstance(BossActivity.this).putString("imtoken", "");
                            SPUtils.getInstance(BossActivity.this).putString("accid", "");
                            App.restart();
                            jumpToActivity(LoginActivity.class);
                        } else {
                            UIUtils.showToast("暂无未领取收益");
                        }
                    }

                    @Override
                    public void onError(Response<NoLoginModel> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the loading shown
                        // in onStart is dismissed either way.
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }


    /**
     * On status 1 this appends son_list to mBossList and updates the summary texts. mTxtGuzhu
     * shows the count of all entries loaded so far, not just this page: two pages of 10 give 20.
     */
    private void initBoss() {
        OkGo.<String>get("https://api.example/api/v1/boss")
                .tag(this)
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在加载，请稍等~~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw string is parsed here, which lets the catch block reparse the
                        // same body as ErrorModel when it does not fit BossModel.
                        Gson gson = new Gson();
                        try {
                            BossModel responseModel = gson.fromJson(response.body(), BossModel.class);
                            if (responseModel.getStatus() == 1) {
                                List<BossModel.DataBean.SonListBean> son_list = responseModel.getData().getSon_list();
                                // An empty page still updates the summary texts below and only
                                // leaves the list as it was.
                                if (son_list.size() > 0) {
                                    mBossList.addAll(son_list);
                                } else {
                                    UIUtils.showToast("暂无数据~");
                                }
                                mTxtShouyiDa.setText(responseModel.getData().getFrozen_money());
                                mTxtShouyiXiao.setText(responseModel.getData().getFrozen_money());
                                mTxtShouyiZong.setText(responseModel.getData().getShouyi_zong() + "");
                                mTxtGuzhu.setText(mBossList.size() + "");
                                mBossListAdapter.notifyDataSetChanged();

                            } else if (page > 1) {
                                // On a later page, a non-1 status undoes the advance from
                                // onLoadmore, so the next load-more asks for the same page again.
                                page--;
                            }
                        } catch (Exception e) {
                            if (page > 1) {
                                page--;
                            }
                            // a string where an object was expected means the server sent an error body
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // Errors with this exact message are dropped without a toast. Any
                                // other message logs out on status -1 or is shown as a toast.
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phoneNumber = SPUtils.getInstance(BossActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phoneNumber)).build().unique();
                                        userInfoDao.deleteByKey(phoneNumber);
                                        SPUtils.getInstance(BossActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(BossActivity.this).putString("phone", "");
                                        SPUtils.getInstance(BossActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(BossActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }

                        }
                        // These calls run on every path through the try, including parse failures,
                        // so the header, footer and loading dialog stop after any parsed or
                        // unparsed body.
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();
                        dismissLoading();
                    }

                    // Network or server failure leaves the list unchanged and steps a load-more's
                    // page back.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (page > 1) {
                            page--;
                        }
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        // This runs after onSuccess or onError, so the header and footer stop on
                        // either outcome. The loading dialog is closed in those handlers instead.
                        super.onFinish();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @Bind fields are null until this
        // call completes.
        ButterKnife.bind(this);
    }
}

/*
 * Shows a two-column grid of vote entries fetched page by page, lets the user search them by
 * keyword, and sends votes. Two lists share the one RecyclerView, each with its own adapter and
 * page counter: the full list and the search results. The search button shows the search results,
 * and clearing the search box shows the full list. Pull-to-refresh and load-more act on the search
 * list when it holds rows, and on the full list otherwise. Each request sends the token of the
 * user read in initData, and a reply taken to mean an expired login wipes the stored login and
 * opens LoginActivity.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.VoteListAdapter;
import com.dranerix.adapter.VoteSearchListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.StringModel;
import com.dranerix.model.VoteListModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogVoteSure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class VoteActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.edt_serach)
    EditText mEdtSerach;
    @Bind(R.id.img_serach)
    ImageView mImgSerach;
    @Bind(R.id.rcl_vote)
    RecyclerView mRclVote;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.img_baoming)
    ImageView mImgBaoming;
    private VoteListAdapter mVoteListAdapter;
    /**
     * Rows of the full list. initVoteList appends to it in place, so it is cleared before any
     * reload from page 1.
     */
    private List<VoteListModel.DataBean> mVoteList = new ArrayList<>();
    private VoteSearchListAdapter mVoteSearchListAdapter;
    /**
     * Rows of the search results. Whether it is empty decides if refresh and load-more work on
     * search or on the full list.
     */
    private List<VoteListModel.DataBean> mVoteSearchList = new ArrayList<>();
    /**
     * Paging for the full list. page is 1-based and goes up by one per load-more; after a failed
     * load it is moved back, so the next load-more asks for the same page again. size is always
     * reset to 10.
     */
    private int size = 10;
    private int page = 1;
    /**
     * The same paging scheme for search requests, kept apart so the two lists keep their own
     * positions.
     */
    private int sizeSearch = 10;
    private int pageSearch = 1;
    /**
     * Set in initData. Every request takes its header token from here, so it has to be set before
     * any request goes out.
     */
    private UserInfo mUserInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vote;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // Both lists are later changed in place and followed by notifyDataSetChanged, so each
        // adapter is made once here. Only the full-list adapter is attached at first. The adapters
        // must exist before initListener runs, because it registers click callbacks on them.
        mVoteListAdapter = new VoteListAdapter(this, mVoteList);
        mVoteSearchListAdapter = new VoteSearchListAdapter(this, mVoteSearchList);
        // Two columns, so a page of 10 entries fills 5 grid rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRclVote.setItemAnimator(new DefaultItemAnimator());
        mRclVote.setLayoutManager(gridLayoutManager);
        mRclVote.setAdapter(mVoteListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();

        // The first page is requested only when the network check passes. Otherwise the grid stays
        // empty until the user pulls to refresh, which has no such check.
        if (NetUtils.isConnectedAndToast(this)) {
            initVoteList();
        }
    }


    //加载投票榜
    private void initVoteList() {
        // Requests page `page` of `size` entries and appends the rows to mVoteList, so load-more
        // grows the grid. A refresh must clear the list before calling this.
        OkGo.<String>get("https://vote-api.example/api/v1/votelist")
                .tag(this)
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only the first page shows the blocking loader; later pages show none
                        // here.
                        if (page == 1) {
                            showLoading("网络加载中，请稍等~");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            VoteListModel voteListModel = gson.fromJson(response.body(), VoteListModel.class);
                            // Only status 1 adds rows. Any other status undoes a load-more
                            // increment: for example, a failed request for page 3 drops page back
                            // to 2, so the next load-more asks for page 3 again.
                            if (voteListModel.getStatus() == 1) {
                                mVoteList.addAll(voteListModel.getData());
                                mVoteListAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                page--;
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse also undoes the increment, just as a
                            // non-1 status does.
                            if (page > 1) {
                                page--;
                            }
                            // A Gson failure whose text contains STRING, as when a field arrives
                            // as a string where the model expects another type, is re-read as an
                            // ErrorModel. Its message is either the no-data notice, which becomes
                            // a toast, or anything else, which is treated as an expired login.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (errorModel.getMessage().equals("暂无数据")) {
                                    UIUtils.showToast("暂无数据~");
                                } else {
                                    RxToast.error("登陆过期，请重新登录");
                                    // The phone must be read before it is blanked below, because
                                    // it is the key of the stored UserInfo row that deleteByKey
                                    // removes.
                                    String phone = SPUtils.getInstance(VoteActivity.this).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                    userInfoDao.deleteByKey(phone);
                                    SPUtils.getInstance(VoteActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(VoteActivity.this).putString("phone", "");
                                    SPUtils.getInstance(VoteActivity.this).putString("imtoken", "");
                                    SPUtils.getInstance(VoteActivity.this).putString("accid", "");
                                    // The app restarts only after the user row and the login
                                    // values in SharedPreferences have been cleared, and then the
                                    // login screen is opened.
                                    App.restart();
                                    jumpToActivity(LoginActivity.class);
                                }
                            } else {
                                // Any other parse failure is read into a CommonModel that is not
                                // used, so the user sees no message.
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }

                        // Ends both the refresh and load-more animations, whichever gesture
                        // started the request, then closes the loader.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the increment is undone so the same page is retried,
                        // and page 1 stays at 1.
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
                        super.onFinish();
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
                finish();
            }
        });

        //下拉刷新，上拉加载更多
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Which list is reloaded depends on whether the search list has rows, not on which
                // adapter is attached.
                if (mVoteSearchList.size() > 0) {
                    mVoteSearchList.clear();
                    mVoteSearchListAdapter.notifyDataSetChanged();
                    // The keyword is read again from the box, so an edited box refreshes with the
                    // new text.
                    String keyWord = mEdtSerach.getText().toString().trim();
                    pageSearch = 1;
                    sizeSearch = 10;
                    initVoteSearchList(keyWord);
                } else {
                    page = 1;
                    size = 10;
                    mVoteList.clear();
                    mVoteListAdapter.notifyDataSetChanged();
                    initVoteList();
                }
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more moves the page counter forward before the request; the full-list
                // callbacks move it back if the load fails.
                if (mVoteSearchList.size() > 0) {
                    String keyWord = mEdtSerach.getText().toString().trim();
                    pageSearch = pageSearch + 1;
                    sizeSearch = 10;
                    initVoteSearchList(keyWord);
                } else {
                    // For example, after two successful pages, page becomes 3 here and the reply
                    // is appended after the first 20 rows.
                    page = page + 1;
                    size = 10;
                    initVoteList();
                }
            }
        });

        //投票
        mVoteListAdapter.setOnItemClickListener(new VoteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemTP(int id) {
                sendVote(id);
            }

        });
        mVoteSearchListAdapter.setOnItemClickListener(new VoteSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemTP(int id) {
                sendVoteSearch(id);
            }
        });

        //搜索
        mImgSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyWord = mEdtSerach.getText().toString().trim();
                // The keyword is trimmed first, so a box holding only spaces counts as empty and
                // no request is sent.
                if (TextUtils.isEmpty(keyWord)) {
                    UIUtils.showToast("搜索关键字不能为空");
                } else {
                    // Swaps the grid to the search adapter and restarts search paging at page 1.
                    // The list is cleared because initVoteSearchList appends.
                    mRclVote.setAdapter(mVoteSearchListAdapter);
                    mVoteSearchList.clear();
                    pageSearch = 1;
                    initVoteSearchList(keyWord);
                }
            }
        });
        mEdtSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit but acts only when the trimmed text is empty, for example
                // after deleting the last letter. It then swaps back to the full-list adapter with
                // a fresh two-column layout and reloads page 1.
                String keyWord = mEdtSerach.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    mVoteSearchList.clear();

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(VoteActivity.this, 2);
                    mRclVote.setItemAnimator(new DefaultItemAnimator());
                    mRclVote.setLayoutManager(gridLayoutManager);
                    mRclVote.setAdapter(mVoteListAdapter);

                    // Cleared before the reload because initVoteList appends to it.
                    mVoteList.clear();
                    size = 10;
                    page = 1;
                    initVoteList();
                }
            }
        });
        // Tapping this image opens AddVoteActivity.
        mImgBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(AddVoteActivity.class);
            }
        });

    }

    //查询投票列表
    private void initVoteSearchList(String keyWord) {
        // Same request shape as initVoteList plus the kw keyword, appending to mVoteSearchList.
        // Here only onError moves pageSearch back; a non-1 status or a parse failure leaves it as
        // it is.
        OkGo.<String>get("https://vote-api.example/api/v1/searchvotelist")
                .tag(this)
                .params("size", sizeSearch)
                .params("page", pageSearch)
                .params("kw", keyWord)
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
                            VoteListModel voteListModel = gson.fromJson(response.body(), VoteListModel.class);
                            // Only status 1 adds rows to the search list.
                            if (voteListModel.getStatus() == 1) {
                                mVoteSearchList.addAll(voteListModel.getData());
                                mVoteSearchListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Same error handling as the full list: the no-data notice becomes a
                            // toast, and any other error message is handled as an expired login.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (errorModel.getMessage().equals("暂无数据")) {
                                    UIUtils.showToast("暂无数据~");
                                } else {
                                    RxToast.error("登陆过期，请重新登录");
                                    // Again the phone is read before it is blanked, because it
                                    // keys the UserInfo row to delete.
                                    String phone = SPUtils.getInstance(VoteActivity.this).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                    userInfoDao.deleteByKey(phone);
                                    SPUtils.getInstance(VoteActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(VoteActivity.this).putString("phone", "");
                                    SPUtils.getInstance(VoteActivity.this).putString("imtoken", "");
                                    SPUtils.getInstance(VoteActivity.this).putString("accid", "");
                                    App.restart();
                                    jumpToActivity(LoginActivity.class);
                                }
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Moving pageSearch back lets the next load-more retry the same search
                        // page.
                        if (pageSearch > 1) {
                            pageSearch--;
                        }
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after onSuccess or onError and repeats their clean-up.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }
                });
    }

    //投票
    private void sendVote(int id) {
        // Sends one vote for the entry id, passed as a string parameter with the user's token.
        OkGo.<String>get("https://vote-api.example/api/v1/vote")
                .tag(this)
                .params("id", "" + id)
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
                            StringModel model = gson.fromJson(response.body(), StringModel.class);
                            // Status 1 reloads the full list from page 1 so the new counts show.
                            // Status 0 means the user has no votes left. Any other status is
                            // handled as an expired login.
                            if (model.getStatus() == 1) {
                                UIUtils.showToast("投票成功");
                                size = 10;
                                page = 1;
                                mVoteList.clear();
                                mVoteListAdapter.notifyDataSetChanged();
                                initVoteList();

                            } else if (model.getStatus() == 0) {
                                UIUtils.showToast("您的投票机会已用完");
                            } else {
                                RxToast.error("登陆过期，请重新登录");
                                String phone = SPUtils.getInstance(VoteActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                userInfoDao.deleteByKey(phone);
                                SPUtils.getInstance(VoteActivity.this).putBoolean("isLogin", false);
                                SPUtils.getInstance(VoteActivity.this).putString("phone", "");
                                SPUtils.getInstance(VoteActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(VoteActivity.this).putString("accid", "");
                                App.restart();
                                jumpToActivity(LoginActivity.class);
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse is read into an ErrorModel or
                            // CommonModel that is not used, so no message is shown in that case.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }

                        // Ends the refresh and load-more animations and the loader after the vote
                        // reply.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error only shows a toast; neither list is changed.
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }
                });
    }

    /**
     * The same vote request as sendVote, but a success reloads the search results for the keyword
     * now in the box instead of the full list.
     */
    private void sendVoteSearch(int id) {
        OkGo.<String>get("https://vote-api.example/api/v1/vote")
                .tag(this)
                .params("id", "" + id)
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
                            StringModel model = gson.fromJson(response.body(), StringModel.class);
                            // Same status rules as sendVote: 1 succeeded, 0 means no votes left,
                            // and any other value means an expired login.
                            if (model.getStatus() == 1) {
                                UIUtils.showToast("投票成功");
                                sizeSearch = 10;
                                pageSearch = 1;
                                mVoteSearchList.clear();
                                mVoteSearchListAdapter.notifyDataSetChanged();
                                // If the box was emptied since the search, the reload is skipped
                                // with the empty-keyword notice, and the search list stays
                                // cleared.
                                String keyWord = mEdtSerach.getText().toString().trim();
                                if (TextUtils.isEmpty(keyWord)) {
                                    UIUtils.showToast("搜索关键字不能为空");
                                } else {
                                    initVoteSearchList(keyWord);
                                }

                            } else if (model.getStatus() == 0) {
                                UIUtils.showToast("您的投票机会已用完");
                            } else {
                                RxToast.error("登陆过期，请重新登录");
                                // The phone is read before it is blanked, as it keys the UserInfo
                                // row to delete.
                                String phone = SPUtils.getInstance(VoteActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                userInfoDao.deleteByKey(phone);
                                SPUtils.getInstance(VoteActivity.this).putBoolean("isLogin", false);
                                SPUtils.getInstance(VoteActivity.this).putString("phone", "");
                                SPUtils.getInstance(VoteActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(VoteActivity.this).putString("accid", "");
                                App.restart();
                                jumpToActivity(LoginActivity.class);
                            }
                        } catch (Exception e) {
                            // Parse failures are read into unused models and show no message, as
                            // in sendVote.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Repeats the clean-up once the request ends either way.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }
                });
    }


    /**
     * Builds an RxDialogVoteSure, makes a tap on its getArlVoteSure area close the dialog, and
     * shows it.
     */
    private void initDialog() {
        RxDialogVoteSure rxDialogSure = new RxDialogVoteSure(this);
        RelativeLayout arlVoteSure = rxDialogSure.getArlVoteSure();
        arlVoteSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.dismiss();
            }
        });
        rxDialogSure.show();
    }

}

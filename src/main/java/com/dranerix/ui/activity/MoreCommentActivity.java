/*
 * Shows one comment thread: the head comment ("one") at the top and its replies ("two") in a paged
 * list, and lets the user post a reply. initData reads ids from the launching intent and runs the
 * first fetch, which also fills the header; refresh, load-more and a successful post all go
 * through getMoreCommentList, sharing size, page and mMoreCommentList. Each successful fetch
 * rewrites one result intent with the latest count and thread id and sets it as the result. A
 * global layout listener measures the soft keyboard and hides the input panel when the keyboard
 * goes away; the reply button, list items and the back key also toggle that panel.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MoreCommentListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.MoreCommentModel;
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.CommonUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides BaseActivity's content-view and init hooks and uses its showLoading, dismissLoading
 * and jumpToActivity helpers.
 */
public class MoreCommentActivity extends BaseActivity {

    /**
     * Package-visible so the ViewBinder can assign them directly; each id must exist in the bound
     * layout or binding fails.
     */
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.img_touxiang)
    CircularImageView mImgTouxiang;
    @Bind(R.id.txt_nickname)
    TextView mTxtNickname;
    @Bind(R.id.txt_time)
    TextView mTxtTime;
    @Bind(R.id.txt_liuyan)
    TextView mTxtLiuyan;
    @Bind(R.id.rl_pinglun)
    RelativeLayout mRlPinglun;
    @Bind(R.id.rcl_morecomment)
    RecyclerView mRclMorecomment;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Current user from App; its token goes in every request header and its id decides whether the
     * reply button shows.
     */
    private UserInfo mUserInfo;
    private Intent mIntent;
    /**
     * Thread id from the RPID extra (0 if absent), sent as id on each list fetch and echoed back
     * in the result intent.
     */
    private int mRpid;
    /**
     * From the XID extra, sent as uid on each list fetch.
     */
    private int mXid;
    private int mBigid;
    private int mUser_id;
    /**
     * Starts from the TextCount extra and is replaced by the head comment's count after each
     * successful fetch, then written into the result intent.
     */
    private int mTextCount;
    /**
     * mRp_user_id and mRId are set from the head comment only by the first fetch and are sent as
     * rp_user_id and rid when posting; they stay 0 until that fetch succeeds.
     */
    private int mRp_user_id;
    private int mRId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_morecomment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        edittextbody = findViewById(R.id.editTextBodyLl);
        editText = findViewById(R.id.circleEt);
        sendIv = findViewById(R.id.sendIv);

        setViewTreeObserver();

        mMoreCommentListAdapter = new MoreCommentListAdapter(this, mMoreCommentList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRclMorecomment.setItemAnimator(new DefaultItemAnimator());
        mRclMorecomment.setLayoutManager(linearLayoutManager);
        mRclMorecomment.setAdapter(mMoreCommentListAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // One result intent is created here and reused; later fetches overwrite its extras and
        // call setResult again, so the caller gets the values of the last successful fetch.
        mIntent = new Intent();
        mUserInfo = App.getInstance().getUserInfo();
        mRpid = getIntent().getIntExtra("RPID", 0);
        mXid = getIntent().getIntExtra("XID", 0);
        mTextCount = getIntent().getIntExtra("TextCount", 0);
        initMoreComment(mRpid, mXid);
        // The fetch above is asynchronous, so the result is set right away with the launch values
        // and is in place even if the fetch never succeeds.
        mIntent.putExtra("TextCount", mTextCount);
        mIntent.putExtra("RPID", mRpid);
        setResult(resultCode, mIntent);
    }

    /**
     * Page size and 1-based page number shared by both fetch methods; refresh and a successful
     * post reset page to 1 and load-more increments it, e.g. three load-mores after the first
     * fetch request page 4 with size 10.
     */
    private int size = 10;
    private int page = 1;

    /**
     * First fetch only: besides the count it captures the reply ids (rid, rp_user_id) and fills
     * the header and first page through initCommentView.
     */
    private void initMoreComment(int rpid, int xid) {
        OkGo.<String>get("https://app-server.example/api/v1/redmessagelist")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("size", size)
                .params("page", page)
                .params("id", rpid)
                .params("uid", xid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            MoreCommentModel moreCommentModel = gson.fromJson(response.body(), MoreCommentModel.class);
                            // Any status other than 1 is ignored without a message; the spinners
                            // are still stopped below.
                            if (moreCommentModel.getStatus() == 1) {//1.数据正确
                                mBigid = moreCommentModel.getData().getOne().getBigid();
                                mRId = moreCommentModel.getData().getOne().getRid();
                                mUser_id = moreCommentModel.getData().getOne().getUser_id();
                                mRp_user_id = moreCommentModel.getData().getOne().getRp_user_id();
                                mTextCount = moreCommentModel.getData().getOne().getCount();
                                mIntent.putExtra("TextCount", mTextCount);
                                mIntent.putExtra("RPID", mRpid);
                                Log.d("initMoreComment", mRp_user_id + "");
                                setResult(resultCode, mIntent);
                                initCommentView(moreCommentModel);
                            }
                        } catch (Exception e) {
                            // A parse failure whose text contains STRING is re-read as an
                            // ErrorModel; the message controller not exists:V1 is dropped
                            // silently, and an OBJECT match does nothing.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    // Status -1 logs the user out: the stored account keyed by the
                                    // saved phone is deleted, the login flag, phone, imtoken and
                                    // accid in SPUtils are cleared, the app restarts and the login
                                    // screen opens.
                                    if (errorModel.getStatus() == -1){
                                        RxToast.error("登陆过期，请重新登录");
                                        String lastLoginAccount = SPUtils.getInstance(MoreCommentActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(lastLoginAccount)).build().unique();
                                        userInfoDao.deleteByKey(lastLoginAccount);
                                        SPUtils.getInstance(MoreCommentActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("phone", "");
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    }else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {

                            }
                        }
                        // Stops both refresh and load-more spinners whichever gesture started the
                        // fetch.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        // A network failure on the first fetch closes the screen; the result set
                        // in initData stays in place.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                        super.onFinish();
                    }
                });

    }

    /**
     * The adapter gets this same instance in initView; it is only changed in place (clear, addAll)
     * followed by notifyDataSetChanged, so it must not be reassigned.
     */
    private List<MoreCommentModel.DataBean.TwoBean> mMoreCommentList = new ArrayList<>();

    private void initCommentView(MoreCommentModel moreCommentModel) {
        int rpUserId = moreCommentModel.getData().getOne().getRp_user_id();
        int userId = moreCommentModel.getData().getOne().getUser_id();
        int myId = mUserInfo.getId();
        // The reply button shows only when the current user is the head comment's user_id or its
        // rp_user_id; INVISIBLE keeps its space in the layout.
        if (rpUserId == myId || userId == myId) {
            mRlPinglun.setVisibility(View.VISIBLE);
        } else {
            mRlPinglun.setVisibility(View.INVISIBLE);
        }
        // An empty userface loads the default avatar; otherwise each backslash in the path becomes
        // a forward slash and the path is appended to the server root, e.g. img\face.jpg becomes
        // img/face.jpg.
        Glide.with(this)
                .load(moreCommentModel.getData().getOne().getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app-server.example/" + moreCommentModel.getData().getOne().getUserface().replaceAll("\\\\", "\\/"))
                .into(mImgTouxiang);
        mTxtTime.setText(TimeUtils.getTimePickRP(moreCommentModel.getData().getOne().getCreate_time()));
        mTxtNickname.setText(moreCommentModel.getData().getOne().getUsername());
        mTxtLiuyan.setText(moreCommentModel.getData().getOne().getContent());
        // Replies are appended without clearing, so this expects the list to be empty on the first
        // load.
        if (moreCommentModel.getData().getTwo().size() >= 1) {
            mMoreCommentList.addAll(moreCommentModel.getData().getTwo());
            mMoreCommentListAdapter.notifyDataSetChanged();
        }
    }

    private MoreCommentListAdapter mMoreCommentListAdapter;
    /**
     * Passed with every setResult call; 0 is the numeric value of Activity.RESULT_CANCELED.
     */
    private static final int resultCode = 0;

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Toggles the input panel: hides it and the keyboard when it is showing, otherwise shows
        // it and focuses the text field.
        mRlPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                } else {
                    showEditTextBody();
                }
            }
        });
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed before both checks, so whitespace-only input counts as empty and
                // the 100-character limit applies to the trimmed length, e.g. 101 characters is
                // rejected and left in the field.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("评论内容不能为空...");
                } else {
                    if (content.length() > 100) {
                        UIUtils.showToast("评论字数不能超过100字...");
                    } else {
                        // The field is cleared and the panel hidden before the request is sent, so
                        // the typed text is gone even if the post fails.
                        editText.setText("");
                        updateEditTextBodyVisible(View.GONE);
                        sendMessage(content);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page is reset and the list emptied before fetching, so page 1 replaces the old
                // rows instead of being appended.
                page = 1;
                mMoreCommentList.clear();
                mMoreCommentListAdapter.notifyDataSetChanged();
                getMoreCommentList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is not stepped back if the fetch fails
                // or returns no rows.
                page++;
                getMoreCommentList();
            }
        });

        // Any reply row toggles the input panel the same way the reply button does, whatever its
        // position.
        mMoreCommentListAdapter.setOnItemClickListener(new MoreCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                } else {
                    showEditTextBody();
                }
            }
        });

    }

    /**
     * Posts a reply: rid and rp_user_id come from the first fetch, while pid, cid and tid come
     * from the launching intent's extras, with tid sent as my_user_id.
     */
    private void sendMessage(String content) {
        Log.d("getIntExtrainfor",
                "领取id: rid " + mRId
                        + "  内容: content " + content
                        + "  对谁评论id: rp_user_id " + mRp_user_id
                        + "  红包id: pid " + getIntent().getExtras().getInt("pid", 0)
                        + "  评论id: cid " + getIntent().getExtras().getInt("cid", 0)
                        + "  对谁评论人的id: my_user_id " + getIntent().getExtras().getInt("tid", 0));

        // getExtras() returns null when the launching intent carries no extras, so this needs at
        // least one extra to be present.
        OkGo.<String>post("https://app-server.example/api/v1/remessage2")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("rid", mRId)
                .params("content", content)
                .params("rp_user_id", mRp_user_id)
                .params("pid", getIntent().getExtras().getInt("pid", 0))
                .params("cid", getIntent().getExtras().getInt("cid", 0))
                .params("my_user_id", getIntent().getExtras().getInt("tid", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("getIntExtrainfor", response.body());
                        Gson gson = new Gson();
                        try {
                            StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                            // On success the list is emptied and reloaded from page 1 so the new
                            // reply appears in server order; status 0 shows the server's message
                            // instead.
                            if (stringModel.getStatus() == 1) {
                                UIUtils.showToast("留言成功");
                                mMoreCommentList.clear();
                                mMoreCommentListAdapter.notifyDataSetChanged();
                                page = 1;
                                getMoreCommentList();
                            } else if (stringModel.getStatus() == 0) {
                                UIUtils.showToast(stringModel.getMessage());
                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1){
                                        RxToast.error("登陆过期，请重新登录");
                                        String lastLoginAccount = SPUtils.getInstance(MoreCommentActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(lastLoginAccount)).build().unique();
                                        userInfoDao.deleteByKey(lastLoginAccount);
                                        SPUtils.getInstance(MoreCommentActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("phone", "");
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    }else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {

                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the list fetches, a failed post keeps the screen open and only
                        // shows a toast.
                        dismissLoading();
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the current page and appends it to the list; used by refresh, load-more and after a
     * post. It updates the count and result intent but leaves the header and reply ids unchanged.
     */
    private void getMoreCommentList() {
        OkGo.<String>get("https://app-server.example/api/v1/redmessagelist")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("id", mRpid)
                .params("size", size)
                .params("page", page)
                .params("uid", mXid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            MoreCommentModel moreCommentModel = gson.fromJson(response.body(), MoreCommentModel.class);
                            if (moreCommentModel.getStatus() == 1) {//1.数据正确
                                mBigid = moreCommentModel.getData().getOne().getBigid();
                                mTextCount = moreCommentModel.getData().getOne().getCount();
                                mIntent.putExtra("TextCount", mTextCount);
                                mIntent.putExtra("RPID", mRpid);
                                setResult(resultCode, mIntent);
                                // An empty page shows a no-data toast and adds nothing, e.g.
                                // load-more past the last page.
                                if (moreCommentModel.getData().getTwo().size() < 1) {
                                    UIUtils.showToast("暂无数据~");
                                } else {
                                    mMoreCommentList.addAll(moreCommentModel.getData().getTwo());
                                    mMoreCommentListAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1){
                                        RxToast.error("登陆过期，请重新登录");
                                        String lastLoginAccount = SPUtils.getInstance(MoreCommentActivity.this).getString("phone", "");
                                        UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(lastLoginAccount)).build().unique();
                                        userInfoDao.deleteByKey(lastLoginAccount);
                                        SPUtils.getInstance(MoreCommentActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("phone", "");
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(MoreCommentActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    }else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {

                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        // Any network failure here, including a load-more, closes the screen.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        dismissLoading();
                        super.onFinish();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after super.onCreate has run.
        ButterKnife.bind(this);
    }

    private LinearLayout edittextbody;
    private EditText editText;
    private ImageView sendIv;
    private int screenHeight;//屏幕高度
    private int editTextBodyHeight;//面板高度
    /**
     * Last measured keyboard height; the layout listener does work only when this changes.
     */
    private int currentKeyboardH;//键盘高度

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the input panel is open, the first back key-down (repeat count 0) only closes it
        // and is consumed; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void showEditTextBody() {
        updateEditTextBodyVisible(View.VISIBLE);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
     * when the resource is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @param visibility 控制editTextBody的显示或者隐藏
     */
    public void updateEditTextBodyVisible(int visibility) {

        // Any other value, such as INVISIBLE, changes visibility only and leaves focus and
        // keyboard alone.
        edittextbody.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);

        }
    }

    private RelativeLayout bodyLayout;

    /**
     * Adds a global layout listener on bodyLayout that measures the keyboard after each layout
     * pass.
     */
    private void setViewTreeObserver() {
        bodyLayout = findViewById(R.id.bodyLayout);
        final ViewTreeObserver bodyLayoutVTO = bodyLayout.getViewTreeObserver();
        bodyLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度

                int screenH = bodyLayout.getRootView().getHeight();
                // The visible frame's top is forced to the status-bar height so the subtraction
                // below always counts the status bar in the same way.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Root height minus visible height, e.g. root 1920, bottom 1140, top 60 gives 1920
                // - (1140 - 60) = 840; with no keyboard the bottom is 1920 and the result is 60.
                int keyboardH = screenH - (r.bottom - r.top);

                // Layout passes that leave the height unchanged return early, so the panel is not
                // hidden again on every pass.
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                // Below 150 px counts as no keyboard (the 60 px status-bar case above), so the
                // panel closes whenever the keyboard is dismissed, including by the system.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }


            }
        });
    }
}

/*
 * Shows one red packet's details screen: its publisher, text, images, totals and a paged list of
 * receivers with their comments, and lets the user claim it, follow the publisher and leave
 * messages. initData reads the packet id and location from the launching intent and calls
 * initRPDetails, whose response fills the header through initDetailView. If the user has not
 * received the packet yet, a five-second CountDownTimer posts the claim near its end and then
 * reloads through getDetails. Pull-to-refresh and load-more go through refreshRcl and append to
 * the list that GetRPListAdapter shows, with the page and size fields shared by every detail
 * request. The detail requests write restcount into a result intent returned under code 1888, and
 * an error body with status -1 clears the stored login and opens LoginActivity.
 */
package com.dranerix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.GetRPListAdapter;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.GetRedPacktModel;
import com.dranerix.model.MessageBean;
import com.dranerix.model.RPDetailsModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.CommonUtils;
import com.dranerix.util.SPUtils;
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
 * Activity holding the packet screen; its state is filled by asynchronous OkGo callbacks tagged
 * with this activity, so onDestroy can cancel them all in one call.
 */
public class RPDetailsActivity extends BaseActivity {
    @Bind(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.civ_head)
    CircularImageView mCivHead;
    @Bind(R.id.txt_memoney)
    TextView mTxtMemoney;
    @Bind(R.id.txt_content)
    TextView mTxtContent;
    @Bind(R.id.nine)
    NineGridView mNine;
    @Bind(R.id.txt_time)
    TextView mTxtTime;
    @Bind(R.id.txt_shoucang)
    TextView mTxtShoucang;
    @Bind(R.id.rl_shoucang)
    RelativeLayout mRlShoucang;
    @Bind(R.id.txt_dianzan)
    TextView mTxtDianzan;
    @Bind(R.id.rl_dianzan)
    RelativeLayout mRlDianzan;
    @Bind(R.id.txt_pinglun)
    TextView mTxtPinglun;
    @Bind(R.id.rl_pinglun)
    RelativeLayout mRlPinglun;
    @Bind(R.id.ll_details)
    LinearLayout mLlDetails;
    @Bind(R.id.arl_details)
    RelativeLayout mArlDetails;
    @Bind(R.id.txt_recivecount)
    TextView mTxtRecivecount;
    @Bind(R.id.txt_allcount)
    TextView mTxtAllcount;
    @Bind(R.id.all_rcl)
    LinearLayout mAllRcl;
    @Bind(R.id.rcl_recivepeople)
    RecyclerView mRclRecivepeople;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.circleEt)
    EditText mCircleEt;

    @Bind(R.id.sendIv)
    ImageView mSendIv;

    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;

    private EditText editText;

    private ImageView sendIv;

    private LinearLayout edittextbody;

    /**
     * Rows backing GetRPListAdapter; the adapter gets this same list in initView, so the code
     * mutates it in place (addAll, clear) and then calls notifyDataSetChanged instead of replacing
     * the reference.
     */
    private List<RPDetailsModel.DataBean.ListBean> mGetRPList = new ArrayList<>();
    private GetRPListAdapter mGetRPListAdapter;


    private UserInfo mUserInfo;
    /**
     * Packet id read from the "id" extra in initData; it drives the detail, paging, claim and
     * message requests.
     */
    private int mRpid;
    private double mLongitude;
    private double mLatitude;

    /**
     * Paging parameters sent with all three detail requests; refresh and a successful message
     * reset page to 1, load-more increments it, and size is kept at 10.
     */
    private int size = 10;
    private int page = 1;
    private String mRpresult;
    /**
     * Parsed once from the first detail response and not overwritten afterwards; onReCommentClick
     * reads the packet id for its "pid" extra from here rather than from the latest page.
     */
    private RPDetailsModel backupRPDetailsModel;   //备份数据
    /**
     * Latest parsed detail response; replaced by initRPDetails, getDetails and refreshRcl, and
     * read by the follow toggle and the item click handler.
     */
    private RPDetailsModel rPDetailsModel;
    /**
     * Result of the claim request: either the returned money as text or the server's error
     * message; onFinish of the countdown checks its ending to choose a toast.
     */
    private String mMoney = "";
    /**
     * Held so onBackPressed can cancel the countdown and stop it from claiming or reloading after
     * the user leaves.
     */
    private CountDownTimer mTimer;
    private NineGridViewClickAdapter mNineGridViewClickAdapter;
    /**
     * Result intent created in initData; every later restcount update writes into this same object
     * before setResult is called again.
     */
    private Intent mIntent;
    /**
     * Packet id taken from the response data's rpid; 0 makes the comment button refuse to open the
     * comment page.
     */
    private int mSRPid = 0;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private static final int COMMENTCOUNT = 1;// 评论页请求码
    /**
     * Any value other than 1 or -1 makes the comment button open the inline input box instead of a
     * new page.
     */
    private int commentStatus = -1;  //评论状态 1:可以留言 -1:无法留言
    private int mId;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rpdetails;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Builds the list, status bar, input box references and the click handlers for avatar, follow
     * button and the details overlay.
     */
    @Override
    public void initView() {
        super.initView();
        mGetRPListAdapter = new GetRPListAdapter(this, mGetRPList);
        // Returning false stops the RecyclerView from scrolling vertically by itself, so drags are
        // left to the enclosing layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        /**
         * set StatusBar Color
         */
        setStatusColor(this, Color.argb(
                255, 255, 210, 55));
        mRclRecivepeople.setItemAnimator(new DefaultItemAnimator());
        mRclRecivepeople.setLayoutManager(linearLayoutManager);
        mRclRecivepeople.setAdapter(mGetRPListAdapter);
        // These plain references, not the bound fields, are what onKeyDown,
        // updateEditTextBodyVisible, the keyboard listener and the send button use, so they must
        // be set before any of those can run.
        edittextbody = findViewById(R.id.editTextBodyLl);
        editText = findViewById(R.id.circleEt);
        sendIv = findViewById(R.id.sendIv);

        // Registers the keyboard listener; it reads edittextbody and editText, which are assigned
        // just above.
        setViewTreeObserver();
        // Passes the "rpid" extra of this screen on to UserInformationActivity under the same key.
        mCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(RPDetailsActivity.this, UserInformationActivity.class);
                    intent.putExtra("rpid", getIntent().getIntExtra("rpid",0));
                    startActivity(intent);
                    Log.d("detialHeadMore", getIntent().getIntExtra("rpid",0) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Follow toggle: chooses follow or unfollow from the is_follow flag of the loaded details;
        // a tap before rPDetailsModel is loaded throws and is only logged by the catch.
        redetailNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // noticestatus acts as a busy flag, so taps while a follow or unfollow request
                    // is in flight are ignored until its callback sets it back to 0.
                    if (noticestatus == 0) {
                        Log.d("redetailNotice", getIntent().getIntExtra("rpid",0) + "");
                        // is_follow 0 means not followed, so the tap follows; any other value
                        // unfollows.
                        if (rPDetailsModel.getData().getIs_follow() == 0) {
                            wantNotice();
                        } else {
                            cancelNotice();
                        }
                        noticestatus = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //判断是否自己发的红包
        try {
            // Both sides are turned into strings and compared; the "rpid" extra is checked against
            // the stored "userid", so it is treated as the publisher's user id here. If both are
            // missing, 0 equals 0 and the button is hidden too.
            if (  (getIntent().getIntExtra("rpid", 0) + "").equals((SPUtils.getInstance(this).getInt("userid", 0) + ""))) {
                redetailNotice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the details image hides it and shows the mask in its place.
        mDetailShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailShow.setVisibility(View.GONE);
                mDetailMask.setVisibility(View.VISIBLE);
            }
        });
        // Setting a click listener makes the mask clickable, so taps on it are consumed here and
        // do not reach the views beneath it.
        mDetailMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }




    /**
     * Back key while the input box is showing closes the box and keyboard instead of leaving the
     * screen.
     */
    @Override  //隐藏输入框
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Every other key, a repeated back press, or a hidden or missing input box falls through
        // to the default handling; only the first back press with the box visible is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0 || edittextbody == null || edittextbody.getVisibility() != View.VISIBLE) {
            handled = super.onKeyDown(keyCode, event);

        } else {
            updateEditTextBodyVisible(View.GONE);
            handled = true;
        }
        return handled;
    }

    //点击显示输入框
    public void showEditTextBody() {
            updateEditTextBodyVisible(View.VISIBLE);
    }

    /**
     * Static helper for any activity; a null activity does nothing.
     */
    public static void setStatusColor(Activity activity, int color) {
        if (activity != null) {
            // On Lollipop and later the colour is applied directly; only KitKat falls to the
            // translucent flag branch, and older versions do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(color);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Compared as an exact int against 0xffffff without an alpha byte, so only that
                // value adds the translucent flag; the opaque yellow passed from initView takes
                // the else branch and clears it.
                if (color == 0xffffff) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    private int currentKeyboardH;
    private int screenHeight;
    private int editTextBodyHeight;

    /**
     * Looks up the platform status_bar_height dimension by name and returns its pixel size, or 0
     * when the identifier is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private RelativeLayout bodyLayout;

    /**
     * 设置输入框的显示状态，并相应弹出或隐藏软键盘
     */
    public void updateEditTextBodyVisible(int visibility) {
        edittextbody.setVisibility(visibility);

        // VISIBLE also focuses the field and opens the keyboard, GONE closes the keyboard;
        // INVISIBLE only changes visibility.
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);

        }
    }

    /**
     * Reset to 0 in both onSuccess and onError of the follow requests.
     */
    private int noticestatus = 0;    //关注请求标识  0 空闲 1 请求中

    /**
     * Follows the publisher: posts the "rpid" extra as the id with the token stored in SPUtils
     * rather than the one in mUserInfo.
     */
    private void wantNotice() {

       /*     关注*/
        OkGo.<String>post("https://app.example/api/v1/addfollow")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))
                .params("id", getIntent().getIntExtra("rpid",0))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation", response.body());
                        // Updating the model's is_follow to 1 makes the next tap on the button
                        // call cancelNotice.
                        redetailNotice.setText("已关注");
                        rPDetailsModel.getData().setIs_follow(1);
                        Gson gson = new Gson();
                        noticestatus = 0;
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Clearing the busy flag on failure lets the user tap again; the label and
                        // model stay as they were.
                        noticestatus = 0;
                        Log.d("LoginInformation", "fouc: " + response.body());
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    /**
     * Mirror of wantNotice that unfollows; on success it shows the follow label again and stores
     * is_follow 0 so the next tap follows.
     */
    private void cancelNotice() {

       /*     取消关注*/
        OkGo.<String>post("https://app.example/api/v1/cancelfollow")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))
                .params("id", getIntent().getIntExtra("rpid",0))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation", response.body());
                        redetailNotice.setText("+关注");
                        rPDetailsModel.getData().setIs_follow(0);
                        Gson gson = new Gson();
                        noticestatus = 0;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        noticestatus = 0;
                        Log.d("LoginInformation", "fouc: " + response.body());
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    @Bind(R.id.detail_show)
    ImageView mDetailShow;

    /**
     * Watches global layouts of bodyLayout to tell when the soft keyboard closes, so the input box
     * can be hidden with it.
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
                // Forcing the top to the status bar height makes the visible height the same
                // whether or not the window draws under the status bar.
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Example: root height 1920, status bar 72, visible bottom 1100 gives 1920 − (1100
                // − 72) = 892 for the keyboard; with no keyboard the bottom is 1920 and the result
                // is just the 72 of the status bar.
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度,包括顶部圆点,通知条
                editTextBodyHeight = edittextbody.getHeight();

                // Anything under 150 px is taken as no keyboard, such as the 72 px status bar case
                // above, so the input box is hidden.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                }
            }
        });
    }

    /**
     * Five-second countdown with one-second ticks shown to a user who has not received this
     * packet; the claim is posted during it and the details are reloaded at the end.
     */
    private void startCountDown(RPDetailsModel.DataBean rPDetailsModel) {
        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3980 ms remaining shows as 3 seconds.
                mTxtTime.setText((millisUntilFinished / 1000) + "秒后领取");
                // Fires on the tick where between 1000 and 1999 ms remain, so the claim request
                // has about a second to answer before onFinish reads mMoney.
                if (millisUntilFinished / 1000 == 1) {
                    //倒计时最后一秒请求领取红包，结束时根据mMoney的结果提示
                    getRedPackt(mRpid);
                }
            }

            @Override
            public void onFinish() {
                // Reloads details so the new receiver list, counts and own amount appear once the
                // claim has been posted.
                getDetails(mRpid);
                // mMoney is read as it stands now; if the claim response has not arrived yet it
                // still holds its initial value, which matches neither phrase, and no toast is
                // shown.
                if (mMoney.endsWith("已领完")) {
                    mTxtMemoney.setText("0.00元");
                    UIUtils.showToast("已领完");
                } else if (mMoney.endsWith("超出领取范围")) {
                    mTxtMemoney.setText("0.00元");
                    UIUtils.showToast("超出红包领取范围");
                }
                // Whatever the claim result, the countdown text is hidden and the details and list
                // panels are revealed.
                mTxtTime.setVisibility(View.GONE);
                mArlDetails.setVisibility(View.VISIBLE);
                mLlDetails.setVisibility(View.VISIBLE);
                mAllRcl.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Cancelling first stops later ticks from posting the claim or reloading details after the
        // screen is closed.
        if(mTimer != null){
            mTimer.cancel();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity so no callback updates views of a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);  //取消本页面的请求
    }

    /**
     * Reloads the current page of details and appends its rows; callers clear mGetRPList first
     * when they want a fresh list, as sendMessage does.
     */
    private void getDetails(int rpid) {
        Log.d("detailinfo", "正在获取详细信息" + rpid);
        OkGo.<String>get("https://app.example/api/v1/redpacktdetail")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .headers("accessusertoken", mUserInfo.getToken())
                .params("size", size)
                .params("page", page)
                .params("id", rpid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        Log.d("hongbaolist", "" + response.body());
                        // Counts successful detail reloads in shared preferences; the toolbar back
                        // handler shows the details overlay when this count reaches 10.
                        SPUtils.getInstance(RPDetailsActivity.this).putInt("redtime", SPUtils.getInstance(RPDetailsActivity.this).getInt("redtime", 0) + 1);
                        try {
                            rPDetailsModel = gson.fromJson
                                    (response.body(), RPDetailsModel.class);

                            // Only status 1 updates the screen; any other parsed status leaves the
                            // views as they were.
                            if (rPDetailsModel.getStatus() == 1) {
                                mSRPid = rPDetailsModel.getData().getRpid();
                                mTxtMemoney.setVisibility(View.VISIBLE);
                                mTxtMemoney.setText(rPDetailsModel.getData().getMy_money() + "元");
                                mTxtAllcount.setText(rPDetailsModel.getData().getRcount() + "");
                                // Received count is total minus remaining, e.g. rcount 10 with
                                // restcount 3 shows 7.
                                mTxtRecivecount.setText((rPDetailsModel.getData().getRcount() - rPDetailsModel.getData().getRestcount()) + "");
                                // Appends, so rows already in mGetRPList stay and the new page
                                // follows them.
                                mGetRPList.addAll(rPDetailsModel.getData().getList());
                                mGetRPListAdapter.notifyDataSetChanged();
                                // Stores the latest remaining count in the shared result intent
                                // before setResult below re-registers it.
                                mIntent.putExtra("restcount", rPDetailsModel.getData().getRestcount());

                                // Only the not-followed case sets the label here; a followed
                                // packet keeps whatever text the button already has.
                                switch (rPDetailsModel.getData().getIs_follow()) {
                                    case 0:
                                        redetailNotice.setText("+关注");
                                        break;
                                }
                                mLlDetails.setVisibility(View.VISIBLE);
                                commentStatus = rPDetailsModel.getData().getComment_status();   //拿到评论状态
                                mTxtShoucang.setText(rPDetailsModel.getData().getMarkcount() + "");
                                mTxtDianzan.setText(rPDetailsModel.getData().getZancount() + "");
                                mTxtPinglun.setText(rPDetailsModel.getData().getCommentcount() + "");
                                // Re-sending the same intent keeps code 1888 and the refreshed
                                // restcount as this activity's result.
                                setResult(1888, mIntent);
                            }
                        } catch (Exception e) {
                            // When parsing fails and the exception text names STRING, the body is
                            // read again as ErrorModel; other parse failures are dropped silently.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // An error with this exact message is ignored without any toast.
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    // Status -1 logs the user out: toast, delete the local user
                                    // row, clear login flags and IM credentials in preferences,
                                    // restart the app state and open LoginActivity; other statuses
                                    // just show the server message.
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPDetailsActivity.this).getString("phone", "");
                                        UserInfoDao dao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = dao.queryBuilder()
                                                .where(UserInfoDao.Properties.Phone.eq(phone))
                                                .build()
                                                .unique();
                                        // The UserInfo row is deleted by the phone string read
                                        // above, so the phone is the key used for that table.
                                        dao.deleteByKey(phone);
                                        SPUtils.getInstance(RPDetailsActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);

                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {
                            }
                        }
                        // Runs after both the success and the error-body paths, closing the
                        // loading view opened in onStart.
                        dismissLoading();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
     * Reads the launch extras, registers a default result and starts the first detail load.
     */
    @Override
    public void initData() {
        super.initData();
        mUserInfo = App.getInstance().getUserInfo();
        // The packet id comes from "id", while the "rpid" extra logged below is used elsewhere as
        // the publisher's user id.
        mRpid = getIntent().getIntExtra("id", 0);
        Log.d("getIntent", (getIntent().getIntExtra("rpid", 0)) + "");
        mLongitude = getIntent().getDoubleExtra("longitude", 0.0);
        mLatitude = getIntent().getDoubleExtra("latitude", 0.0);
        mRpresult = getIntent().getStringExtra("rpresult");
        mIntent = new Intent();

        // Registers a result right away with restcount 999, so the caller receives code 1888 even
        // if no load succeeds; successful loads overwrite the value.
        mIntent.putExtra("restcount", 999);
        setResult(1888, mIntent);
        // Requires mUserInfo, set above, because the request header reads its token.
        initRPDetails(mRpid);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Toolbar back either shows the details overlay once the reload counter reaches 10, or
        // finishes.
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("mImgToolbarBack", SPUtils.getInstance(RPDetailsActivity.this).getInt("redtime", 10) + "");
                // The default is 10, so a missing key also shows the overlay. Example: counter at
                // 9, one getDetails success makes it 10, the next toolbar back shows the overlay
                // and resets it to 0; any other value just finishes.
                if (SPUtils.getInstance(RPDetailsActivity.this).getInt("redtime", 10) == 10) {
                    mDetailShow.setVisibility(View.VISIBLE);
                    mDetailMask.setVisibility(View.VISIBLE);
                    SPUtils.getInstance(RPDetailsActivity.this).putInt("redtime", 0);
                } else {
                    finish();
                }

            }
        });
        // Comment button, branching on commentStatus from the last details that set it.
        mRlPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status 1 opens the comment page for this packet with the current user's id, but
                // only when the response gave a non-zero rpid.
                if(commentStatus == 1){
                    if (mSRPid == 0) {
                        UIUtils.showToast( "您未抢到红包，暂时无法评论");
                        return;
                    }

                    Intent intent = new Intent(RPDetailsActivity.this, MoreCommentActivity.class);
                    // 用Bundle携带数据
                    Bundle bundle = new Bundle();
                    bundle.putInt("RPID", mSRPid);
                    bundle.putInt("XID", mUserInfo.getId());
                    bundle.putInt("TextCount", 0);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMMENTCOUNT);
                } else if(commentStatus == -1){
                    UIUtils.showToast("您未抢到红包，暂时无法评论");
                    return;
                }else{
                    // Statuses other than 1 and -1 show the inline input box and keyboard.
                    showEditTextBody();
                }
            }
        });
        // Sends the trimmed input as a message; whitespace-only text is rejected with a toast.
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("评论内容不能为空...");
                    return;
                }

                // The field is cleared and the box closed before the request goes out, so a failed
                // send does not keep the text.
                editText.setText("");
                updateEditTextBodyVisible(View.GONE);
                sendMessage(content);
            }
        });

        // Pull-to-refresh restarts from page 1 with an empty list, then refreshRcl appends the
        // first page again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                size = 10;
                mGetRPList.clear();
                refreshRcl();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more advances the page before the request; the counter is not rolled back
                // if the request fails.
                page++;
                size = 10;
                refreshRcl();
            }
        });
        // Row taps open MoreCommentActivity for that row; a row without content only shows a
        // toast.
        mGetRPListAdapter.setOnItemClickListener(new GetRPListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (TextUtils.isEmpty(mGetRPList.get(position).getContent())) {
                        UIUtils.showToast("暂无更多回复可供查看~");
                    } else {
                        Log.d("rPDetailsModelid", "1   " + rPDetailsModel.getData().getId());
                        Intent intent = new Intent(RPDetailsActivity.this, MoreCommentActivity.class);
                        // 用Bundle携带数据
                        Bundle bundle = new Bundle();
                        bundle.putInt("RPID", mGetRPList.get(position).getId());
                        bundle.putInt("XID", mGetRPList.get(position).getTid());
                        bundle.putInt("TextCount", mGetRPList.get(position).getCount());
                        // pid is the packet id from the latest response; if no response is loaded
                        // yet the call throws and the catch shows a toast.
                        bundle.putInt("pid", rPDetailsModel.getData().getId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, COMMENTCOUNT);
                    }

                } catch (Exception e) {
                    Toast.makeText(RPDetailsActivity.this, "用户信息缺少", Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }

            // Reply tap on a row: same extras as a row tap plus cid and tid, with pid taken from
            // the first response kept in backupRPDetailsModel.
            @Override
            public void onReCommentClick(TextView view, int position) {
                Log.d("onReCommentClick", position + " : " + rPDetailsModel.getData().getList().size());
                try {
                    Intent intent = new Intent(RPDetailsActivity.this, MoreCommentActivity.class);
                    // 用Bundle携带数据
                    Bundle bundle = new Bundle();
                    bundle.putInt("RPID", mGetRPList.get(position).getId());
                    bundle.putInt("XID", mGetRPList.get(position).getTid());
                    bundle.putInt("TextCount", mGetRPList.get(position).getCount());
                    bundle.putInt("pid", backupRPDetailsModel.getData().getId());
                    bundle.putInt("cid", mGetRPList.get(position).getId());
                    bundle.putInt("tid", mGetRPList.get(position).getTid());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMMENTCOUNT);
                } catch (Exception e) {
                    Log.d("errorinformess", e.getMessage());
                    Toast.makeText(RPDetailsActivity.this, "用户数据异常，请退出重新刷新", Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Updates a row's reply count after MoreCommentActivity returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COMMENTCOUNT:
                // Result code 0 is Activity.RESULT_CANCELED, so a child that finishes without
                // setting a result also lands here; the null check on data covers that case.
                if (resultCode == 0) {
                    if (data != null) {
                        int TextCount = data.getIntExtra("TextCount", 0);
                        int RPID = data.getIntExtra("RPID", 0);
                        for (int i = 0; i < mGetRPList.size(); i++) {
                            if (mGetRPList.get(i).getId() == RPID) {
                                // Stores one less than the returned count, e.g. TextCount 5 sets
                                // 4; a TextCount of 0 or 1 leaves the row unchanged. Every row
                                // with the matching id is updated because the loop does not stop
                                // at the first match.
                                if (TextCount > 1) {
                                    mGetRPList.get(i).setCount(TextCount - 1);
                                    mGetRPListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                break;

        }
    }

    //刷新翻页数据
    private void refreshRcl() {
        // Fetches the page chosen by the refresh or load-more handler and appends its rows; unlike
        // getDetails it leaves the header and received counts alone.
        OkGo.<String>get("https://app.example/api/v1/redpacktdetail")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .headers("accessusertoken", mUserInfo.getToken())
                .params("size", size)
                .params("page", page)
                .params("id", mRpid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            Log.d("mTxtRecivecount", response.body());
                            rPDetailsModel = gson.fromJson
                                    (response.body(), RPDetailsModel.class);

                            // Only status 1 appends rows and updates the favourite, like and
                            // comment counts and the result.
                            if (rPDetailsModel.getStatus() == 1) {
                                mGetRPList.addAll(rPDetailsModel.getData().getList());
                                mGetRPListAdapter.notifyDataSetChanged();
                                mIntent.putExtra("restcount", rPDetailsModel.getData().getRestcount());
                                mTxtShoucang.setText(rPDetailsModel.getData().getMarkcount() + "");
                                mTxtDianzan.setText(rPDetailsModel.getData().getZancount() + "");
                                mTxtPinglun.setText(rPDetailsModel.getData().getCommentcount() + "");
                                setResult(1888, mIntent);
                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPDetailsActivity.this).getString("phone", "");
                                        UserInfoDao dao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = dao.queryBuilder()
                                                .where(UserInfoDao.Properties.Phone.eq(phone))
                                                .build()
                                                .unique();
                                        dao.deleteByKey(phone);
                                        SPUtils.getInstance(RPDetailsActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("imtoken", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {
                            }
                        }
                        // Both refresh and load-more are finished on every path, since the same
                        // request serves either gesture.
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
                    }

                    // onFinish repeats the finish calls, so the refresh header and footer are
                    // closed even if a callback path skipped them.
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
     * Posts a message on this packet; pid is the packet id and to_user_id is the "rpid" extra, the
     * publisher's user id.
     */
    private void sendMessage(String content) {
        Log.d("sendMessageinfor", mRpid + "  :  " + content + "  :  " + getIntent().getIntExtra("rpid",0));
        OkGo.<String>post("https://app.example/api/v1/message")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .headers("accessusertoken", mUserInfo.getToken())
                .params("pid",mRpid)
                .params("content", content)
                .params("to_user_id", getIntent().getIntExtra("rpid",0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        Log.d("accessusertoken", response.body());
                        MessageBean messageBean;
                        try {
                            messageBean = gson.fromJson
                                    (response.body(), MessageBean.class);
                            // Status 1 reloads from page 1 so the new message shows up in the
                            // list; status 0 shows the server's message.
                            if (messageBean.getStatus() == 1) {
                                UIUtils.showToast("留言成功");
                                Log.d("accessusertoken", "表示留言成功");
                                // Clearing and resetting paging before getDetails avoids appending
                                // the reloaded first page after the rows already shown.
                                mGetRPList.clear();
                                size = 10;
                                page = 1;
                                getDetails(mRpid);
                            } else if (messageBean.getStatus() == 0) {
                                UIUtils.showToast(messageBean.getMessage());
                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPDetailsActivity.this).getString("phone", "");
                                        UserInfoDao dao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = dao.queryBuilder()
                                                .where(UserInfoDao.Properties.Phone.eq(phone))
                                                .build()
                                                .unique();
                                        dao.deleteByKey(phone);
                                        SPUtils.getInstance(RPDetailsActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("imtoken", "");

                                        SPUtils.getInstance(RPDetailsActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);
                                    } else {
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
     * First load of the packet; fills the screen through initDetailView and closes the activity on
     * a network error.
     */
    private void initRPDetails(int id) {
        Log.d("onCacheSuccess", id + "  ： " + size + "  :  "+page);
        OkGo.<String>get("https://app.example/api/v1/redpacktdetail")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .params("size", size)
                .params("page", page)
                .headers("accessusertoken", mUserInfo.getToken())
                .params("id", id)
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
                            Log.d("initdETAILINFOR",""+response.body());
                            // The same body is parsed twice into two separate objects, so later
                            // reassignments of rPDetailsModel do not affect the backup.
                            backupRPDetailsModel = gson.fromJson(response.body(), RPDetailsModel.class);

                            rPDetailsModel = gson.fromJson(response.body(), RPDetailsModel.class);

                            // initDetailView runs only for status 1; other statuses leave the
                            // screen with the layout's initial state.
                            if (rPDetailsModel.getStatus() == 1) {
                                initDetailView(rPDetailsModel.getData());
                                mIntent.putExtra("restcount", rPDetailsModel.getData().getRestcount());
                                setResult(1888, mIntent);
                            }
                        } catch (Exception e) {
                            Log.d("initdETAILINFOR",""+e.getMessage());
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPDetailsActivity.this).getString("phone", "");
                                        UserInfoDao dao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = dao.queryBuilder()
                                                .where(UserInfoDao.Properties.Phone.eq(phone))
                                                .build()
                                                .unique();
                                        dao.deleteByKey(phone);
                                        SPUtils.getInstance(RPDetailsActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("imtoken", "");

                                        SPUtils.getInstance(RPDetailsActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);

                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {
                            }
                        }
                        dismissLoading();

                    }

                    // A cached response fills only the text and images; the local variable shadows
                    // the field, so cached data does not replace rPDetailsModel.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            RPDetailsModel rPDetailsModel = gson.fromJson
                                    (response.body(), RPDetailsModel.class);
                            // Cached content is applied only when the status is 1 and the file
                            // list is not empty.
                            if (rPDetailsModel.getStatus() == 1 && !rPDetailsModel.getData().getFile().equals("")) {
                                mTxtContent.setText(rPDetailsModel.getData().getContent());
                                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                                String file = rPDetailsModel.getData().getFile();
                                // A comma means several images: "a.jpg,b.jpg" splits into two
                                // ImageInfo entries.
                                if (file.indexOf(",") != -1) {
                                    String[] split = file.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        ImageInfo info = new ImageInfo();

                                        // The regex matches one backslash and writes a forward
                                        // slash, e.g. "upload\a.jpg" becomes "upload/a.jpg", which
                                        // is appended to the server base for both the large and
                                        // the thumbnail URL.
                                        info.setBigImageUrl("https://app.example/" + split[i].replaceAll("\\\\", "\\/"));
                                        info.setThumbnailUrl("https://app.example/" + split[i].replaceAll("\\\\", "\\/"));
                                        Log.d("setBigImageUrl", "https://app.example/" + split[i].replaceAll("\\\\", "\\/"));
                                        imageInfo.add(info);
                                        // The adapter is rebuilt on each pass with the list so
                                        // far, so after the loop the grid holds all the images.
                                        mNineGridViewClickAdapter = new
                                                NineGridViewClickAdapter(RPDetailsActivity.this, imageInfo);
                                        mNine.setAdapter(mNineGridViewClickAdapter);
                                    }
                                } else {
                                    if (!file.equals("")) {
                                        ImageInfo info = new ImageInfo();
                                        info.setBigImageUrl("https://app.example/" + file.replaceAll("\\\\", "\\/"));
                                        info.setThumbnailUrl("https://app.example/" + file.replaceAll("\\\\", "\\/"));

                                        imageInfo.add(info);
                                        mNineGridViewClickAdapter = new
                                                NineGridViewClickAdapter(RPDetailsActivity.this, imageInfo);
                                        mNine.setAdapter(mNineGridViewClickAdapter);
                                    }
                                }

                                mIntent.putExtra("restcount", rPDetailsModel.getData().getRestcount());
                                setResult(1888, mIntent);


                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPDetailsActivity.this).getString("phone", "");
                                        UserInfoDao dao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = dao.queryBuilder()
                                                .where(UserInfoDao.Properties.Phone.eq(phone))
                                                .build()
                                                .unique();
                                        dao.deleteByKey(phone);
                                        SPUtils.getInstance(RPDetailsActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("imtoken", "");

                                        SPUtils.getInstance(RPDetailsActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);

                                    } else {
                                        UIUtils.showToast(errorModel.getMessage());
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {
                            }
                        }
                        dismissLoading();
                    }

                    // A failed first load shows a toast and closes the screen, since nothing could
                    // be shown.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * Fills the header from loaded data and either shows the received state or starts the claim
     * countdown.
     */
    private void initDetailView(RPDetailsModel.DataBean rPDetailsModel) {
        // Kept for the comment button, which refuses to open the comment page while this stays 0.
        mSRPid = rPDetailsModel.getRpid();
        Log.d("rPDetailsModel", "" + rPDetailsModel.getIs_follow());
        // Only the followed case sets the label here; otherwise the button keeps its layout text.
        switch (rPDetailsModel.getIs_follow()) {
            case 1:
                redetailNotice.setText("已关注");
                break;
        }
        mTvToolbarTitle.setText(rPDetailsModel.getUsername() + "的信息红包");
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error((R.drawable.defaulttouxiang));
        // An empty userface loads the default avatar resource; otherwise the path gets the same
        // backslash fix and server base as the images, and the error option shows the default
        // avatar if loading fails.
        Glide.with(RPDetailsActivity.this)
                .load(rPDetailsModel.getUserface().equals("") ? (R.drawable.defaulttouxiang) : ("https://app.example/" + rPDetailsModel.getUserface().replaceAll("\\\\", "\\/")))
                .apply(requestOptions)//加载失败时的默认图片
                .into(mCivHead);
        mTxtContent.setText(rPDetailsModel.getContent());

        // With an empty file string the grid gets no adapter at all.
        if (!rPDetailsModel.getFile().equals("")) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            String file = rPDetailsModel.getFile();
            // Same comma split and path fix as the cached branch, but the adapter is built once
            // after the list is complete.
            if (file.indexOf(",") != -1) {
                String[] split = file.split(",");
                for (int i = 0; i < split.length; i++) {
                    ImageInfo info = new ImageInfo();
                    info.setBigImageUrl("https://app.example/" + split[i].replaceAll("\\\\", "\\/"));
                    info.setThumbnailUrl("https://app.example/" + split[i].replaceAll("\\\\", "\\/"));
                    imageInfo.add(info);
                }
            } else {
                if (!file.equals("")) {
                    ImageInfo info = new ImageInfo();
                    info.setBigImageUrl("https://app.example/" + file.replaceAll("\\\\", "\\/"));
                    info.setThumbnailUrl("https://app.example/" + file.replaceAll("\\\\", "\\/"));
                    imageInfo.add(info);
                }
            }
            // Built once after the loop, so the grid gets every image at a time.
            mNineGridViewClickAdapter = new
                    NineGridViewClickAdapter(this, imageInfo);
            mNine.setAdapter(mNineGridViewClickAdapter);
        }

        mArlDetails.setVisibility(View.VISIBLE);

        // isreceived 1 means the user already has this packet: rows, amounts and counts are shown
        // at once and no countdown starts.
        if (rPDetailsModel.getIsreceived() == 1) {
            mGetRPList.addAll(rPDetailsModel.getList());
            mGetRPListAdapter.notifyDataSetChanged();
            mArlDetails.setVisibility(View.VISIBLE);
            mAllRcl.setVisibility(View.VISIBLE);
            mTxtTime.setVisibility(View.GONE);
            mTxtMemoney.setVisibility(View.VISIBLE);
            mTxtMemoney.setText(rPDetailsModel.getMy_money() + "元");
            mTxtAllcount.setText(rPDetailsModel.getRcount() + "");
            // Received count is total minus remaining, as in getDetails.
            mTxtRecivecount.setText((rPDetailsModel.getRcount() - rPDetailsModel.getRestcount()) + "");
            mLlDetails.setVisibility(View.VISIBLE);
            commentStatus = rPDetailsModel.getComment_status();   //拿到评论状态
            mTxtShoucang.setText(rPDetailsModel.getMarkcount() + "");
            mTxtDianzan.setText(rPDetailsModel.getZancount() + "");
            mTxtPinglun.setText(rPDetailsModel.getCommentcount() + "");
        } else {
            // Not yet received: the countdown will claim the packet and then reveal the details
            // panels.
            startCountDown(rPDetailsModel);
        }
    }

    /**
     * Claims the packet with the launch location; the result is left in mMoney for the countdown's
     * onFinish to read.
     */
    private void getRedPackt(int id) {
        OkGo.<String>post("https://app.example/api/v1/getredpackt")//请求方式和请求url
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .headers("accessusertoken", mUserInfo.getToken())
                .params("pid", id)
                .params("lat", mLatitude)
                .params("lng", mLongitude)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            GetRedPacktModel getRedPacktModel = gson.fromJson
                                    (response.body(), GetRedPacktModel.class);
                            // The money value is stored as text and is only read by the phrase
                            // checks in onFinish.
                            mMoney = getRedPacktModel.getData().getMoney() + "";
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (!errorModel.getMessage().equals("controller not exists:V1")) {
                                    if (errorModel.getStatus() == -1) {
                                        RxToast.error("登陆过期，请重新登录");
                                        String phone = SPUtils.getInstance(RPDetailsActivity.this).getString("phone", "");
                                        UserInfoDao dao = App.getInstance().getDaoSession().getUserInfoDao();
                                        UserInfo unique = dao.queryBuilder()
                                                .where(UserInfoDao.Properties.Phone.eq(phone))
                                                .build()
                                                .unique();
                                        dao.deleteByKey(phone);
                                        SPUtils.getInstance(RPDetailsActivity.this).putBoolean("isLogin", false);
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("phone", "");
                                        SPUtils.getInstance(RPDetailsActivity.this).putString("imtoken", "");

                                        SPUtils.getInstance(RPDetailsActivity.this).putString("accid", "");
                                        App.restart();
                                        jumpToActivity(LoginActivity.class);

                                    } else {
                                        // A non-logout error message goes into mMoney, where
                                        // onFinish checks its ending for the "all claimed" and
                                        // "out of range" cases.
                                        mMoney = errorModel.getMessage() + "";
                                    }
                                }
                            } else if (e.toString().indexOf("OBJECT") != -1) {
                            }
                        }

                    }

                    // A network failure while claiming shows a toast and closes the screen.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Follow button, shown unless the packet was sent by the current user; its text is switched by
     * the follow requests and the detail loads.
     */
    @Bind(R.id.redetail_notice)
    TextView redetailNotice;
    @Bind(R.id.detial_head_more)
    ImageView detialHeadMore;
    @Bind(R.id.img1)
    ImageView mImg1;
    @Bind(R.id.img2)
    ImageView mImg2;
    @Bind(R.id.img3)
    ImageView mImg3;
    @Bind(R.id.bodyLayout)
    RelativeLayout mBodyLayout;
    /**
     * Mask revealed by the details image and the toolbar back handler; its empty click listener
     * keeps taps from passing through.
     */
    @Bind(R.id.detail_mask)
    View mDetailMask;
}

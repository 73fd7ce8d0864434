/*
 * Shows another user's profile, identified by the int extra "rpid", and lets the viewer follow or
 * unfollow them, start a private chat, or delete them as a friend. onCreate sets up a fullscreen
 * layout and binds views. It hides the chat and follow controls when rpid equals the stored own
 * "userid", then starts the profile request and wires clicks. getUserDetail posts the id with the
 * stored token, parses the reply into mUserDetailModel, and on status 1 hides the loading overlay
 * and fills the views through reFreshView. The follow, unfollow and delete requests each call
 * getUserDetail again on success, so mUserDetailModel stays the shared state that onClick reads
 * for the current follow state, the publish id and the avatar path. The chat action records the
 * peer in friendList, which getUserInfo serves to RongIM.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.model.Friends;
import com.dranerix.model.TestBean;
import com.dranerix.model.UserDetailModel;
import com.dranerix.model.UserInfoModel;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircleImageViewWithBorder;
import com.dranerix.widget.CircularImageView;
import com.dranerix.widget.LabelsView;
import com.dranerix.widget.RotaryLine;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * Acts as the click handler for its own views and popup item, and as RongIM's user info provider
 * once the chat button registers it.
 */
public class UserInformationActivity extends AppCompatActivity implements View.OnClickListener, RongIM.UserInfoProvider {

    @Bind(R.id.detail_back)
    ImageView mDetailBack;
    @Bind(R.id.detail_sex)
    ImageView mDetailSex;
    @Bind(R.id.detail_old)
    TextView mDetailOld;
    @Bind(R.id.detail_kind)
    TextView mDetailKind;
    @Bind(R.id.detail_notice)
    TextView mDetailNotice;
    @Bind(R.id.detail_beanti)
    TextView mDetailBeanti;
    @Bind(R.id.detail_home)
    TextView mDetailHome;
    @Bind(R.id.detail_birth)
    TextView mDetailBirth;
    @Bind(R.id.detail_talk)
    TextView mDetailTalk;
    @Bind(R.id.activity_user_information)
    RelativeLayout mActivityUserInformation;
    @Bind(R.id.detail_name)
    TextView mDetailName;
    @Bind(R.id.detail_more)
    ImageView mDetailMore;
    @Bind(R.id.detail_need)
    LinearLayout mDetailNeed;
    @Bind(R.id.detail_message)
    TextView mDetailMessage;
    @Bind(R.id.detial_time)
    TextView mDetialTime;
    @Bind(R.id.detial_img)
    ImageView mDetialImg;
    @Bind(R.id.detail_tag)
    LabelsView mDetailTag;
    /**
     * Holds the small avatar; tapping it opens mHeadHolder, and tapping the holder closes it
     * again.
     */
    @Bind(R.id.detail_head_master)
    CircularImageView mImgHead;
    @Bind(R.id.detail_head)
    CircleImageViewWithBorder mDetailHead;
    @Bind(R.id.detial_infor)
    TextView mDetialInfor;
    @Bind(R.id.detial_intert)
    TextView mDetialIntert;
    @Bind(R.id.detial_singure)
    TextView mDetialSingure;
    @Bind(R.id.infor_mask)
    View mInforMask;
    @Bind(R.id.infor_loading)
    RotaryLine mInforLoading;
    @Bind(R.id.detial_nedd_msg)
    TextView mDetialNeddMsg;
    @Bind(R.id.big_head)
    ImageView mBigHead;
    @Bind(R.id.head_holder)
    LinearLayout mHeadHolder;
    private UserInfoModel userInfoModel;
    private int SendAddFriend = 0;
    /**
     * Holds the delete item of the most recently inflated popup; its clicks land in onClick under
     * pop_more_delete.
     */
    private TextView pop_more_delete;
    /**
     * Guards the follow button: 1 while a follow or unfollow request is in flight, 0 when idle. It
     * is set in onClick and cleared by the request callbacks or by an exception in onClick.
     */
    private int followPending = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the platform rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_information);
        // Runs after setContentView so the bound ids exist; every field reference below depends on
        // it.
        ButterKnife.bind(this);
        // Both sides default to 0. Example: stored userid 15 and rpid 15 means the viewer is
        // looking at their own profile, so chat and follow are hidden and the section heading text
        // is changed.
        if (SPUtils.getInstance(this).getInt("userid", 0) == getIntent().getIntExtra("rpid", 0)) {
            mDetailTalk.setVisibility(View.GONE);
            mDetailNotice.setVisibility(View.GONE);
            mDetialNeddMsg.setText("我的需求");
        }
        // The request is started before listeners are wired, but it is asynchronous, so clicks can
        // arrive while mUserDetailModel is still null.
        getUserDetail();
        initEvent();
    }

    private void getUserDetail() {
        Log.d("getUserDetail", "" + getIntent().getIntExtra("rpid", 0));
        // The target user's id is sent as a string parameter, with the stored token in the
        // accessusertoken header; the request is tagged with this activity so OkGo can group it by
        // tag.
        OkGo.<String>post("https://app-server.example/api/v1/otheruserinfo")//
                .tag(this)//
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))//
                .params("id", "" + getIntent().getIntExtra("rpid", 0))//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation", response.body());
                        //拿到整个json代码，用model解析
                        Gson gson = new Gson();
                        try {
                            // A malformed body, or a reply without data, throws inside this try.
                            // The catch only logs, so the loading mask stays visible.
                            mUserDetailModel = gson.fromJson(response.body(), UserDetailModel.class);
                            if (mUserDetailModel.getStatus() == 1) {//-1 ,登录状态失效，跳回登陆窗口
                                // The mask and the RotaryLine spinner cover the screen until the
                                // first successful load; later reloads after follow or delete hit
                                // this same path again.
                                mInforMask.setVisibility(View.GONE);
                                mInforLoading.setVisibility(View.GONE);
                                mInforLoading.stopAnimate();
                                reFreshView(mUserDetailModel.getData());

                                if (!mUserDetailModel.getData().getPublish().equals("")) {///判断有没有需求
                                }
                            } else if (mUserDetailModel.getStatus() == -1) {
                                //若返回-1 ，则跳回登录界面
                                UserInformationActivity.this.finish();
                                // On status -1 the activity finishes and the stored "isLogin" flag
                                // is set to false before LoginActivity is started. Any other
                                // status falls through with the overlay still showing.
                                Toast.makeText(UserInformationActivity.this, "您已下线", Toast.LENGTH_SHORT).show();
                                SPUtils.getInstance(UserInformationActivity.this).putBoolean("isLogin", false);
                                startActivity(new Intent(UserInformationActivity.this, LoginActivity.class));
                            }
                        } catch (Exception e) {
                            Log.d("Exception", "" + e.getMessage());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure only shows a toast; the overlay and any
                        // previously shown data stay as they are.
                        UIUtils.showToast("网络服务出错，请稍后再试！");

                    }
                });
    }

    /**
     * Holds the last successfully parsed profile reply. It is null until the first success and is
     * replaced on each reload.
     */
    private UserDetailModel mUserDetailModel;

    /**
     * Fills every profile view from one DataBean. It is called on each successful load, so views
     * not touched for some input keep whatever the previous call or the layout set.
     */
    public void reFreshView(UserDetailModel.DataBean bean) {
        mDetailName.setText("" + bean.getUsername());
        mDetailOld.setText(bean.getAge() + "岁");
        mDetialInfor.setText("我的信息");
        mDetialIntert.setText("我的兴趣");
        // The age view is hidden only when the age's string form trims to empty; the text set just
        // above stays in place.
        if (("" + bean.getAge()).trim().length() == 0) {
            mDetailOld.setVisibility(View.GONE);
        }
        if (!bean.getSignature().equals("")) {
            mDetialSingure.setText("" + bean.getSignature());
        }
        // Only is_follow 1 shows the followed state with the notnotice_btn background; 0 and any
        // other value show the unfollowed state.
        switch (bean.getIs_follow()) {
            case 0:
                mDetailNotice.setText("未关注");
                mDetailNotice.setBackgroundResource(R.drawable.notice_btn);
                break;
            case 1:
                mDetailNotice.setText("已关注");
                mDetailNotice.setBackgroundResource(R.drawable.notnotice_btn);
                break;
            default:
                mDetailNotice.setText("未关注");
                mDetailNotice.setBackgroundResource(R.drawable.notice_btn);
                break;
        }
        if (!bean.getImage().equals("")) {

            // Backslashes in the server path become forward slashes before it is appended to the
            // base address. Example: "upload\\head\\7.png" loads as "upload/head/7.png". The same
            // image goes to both the small and the large avatar.
            Glide.with(this).load("https://app-server.example/" + bean.getImage().replaceAll("\\\\", "\\/")).into(mImgHead);
            Glide.with(this).load("https://app-server.example/" + bean.getImage().replaceAll("\\\\", "\\/")).into(mBigHead);
        }
        mDetailKind.setText("双鱼座");
        mDetailBeanti.setText("魅力30");
        mDetailHome.setText("家乡:   " + bean.getHome());
        mDetailBirth.setText("生日:   " + TimeUtils.getBirthday(bean.getBirthday()));
        // Only sex 2 selects the n drawable; 1 and every other value use m.
        switch (bean.getSex()) {
            case 1:
                mDetailSex.setImageResource(R.drawable.m);
                break;
            case 2:
                mDetailSex.setImageResource(R.drawable.n);
                break;
            default:
                mDetailSex.setImageResource(R.drawable.m);
                break;
        }
        if (!bean.getPublish().getContent().equals("")) {
            // Integer.parseInt on create_time throws for a non-numeric value. Example: create_time
            // "abc" leaves mDetailNeed visible and the message set, but skips the time and the
            // image.
            try {
                mDetailNeed.setVisibility(View.VISIBLE);
                mDetailMessage.setText("" + bean.getPublish().getContent());
                mDetialTime.setText("" + TimeUtils.getBirthday(Integer.parseInt(bean.getPublish().getCreate_time())));
                //需要让它为空就不显示图片
                if (!bean.getPublish().getFile().equals("")) {
                    Glide.with(this).load("https://app-server.example/" + bean.getPublish().getFile().replaceAll("\\\\", "\\/")).into(mDetialImg);
                    Log.d("GlideInformation", "https://app-server.example/" + bean.getPublish().getFile().replaceAll("\\\\", "\\/"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Keeps each non-empty tag together with its original index. Example: tags ["music", "",
        // "art"] produce beans (music, 0) and (art, 2), so positions can skip numbers.
        if (bean.getUser_tags().size() != 0) {
            ArrayList<TestBean> data = new ArrayList<>();
            for (int i = 0; i < bean.getUser_tags().size(); i++) {
                if (bean.getUser_tags().get(i).toString().length() != 0) {
                    data.add(new TestBean(bean.getUser_tags().get(i), i));
                }
            }
            // The text of each label comes from the bean's getName.
            mDetailTag.setLabels(data, new LabelsView.LabelTextProvider<TestBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, TestBean data) {
                    return data.getName();
                }
            });
        }

    }

    /**
     * Sends every listed view's clicks to onClick, which tells them apart by id; the popup's
     * delete item is registered separately when the popup is built.
     */
    private void initEvent() {
        mDetailBack.setOnClickListener(this);
        mDetailTalk.setOnClickListener(this);
        mDetailMore.setOnClickListener(this);
        mDetailNotice.setOnClickListener(this);
        mInforMask.setOnClickListener(this);
        mDetailNeed.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mHeadHolder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.detail_more:
                showPopupWindow(mDetailMore);
                break;
            case R.id.detail_head_master:
                mHeadHolder.setVisibility(View.VISIBLE);
                break;
            case R.id.detail_notice:
                // A second tap while a follow request is pending is ignored. If mUserDetailModel
                // is still null, the exception path resets the guard so a later tap can retry.
                if (followPending == 0) {
                    followPending = 1;
                    try {
                        // The action is chosen from the last loaded state: is_follow 0 sends a
                        // follow, 1 sends an unfollow.
                        switch (mUserDetailModel.getData().getIs_follow()) {
                            case 0:
                                wantNotice(1);
                                break;
                            case 1:
                                cancelNotice(2);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        followPending = 0;
                        e.printStackTrace();
                    }

                }

                break;
            case R.id.detail_need:
                Intent intent = new Intent(UserInformationActivity.this, RPPublishActivity.class);
                // Passes the loaded profile's id, so this reads mUserDetailModel and expects a
                // finished load.
                intent.putExtra("rpid", mUserDetailModel.getData().getId());
                startActivity(intent);
                break;
            case R.id.detail_talk:
                Log.d("detail_talk", "" + SPUtils.getInstance(UserInformationActivity.this).getInt("userid", 0));
                try {
                    // The chat is opened only when a non-zero own userid is stored.
                    if (SPUtils.getInstance(this).getInt("userid", 0) != 0) {
                        try {
                            // When the screen was opened from a conversation (extra "formname"),
                            // finishing returns to that chat instead of opening a new one.
                            if ("conversation".equals(getIntent().getStringExtra("formname"))) {
                                UserInformationActivity.this.finish();
                            } else {
                                // The chat target id is rpid as a string, and the "username" extra
                                // is used as the chat title.
                                RongIM.getInstance().startPrivateChat(this, "" + getIntent().getIntExtra("rpid", 0), getIntent().getStringExtra("username"));
                                if (RongIM.getInstance() != null) {
                                    Log.d("detail_talk", "初始化了");

                                    // Sets the current user for RongIM from the stored id,
                                    // "username" (default "XX") and head path, with the same
                                    // backslash-to-slash rewrite.
                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(SPUtils.getInstance(UserInformationActivity.this).getInt("userid", 0) + "", SPUtils.getInstance(UserInformationActivity.this).getString("username", "XX"), Uri.parse("https://app-server.example/" + SPUtils.getInstance(UserInformationActivity.this).getString("userhead", "").replaceAll("\\\\", "\\/"))));
                                    RongIM.getInstance().setMessageAttachedUserInfo(true);

                                    // Each tap appends another entry for the same peer.
                                    // getUserInfo returns the first match, so duplicates do not
                                    // change its answer.
                                    friendList.add(new Friends(getIntent().getIntExtra("rpid", 0) + "", getIntent().getStringExtra("username"), "https://app-server.example/" + mUserDetailModel.getData().getImage().replaceAll("\\\\", "\\/")));
                                    // Registers this activity so RongIM asks getUserInfo for ids
                                    // it needs to display; the true argument enables RongIM's
                                    // caching of the answers.
                                    RongIM.setUserInfoProvider(this, true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Log.d("detail_talk", e.getMessage() + "   2");
                    e.printStackTrace();
                }

                break;
            case R.id.head_holder:
                mHeadHolder.setVisibility(View.GONE);
                break;
            case R.id.pop_more_delete:
                // Sends type 1 to the friend endpoint for the profile's rpid.
                agreeApplication(1);
                break;
        }
    }

    /**
     * 点击关注请求
     *
     * @param type
     */
    private void wantNotice(int type) {
        // Posts rpid as the id to follow. On success it reloads the profile so is_follow, and with
        // it the next tap's action, follows the server, then clears followPending.
        OkGo.<String>post("https://app-server.example/api/v1/addfollow")//
                .tag(this)//
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))//
                .params("id", getIntent().getIntExtra("rpid", 0))//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation", response.body());
                        Gson gson = new Gson();
                        getUserDetail();
                        followPending = 0;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("LoginInformation", "fouc: " + response.body());
                        // On failure it clears the guard so the button can be tried again, and
                        // shows an error toast.
                        followPending = 0;
                        UIUtils.showToast("网络服务出错，请稍后再试！");//响应错误
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param type
     */
    private void cancelNotice(int type) {
        // Mirrors wantNotice against the unfollow endpoint, with the same reload on success and
        // the same guard reset on both outcomes.
        OkGo.<String>post("https://app-server.example/api/v1/cancelfollow")//
                .tag(this)//
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))//
                .params("id", getIntent().getIntExtra("rpid", 0))//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation", response.body());
                        Gson gson = new Gson();
                        getUserDetail();
                        followPending = 0;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("LoginInformation", "fouc: " + response.body());
                        followPending = 0;
                        UIUtils.showToast("网络服务出错，请稍后再试！");//响应错误
                    }
                });
    }

    private void wantToBeFriend() {
        /*
        申请成为好友是信息请求
         */
        OkGo.<String>post("https://app-server.example/api/v1/friendAdd")//
                .tag(this)//
                .params("user_id", SPUtils.getInstance(this).getInt("userid", 0))//
                .params("fri_user_id", getIntent().getStringExtra("userid"))//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        SendAddFriend = 0;
                        Toast.makeText(UserInformationActivity.this, "已发送好友申请", Toast.LENGTH_SHORT).show();
                        Gson gson = new Gson();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(UserInformationActivity.this, "好友申请失败", Toast.LENGTH_SHORT).show();
                        SendAddFriend = 0;
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    private void showPopupWindow(View moreBtn) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_user_more, null);
        // Re-inflated on every tap, so this field always points at the item of the newest popup.
        pop_more_delete = view.findViewById(R.id.pop_more_delete);
        pop_more_delete.setOnClickListener(this);
        // The true argument makes the popup focusable. Together with the non-null background
        // below, a touch outside the popup dismisses it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(moreBtn);
    }

    /*
    删除好友请求
     */
    private void agreeApplication(int type) {
        // Sends the own stored userid, the given type and rpid. On success it reloads the profile
        // and shows a toast; on failure it only shows the error toast.
        OkGo.<String>post("https://app-server.example/api/v1/friendIsAgree")//
                .tag(this)//
                .params("user_id", SPUtils.getInstance(UserInformationActivity.this).getInt("userid", 0))//
                .params("type", type + "")//
                .params("fri_user_id", getIntent().getIntExtra("rpid", 0))//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("ApplicationInfor", response.body());
                        getUserDetail();
                        Toast.makeText(UserInformationActivity.this, "你已删除该好友", Toast.LENGTH_SHORT).show();
                        Gson gson = new Gson();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }


    //实现融云Info provider
    @Override
    public UserInfo getUserInfo(String userId) {
        // Scans friendList in insertion order and returns the first entry whose id equals userId,
        // turning its portrait string into a Uri. It returns null when no entry matches, including
        // before any chat has been opened.
        UserInfo userInfo = null;
        for (Friends friend : friendList) {
            if (friend.getUserId().equals(userId)) {
                userInfo = new UserInfo(friend.getUserId(), friend.getName(), Uri.parse(friend.getPortraitUri()));
                return userInfo;
            }
        }
        return userInfo;
    }

    /**
     * Filled only by the chat button's handler and read only by getUserInfo; it lives as long as
     * this activity.
     */
    ArrayList<Friends> friendList = new ArrayList<>();
}

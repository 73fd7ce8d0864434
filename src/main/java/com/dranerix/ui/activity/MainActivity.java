/*
 * Hosts the bottom tab bar, the chat connection and the first-run guide for the main screen.
 * initView builds one tab per MainTabs constant into fl_main_show_layout and opens on tab 1. It
 * then reads the "isLogin" and "rongtoken" preferences and either logs out of RongIM or connects
 * with the stored token, registering the current user as the only entry getUserInfo can answer.
 * onResume repeats the login check each time the screen returns and may switch to tab 1 for a
 * notification launch. The back key first returns to tab 1, then needs a second press within two
 * seconds to end the process.
 */
package com.dranerix.ui.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranerix.R;
import com.dranerix.model.Friends;
import com.dranerix.model.MainTabs;
import com.dranerix.service.broadcast.MyConnectionStatusListener;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.vondear.rxtools.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * As RongIM.UserInfoProvider, the class answers the library's lookups of user details through
 * getUserInfo.
 */
public class MainActivity extends BaseActivity implements RongIM.UserInfoProvider {

    @Bind(R.id.fl_main_show_layout)
    FrameLayout mFlMainShowLayout;
    @Bind(R.id.ft_main_bottom_layout)
    FragmentTabHost mFtMainBottomLayout;
    @Bind(R.id.iv_main_sendredpacket)
    ImageView mIvMainSendredpacket;
    /**
     * Set by the first back press on tab 1 and cleared by timerTask two seconds later on the
     * timer's own thread; a back press while it is true exits.
     */
    private boolean mBackKeyPressed;
    private Timer timer;
    private TimerTask timerTask;
    @Bind(R.id.main_chose)
    RelativeLayout mMainChose;
    @Bind(R.id.main_mask)
    View mMainMask;
    @Bind(R.id.welcome1)
    ImageView mWelcome1;
    @Bind(R.id.welcome2)
    ImageView mWelcome2;
    @Bind(R.id.welcome3)
    ImageView mWelcome3;
    @Bind(R.id.welcome4)
    ImageView mWelcome4;
    @Bind(R.id.welcome5)
    ImageView mWelcome5;

    @Bind(R.id.unread_show)
    TextView mUnreadShow;
    @Bind(R.id.home_gesture)
    ImageView mHomeGesture;

    private String TAG = "MainActivity";
    /**
     * Null until initUserInfo runs, then holds at most the one current user.
     */
    private ArrayList<Friends> userList;

    @Override
    public void initView() {
        // setup must come before addTab: it ties the host to the fragment manager and to
        // fl_main_show_layout, where each tab's fragment is shown.
        mFtMainBottomLayout.setup(this, getSupportFragmentManager(), R.id.fl_main_show_layout);


        // Tabs are added in enum declaration order, so index 1 below is the second MainTabs
        // constant.
        MainTabs[] tabs = MainTabs.values();
        for (int i = 0; i < tabs.length; i++) {
            TabHost.TabSpec tabSpec = mFtMainBottomLayout.newTabSpec(tabs[i].mTag);
            View view = View.inflate(this, R.layout.tab_bottom_layout, null);
            TextView title = view.findViewById(R.id.tab_title);
            ImageView icon = view.findViewById(R.id.iv_icon);


            // Tab 1 gets its title and icon like the others, but its indicator is INVISIBLE, which
            // keeps its slot in the bar while hiding it; the tab stays reachable through
            // setCurrentTab.
            if (i == 1) {
                title.setText(tabs[i].mTitle);
                icon.setImageResource(tabs[i].mIcon);
                tabSpec.setIndicator(view);
                Class<?> clss = tabs[i].mClass;
                view.setVisibility(View.INVISIBLE);
                mFtMainBottomLayout.addTab(tabSpec, clss, tabs[i].mBundle);
            } else {
                title.setText(tabs[i].mTitle);
                icon.setImageResource(tabs[i].mIcon);
                tabSpec.setIndicator(view);
                Class<?> clss = tabs[i].mClass;

                mFtMainBottomLayout.addTab(tabSpec, clss, tabs[i].mBundle);
            }

        }
        mFtMainBottomLayout.getTabWidget().setDividerDrawable(null);
        // The change listener is attached only after this switch, so opening on tab 1 does not
        // touch mMainChose.
        mFtMainBottomLayout.setCurrentTab(1);
        mFtMainBottomLayout.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // tabId is the tag the tab was created with, so mMainChose shows only while the
                // tab tagged "REDPACKET" is current.
                if (!tabId.equals("REDPACKET")) {

                    mMainChose.setVisibility(View.GONE);
                } else {

                    mMainChose.setVisibility(View.VISIBLE);

                }
                Log.d("onTabChanged", "" + tabId);


            }
        });

        RongIM.setConnectionStatusListener(new MyConnectionStatusListener(this));
        // Only private conversations are reported, and the count is just logged; this listener
        // does not update mUnreadShow.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int i) {
                Log.d("onMessageIncreased",""+i);

            }
        }, Conversation.ConversationType.PRIVATE);
        // Logged out: log out of RongIM and store tolklinkornot as false. Logged in with a
        // non-empty rongtoken: connect, register the user provider and store true. Logged in with
        // an empty token: neither happens, and tolklinkornot keeps its old value.
        if(!SPUtils.getInstance(MainActivity.this).getBoolean("isLogin",false)){
            RongIM.getInstance().logout();
        SPUtils.getInstance(MainActivity.this).putBoolean("tolklinkornot",false);
        }else{
        if (!SPUtils.getInstance(MainActivity.this).getString("rongtoken","").equals("")
                ){
            connectRongServer(SPUtils.getInstance(MainActivity.this).getString("rongtoken",""));

            initUserInfo();
            SPUtils.getInstance(MainActivity.this).putBoolean("tolklinkornot",true);
        }}

        Log.d("getInstance", ""+SPUtils.getInstance(MainActivity.this).getBoolean("isFirstOpen",true));

            // firstOpen defaults to true, so on the first run the guide starts at mWelcome5 and
            // the flag is cleared at once, and the guide does not appear again until the
            // preferences are cleared.
            if(SPUtils.getInstance(MainActivity.this).getBoolean("firstOpen",true)){
            mWelcome5.setVisibility(View.VISIBLE);
            SPUtils.getInstance(MainActivity.this).putBoolean("firstOpen",false);
            }

        // An empty listener still makes the mask clickable, so taps on it are consumed and do not
        // reach the views beneath.
        mMainMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Guide steps run backwards: tapping 5 shows 4, 4 shows 3, 3 shows 2, 2 shows 1 together
        // with the mask, and 1 hides itself and the mask.
        mWelcome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mWelcome1.setVisibility(View.GONE);
                mMainMask.setVisibility(View.GONE);
            }
        });
        mWelcome2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWelcome2.setVisibility(View.GONE);
                mWelcome1.setVisibility(View.VISIBLE);
                mMainMask.setVisibility(View.VISIBLE);


            }
        });
        mWelcome3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mWelcome3.setVisibility(View.GONE);
                mWelcome2.setVisibility(View.VISIBLE);

            }
        });
        mWelcome4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mWelcome4.setVisibility(View.GONE);
                mWelcome3.setVisibility(View.VISIBLE);

            }
        });
        mWelcome5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWelcome5.setVisibility(View.GONE);

                mWelcome4.setVisibility(View.VISIBLE);

            }
        });
        // The hint hides itself and opens SendRedPacketActivity with the extra "fromonecion" set
        // to the string "true", without the login check used by mIvMainSendredpacket.
        mHomeGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissGuide();
                Intent intent=new Intent(MainActivity.this, SendRedPacketActivity.class);
                intent.putExtra("fromonecion","true");
                startActivity(intent);

            }
        });

    }

    public void showGuide() {
        mHomeGesture.setVisibility(View.VISIBLE);
    }

    public void dismissGuide() {
        mHomeGesture.setVisibility(View.GONE);
    }

    /**
     * 100 or more shows "99": for example, 150 shows "99" and 42 shows "42". A count of zero still
     * makes the badge visible with "0".
     */
    public void showUnread(int count) {
        mUnreadShow.setVisibility(View.VISIBLE);
        if (count >= 100) {
            mUnreadShow.setText("99");
        } else {
            mUnreadShow.setText(count + "");
        }
    }

    public void cancelshow() {
        mUnreadShow.setVisibility(View.GONE);

    }


    /**
     * RongIM.connect reports through these callbacks; each only logs, and nothing here retries.
     */
    private void connectRongServer(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("onSuccess", "connect onsuccess is : " + s);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "connect failure errorCode is : " + errorCode.getValue());
            }

            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "token is error ,please check token and app key");
            }
        });
    }

    /**
     * The index follows the order in which initView added the tabs, so 1 is the default tab.
     */
    public void setCurrentItem(int item) {
        mFtMainBottomLayout.setCurrentTab(item);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users are sent back to tab 1 on every resume.
        if(!SPUtils.getInstance(MainActivity.this).getBoolean("isLogin",false)) {
            mFtMainBottomLayout.setCurrentTab(1);
        }
        if(!SPUtils.getInstance(MainActivity.this).getBoolean("isLogin",false)){
            Log.d("maininformation", "1");
            RongIM.getInstance().logout();

        }else{

        // With a stored token the connection is requested again on each resume, not only in
        // initView.
        if (!SPUtils.getInstance(MainActivity.this).getString("rongtoken","").equals("")
                ){
            Log.d("maininformation", "2");
            connectRongServer(SPUtils.getInstance(MainActivity.this).getString("rongtoken",""));

            SPUtils.getInstance(MainActivity.this).putBoolean("tolklinkornot",true);
        }

            if (RongIM.getInstance()!=null){
                // Built from preferences: userid defaults to 0, so an unset id becomes "0"; the
                // name defaults to "XX"; the portrait is the site base joined to userhead, which
                // is the bare base when userhead is empty.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(""+SPUtils.getInstance(MainActivity.this).
                        getInt("userid",0),
                        SPUtils.getInstance(MainActivity.this).
                        getString("username","XX"), Uri.parse("https://vendor.example/"+SPUtils.getInstance(MainActivity.this).
                        getString("userhead",""))));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
            }}

        try {
            // getStringExtra returns null when the extra is absent, so the equals call throws and
            // the catch logs "4" instead; only the exact value "yes" selects tab 1.
            if (getIntent().getStringExtra("notification").equals("yes")){
                Log.d("notificationinformation",getIntent().getStringExtra("notification"));
                Log.d("maininformation", "3");

                setCurrentItem(1);
            }
        }catch (Exception e){
            Log.d("maininformation", "4");
            Log.d("notificationinformation","no");
            e.printStackTrace();
        }


    }

    /**
     * Adds the current user only when userid is non-zero, then registers this activity as
     * provider. With userid 0 the list stays empty and no provider is registered.
     */
    private void initUserInfo() {

        userList = new ArrayList<>();
        try {
            if (SPUtils.getInstance(MainActivity.this).getInt("userid",0)!=0){
                userList.add(new Friends("" + SPUtils.getInstance(MainActivity.this).
                        getInt("userid",0), SPUtils.getInstance(MainActivity.this).
                        getString("username","XX"), "https://vendor.example/"+ SPUtils.getInstance(MainActivity.this).
                        getString("userhead","")));
                RongIM.setUserInfoProvider(MainActivity.this, true);
                Log.d("userinformation", SPUtils.getInstance(MainActivity.this).
                        getInt("userid", 0) + "" + "   ::   " + SPUtils.getInstance(MainActivity.this).
                        getString("username","XX")+"       ::      "+ "https://vendor.example/" + SPUtils.getInstance(MainActivity.this).
                        getString("userhead",""));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowMask() {

        mMainMask.setVisibility(View.VISIBLE);
    }
    public void dissmissMask() {

        mMainMask.setVisibility(View.GONE);
    }
    //当点击返回键的时候
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed off tab 1 returns to tab 1, shows mMainChose and is consumed. Other keys
        // (volume and the like) go on to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFtMainBottomLayout.getCurrentTab() != 1) {
            mFtMainBottomLayout.setCurrentTab(1);
            mMainChose.setVisibility(View.VISIBLE);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at 0 s arms mBackKeyPressed and a second press at 1.5 s exits,
            // while a press at 2.5 s finds the flag cleared and shows the toast again.
            if (!mBackKeyPressed) {
                RxToast.error("再按一次退出程序");//提示用户是否要退出
                mBackKeyPressed = true;

                // The previous timer has done its task: its thread ends here instead of waiting on.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        mBackKeyPressed = false;
                    }
                };
                timer.schedule(timerTask, 2 * 1000);//两秒后重置返回键状态

            } else {
                // On exit both timer objects are cancelled and dropped and the activity finishes.
                // A new thread then clears every notification of the app before killing its own
                // process.
                if (timer != null && timerTask != null) {
                    timerTask.cancel();//将原任务从队列中移除
                    timer.cancel();//把所有的计时任务取消
                    timerTask = null;
                    timer = null;
                    finish();
                    new Thread() {
                        @Override
                        public void run() {
                            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            nm.cancelAll();

                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }.start();

                }
            }
            // Back on tab 1 is always consumed, whether it arms the flag or exits.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {
        super.initListener();

        mIvMainSendredpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without "isLogin" the tap opens LoginActivity instead of SendRedPacketActivity.
                boolean isLogin = SPUtils.getInstance(MainActivity.this).getBoolean("isLogin", false);
                if (isLogin) {

                    jumpToActivity(SendRedPacketActivity.class);

                } else {

                    jumpToActivity(LoginActivity.class);
                }


            }
        });

    }

    /**
     * Registered only in initUserInfo after userList is created. Ids other than the current user
     * return null.
     */
    @Override
    public UserInfo getUserInfo(String s) {
        // Linear search over userList comparing ids as strings, such as "42" for userid 42.
        for (Friends friend : userList) {
            if (friend.getUserId().equals(s)) {

                Log.d(TAG, friend.getPortraitUri());
                return new UserInfo(friend.getUserId(), friend.getName(), Uri.parse(friend.getPortraitUri()));
            }
        }
        Log.d(TAG, "UserId is : " + s);
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) fills the @Bind fields through MainActivity$$ViewBinder once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }
}

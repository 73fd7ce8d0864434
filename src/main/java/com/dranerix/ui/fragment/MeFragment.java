/*
 * Shows the user's profile page: avatar, name, sex, age, signature, three counts and the latest
 * post, plus entries to other screens. onStart reads the isLogin preference and the cached
 * UserInfo, refreshes that record from the server and fetches index news. onResume, which follows
 * onStart, fills the views from the cached record and requests the detail data. Click handlers
 * send logged-out users to login, either directly or through the shared dialog built in initData.
 * A reply whose parse fails with a STRING error is treated as an expired login, and the stored
 * session is wiped.
 */
package com.dranerix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.IndexNewsModel;
import com.dranerix.model.UserDetailModel;
import com.dranerix.model.UserInfoModel;
import com.dranerix.ui.activity.BossActivity;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.MyFansActivity;
import com.dranerix.ui.activity.MyNoticeListActivity;
import com.dranerix.ui.activity.MyWalletActivity;
import com.dranerix.ui.activity.PersonActivity;
import com.dranerix.ui.activity.RPPublishActivity;
import com.dranerix.ui.activity.SettingActivity;
import com.dranerix.ui.activity.ZiXingActivity;
import com.dranerix.ui.base.BaseFragment;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.dranerix.widget.dialog.RxDialogSureCancel;
import com.vondear.rxtools.view.RxToast;

public class MeFragment extends BaseFragment {

    @Bind(R.id.me_back)
    ImageView mMeBack;
    @Bind(R.id.img_head)
    CircularImageView mImgHead;
    @Bind(R.id.infor_edit)
    ImageView mInforEdit;
    @Bind(R.id.txt_login_name)
    TextView mTxtLoginName;
    @Bind(R.id.me_sex)
    ImageView mMeSex;
    @Bind(R.id.me_age)
    TextView mMeAge;
    @Bind(R.id.me_infor)
    LinearLayout mMeInfor;
    @Bind(R.id.txt_user_signature)
    TextView mTxtUserSignature;
    @Bind(R.id.fragment_arl_setting)
    RelativeLayout mFragmentArlSetting;
    @Bind(R.id.fragment_me_arl)
    RelativeLayout mFragmentMeArl;
    @Bind(R.id.txt_fans_count)
    TextView mTxtFansCount;
    @Bind(R.id.fragment_all_fans)
    LinearLayout mFragmentAllFans;
    @Bind(R.id.txt_guangzhu_count)
    TextView mTxtGuangzhuCount;
    @Bind(R.id.fragment_all_guanzhu)
    LinearLayout mFragmentAllGuanzhu;
    @Bind(R.id.txt_fangke_count)
    TextView mTxtFangkeCount;
    @Bind(R.id.fragment_all_fangke)
    LinearLayout mFragmentAllFangke;
    @Bind(R.id.me_mask)
    View mMeMask;
    @Bind(R.id.fragment_arl_shoucang)
    RelativeLayout mFragmentArlShoucang;
    @Bind(R.id.fragment_arl_qianbao)
    RelativeLayout mFragmentArlQianbao;
    @Bind(R.id.fragment_arl_boss)
    RelativeLayout mFragmentArlBoss;
    @Bind(R.id.fragment_arl_zixing)
    RelativeLayout mFragmentArlZixing;
    @Bind(R.id.fragment_arl_gerenzhongxin)
    RelativeLayout mFragmentArlGerenzhongxin;
    private Toolbar mToolBar;
    private RxDialogSureCancel mRxDialogSureCancel;
    /**
     * Assigned only in onStart, from the isLogin preference. It is consulted by onResume and by
     * most click handlers, so a login or logout made elsewhere shows here after the next onStart.
     */
    private boolean mIsLogin;
    /**
     * Taken from App in onStart only when logged in, and otherwise left as it was. onResume and
     * getUserDetail read it only inside the mIsLogin branch.
     */
    private UserInfo mUserInfo;
    /**
     * Holds the last parsed otheruserinfo reply. It is overwritten on every successful response,
     * even when its status isn't 1.
     */
    private UserDetailModel mUserDetailModel;
    @Bind(R.id.publish_img)
    ImageView mPublishImg;
    @Bind(R.id.publish_content)
    TextView mPublishContent;
    @Bind(R.id.publish_time)
    TextView mPublishTime;
    @Bind(R.id.me_publish)
    LinearLayout mMePublish;
    @Bind(R.id.me_melist)
    TextView mMeMelist;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_me;
    }



    /**
     * Runs after onStart, so mIsLogin and mUserInfo already reflect the current preference. When
     * logged in, it sends a second userinfo request (onStart already sent one) and the detail
     * request. It then fills the text views at once from mUserInfo as read in onStart. The
     * userinfo reply updates App and the database but not mUserInfo, so the values shown here come
     * from that earlier object.
     */
    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE rather than GONE keeps the signature's space in the layout when logged out.
        mTxtUserSignature.setVisibility(mIsLogin ? View.VISIBLE : View.INVISIBLE);
        if (mIsLogin) {
            getUserInfo(mUserInfo.getToken());
            mTxtLoginName.setText(mUserInfo.getUsername());
            // An empty image path skips the load, leaving whatever mImgHead already shows.
            if (!mUserInfo.getImage().equals("")) {
                Log.d("mUserInfogetImage", "https://app.example/" + mUserInfo.getImage().replaceAll("\\\\", "\\/"));
                Glide.with(getActivity()).load("https://app.example/" + mUserInfo.getImage().replaceAll("\\\\", "\\/"))
                        .into(mImgHead);
            }
            getUserDetail();
            mTxtUserSignature.setText(mUserInfo.getSignature());
            // Appending "" turns the count into a String. Passing the bare int would pick the
            // setText(int resId) overload and look up a resource id instead.
            mTxtFansCount.setText(mUserInfo.getFanscount()+"");
            mTxtGuangzhuCount.setText(mUserInfo.getFollowscount()+"");
            mTxtFangkeCount.setText(mUserInfo.getVisits()+"");
            mInforEdit.setVisibility(View.VISIBLE);
            mMeInfor.setVisibility(View.VISIBLE);
        }else{
            // The logged-out branch resets the avatar to the bundled default, zeroes all three
            // counts, puts a prompt in the name view and hides the mMeInfor block.
            Glide.with(getActivity()).load(R.mipmap.default2x).into(mImgHead);
            mTxtUserSignature.setText("");
            mTxtFansCount.setText("0");
            mTxtGuangzhuCount.setText("0");
            mTxtFangkeCount.setText("0");
            mTxtLoginName.setText("请点击登录");
            mMeInfor.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the current user's id with the token kept in preferences, not mUserInfo's token. On
     * status 1 it sets the sex icon, the age and the latest-post card. Any exception thrown while
     * parsing or reading the reply lands in the catch, which only logs, so views already set stay
     * set and the rest keep their earlier state.
     */
    private void getUserDetail(){
        OkGo.<String>post("https://app.example/api/v1/otheruserinfo")
                .tag(this)
                .headers("accessusertoken", SPUtils.getInstance(getContext()).getString("token", ""))
                .params("id",mUserInfo.getId()+"")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation",response.body());
                        Gson gson = new Gson();
                        try {
                            mUserDetailModel = gson.fromJson(response.body(), UserDetailModel.class);
                            // Only status 1 touches the views. Any other status leaves the sex,
                            // age and post card as they were.
                            if (mUserDetailModel.getStatus()==1){
                                // Sex 2 (female) shows R.drawable.n; any other value shows R.drawable.m.
                                if (mUserDetailModel.getData().getSex()!=2){
                                    mMeSex.setImageResource(R.drawable.m);
                                }else {
                                    mMeSex.setImageResource(R.drawable.n);
                                }
                                // An empty age hides the age view; a later reply with an age shows
                                // it again.
                                if (!mUserDetailModel.getData().getAge().equals("")){
                                    mMeAge.setText(mUserDetailModel.getData().getAge()+"岁");
                                    mMeAge.setVisibility(View.VISIBLE);
                                }else {
                                    mMeAge.setVisibility(View.GONE);
                                }
                                // A post with empty content leaves mMePublish's visibility and
                                // contents unchanged, including anything shown from an earlier
                                // reply.
                                if (!mUserDetailModel.getData().getPublish().getContent().equals("")){
                                    mMePublish.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity()).load("https://app.example/"+mUserDetailModel.getData().getPublish().getFile().replaceAll("\\\\","\\/"))
                                            .into(mPublishImg);
                                    Log.d("mUserDetailModel","https://app.example/"+mUserDetailModel.getData().getPublish().getFile().replaceAll("\\\\","\\/"));
                                    mPublishContent.setText(mUserDetailModel.getData().getPublish().getContent());
                                    // create_time is parsed with Integer.parseInt. A value that
                                    // isn't a plain int, or is outside the int range, throws
                                    // NumberFormatException into the catch below after the image
                                    // and content were already set.
                                    mPublishTime.setText(TimeUtils.getBirthday(Integer.parseInt(mUserDetailModel.getData().getPublish().getCreate_time())));
                                }
                            }
                        } catch (Exception e) {
                            Log.d("Exception",e.getMessage());
                            e.printStackTrace();
                        }


                    }

                    // Network or HTTP failures only show a toast. There is no retry, and the views
                    // keep their current state.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    /**
     * Each handler reads mIsLogin when clicked. Logged-in users are sent to the matching screen
     * through MainActivity.jumpToActivity or startActivity. Logged-out users usually get
     * mRxDialogSureCancel, which must already have been created by initData. The casts to
     * MainActivity require this fragment to be hosted by MainActivity, or a click throws
     * ClassCastException.
     */
    @Override
    public void initListener() {
        super.initListener();
        mImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, a stored userid of 0, which is also the default when none was
                // saved, shows a toast. A non-zero userid makes this tap do nothing.
                if (mIsLogin) {
                    if (SPUtils.getInstance(getContext()).getInt("userid",0)==0){
                        Toast.makeText(getContext(),"个人信息有误或者重新登录",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((MainActivity) getActivity()).jumpToActivity(LoginActivity.class);
                }
            }
        });
        mFragmentAllFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    ((MainActivity) getActivity()).jumpToActivity(MyFansActivity.class);
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });

        mFragmentAllGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    startActivity(new Intent(getContext(),MyNoticeListActivity.class));
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });

        // When logged in, this handler and mFragmentArlShoucang's do nothing. They react only when
        // logged out, by showing the login dialog.
        mFragmentAllFangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsLogin) {
                    mRxDialogSureCancel.show();
                }
            }
        });

        mFragmentArlShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsLogin) {
                    mRxDialogSureCancel.show();
                }
            }
        });
        mFragmentArlQianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    ((MainActivity) getActivity()).jumpToActivity(MyWalletActivity.class);
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });
        mFragmentArlBoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    ((MainActivity) getActivity()).jumpToActivity(BossActivity.class);
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });
        mFragmentArlGerenzhongxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    ((MainActivity) getActivity()).jumpToActivity(PersonActivity.class);
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });
        mFragmentArlZixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    ((MainActivity) getActivity()).jumpToActivity(ZiXingActivity.class);
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });

        mFragmentArlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLogin) {
                    ((MainActivity) getActivity()).jumpToActivity(SettingActivity.class);
                } else {
                    mRxDialogSureCancel.show();
                }
            }
        });


        // Asks MainActivity to select item 1, with no login check.
        mMeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setCurrentItem(1);
            }
        });

        // Opens PersonActivity without checking mIsLogin. onResume sets this view visible in its
        // logged-in branch.
        mInforEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonActivity.class));
            }
        });

        mMePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RPPublishActivity.class);
                // rpid is the userid preference, which defaults to 0 when absent. This opens the
                // same screen as mMeMelist's logged-in path.
                intent.putExtra("rpid",SPUtils.getInstance(getActivity()).getInt("userid",0));
                startActivity(intent);
            }
        });

        mMeMelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsLogin) {
                    Intent intent = new Intent(getActivity(), RPPublishActivity.class);
                    intent.putExtra("rpid", SPUtils.getInstance(getActivity()).getInt("userid", 0));
                    startActivity(intent);
                }else {
                    // A logged-out tap here starts LoginActivity directly instead of going through
                    // the dialog.
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    /**
     * Builds the shared sure/cancel dialog once, and the handlers that call show() reuse it. Sure
     * opens LoginActivity through MainActivity and then closes the dialog. Cancel only closes it.
     */
    @Override
    public void initData() {
        super.initData();
        mRxDialogSureCancel = new RxDialogSureCancel(getActivity());
        mRxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).jumpToActivity(LoginActivity.class);
                mRxDialogSureCancel.cancel();
            }
        });
        mRxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogSureCancel.cancel();
            }
        });
    }


    /**
     * Re-reads the login state every time the fragment starts, so onResume sees the current value.
     * When logged in, it takes UserInfo from App and refreshes it from the server. The news
     * request is sent whether or not the user is logged in.
     */
    @Override
    public void onStart() {
        super.onStart();
        mIsLogin = SPUtils.getInstance(getActivity()).getBoolean("isLogin", false);
        if (mIsLogin) {
            mUserInfo = App.getInstance().getUserInfo();
            getUserInfo(mUserInfo.getToken());
        }
        initGetNews();
    }

    /**
     * Fetches index news and, on status 1, stores its data in App. None of this fragment's views
     * read it.
     */
    private void initGetNews() {
        OkGo.<String>get("https://app.example/api/v1/getindexnews")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            IndexNewsModel indexNewsModel = gson.fromJson(response.body(), IndexNewsModel.class);
                            if (indexNewsModel.getStatus() == 1) {
                                App.getInstance().setIndexNews(indexNewsModel.getData());
                            }
                        } catch (Exception e) {
                            // Gson's error text contains STRING when a field expected as an object
                            // or array arrived as a string. The reply is then reparsed as
                            // ErrorModel, and a status other than 0 counts as an expired login.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                if (errorModel.getStatus() != 0) {
                                    RxToast.error("登陆过期，请重新登录");
                                    // Logout sequence: the database row keyed by the stored phone
                                    // is deleted, isLogin is set false, and phone, imtoken and
                                    // accid are cleared. App.restart then runs, and LoginActivity
                                    // is started.
                                    String phone = SPUtils.getInstance(getActivity()).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                    userInfoDao.deleteByKey(phone);
                                    SPUtils.getInstance(getActivity()).putBoolean("isLogin", false);
                                    SPUtils.getInstance(getActivity()).putString("phone","");
                                    SPUtils.getInstance(getActivity()).putString("imtoken","");
                                    SPUtils.getInstance(getActivity()).putString("accid","");
                                    App.restart();
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                }
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);

                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }
                });
    }

    /**
     * Refreshes the account record using the given token. On status 1 it builds a UserInfo from
     * the userinfo object plus the follow, visit, fan and ticket counts, the id-auth flag and
     * bossinfo, all held one level up in data. It stores the record in App, writes it to the
     * database, and saves the username and head image path to preferences.
     */
    private void getUserInfo(String token) {
        OkGo.<String>post("https://app.example/api/v1/userinfo")
                .tag(this)
                .headers("accessusertoken", token)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        Gson gson = new Gson();
                        try {
                            UserInfoModel userInfoModel = gson.fromJson(response.body(), UserInfoModel.class);
                            if (userInfoModel.getStatus() == 1) {
                                UserInfoModel.DataBean.UserinfoBean userinfo = userInfoModel.getData().getUserinfo();
                                UserInfo userInfo = new UserInfo(
                                        userinfo.getPhone(),
                                        userinfo.getUsername(),
                                        userinfo.getPassword(),
                                        userinfo.getImage(),
                                        userinfo.getSex(),
                                        userinfo.getAge(),
                                        userinfo.getSignature(),
                                        userinfo.getNickname(),
                                        userinfo.getBirthday(),
                                        userinfo.getHome(),
                                        userinfo.getPaypassword(),
                                        userinfo.getTags(),
                                        userinfo.getUser_money(),
                                        userinfo.getPid(),
                                        userinfo.getFrozen_money(),
                                        userinfo.getRecharge_money(),
                                        userInfoModel.getData().getFollowscount(),
                                        userInfoModel.getData().getVisits(),
                                        userInfoModel.getData().getFanscount(),
                                        userinfo.getIs_match(),
                                        userinfo.getToken(),
                                        userinfo.getId(),
                                        userInfoModel.getData().getIs_idauth(),
                                        userInfoModel.getData().getTicketcount(),
                                        userinfo.getIs_first(),
                                        userinfo.getIs_vote(),
                                        userInfoModel.getData().getBossinfo());
                                // mUserInfo in this fragment is not reassigned here. It keeps the
                                // object read in onStart until the next onStart.
                                App.getInstance().setMemberInfo(userInfo);
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                // insertOrReplace overwrites any existing row with the same key,
                                // so repeated refreshes do not add rows for that key.
                                userInfoDao.insertOrReplace(userInfo);
                                SPUtils.getInstance(getActivity()).putString("username",userinfo.getUsername());
                                SPUtils.getInstance(getActivity()).putString("userhead",userinfo.getImage());
                            } else {
                                // A non-1 status shows a toast and leaves App, the database and
                                // preferences unchanged.
                                UIUtils.showToast("个人信息未更改");
                            }
                        } catch (Exception e) {
                            // Unlike initGetNews, this path logs the user out on any STRING parse
                            // failure without checking ErrorModel's status.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(),ErrorModel.class);
                                RxToast.error("登陆过期，请重新登录");
                                String phone = SPUtils.getInstance(getActivity()).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                userInfoDao.deleteByKey(phone);
                                SPUtils.getInstance(getActivity()).putBoolean("isLogin", false);
                                SPUtils.getInstance(getActivity()).putString("phone","");
                                SPUtils.getInstance(getActivity()).putString("imtoken","");
                                SPUtils.getInstance(getActivity()).putString("accid","");
                                App.restart();
                                startActivity(new Intent(getActivity(),LoginActivity.class));


                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);

                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run on the view returned by super before any @Bind field is read.
        // It runs MeFragment$$ViewBinder.bind on that view.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated binder, this sets every @Bind field to null. They stay null until
        // the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

}

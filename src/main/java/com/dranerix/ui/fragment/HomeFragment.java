/*
 * Runs the home map screen: a LocationClient tracks the device, the backend returns red packets
 * and tickets around a point, and each becomes a marker whose extra bundle holds the item so a tap
 * can open a dialog or claim request. onCreateView calls initView, initData and initListener in
 * that order, since initData uses the mBaiduMap that initView sets and initListener uses popups
 * both create. The first location fix recenters and loads markers. Later loads come from gestures
 * moving the center over 5000 m, search, refresh, onResume and the filter popup, all sharing
 * choseKind, currentSex and mLatLng.
 */
package com.dranerix.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.BoardModel;
import com.dranerix.model.IndexNewsModel;
import com.dranerix.model.MyMoneyModel;
import com.dranerix.model.RPAndTicketModel;
import com.dranerix.model.RedKindBean;
import com.dranerix.model.SearchResultBean;
import com.dranerix.model.StringModel;
import com.dranerix.model.UnReadCountBean;
import com.dranerix.service.LocationService;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.RPDetailsActivity;
import com.dranerix.ui.activity.RPTicketActivity;
import com.dranerix.ui.activity.TeachActivity;
import com.dranerix.ui.activity.UserInformationActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.NotificationUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.dranerix.widget.dialog.RxDialogGetRedpacket;
import com.dranerix.widget.dialog.RxDialogGuanSure;
import com.dranerix.widget.dialog.RxDialogShare;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tsy.sdk.social.SocialApi;
import com.vondear.rxtools.module.wechat.share.WechatShareModel;
import com.vondear.rxtools.view.RxTextViewVertical;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.PermissionListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.share.ShareListener;

/**
 * Implements View.OnClickListener so that the thirteen ranking head images created in initView can
 * share one click handler. The other clickable views here get their own anonymous listeners in
 * initListener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * ButterKnife fills these fields from fragment_rpmap inside onCreateView and clears them again
     * in onDestroyView. The location listener relies on mBmapView becoming null there, so that
     * fixes arriving after the view is gone are ignored.
     */
    @Bind(R.id.home_mask)
    View mHomeMask;
    @Bind(R.id.home_gongbang)
    ImageView mHomeGongbang;
    @Bind(R.id.rtxt_news)
    RxTextViewVertical mRtxtNews;
    @Bind(R.id.bmapView)
    TextureMapView mBmapView;
    @Bind(R.id.rl_map)
    RelativeLayout mRlMap;
    @Bind(R.id.img_yonghuzhinan)
    ImageView mImgYonghuzhinan;
    @Bind(R.id.img_dingwei)
    ImageView mImgDingwei;
    @Bind(R.id.img_refresh)
    ImageView mImgRefresh;
    @Bind(R.id.img_fenxiang)
    ImageView mImgFenxiang;
    @Bind(R.id.img_screen)
    ImageView mImgScreen;
    @Bind(R.id.txt_teach)
    TextView mTxtTeach;
    @Bind(R.id.appBar)
    AppBarLayout mAppBar;
    @Bind(R.id.home_search)
    EditText mHomeSearch;
    @Bind(R.id.home_location)
    ImageView mHomeLocation;
    @Bind(R.id.home_one)
    ImageView mHomeOne;
    @Bind(R.id.point)
    View mPoint;

    /**
     * Views of the filter popup. initData inflates main_chose into contentView and takes these
     * children from it, and initListener then wires them, so initData has to run first. popupView
     * is shown below mImgScreen.
     */
    private View contentView;
    private PopupWindow popupView;
    private TextView redCancel;
    private TextView redSure;
    /**
     * Flow layout of category checkboxes. It stays empty until getRedKind succeeds and initKind
     * sets an adapter built from the server's category list.
     */
    private AutoFlowLayout<RedKindBean.DataBean> afl_content;
    private FlowAdapter<RedKindBean.DataBean> mDataBeanFlowAdapter;
    private RadioGroup mainSex;

    /**
     * Current location client. A new instance replaces it each time the search box is emptied or
     * mHomeLocation is tapped, and onStart and onStop act on whichever instance is current at that
     * moment.
     */
    LocationClient mLocClient;
    /**
     * The one listener registered with every LocationClient created in this class, so all fixes
     * flow through the same first-fix logic.
     */
    public MyLocationListener myListener = new MyLocationListener();
    private MyLocationListener mLocationListener;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private MyLocationData locData;

    // 当前定位模式
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * Latest raw fix from the location listener. The same values are also written to SPUtils on
     * each fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    // 定位图标描述
    private BitmapDescriptor mCurrentMarker;
    /**
     * Marker icons rendered from inflated TextViews. They are rebuilt for every item in a load, so
     * after a load each field holds the icon of the last item of its kind.
     */
    private BitmapDescriptor mCurrentMarkerMine;
    private BitmapDescriptor mCurrentMarkerPick;
    private BitmapDescriptor mCurrentMarkerGuan;
    private BitmapDescriptor mCurrentMarkerGuanMine;

    /**
     * mMarker is the marker most recently added. mMarkerClick is the marker last tapped, and
     * onActivityResult removes it from the map when the packet detail screen reports that none are
     * left.
     */
    private Marker mMarker;
    private Marker mMarkerClick;
    // 方向传感器X方向的值
    private int mCurrentDirection = 0;
    private ArrayList<String> indexNewsList = new ArrayList<>();

    /**
     * Shared camera builder. The rotate, overlook and zoom animators in mImgDingwei and the
     * handler all mutate it. Because a builder keeps earlier values, each build in the zoom
     * animator carries whatever rotate and overlook the other two animators last set.
     */
    private MapStatus.Builder mapbuilder;
    Handler handler;
    private MapStatus mapstatus;
    /**
     * moveLating is the last geocoded search point. FixData prefers it while the search box is not
     * empty.
     */
    private LatLng moveLating;
    /**
     * mLatLng is the latest device position, and it stays null until the first fix. It is the
     * origin of StatusChangeLogic's distance checks and the lat/lng sent when a packet is opened
     * or a ticket claimed.
     */
    private LatLng mLatLng;
    /**
     * Filter state used by initLoginAllRedpackt. currentSex is "" for all, "1" or "2" as set by
     * the radio group. choseKind is a comma-separated list of category ids, such as "2,5,7".
     */
    private int checkedSexId = R.id.sex_all;
    private String currentSex = "";
    private String choseKind = "";
    private RedKindBean mRedKindBean;
    private WechatShareModel mWechatShareModel;
    private SocialApi mSocialApi;
    private LoginListener mLoginListener;
    private static final String QQ_APPID = "YOUR_QQ_APPID";
    private static final String SINA_WB_APPKEY = "YOUR_SINA_WB_APPKEY";
    private View rankingView;
    private PopupWindow mPopupWindow;
    private View all_mask;
    private BoardModel boardModel;
    //头
    private ImageView img_head1;
    private ImageView img_head2;
    private ImageView img_head3;
    private ImageView img_head4;
    private ImageView img_head5;
    private ImageView img_head6;
    private ImageView img_head7;
    private ImageView img_head8;
    private ImageView img_head9;
    private ImageView img_head10;
    private ImageView img_head11;
    private ImageView img_head12;
    private ImageView img_head13;
    private UserInfo mUserInfo;
    /**
     * mLatLngNew is the map center after the last gesture, and refresh reloads there. mLatLngS is
     * the center at the last gesture-triggered load; null means the next gesture counts as the
     * first.
     */
    private MapStatus mCurrentMapStatus;
    private LatLng mLatLngNew;
    private LatLng mLatLngS;
    /**
     * Category id to checked flag, 1 or 0, read when initKind's adapter builds each checkbox.
     */
    private Map<Integer, Integer> mKindChecked;
    /**
     * While true, the next location fix recenters the camera and reloads markers. The search box,
     * the location button and initPermissionDialog set it back to true.
     */
    private boolean isFirstIn = true;
    private RxDialogGetRedpacket mRxDialogGetRedpacket;
    private LocationClient mLocationClient;
    private DialogInterface mDialog;
    private RxDialogShare mRxDialogShare;
    /**
     * Lets initPermissionDialog run its success branch just once, on the first fix that matches
     * none of its fixed coordinate pairs.
     */
    private boolean isLocPermission = false;
    private NotificationUtils mNotificationUtils;
    private Notification notification;
    private LocationService locationService;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, because initView uses the bound mBmapView to obtain
        // mBaiduMap.
        View rootView = inflater.inflate(R.layout.fragment_rpmap, container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        initListener();

        // The unread badge needs a login token. When logged out, MainActivity's badge is cleared
        // instead.
        if (SPUtils.getInstance(getActivity()).getBoolean("isLogin", false)) {
            getUnreadCount();
        } else {
            ((MainActivity) getActivity()).cancelshow();
        }
        // The categories are fetched whether or not the user is logged in, because the request
        // carries no token.
        getRedKind();
        return rootView;
    }
    /**
     * Posts the stored token and updates MainActivity's unread badge. When status is 1, an empty
     * data string clears the badge, and otherwise the data is parsed as an int, so "3" becomes
     * showUnread(3). A non-numeric value would make parseInt throw inside the callback. Any other
     * status leaves the badge as it was.
     */
    private void getUnreadCount() {
        Log.d("getUnreadCount", "request unread count");

        OkGo.<String>post("https://app.example/api/v1/userRedPacketCommentCount").tag(this)
                .headers("accessusertoken", SPUtils.getInstance(getActivity()).getString("token", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("onSuccess", response.body());
                        Gson gson = new Gson();
                        UnReadCountBean unReadCountBean = gson.fromJson(response.body(), UnReadCountBean.class);
                        if (unReadCountBean.getStatus() == 1) {
                            if (!unReadCountBean.getData().equals("")) {
                                ((MainActivity) getActivity()).showUnread(Integer.parseInt(unReadCountBean.getData()));
                            } else {
                                ((MainActivity) getActivity()).cancelshow();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }
    // 获取红包分类
    private void getRedKind() {
        // On status 1 the parsed list is kept in mRedKindBean and initKind builds the checkbox
        // chips. onResume later rebuilds choseKind from this bean.
        OkGo.<String>post("https://app.example/api/v1/classifyList").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        mRedKindBean = gson.fromJson(response.body(), RedKindBean.class);
                        if (mRedKindBean.getStatus() == 1) {
                            initKind();
                        }
                        Log.d("onSuccess", response.body() + "");

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });

    }

    /**
     * Builds choseKind from every category id and then drops the last character. For ids 2, 5, 7
     * the string "2,5,7," becomes "2,5,7". With an empty list, substring(0, -1) throws and is
     * caught, so choseKind stays "". Every category is marked 1 in mKindChecked before the adapter
     * is made, so the lookup in getView always finds an entry.
     */
    private void initKind() {
        choseKind = "";
        for (int i = 0; i < mRedKindBean.getData().size(); i++) {
            choseKind = choseKind + mRedKindBean.getData().get(i).getId() + ",";
        }
        try {
            choseKind = choseKind.substring(0, choseKind.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List<RedKindBean.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < mRedKindBean.getData().size(); i++) {
            dataBeanList.add(mRedKindBean.getData().get(i));
            mKindChecked.put(mRedKindBean.getData().get(i).getId(), 1);
        }

        // The adapter inflates a fresh item_home view per index i. The checkbox's initial state
        // comes from mKindChecked, and its label comes from dataBeanList, which holds the same
        // beans as mRedKindBean in the same order.
        mDataBeanFlowAdapter = new FlowAdapter<RedKindBean.DataBean>(dataBeanList) {
            @Override
            public View getView(final int i) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_home, null);
                CheckBox kind_group = item.findViewById(R.id.kind_group);
                if (mKindChecked.get(mRedKindBean.getData().get(i).getId()) == 1) {
                    kind_group.setChecked(true);
                } else {
                    kind_group.setChecked(false);
                }
                kind_group.setText(dataBeanList.get(i).getTitle());
                kind_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A toggle updates both mKindChecked and the bean's status, and the
                        // rebuilt choseKind reads only the status values. For ids 2, 5, 7 with 5
                        // unchecked it becomes "2,7,". The trailing comma is removed later by
                        // FixData.
                        mKindChecked.put(mRedKindBean.getData().get(i).getId(), isChecked ? 1 : 0);
                        if (isChecked) {
                            mRedKindBean.getData().get(i).setStatus(1);
                        } else {
                            mRedKindBean.getData().get(i).setStatus(0);
                        }
                        choseKind = "";
                        for (int j = 0; j < mRedKindBean.getData().size(); j++) {
                            if (mRedKindBean.getData().get(j).getStatus() == 1) {
                                choseKind = choseKind + mRedKindBean.getData().get(j).getId() + ",";
                            }
                        }
                    }
                });
                return item;
            }
        };
        afl_content.setAdapter(mDataBeanFlowAdapter);
    }

    /**
     * Must run after initView, since it calls mBaiduMap.getUiSettings(). The ticker text comes
     * from App's cached news: each content is cut at its first "</p>" and its first three
     * characters are dropped, so "<p>Hello</p>" yields "Hello". With no cached news, one fixed
     * line is shown with a 3000 ms still time instead of 5000.
     */
    public void initData() {
        mKindChecked = new HashMap<>();
        List<IndexNewsModel.DataBean> indexNews = App.getInstance().getIndexNews();
        if (indexNews.size() > 0) {
            indexNewsList.clear();
            for (int i = 0; i < indexNews.size(); i++) {
                String[] split = indexNews.get(i).getContent().split("</p>");
                indexNewsList.add(split[0].substring(3));
            }
            mRtxtNews.setTextList(indexNewsList);
            mRtxtNews.setText(15, 5, 0xff766156);
            mRtxtNews.setTextStillTime(5000);
            mRtxtNews.setAnimTime(300);
        } else {
            indexNewsList.add("天降红包，快来戳一戳！");
            mRtxtNews.setTextList(indexNewsList);
            mRtxtNews.setText(15, 5, 0xff766156);
            mRtxtNews.setTextStillTime(3000);
            mRtxtNews.setAnimTime(300);
        }
        mUiSettings = mBaiduMap.getUiSettings();
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.main_chose, null);
        afl_content = contentView.findViewById(R.id.afl_cotent);
        redCancel = contentView.findViewById(R.id.red_cancel);
        redSure = contentView.findViewById(R.id.red_sure);
        mainSex = contentView.findViewById(R.id.main_sex);
        // 创建PopupWindow ,需要三个参数：View contentView,宽度, 高度
        popupView = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 必须设置背景，不然点击外部无法关闭
        popupView.setOutsideTouchable(true);
        popupView.setBackgroundDrawable(new BitmapDrawable());
        // On KitKat and later the status bar is made translucent and tinted with a fully
        // transparent color, so the map can draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.argb(0, 0, 0, 0));
        }
        // A missing or zero "redtime" preference is stored as 9. Any other saved value is kept.
        if (SPUtils.getInstance(getActivity()).getInt("redtime", 0) == 0) {
            SPUtils.getInstance(getActivity()).putInt("redtime", 9);
        }

    }


    /**
     * Anonymous load used when logged out. Only the point's coordinates are sent. Unlike
     * initLoginAllRedpackt it does not clear the map, so new markers are added to whatever is
     * already shown unless the caller cleared it first.
     */
    private void initAllRedpackt(LatLng latLng) {
        OkGo.<String>get("https://app.example/api/v1/allredpackt")
                .tag(this)
                .params("longitude", latLng.longitude)
                .params("latitude", latLng.latitude).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("StringCallback", "2 :  " + response.body());
                Gson gson = new Gson();
                // A parse failure or unexpected shape is caught and ignored, and the map keeps its
                // current markers.
                try {
                    RPAndTicketModel allRedpacktModel = gson.fromJson(response.body(), RPAndTicketModel.class);

                    if (allRedpacktModel.getData() != null) {
                        List<RPAndTicketModel.DataBean.List1Bean> packtPointList = allRedpacktModel.getData().getList1();
                        if (packtPointList.size() > 0) {
                            for (int i = 0; i < packtPointList.size(); i++) {
                                // LatLng takes latitude first, while the request params above are
                                // sent longitude first.
                                LatLng point = new LatLng(packtPointList.get(i).getLatitude(), packtPointList.get(i).getLongitude());
                                // Each marker icon is a TextView inflated from a layout and
                                // labelled with the item's text, which
                                // BitmapDescriptorFactory.fromView renders to a bitmap.
                                TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_one, null).findViewById(R.id.title);
                                textView.setText(packtPointList.get(i).getClassify_name());
                                mCurrentMarker = BitmapDescriptorFactory.fromView(textView);
                                OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarker);
                                mMarker = (Marker) mBaiduMap.addOverlay(options);
                                mMarker.setDraggable(true);
                                // The bundle keys are the contract with the marker click listener.
                                // "packtpointlist" carries a red packet item, and list2 items
                                // instead get "packtguan" and "guanticket" set to true plus the
                                // item under "guanticketmore".
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("packtpointlist", packtPointList.get(i));
                                mMarker.setExtraInfo(bundle);
                            }
                        }

                        List<RPAndTicketModel.DataBean.List2Bean> list2 = allRedpacktModel.getData().getList2();
                        if (list2.size() > 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                LatLng point = new LatLng(list2.get(i).getLatitude(), list2.get(i).getLongitude());
                                TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_four, null).findViewById(R.id.title);
                                textView.setText(list2.get(i).getTitle());
                                mCurrentMarkerGuan = BitmapDescriptorFactory.fromView(textView);
                                OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarkerGuan);
                                mMarker = (Marker) mBaiduMap.addOverlay(options);
                                mMarker.setDraggable(true);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("packtguan", true);
                                bundle.putBoolean("guanticket", true);
                                bundle.putSerializable("guanticketmore", list2.get(i));
                                mMarker.setExtraInfo(bundle);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Response<String> response) {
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
     * Logged-in load. It clears every overlay first, then sends the user's sex and id, the
     * category filter and the sex filter. It needs App's user info to be non-null, because
     * mUserInfo is dereferenced while building the request.
     */
    private void initLoginAllRedpackt(LatLng latLng) {
        Log.d("longitudeinfor", latLng.longitude + " : " + latLng.latitude);
        mBaiduMap.clear();
        // An empty filter is sent as "1". This also happens after the user unchecks every
        // category, because the rebuilt choseKind is then empty.
        if (choseKind.equals("")) {
            choseKind = "1";
        }
        mUserInfo = App.getInstance().getUserInfo();
        OkGo.<String>get("https://app.example/api/v1/allredpackt").tag(this)
                .params("longitude", latLng.longitude)
                .params("latitude", latLng.latitude).params("sex", mUserInfo.getSex())
                .params("id", mUserInfo.getId()).params("classify_id", choseKind).params("search_sex"
                , currentSex).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("StringCallback", "1:  " + response.body());
                mUserInfo.getIs_first();

                Gson gson = new Gson();
                try {


                    RPAndTicketModel allRedpacktModel = gson.fromJson(response.body(), RPAndTicketModel.class);

                    if (allRedpacktModel.getData() != null) {
                        List<RPAndTicketModel.DataBean.List1Bean> packtPointList = allRedpacktModel.getData().getList1();
                        //红包坐标
                        if (packtPointList.size() > 0) {
                            for (int i = 0; i < packtPointList.size(); i++) {

                                LatLng point = new LatLng(packtPointList.get(i).getLatitude(), packtPointList.get(i).getLongitude());
                                // Picks the icon layout from is_pick and is_mine. Mine uses
                                // home_red_two whether it has been picked or not; picked and not
                                // mine uses home_red_three; neither uses home_red_one. All four
                                // cases store the item under "packtpointlist".
                                if (packtPointList.get(i).getIs_pick() == 1) {
                                    if (packtPointList.get(i).getIs_mine() == 1) {
                                        //自己的已抢
                                        TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_two, null).findViewById(R.id.title);
                                        textView.setText(allRedpacktModel.getData().getList1().get(i).getClassify_name());
                                        mCurrentMarkerMine = BitmapDescriptorFactory.fromView(textView);
                                        OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarkerMine);
                                        mMarker = (Marker) mBaiduMap.addOverlay(options);
                                        mMarker.setDraggable(true);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("packtpointlist", packtPointList.get(i));
                                        mMarker.setExtraInfo(bundle);
                                    } else {
                                        //别人的已抢
                                        TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_three, null).findViewById(R.id.title);
                                        textView.setText(allRedpacktModel.getData().getList1().get(i).getClassify_name());
                                        mCurrentMarkerPick = BitmapDescriptorFactory.fromView(textView);
                                        OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarkerPick);
                                        mMarker = (Marker) mBaiduMap.addOverlay(options);
                                        mMarker.setDraggable(true);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("packtpointlist", packtPointList.get(i));
                                        mMarker.setExtraInfo(bundle);
                                    }
                                } else {
                                    if (packtPointList.get(i).getIs_mine() == 1) {
                                        //自己的未抢
                                        TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_two, null).findViewById(R.id.title);
                                        textView.setText(allRedpacktModel.getData().getList1().get(i).getClassify_name());
                                        mCurrentMarkerMine = BitmapDescriptorFactory.fromView(textView);
                                        OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarkerMine);
                                        mMarker = (Marker) mBaiduMap.addOverlay(options);
                                        mMarker.setDraggable(true);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("packtpointlist", packtPointList.get(i));
                                        mMarker.setExtraInfo(bundle);
                                    } else {
                                        //未抢
                                        TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_one, null).findViewById(R.id.title);
                                        textView.setText(allRedpacktModel.getData().getList1().get(i).getClassify_name());
                                        mCurrentMarker = BitmapDescriptorFactory.fromView(textView);
                                        OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarker);
                                        mMarker = (Marker) mBaiduMap.addOverlay(options);
                                        mMarker.setDraggable(true);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("packtpointlist", packtPointList.get(i));
                                        mMarker.setExtraInfo(bundle);
                                    }
                                }
                            }
                        }
                        //官方红包声明
                        List<RPAndTicketModel.DataBean.List2Bean> list2 = allRedpacktModel.getData().getList2();
                        // Ticket points are drawn the same way as in the anonymous load, with the
                        // home_red_four icon and the three ticket keys in the bundle.
                        if (list2.size() > 0) {
                            for (int i = 0; i < list2.size(); i++) {

                                LatLng point = new LatLng(list2.get(i).getLatitude(), list2.get(i).getLongitude());
                                TextView textView = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_four, null).findViewById(R.id.title);
                                textView.setText(list2.get(i).getTitle());
                                mCurrentMarkerGuan = BitmapDescriptorFactory.fromView(textView);
                                OverlayOptions options = new MarkerOptions().position(point).icon(mCurrentMarkerGuan);
                                mMarker = (Marker) mBaiduMap.addOverlay(options);
                                mMarker.setDraggable(true);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("packtguan", true);
                                bundle.putBoolean("guanticket", true);
                                bundle.putSerializable("guanticketmore", list2.get(i));
                                mMarker.setExtraInfo(bundle);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Response<String> response) {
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
     * Fills and shows the single packet dialog created in initView. Every call replaces the open
     * button's listener, so only the packet passed most recently can be opened. Opening starts
     * RPDetailsActivity for result with code 1888, and onActivityResult then decides whether to
     * remove the tapped marker.
     */
    private void initRPDialog(final RPAndTicketModel.DataBean.List1Bean packtpointlist) {
        LinearLayout btnOpen = mRxDialogGetRedpacket.getBtnOpen();
        TextView nickname = mRxDialogGetRedpacket.getNickname();
        CircularImageView civHead = mRxDialogGetRedpacket.getCivHead();
        nickname.setText(packtpointlist.getUsername() + "的信息红包");
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.defaulttouxiang);
        // An empty userface loads the default avatar. Otherwise the server path is appended to the
        // base address after replaceAll turns each backslash into a forward slash, so "img\a.png"
        // becomes "img/a.png". The error drawable covers failed loads.
        Glide.with(getActivity()).load(packtpointlist.getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + packtpointlist.getUserface().replaceAll("\\\\", "\\/")).apply(requestOptions).into(civHead);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //到拆开红包界面
                Intent intent = new Intent(getActivity(), RPDetailsActivity.class);
                intent.putExtra("rpid", packtpointlist.getUid());
                intent.putExtra("id", packtpointlist.getId());
                //当前定位的经纬度
                intent.putExtra("longitude", mLatLng.longitude);
                intent.putExtra("latitude", mLatLng.latitude);
                startActivityForResult(intent, 1888);
                mRxDialogGetRedpacket.dismiss();
            }
        });
        mRxDialogGetRedpacket.show();
    }

    /**
     * Wires every handler. It needs popupView, redCancel, redSure and mainSex from initData and
     * mPopupWindow and all_mask from initView, so it has to come after both.
     */
    public void initListener() {


        mHomeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeOne.setVisibility(View.GONE);
                ((MainActivity) getActivity()).showGuide();
            }
        });
        mImgDingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the camera. The check compares the current overlook to -45 exactly. Any
                // other tilt animates to overlook -45 and zoom 18; at exactly -45 it animates to
                // overlook 0 and zoom 17. Both directions rotate back to 0. The three 1000 ms
                // animators run together, and only the zoom animator calls setMapStatus, picking
                // up the rotate and overlook values the others wrote into mapbuilder.
                if (mBaiduMap.getMapStatus().overlook != -45) {
                    ValueAnimator anim = ValueAnimator.ofFloat(mBaiduMap.getMapStatus().rotate, 0);
                    anim.setDuration(1000);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            mapbuilder.rotate(currentValue);
                            mapstatus = mapbuilder.build();
                            Log.d("currentValue", "cuurent value is " + currentValue);
                        }
                    });
                    ValueAnimator anim1 = ValueAnimator.ofFloat(mBaiduMap.getMapStatus().overlook, -45);
                    anim1.setDuration(1000);
                    anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            mapbuilder.overlook(currentValue);
                            mapstatus = mapbuilder.build();
                            Log.d("currentValue", "cuurent value is " + currentValue);
                        }
                    });
                    ValueAnimator anim2 = ValueAnimator.ofFloat(mBaiduMap.getMapStatus().zoom, 18);
                    anim2.setDuration(1000);
                    anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            mapbuilder.zoom(currentValue);
                            mapstatus = mapbuilder.build();
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus));
                            Log.d("currentValue", "cuurent value is " + currentValue);
                        }
                    });
                    anim.start();
                    anim1.start();
                    anim2.start();
                } else {
                    ValueAnimator anim = ValueAnimator.ofFloat(mBaiduMap.getMapStatus().rotate, 0);
                    anim.setDuration(1000);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            mapbuilder.rotate(currentValue);
                            mapstatus = mapbuilder.build();
                            Log.d("currentValue", "cuurent value is " + currentValue);
                        }
                    });
                    ValueAnimator anim1 = ValueAnimator.ofFloat(mBaiduMap.getMapStatus().overlook, 0);
                    anim1.setDuration(1000);
                    anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            mapbuilder.overlook(currentValue);
                            mapstatus = mapbuilder.build();
                            Log.d("currentValue", "cuurent value is " + currentValue);
                        }
                    });
                    ValueAnimator anim2 = ValueAnimator.ofFloat(mBaiduMap.getMapStatus().zoom, 17);
                    anim2.setDuration(1000);
                    anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            mapbuilder.zoom(currentValue);
                            mapstatus = mapbuilder.build();
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus));
                            Log.d("currentValue", "cuurent value is " + currentValue);
                        }
                    });
                    anim.start();
                    anim1.start();
                    anim2.start();
                }

            }
        });
        // Reloads at the center of the last gesture, logged in or not. Before any gesture
        // mLatLngNew is null, so nothing reloads even though "refreshed" is still toasted. Without
        // a network nothing happens beyond NetUtils' own toast.
        mImgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean connectedAndToast = NetUtils.isConnectedAndToast(getContext());
                if (connectedAndToast) {
                    boolean isLogin = SPUtils.getInstance(getContext()).getBoolean("isLogin", false);
                    if (mLatLngNew != null) {
                        if (isLogin) {
                            initLoginAllRedpackt(mLatLngNew);
                        } else {
                            initAllRedpackt(mLatLngNew);
                        }
                    }

                    UIUtils.showToast("已刷新");
                }
            }
        });


        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

                OkGo.getInstance().cancelTag(this);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only a finished gesture triggers reload logic, and the new status is kept in
            // mCurrentMapStatus.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                mCurrentMapStatus = mapStatus;
                StatusChangeLogic(mapStatus);
            }
        });

        // Returning true consumes the tap. Logged-out users are sent to login even though the
        // anonymous load also puts bundles on its markers. When logged in, a bundle with
        // "packtguan" and "guanticket" claims a ticket, and any other bundle is treated as a red
        // packet and opens its dialog.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mMarkerClick = marker;
                boolean isLogin = SPUtils.getInstance(getContext()).getBoolean("isLogin", false);
                if (isLogin) {
                    mUserInfo = App.getInstance().getUserInfo();
                    Bundle bundle = marker.getExtraInfo();
                    boolean packtguan = bundle.getBoolean("packtguan", false);
                    if (packtguan) {
                        boolean guanticket = bundle.getBoolean("guanticket", false);
                        if (guanticket) {
                            RPAndTicketModel.DataBean.List2Bean guanTicket = (RPAndTicketModel.DataBean.List2Bean) bundle.getSerializable("guanticketmore");
                            getGuanTicket(guanTicket);
                        }
                    } else {
                        //点击的是红包
                        RPAndTicketModel.DataBean.List1Bean packtpointlist = (RPAndTicketModel.DataBean.List1Bean) bundle.getSerializable("packtpointlist");
                        initRPDialog(packtpointlist);
                    }
                } else {
                    RxToast.showToast("请先登录");
                    ((MainActivity) getContext()).jumpToActivity(LoginActivity.class);
                }
                return true;
            }
        });
        mImgFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new share dialog is built per click. Each icon passes its own type constant
                // both to ShareUtil.isInstalled and to share(), and toasts that the client is
                // missing when the check fails. share() dismisses this dialog, so mRxDialogShare
                // must be assigned before any icon can be tapped.
                mRxDialogShare = new RxDialogShare(getActivity());
                final ImageView wxShare = mRxDialogShare.getWxShare();
                final ImageView wxCirleShare = mRxDialogShare.getWxCirleShare();
                final ImageView qqShare = mRxDialogShare.getQqShare();
                final ImageView qzoneShare = mRxDialogShare.getQzoneShare();
                final ImageView weiboShare = mRxDialogShare.getWeiboShare();

                weiboShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean installed = ShareUtil.isInstalled(5, getContext());
                        if (installed) {
                            share(5);
                        } else {
                            UIUtils.showToast("您还未安装微博客户端");
                        }
                    }
                });
                qzoneShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean installed = ShareUtil.isInstalled(2, getContext());
                        if (installed) {
                            share(2);
                        } else {
                            UIUtils.showToast("您还未安装QQ客户端");
                        }

                    }
                });
                qqShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean installed = ShareUtil.isInstalled(1, getContext());
                        if (installed) {
                            share(1);
                        } else {
                            UIUtils.showToast("您还未安装QQ客户端");
                        }
                    }
                });
                wxCirleShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean installed = ShareUtil.isInstalled(4, getContext());
                        if (installed) {
                            share(4);
                        } else {
                            UIUtils.showToast("您还未安装微信客户端");
                        }
                    }
                });
                wxShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean installed = ShareUtil.isInstalled(3, getContext());
                        if (installed) {
                            share(3);
                        } else {
                            UIUtils.showToast("您还未安装微信客户端");
                        }
                    }
                });
                mRxDialogShare.setFullScreenWidth();
                mRxDialogShare.show();
            }
        });

        mImgYonghuzhinan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getContext()).jumpToActivity(TeachActivity.class);
            }
        });

        mTxtTeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getContext()).jumpToActivity(TeachActivity.class);
            }
        });

        // The filter popup needs a login, since its result feeds initLoginAllRedpackt. Showing it
        // also turns on MainActivity's mask, and the dismiss listener below turns it off.
        mImgScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance(getActivity()).getBoolean("isLogin", false)) {
                    popupView.showAsDropDown(mImgScreen);
                    ((MainActivity) getActivity()).setShowMask();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((MainActivity) getActivity()).dissmissMask();
            }
        });

        redCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        // Confirming closes the popup and reloads markers with the current category and sex
        // filters. Cancel only closes it, and the filter state edited in the popup stays as the
        // user left it.
        redSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
                FixData();
            }
        });
        // Stores the chosen id and maps it to the sex filter. An id outside the three cases leaves
        // currentSex unchanged.
        mainSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedSexId = checkedId;
                switch (checkedId) {
                    case R.id.sex_all:
                        currentSex = "";
                        break;
                    case R.id.sex_man:
                        currentSex = "1";
                        break;
                    case R.id.sex_female:
                        currentSex = "2";
                        break;
                }
            }
        });

        // An empty click listener makes the mask clickable, so taps on it are consumed instead of
        // reaching the map beneath while the ranking popup is open.
        mHomeMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The ranking popup opens at the top of the map container with mHomeMask shown. Dismissing
        // it by any route, including a tap on its own all_mask, hides the mask again.
        mHomeGongbang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAtLocation(mRlMap, Gravity.TOP, 0, 0);
                mHomeMask.setVisibility(View.VISIBLE);
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHomeMask.setVisibility(View.GONE);
            }
        });
        all_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("searchResultBean", "执行了1");
                if (mHomeSearch.getText().toString().trim().length() == 0) {
                    //定位

                    isFirstIn = true;
                    mLatLngS = null;
                    // A scan span of 0 asks the client for one fix instead of periodic updates,
                    // and mLocClient now refers to this new client.
                    mLocClient = new LocationClient(getContext());
                    mLocClient.registerLocationListener(myListener);
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    option.setCoorType("bd09ll");
                    option.setScanSpan(0);
                    mLocClient.setLocOption(option);
                    mLocClient.start();
                } else {
                    Log.d("searchResultBean", "执行了2");
                    OkGo.<String>get("http://apis.map.qq" +
                            ".com/ws/geocoder/v1").tag(this)
                            .params("address", mHomeSearch.getText().toString().trim())
                            .params("output", "json")
                            .params("key", "YOUR_TENCENT_MAP_KEY").execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            Log.d("searchResultBean", response.body());
                            try {
                                SearchResultBean searchResultBean = gson.fromJson(response.body(), SearchResultBean.class);

                                // The geocoder reports success with status 0. The camera then
                                // animates to the result at zoom 18 and markers load around it.
                                // Any other status toasts the service's own message.
                                if (searchResultBean.getStatus() == 0) {
                                    Log.d("searchResultBean", searchResultBean.getResult().getLocation().getLng() + " :" +
                                            searchResultBean.getResult().getLocation().getLat());
                                    moveLating = new LatLng(searchResultBean.getResult().getLocation().getLat(), searchResultBean.getResult().getLocation().getLng());
                                    MapStatus.Builder builder2 = new MapStatus.Builder();
                                    builder2.target(moveLating).zoom(18);
                                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));
                                    if (SPUtils.getInstance(getContext()).getBoolean("isLogin", false)) {
                                        initLoginAllRedpackt(moveLating);
                                    } else {
                                        initAllRedpackt(moveLating);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), searchResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.d("searchResultBean", response.body());
                            UIUtils.showToast("网络服务出错，请稍后再试!!");
                        }
                    });
                }
            }
        });
        // Same re-locate sequence as clearing the search box: one fix, after which the first-fix
        // branch recenters and reloads.
        mHomeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位
                isFirstIn = true;
                mLatLngS = null;

                mLocClient = new LocationClient(getContext());
                mLocClient.registerLocationListener(myListener);
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);
                option.setCoorType("bd09ll");
                option.setScanSpan(0);
                mLocClient.setLocOption(option);
                mLocClient.start();
            }
        });
    }

    /**
     * Strips one trailing comma left by the checkbox listener or onResume, so "2,7," becomes
     * "2,7". Nothing reloads while mUserInfo is still null, that is, before a logged-in load or
     * marker tap has set it. With search text and a geocoded point the reload centers there;
     * otherwise it uses the device position.
     */
    private void FixData() {
        if (choseKind.endsWith(",")) {
            choseKind = choseKind.substring(0, choseKind.length() - 1);
        }
        Log.d("choseKindinfro", choseKind);
        //获取红包
        if (mUserInfo != null) {
            if (mHomeSearch.getText().toString().trim().length() != 0 && moveLating != null) {
                initLoginAllRedpackt(moveLating);
            } else {
                initLoginAllRedpackt(mLatLng);
            }
        }
    }

    /**
     * RPDetailsActivity's result is matched on resultCode 1888, and data must be non-null in that
     * case. A missing "restcount" defaults to 999 and keeps the marker, while 0 removes the tapped
     * marker from the map.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1888) {
            int restcount = data.getIntExtra("restcount", 999);
            if (restcount == 0) {
                mMarkerClick.remove();
            }
        }
    }

    /**
     * Reload throttle. The first gesture records its center in mLatLngS and reloads only if that
     * center is over 5000 m from the device. Later gestures reload only when the center is over
     * 5000 m from both the device and mLatLngS, and only then move mLatLngS. Example: a first pan
     * 3 km away records that point without loading; a pan to 7 km from the device but 4 km from
     * mLatLngS loads nothing; a pan 6 km beyond mLatLngS loads. mLatLng must be set before the
     * first gesture.
     */
    private void StatusChangeLogic(MapStatus mapStatus) {
        mLatLngNew = new LatLng(mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude);
        double distanceFromLocation = DistanceUtil.getDistance(mLatLng, mapStatus.bound.getCenter());
        if (mLatLngS == null) {
            mLatLngS = mLatLngNew;
            if (distanceFromLocation > 5000) {
                boolean isLogin = SPUtils.getInstance(getContext()).getBoolean("isLogin", false);
                if (isLogin) {
                    initLoginAllRedpackt(mLatLngNew);
                } else {
                    initAllRedpackt(mLatLngNew);
                }
            }
        } else {
            //第二次滑动
            double distanceFromLastCenter = DistanceUtil.getDistance(mLatLngS, mapStatus.bound.getCenter());
            if (distanceFromLocation > 5000) {
                if (distanceFromLastCenter > 5000) {
                    mLatLngS = mLatLngNew;
                    Log.e("mLatLngS", mLatLngNew.toString());
                    boolean isLogin = SPUtils.getInstance(getContext()).getBoolean("isLogin", false);
                    if (isLogin) {
                        initLoginAllRedpackt(mLatLngNew);
                    } else {
                        initAllRedpackt(mLatLngNew);
                    }
                }
            }
        }
        Log.e("mLatLng", mLatLngNew.latitude + "--------------------" + mLatLngNew.longitude);
    }


    /**
     * The map view is resumed before super. The ticker start is wrapped so a failure there does
     * not stop the rest.
     */
    @Override
    public void onResume() {
        mBmapView.onResume();
        super.onResume();
        try {
            mRtxtNews.startAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean connectedAndToast = NetUtils.isConnectedAndToast(getContext());
        if (connectedAndToast) {
            boolean isLogin = SPUtils.getInstance(getContext()).getBoolean("isLogin", false);
            // Once a position is known and the network is up, returning to the screen recenters on
            // the device at zoom 18 and redraws every marker, for both the logged-in and the
            // anonymous load.
            if (mLatLng!=null){
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mLatLng).zoom(18);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (isLogin) {
                    mBmapView.getMap().clear();
                    mBaiduMap.clear();

                    initLoginAllRedpackt(mLatLng);
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(mLatLng)
                            .radius(200)
                            .fillColor(getResources().getColor(R.color.mapcirle));
                } else {
                    mBaiduMap.clear();
                    initAllRedpackt(mLatLng);
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(mLatLng)
                            .radius(200)
                            .fillColor(getResources().getColor(R.color.mapcirle));
                }
            }

        }

        // Rebuilds choseKind from the category beans' status flags, so checkbox changes made
        // before leaving survive. The result keeps a trailing comma until FixData trims it.
        if(mRedKindBean!=null){
            choseKind = "";
            for (int i = 0; i < mRedKindBean.getData().size(); i++) {
                if (mRedKindBean.getData().get(i).getStatus() == 1) {
                    choseKind = choseKind + mRedKindBean.getData().get(i).getId() + ",";
                }
            }
        }
        if (SPUtils.getInstance(getActivity()).getBoolean("isLogin", false)) {
            getUnreadCount();
        }
        //首次进入判断
        if (SPUtils.getInstance(getActivity()).getBoolean("isLogin", false) && SPUtils.getInstance(getActivity()).getBoolean("firstonecion", true)) {
            initMyMoney();
            SPUtils.getInstance(getActivity()).putBoolean("firstonecion", false);
        }
    }

    /**
     * Shows mHomeOne when the reported balance parses to at least 1, so "1.00" shows it and "0.5"
     * does not. Parse or shape errors are only logged. Tapping mHomeOne hides it and asks
     * MainActivity to show its guide.
     */
    private void initMyMoney() {
        OkGo.<String>get("https://app.example/api/v1/mymoney").tag(this)
                .headers("accessusertoken", SPUtils.getInstance(getActivity()).getString("token", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.d("initMyMoney", response.body() + "");
                        Gson gson = new Gson();
                        try {
                            MyMoneyModel myMoneyModel = gson.fromJson(response.body(), MyMoneyModel.class);
                            if (myMoneyModel.getStatus() == 1) {
                                if (Double.parseDouble(myMoneyModel.getData().getMoney()) >= 1) {
                                    mHomeOne.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Log.d("initMyMoney", e.getMessage() + "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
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
     * Stops the map view and ticker and cancels pending requests tagged with this fragment, so
     * their callbacks do not run against a paused screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        mBmapView.onPause();
        OkGo.getInstance().cancelTag(this);
        mRtxtNews.stopAutoScroll();
    }

    /**
     * Maps a kind number to a marker label: 1 to home_red_one, 2 to home_red_three, 3 to
     * home_red_four, 4 to home_red_two. For any other number tv stays null and setText throws a
     * NullPointerException.
     */
    public TextView getView(int i, String msg) {
        TextView tv = null;
        switch (i) {
            case 1:
                tv = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_one, null).findViewById(R.id.title);
                break;
            case 2:
                tv = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_three, null).findViewById(R.id.title);
                break;
            case 3:
                tv = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_four, null).findViewById(R.id.title);
                break;
            case 4:
                tv = LayoutInflater.from(getActivity()).inflate(R.layout.home_red_two, null).findViewById(R.id.title);
                break;
        }
        tv.setText(msg);
        return tv;
    }

    /**
     * Sets the initial camera to zoom 18, rotate 0 and overlook -45, and starts a single-fix
     * location request that also asks for the address. It then prepares the notification and the
     * ranking popup. mBaiduMap is assigned here and used by initData and initListener.
     */
    public void initView(View rootView) {
        mBmapView.showZoomControls(false);
        mRxDialogGetRedpacket = new RxDialogGetRedpacket(getContext());
        mBaiduMap = mBmapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mapbuilder = new MapStatus.Builder();
        mapbuilder.zoom(18);
        mapbuilder.rotate(0);
        mapbuilder.overlook(-45);
        mapstatus = mapbuilder.build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus));

        // 定位初始化
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // A message with what 1 reapplies the initial camera: zoom 18, rotate 0, overlook -45.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        mapbuilder.zoom(18);
                        mapbuilder.rotate(0);
                        mapbuilder.overlook(-45);
                        mapstatus = mapbuilder.build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus));
                        break;
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
            }
        }).start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new NotificationUtils((MainActivity) getContext());
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification(
                    "红包地图正在定位", "正在定位");
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder((MainActivity) getContext());
            Intent nfIntent = new Intent((MainActivity) getContext(), HomeFragment.class);
            builder.setContentIntent(PendingIntent.getActivity((MainActivity) getContext(), 0, nfIntent, 0))
                    .setContentTitle("红包地图正在定位")
                    .setSmallIcon(R.mipmap.logo)
                    .setContentText("正在定位")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }

        //排行榜弹窗
        rankingView = LayoutInflater.from(getActivity()).inflate(R.layout.red_list_ranking, null);
        all_mask = rankingView.findViewById(R.id.all_mask);
        img_head1 = rankingView.findViewById(R.id.img_head1);
        img_head2 = rankingView.findViewById(R.id.img_head2);
        img_head3 = rankingView.findViewById(R.id.img_head3);
        img_head4 = rankingView.findViewById(R.id.img_head4);
        img_head5 = rankingView.findViewById(R.id.img_head5);
        img_head6 = rankingView.findViewById(R.id.img_head6);
        img_head7 = rankingView.findViewById(R.id.img_head7);
        img_head8 = rankingView.findViewById(R.id.img_head8);
        img_head9 = rankingView.findViewById(R.id.img_head9);
        img_head10 = rankingView.findViewById(R.id.img_head10);
        img_head11 = rankingView.findViewById(R.id.img_head11);
        img_head12 = rankingView.findViewById(R.id.img_head12);
        img_head13 = rankingView.findViewById(R.id.img_head13);
        img_head1.setOnClickListener(this);
        img_head2.setOnClickListener(this);
        img_head3.setOnClickListener(this);
        img_head4.setOnClickListener(this);
        img_head5.setOnClickListener(this);
        img_head6.setOnClickListener(this);
        img_head7.setOnClickListener(this);
        img_head8.setOnClickListener(this);
        img_head9.setOnClickListener(this);
        img_head10.setOnClickListener(this);
        img_head11.setOnClickListener(this);
        img_head12.setOnClickListener(this);
        img_head13.setOnClickListener(this);
        initHong();
        mPopupWindow = new PopupWindow(rankingView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Fetches the ranking board. Status 1 fills the heads, and any other status shows a network
     * toast. Exceptions from parsing or image loading are caught and otherwise ignored.
     */
    private void initHong() {
        OkGo.<String>get("https://app.example/api/v1/board").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            boardModel = gson.fromJson(response.body(), BoardModel.class);
                            if (boardModel.getStatus() == 1) {
                                List<BoardModel.DataBean> boardList = boardModel.getData();
                                // loadImg and the clicks read 13 entries: a shorter board is padded
                                // with empty ones, whose heads loadImg hides.
                                while (boardList.size() < 13) {
                                    BoardModel.DataBean empty = new BoardModel.DataBean();
                                    empty.setUserface("");
                                    boardList.add(empty);
                                }
                                if (boardList.size() > 0) {
                                    loadImg(boardList);
                                }
                            } else {
                                UIUtils.showToast("网络错误~");
                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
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
     * Loads head n from board entry n-1. An empty userface loads the default avatar and hides the
     * view; otherwise the path goes through the same backslash-to-slash rewrite as the packet
     * dialog avatar. This method does not make a hidden head visible again. The list must hold at
     * least 13 entries.
     */
    private void loadImg(List<BoardModel.DataBean> boardList) {
        Glide.with(this).load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(0).getUserface().replaceAll("\\\\", "\\/")).into(img_head1);
        if (boardList.get(0).getUserface().equals("")) {
            img_head1.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(1).getUserface().replaceAll("\\\\", "\\/")).into(img_head2);
        if (boardList.get(1).getUserface().equals("")) {
            img_head2.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(2).getUserface().replaceAll("\\\\", "\\/")).into(img_head3);
        if (boardList.get(2).getUserface().equals("")) {
            img_head3.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(3).getUserface().replaceAll("\\\\", "\\/")).into(img_head4);
        if (boardList.get(3).getUserface().equals("")) {
            img_head4.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(4).getUserface().replaceAll("\\\\", "\\/")).into(img_head5);
        if (boardList.get(4).getUserface().equals("")) {
            img_head5.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(5).getUserface().replaceAll("\\\\", "\\/")).into(img_head6);
        if (boardList.get(5).getUserface().equals("")) {
            img_head6.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(6).getUserface().replaceAll("\\\\", "\\/")).into(img_head7);
        if (boardList.get(6).getUserface().equals("")) {
            img_head7.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(7).getUserface().replaceAll("\\\\", "\\/")).into(img_head8);
        if (boardList.get(7).getUserface().equals("")) {
            img_head8.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(8).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(8).getUserface().replaceAll("\\\\", "\\/")).into(img_head9);
        if (boardList.get(8).getUserface().equals("")) {
            img_head9.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(9).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(9).getUserface().replaceAll("\\\\", "\\/")).into(img_head10);
        if (boardList.get(9).getUserface().equals("")) {
            img_head10.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(10).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(10).getUserface().replaceAll("\\\\", "\\/")).into(img_head11);
        if (boardList.get(10).getUserface().equals("")) {
            img_head11.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(11).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(11).getUserface().replaceAll("\\\\", "\\/")).into(img_head12);
        if (boardList.get(11).getUserface().equals("")) {
            img_head12.setVisibility(View.GONE);
        }
        Glide.with(this).load(boardList.get(12).getUserface().equals("") ? R.drawable.defaulttouxiang : "https://app.example/" + boardList.get(12).getUserface().replaceAll("\\\\", "\\/")).into(img_head13);
        if (boardList.get(12).getUserface().equals("")) {
            img_head13.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every location fix. It stores the position, runs initPermissionDialog, and then
     * either just updates mLatLng or, on a first fix, recenters and reloads.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mBmapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            SPUtils.getInstance(getContext()).putString("getLongitude", mCurrentLat + "");
            SPUtils.getInstance(getContext()).putString("getLatitude", mCurrentLon + "");

            mCurrentAccracy = location.getRadius();
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Called before the isFirstIn check, because on the first fix that matches none of its
            // fixed coordinate pairs this sets isFirstIn to true, and the rest of this same call
            // then takes the recenter branch.
            initPermissionDialog(mLatLng);
            if (!isFirstIn) {
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                Log.e("location11", mLatLng.latitude + "--------------------" + mLatLng.longitude);
            } else {
                // First-fix branch. It publishes the fix with its accuracy radius to the location
                // layer and sets the accuracy circle colors to an alpha of 00, which makes the
                // circle invisible. Then it clears the overlays, recenters at zoom 18 with a -45
                // tilt and loads markers.
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                MyLocationConfiguration locationConfiguration = mBaiduMap.getLocationConfiguration();
                locationConfiguration.accuracyCircleFillColor = 0x00FFFF88;
                locationConfiguration.accuracyCircleStrokeColor = 0x00FFFF88;
                mBaiduMap.setMyLocationConfiguration(locationConfiguration);
                mBaiduMap.clear();

                boolean connectedAndToast = NetUtils.isConnectedAndToast(getContext());
                // isFirstIn is cleared only when a load was started. Without a network it stays
                // true, so the next fix tries again.
                if (connectedAndToast) {
                    boolean isLogin = SPUtils.getInstance(getContext()).getBoolean("isLogin", false);
                    if (isLogin) {
                        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(mLatLng).zoom(18).overlook(-45);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        initLoginAllRedpackt(mLatLng);
                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(mLatLng)
                                .radius(200)
                                .fillColor(getResources().getColor(R.color.mapcirle));
                    } else {
                        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(mLatLng).zoom(18).overlook(-45);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        initAllRedpackt(mLatLng);
                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(mLatLng)
                                .radius(200)
                                .fillColor(getResources().getColor(R.color.mapcirle));
                    }
                    Log.e("location12", mLatLng.latitude + "--------------------" + mLatLng.longitude);
                    isFirstIn = false;
                }
            }
        }
    }

    /**
     * Claims the ticket behind a tapped marker, sending the device position and the stored token.
     * Status 1 toasts and shows the ticket dialog. Status 0 shows the server message. Status -1
     * means the login expired: the user row is deleted by phone, the login preferences are
     * cleared, the app restarts and login opens. Other statuses do nothing.
     */
    private void getGuanTicket(final RPAndTicketModel.DataBean.List2Bean guanTicket) {
        //获取代金卷
        OkGo.<String>post(
                "https://app.example/api/v1/gettickt").tag(this)
                .params("pid", guanTicket.getId())
                .params("lng", mLatLng.longitude)
                .params("lat", mLatLng.latitude)
                .headers("accessusertoken", mUserInfo.getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                if (stringModel.getStatus() == 1) {
                    UIUtils.showToast("红包抵用券领取成功，可前往钱包界面查看");
                    initGuanDialog(guanTicket);
                } else if (stringModel.getStatus() == 0) {
                    UIUtils.showToast(stringModel.getMessage());
                } else if (stringModel.getStatus() == -1) {
                    RxToast.error("登陆过期，请重新登录");
                    String phone = SPUtils.getInstance((MainActivity) getContext()).getString("phone", "");
                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                    UserInfo userInfo = userInfoDao.queryBuilder()
                            .where(UserInfoDao.Properties.Phone.eq(phone))
                            .build()
                            .unique();
                    userInfoDao.deleteByKey(phone);

                    SPUtils.getInstance((MainActivity) getContext()).putBoolean("isLogin", false);
                    SPUtils.getInstance((MainActivity) getContext()).putString("phone", "");
                    SPUtils.getInstance((MainActivity) getContext()).putString("imtoken", "");
                    SPUtils.getInstance((MainActivity) getContext()).putString("accid", "");

                    App.restart();
                    ((MainActivity) getContext()).jumpToActivity(LoginActivity.class);
                }
            }

            @Override
            public void onError(Response<String> response) {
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
     * smoney must parse as an int, or parseInt throws. The values 1, 2 and 3 each choose an image,
     * and any other value leaves the dialog's default image. The button opens the ticket list and
     * closes the dialog.
     */
    private void initGuanDialog(RPAndTicketModel.DataBean.List2Bean guanTicket) {
        final RxDialogGuanSure rxDialogGuanSure = new RxDialogGuanSure(getContext());
        TextView txtTitle = rxDialogGuanSure.getTxtTitle();
        txtTitle.setText(guanTicket.getTitle());

        int smoney = Integer.parseInt(guanTicket.getSmoney());
        switch (smoney) {
            case 1:
                Glide.with(getContext()).load(R.mipmap.five).into(
                        rxDialogGuanSure.getImgType());
                break;
            case 2:
                Glide.with(getContext()).load(R.mipmap.ten).into(
                        rxDialogGuanSure.getImgType());
                break;
            case 3:
                Glide.with(getContext()).load(R.mipmap.fifteen).into(
                        rxDialogGuanSure.getImgType());
                break;
            default:
                break;
        }

        rxDialogGuanSure.getBtnMoney().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到抵用券界面
                ((MainActivity) getContext()).jumpToActivity(RPTicketActivity.class);
                rxDialogGuanSure.dismiss();
            }
        });
        rxDialogGuanSure.show();
    }

    /**
     * Shares a fixed title, text, link and the logo bitmap through the given platform type, then
     * dismisses the share dialog right away without waiting for the listener's result toast.
     */
    private void share(int type) {
        ShareUtil.shareMedia((MainActivity) getContext(), type, "红包地图邀请您注册抢红包了", "红包地图喊您来捡钱了", "https://app.example", readBitMap(getContext(), R.mipmap.logobg), new ShareListener() {
            @Override
            public void shareSuccess() {
                UIUtils.showToast("分享成功");
            }

            @Override
            public void shareFailure(Exception e) {
                Log.d("shareFailure", e.getMessage());
                UIUtils.showToast("分享失败");
            }

            @Override
            public void shareCancel() {
                UIUtils.showToast("取消分享");
            }
        });
        mRxDialogShare.dismiss();
    }


    /**
     * Requests the first ticket with the stored token. On status 1 it shows the success dialog,
     * removes the tapped marker, sets is_first to 1 and saves the user both in App and in the
     * database. Status 0 toasts the server message, and -1 runs the same logout sequence as
     * getGuanTicket.
     */
    private void noFirst() {
        OkGo.<String>get("https://app.example/api/v1/firstticket").tag(this)
                .headers("accessusertoken", mUserInfo.getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                if (stringModel.getStatus() == 1) {
                    initGuanMineDialog();
                    mMarkerClick.remove();
                    mUserInfo.setIs_first(1);
                    App.getInstance().setMemberInfo(mUserInfo);
                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                    userInfoDao.insertOrReplace(mUserInfo);
                } else if (stringModel.getStatus() == 0) {
                    UIUtils.showToast(stringModel.getMessage());
                } else if (stringModel.getStatus() == -1) {
                    RxToast.error("登陆过期，请重新登录");
                    String phone = SPUtils.getInstance((MainActivity) getContext()).getString("phone", "");
                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                    UserInfo userInfo = userInfoDao.queryBuilder()
                            .where(UserInfoDao.Properties.Phone.eq(phone))
                            .build()
                            .unique();
                    userInfoDao.deleteByKey(phone);

                    SPUtils.getInstance((MainActivity) getContext()).putBoolean("isLogin", false);
                    SPUtils.getInstance((MainActivity) getContext()).putString("phone", "");
                    SPUtils.getInstance((MainActivity) getContext()).putString("imtoken", "");
                    SPUtils.getInstance((MainActivity) getContext()).putString("accid", "");

                    App.restart();
                    ((MainActivity) getContext()).jumpToActivity(LoginActivity.class);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast("网络服务出错，请稍后再试!!");
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    private void initGuanMineDialog() {
        final RxDialogGuanSure rxDialogGuanSure = new RxDialogGuanSure(getContext());
        rxDialogGuanSure.getTxtTitle().setText("恭喜您，红包体验券领取成功");
        Glide.with(getContext()).load(R.mipmap.yione).into(
                rxDialogGuanSure.getImgType());
        rxDialogGuanSure.getBtnMoney().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到抵用券界面
                ((MainActivity) getContext()).jumpToActivity(RPTicketActivity.class);
                rxDialogGuanSure.dismiss();
            }
        });
        rxDialogGuanSure.show();
    }

    /**
     * Decodes a raw resource into an ARGB_8888 bitmap for sharing.
     */
    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each head opens UserInformationActivity with the uid of its matching board entry, head n
     * reading entry n-1, under the extra "rpid". boardModel has to be loaded first. Heads with an
     * empty userface were hidden by loadImg, so they cannot be tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head1: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(0).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head2: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(1).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head3: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(2).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head8: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(7).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head7: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(6).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head6: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(5).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head4: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(3).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head5: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(4).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head13: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(12).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head12: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(11).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head11: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(10).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head9: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(8).getUid());
                startActivity(intent);
                break;
            }
            case R.id.img_head10: {
                Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                intent.putExtra("rpid", boardModel.getData().get(9).getUid());
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * For request code 200, a grant re-enables the location layer. A denial toasts and opens this
     * app's system settings page for result with the same code.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                mBaiduMap.setMyLocationEnabled(true);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            UIUtils.showToast("请将红包地图的读取位置信息权限设置为允许");
            if (requestCode == 200) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", UIUtils.getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 200);

            }
        }
    };

    /**
     * Builds a non-cancelable alert on every call. Its positive button opens this app's settings
     * page in a new task, and both buttons save the dialog in mDialog before dismissing it. It is
     * shown only when the fix matches one of the three fixed coordinate pairs below and mDialog is
     * still null.
     */
    private void initPermissionDialog(LatLng latLngNew) {
        //判断定位权限
        final AlertDialog.Builder dialogPermission = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialogPermission.setCancelable(false);
        dialogPermission.setMessage("请开启位置权限，否则无法抢红包！！！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog = dialog;
                        mDialog.dismiss();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", UIUtils.getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog = dialog;
                mDialog.dismiss();
            }
        })
                .create();
        // The coordinates are compared by their decimal text, so only exact string matches count.
        // For example, latitude 0.0 and longitude 0.0 both print as "0.0" and match the second
        // pair.
        if (("" + latLngNew.latitude).equals("-1.1305341735526938E-4") && ("" + latLngNew.longitude).equals("0.0")) {
            if (mDialog == null) {
                dialogPermission.show();
            }
        } else if (("" + latLngNew.latitude).equals("0.0") && ("" + latLngNew.longitude).equals("0.0")) {
            if (mDialog == null) {
                dialogPermission.show();
            }
        } else if (("" + latLngNew.latitude).equals("4.9E-324") && ("" + latLngNew.longitude).equals("4.9E-324")) {
            if (mDialog == null) {
                dialogPermission.show();
            }
        } else {
            // On the first fix that matches none of the pairs, isFirstIn is set so the caller
            // recenters and reloads. isLocPermission makes this happen just once, and any dialog
            // already saved in mDialog is closed.
            if (!isLocPermission) {
                isFirstIn = true;
                isLocPermission = true;
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the location layer back on after onStop turned it off.
        mBaiduMap.setMyLocationEnabled(true);
        if (mLocClient != null) {
            mLocClient.restart();
        }
    }

    /**
     * While the screen is hidden, the location layer is turned off and the current client is
     * stopped, which keeps fixes from being handled in the background. onStart reverses both.
     */
    @Override
    public void onStop() {
        super.onStop();
        mBaiduMap.setMyLocationEnabled(false);
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.disableLocInForeground(true);
        }
    }


}

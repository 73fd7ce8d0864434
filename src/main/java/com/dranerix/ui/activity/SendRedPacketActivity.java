/*
 * Lets a user compose and pay for a red packet. The packet has a text of at most 100 characters,
 * up to nine photos, a sex filter, a location and radius from a map screen, a category label, and
 * an amount and count entered in a confirmation dialog. onCreate binds the views, then initView
 * builds the photo grid and dialogs, initData requests the category list, and initListener wires
 * the controls, while onStart reloads the logged-in user. Tapping complete runs checkRedPacket,
 * which opens the amount dialog. Its send button leads through sendRedPacket to a pay-password
 * dialog, and from there either to sendImgData, which uploads the compressed photos and then calls
 * sendNetRPG, or straight to sendNetRPG. The steps share state through fields: picked photos live
 * in selectedPhotos and their compressed copies in files, results of the map and coupon screens
 * arrive in onActivityResult, and IsUplodFile decides whether photos are uploaded.
 */
package com.dranerix.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.donkingliang.labels.LabelsView;
import com.example.library.FlowAdapter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.PhotoAdapter;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.NoLoginModel;
import com.dranerix.model.RedKindBean;
import com.dranerix.model.UplodImageSingle;
import com.dranerix.util.Money;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogChooseHongBao;
import com.dranerix.widget.dialog.RxDialogChooseSex;
import com.dranerix.widget.dialog.RxDialogSure;
import com.dranerix.widget.pay.PayDialog;
import com.dranerix.widget.pay.PayPwdEditText;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Describe:发送红包
 */

public class SendRedPacketActivity extends AppCompatActivity {
    private Toolbar mToolBar;
    private TextView mToolBarTitle;


    private LatLng mLatLng;
    @Bind(R.id.txt_cancle)
    ImageView mTxtCancle;
    @Bind(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @Bind(R.id.appBar)
    AppBarLayout mAppBar;

    @Bind(R.id.sex_all)
    RadioButton mSexAll;
    @Bind(R.id.sex_female)
    RadioButton mSexFemale;
    @Bind(R.id.sex_man)
    RadioButton mSexMan;
    @Bind(R.id.main_sex)
    RadioGroup mMainSex;

    @Bind(R.id.txt_radius)
    TextView mTxtRadius;
    @Bind(R.id.img_distanceselector)
    ImageView mImgDistanceselector;
    @Bind(R.id.arl_weizhifanwei)
    LinearLayout mArlWeizhifanwei;
    @Bind(R.id.etx_friend)
    EditText mEtxFriend;
    @Bind(R.id.txt_friend_num)
    TextView mTxtFriendNum;
    @Bind(R.id.img_photopicker)
    RelativeLayout mImgPhotopicker;
    @Bind(R.id.img_fasong)
    ImageView mImgFasong;
    @Bind(R.id.fl_main_show_layout)
    LinearLayout mFlMainShowLayout;
    @Bind(R.id.rcl_photopicker)
    RecyclerView mRclPhotopicker;

    @Bind(R.id.red_status)
    TextView mRedStatus;
    @Bind(R.id.switch_red)
    TextView mSwitchRed;
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;

    @Bind(R.id.red_mask)
    View mRedMask;
    @Bind(R.id.all_hongbao)
    RelativeLayout mAllHongbao;

    @Bind(R.id.change_red_kind)
    LinearLayout mChangeRedKind;
    @Bind(R.id.label_kind)
    LabelsView mLabelKind;

    private PopupWindow mPopupWindow;

    //加载菠萝的Dialog
    private ProgressDialog dialog;

    private TextView redSure;
    private TextView redCancel;

    /**
     * Set when a compressed photo is added to files, reset after a deletion to whether files still
     * holds anything, and cleared by a long press on mImgFasong. The password callback in
     * sendRedPacket uses it to choose between uploading first and posting directly, and sendNetRPG
     * sends the joined upload results only while it is set.
     */
    private boolean IsUplodFile = false;

    private int radius = 3;
    private int isNomal = 1;//是否为普通红包 :普通（1）和拼手气（0）
    private int sex = 0;//全部人（0）、男（1）、女（2）
    private PhotoAdapter photoAdapter;

    private String mTicketid = "";//所选优惠券的id
    /**
     * The displayed amount must reach this value before the send button goes on. A value of 0 also
     * lets a coupon raise a smaller amount up to the coupon value.
     */
    private int mCondition = 0;//满减条件
    private int mCondition2 = 0;//是否为通用券 通用（0）； 不通用（1）；
    private int isAdd = 1;//是否可修改
    private String mTicketnum = "";//优惠券金额

    private UserInfo mUserInfo;

    private RedKindBean mRedKindBean;

    private FlowAdapter<RedKindBean.DataBean> mDataBeanFlowAdapter;
    private RxDialogSure mRxDialogSure;
    private RxDialogChooseSex mRxDialogChooseSex;
    private RxDialogChooseHongBao mRxDialogChooseHongBao;

    private TextView mMeMoney;//红包以余下多少钱
    private EditText mEtxGeShu;//红包多少个


    //全局变量
    private int mRadius = 3;
    /**
     * -1 marks that no location has been chosen yet. checkRedPacket and the pay-password callback
     * refuse to continue while mLatitude is still -1. onActivityResult overwrites both from the
     * map result and falls back to -1 when an extra is missing.
     */
    private double mLatitude = -1;
    private double mLongitude = -1;
    private float latitude;
    private float longitude;

    /**
     * Request codes that onActivityResult tells apart: RPTICKET for the coupon screen opened from
     * the amount dialog, and SELECTRADIUS for the map screen opened from mArlWeizhifanwei.
     */
    private static final int RPTICKET = 1;
    private static final int SELECTRADIUS = 2;
    /**
     * Upper bound on the length of mEtxFriend's text, which the watcher in initListener enforces.
     */
    private static final int MAX_NUM = 100;

    private int mTxtNum;
    private List<RedKindBean.DataBean> mDataBeanList = new ArrayList<>();
    private File mFile;
    private PayDialog mPayDialog;
    private PayPwdEditText mPayPwdEditText;
    private ArrayList<String> mPhotoString;//从相册选择照片的资源List<String>
    private ArrayList<String> selectedPhotos = new ArrayList<>();//适配器所需的String资源
    private String mImagePath;
    /**
     * Maps each category id to a flag. getRedKind puts every received id in with 0, and FixData
     * looks for a flag of 1.
     */
    private Map<Integer, Integer> maplist;
    /**
     * The inflated pop_redkind layout that mPopupWindow shows and from which redSure and redCancel
     * are taken.
     */
    private View view;

    private RedKindBean currentRedBean;

    /**
     * The order matters here. ButterKnife.bind needs the content view to be set first, and
     * initView, initData and initListener all use the bound fields, so they must follow it.
     * initView also creates photoAdapter, to which initListener attaches its listener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redpacket);
        StatusBarUtil.setColor(SendRedPacketActivity.this, 0xffffffff, 50);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the activity goes away, using the decor view's window token.
        // getSystemService may return null, hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void initView() {
        // The grid is built over selectedPhotos in five vertical columns. onActivityResult refills
        // that same list in place and then notifies the adapter.
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        mRclPhotopicker.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        mRclPhotopicker.setAdapter(photoAdapter);
        initChooseSex();
        initChooseHongBao();
        // The fromonecion extra is only compared with "true". When it is absent, getStringExtra
        // returns null, equals throws, and the catch just prints the trace, so mSendOne keeps the
        // visibility the layout gave it.
        try {
            if (getIntent().getStringExtra("fromonecion").equals("true")) {
                mSendOne.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only starts the category request. The labels appear later, when its callback calls
     * initFresh.
     */
    public void initData() {
        getRedKind();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched again on every start, including the return from SetPayPwActivity, which
        // sendRedPacket opens when there is no pay password. sendRedPacket reads the pay password
        // from it, and sendNetRPG reads the token.
        mUserInfo = App.getInstance().getUserInfo();
    }


    //初始化红包类型选择Dialog
    private void initChooseHongBao() {
        // maplist is created here, so it exists before initData sends the request whose callback
        // fills it.
        maplist = new HashMap<>();
        mRxDialogChooseHongBao = new RxDialogChooseHongBao(this);
        final TextView suiJiView = mRxDialogChooseHongBao.getSuiJiView();
        final TextView puTongView = mRxDialogChooseHongBao.getPuTongView();
        view = LayoutInflater.from(this).inflate(R.layout.pop_redkind, null);
        // The popup fills the whole window. A ColorDrawable background together with
        // setOutsideTouchable lets a touch outside close it, and closing it hides mRedMask through
        // the dismiss listener below.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        redSure = view.findViewById(R.id.red_sure);
        redCancel = view.findViewById(R.id.red_cancel);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);

        // The two choices in mRxDialogChooseHongBao set isNomal to 0 or 1 without touching
        // mRedStatus or mSwitchRed. Only mChangeRedKind below rewrites that text.
        suiJiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNomal = 0;
                mRxDialogChooseHongBao.dismiss();
            }
        });

        puTongView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNomal = 1;
                mRxDialogChooseHongBao.dismiss();
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mRedMask.setVisibility(View.GONE);
            }
        });

        // Confirm runs FixData to copy a flagged category into redKind before closing, while
        // cancel closes without doing so.
        redSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixData();
                mPopupWindow.dismiss();
            }
        });

        redCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Each click flips isNomal between 0 and 1 and rewrites both labels so that they name the
        // new kind and offer the other one. It also dismisses mRxDialogChooseHongBao whether or
        // not that dialog is showing.
        mChangeRedKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNomal == 0) {
                    mRedStatus.setText("当前为普通红包,");
                    mSwitchRed.setText("改为凭手气红包");
                    isNomal = 1;
                } else {
                    mRedStatus.setText("当前为凭手气红包,");
                    mSwitchRed.setText("改为普通红包");
                    isNomal = 0;
                }
                mRxDialogChooseHongBao.dismiss();
            }
        });

    }

    /**
     * The chosen category id as text. It is empty until a category is picked, which checkRedPacket
     * refuses, and it is sent as classify_id. Both a label click and FixData write it.
     */
    private String redKind = "";
    List<RedKindBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Walks maplist by index and looks up the flag of the i-th category in mRedKindBean. Each
     * category flagged 1 sets redKind, so the last one flagged wins. Without any flag of 1,
     * redKind keeps its earlier value, such as one set by a label click. Before the list arrives
     * maplist is empty and the loop does nothing, so checkRedPacket can call this at any time.
     */
    private void FixData() {
        for (int i = 0; i < maplist.size(); i++) {
            if (maplist.get(mRedKindBean.getData().get(i).getId()) == 1) {
                Log.d("mRedKindBean", "" + mRedKindBean.getData().get(i).getId());
                redKind = "" + mRedKindBean.getData().get(i).getId();
            }
        }
    }

    /**
     * Posts for the category list. When the parsed status is 1, it appends each category to
     * mDataBeanList and registers its id in maplist with flag 0 before building the labels. Any
     * other status leaves the labels empty, and a failed request only shows a toast.
     */
    private void getRedKind() {
        OkGo.<String>post("https://redpacket.example/api/v1/classifyList").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();


                        mRedKindBean = gson.fromJson(response.body(), RedKindBean.class);
                        // currentRedBean and mRedKindBean refer to the same parsed object.
                        currentRedBean = mRedKindBean;
                        if (mRedKindBean.getStatus() == 1) {
                            for (int i = 0; i < mRedKindBean.getData().size(); i++) {
                                mDataBeanList.add(mRedKindBean.getData().get(i));
                                maplist.put(mRedKindBean.getData().get(i).getId(), 0);
                            }
                            initFresh();
                        }
                        Log.d("onSuccess", "" + response.body().toString());
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    /**
     * Category id to its content and to its describe text, filled by initFresh. A label click
     * shows the content in mYouChose and the describe text as mEtxFriend's hint.
     */
    private Map<Integer, String> contentMap = new HashMap<>();
    private Map<Integer, String> describeMap = new HashMap<>();

    /**
     * Builds one label per category in mDataBeanList's order. When two categories share an id, the
     * later one's texts overwrite the earlier one's in both maps.
     */
    private void initFresh() {
        final ArrayList<String> label = new ArrayList<>();
        for (int i = 0; i < mDataBeanList.size(); i++) {
            label.add(mDataBeanList.get(i).getTitle());
            contentMap.put(mDataBeanList.get(i).getId(), mDataBeanList.get(i).getContent());
            describeMap.put(mDataBeanList.get(i).getId(), mDataBeanList.get(i).getDescribe());
        }
        mLabelKind.setLabels(label);
        mLabelKind.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The labels follow mDataBeanList's order, so the label's position gives its
                // category and that category's id.
                redKind = "" + mDataBeanList.get(position).getId() + "";
                mYouChose.setText(contentMap.get(mDataBeanList.get(position).getId()));
                mEtxFriend.setHint(describeMap.get(mDataBeanList.get(position).getId()));
                Log.d("onLabelClick", position + redKind);
            }
        });
    }


    //初始化选择性别Dialog
    private void initChooseSex() {

        // The dialog's three options set sex to 0, 1 or 2, the same codes that mMainSex writes in
        // initListener. Whichever was used last is what sendNetRPG sends.
        mRxDialogChooseSex = new RxDialogChooseSex(this);
        TextView allPeopleView = mRxDialogChooseSex.getAllPeopleView();
        TextView nanShengView = mRxDialogChooseSex.getNanShengView();
        TextView nvShengView = mRxDialogChooseSex.getNvShengView();

        allPeopleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 0;
                mRxDialogChooseSex.dismiss();
            }
        });

        nanShengView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 1;
                mRxDialogChooseSex.dismiss();
            }
        });

        nvShengView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 2;
                mRxDialogChooseSex.dismiss();
            }
        });
    }

    //初始化金额输入Dialog
    private void initRedPacket() {
        // checkRedPacket calls this each time its checks pass, so each call makes a new
        // RxDialogSure. mEtxGeShu and mMeMoney then point at the newest dialog's views, and the
        // listeners below attach to them.
        mRxDialogSure = new RxDialogSure(this);
        mEtxGeShu = mRxDialogSure.getEtxGeShu();
        final EditText etxMoney = mRxDialogSure.getEtxMoney();
        final TextView saiHongBao = mRxDialogSure.getSaiHongBao();
        final TextView hongBaoJuan = mRxDialogSure.getHongBaoJuan();
        mMeMoney = mRxDialogSure.getMeMoney();

        Money.setPricePoint(etxMoney);

        // Passes the current amount and coupon state to RPTicketActivity, whose result returns
        // under RPTICKET. parseFloat needs mMeMoney to hold a number, which the amount watcher
        // below writes whenever the amount changes.
        hongBaoJuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SendRedPacketActivity.this, RPTicketActivity.class);
                Bundle bundle = new Bundle();
                bundle.putFloat("memoney", Float.parseFloat(mMeMoney.getText().toString()));
                bundle.putString("ticketid", mTicketid);
                bundle.putString("ticketnum", mTicketnum);
                bundle.putInt("condition", mCondition);
                bundle.putInt("condition2", mCondition2);
                bundle.putInt("isadd", isAdd);
                intent.putExtras(bundle);
                startActivityForResult(intent, RPTICKET);
            }
        });

        saiHongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. After that, the displayed amount is compared with
                // the coupon threshold mCondition: with a threshold of 10, an amount of 9.50 is
                // refused and 10.00 goes on to sendRedPacket.
                if (TextUtils.isEmpty(mEtxGeShu.getText().toString().trim()) || TextUtils.isEmpty(etxMoney.getText().toString().trim())) {
                    UIUtils.showToast("金额和红包个数不能为0");
                } else {
                    float v = Float.parseFloat(mMeMoney.getText().toString().trim());
                    if (v < mCondition) {
                        UIUtils.showToast("红包金额不满足红包卷满减要求");
                    } else {
                        sendRedPacket();
                    }
                }
            }
        });

        etxMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes a two-decimal copy of the input into mMeMoney by counting the characters
                // from the dot onward. For example, "5" becomes 5.00, "5." (length 1) becomes
                // 5.00, "5.5" (length 2) becomes 5.50, and "5.55" (length 3) stays as it is.
                String money = etxMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    mMeMoney.setText("0.00");
                } else {
                    if (money.contains(".")) {
                        int length = money.substring(money.indexOf(".")).length();
                        if (length == 3) {
                            mMeMoney.setText(money);
                        } else if (length == 2) {
                            mMeMoney.setText(money + "0");
                        } else {
                            mMeMoney.setText(money + "00");
                        }
                    } else {
                        mMeMoney.setText(money + ".00");
                    }
                }
                // With a coupon that has no threshold, an amount below the coupon value is raised
                // to it: with a coupon of 5, typing 3 first shows 3.00 and then both fields become
                // 5. Setting etxMoney runs this watcher again, which formats 5 as 5.00 and stops
                // there, because 5 is not above 5.00.
                if (mCondition == 0 && !TextUtils.isEmpty(mTicketnum) && Float.parseFloat(mTicketnum) > Float.parseFloat(mMeMoney.getText().toString())) {
                    mMeMoney.setText(mTicketnum);
                    etxMoney.setText(mTicketnum);
                }
            }
        });

        mEtxGeShu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A count that starts with 0 is wiped, so both "0" and "05" are refused. An empty
                // field passes here and is caught by the send button instead.
                if (mEtxGeShu.getText().toString().trim().startsWith("0")) {
                    mEtxGeShu.setText("");
                    UIUtils.showToast("红包个数不能为0");
                }
            }
        });
    }


    public void initListener() {
        // The send_one to send_seven images form a chain. Each click hides the current image and
        // shows the next one, and a click on send_seven only hides itself.
        mSendOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendOne.setVisibility(View.GONE);
                mSendTwo.setVisibility(View.VISIBLE);
            }
        });
        mSendTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendTwo.setVisibility(View.GONE);
                mSendThree.setVisibility(View.VISIBLE);
            }
        });
        mSendThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendThree.setVisibility(View.GONE);
                mSendFour.setVisibility(View.VISIBLE);
            }
        });
        mSendFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendFour.setVisibility(View.GONE);
                mSendFive.setVisibility(View.VISIBLE);
            }
        });
        mSendFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendFive.setVisibility(View.GONE);
                mSendSix.setVisibility(View.VISIBLE);
            }
        });
        mSendSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendSix.setVisibility(View.GONE);
                mSendSeven.setVisibility(View.VISIBLE);
            }
        });
        mSendSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendSeven.setVisibility(View.GONE);
            }
        });
        mImgPhotopicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker with the current selection already ticked and a limit of nine
                // photos in all. The result returns to onActivityResult under
                // PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(9)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .setSelected(selectedPhotos)
                        .start(SendRedPacketActivity.this);
            }
        });

        // After a long press, the next payment goes straight to sendNetRPG with an empty file
        // parameter, even if compressed photos remain in files. A later successful compression
        // sets the flag again.
        mImgFasong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mImgFasong.setVisibility(View.GONE);
                IsUplodFile = false;
                return true;
            }
        });

        mTxtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen only when the fromonecion extra is missing: getStringExtra
                // then returns null, and the resulting exception reaches the catch, which calls
                // finish. With the extra set to "true" it shows a prompt and stays open, and with
                // any other value it does nothing.
                try {
                    if (getIntent().getStringExtra("fromonecion").equals("true")) {
                        Toast.makeText(SendRedPacketActivity.this, "请开始发布红包!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });

        mEtxFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With MAX_NUM at 100, pasting 130 characters leaves the first 100. The delete
                // fires this watcher once more with the shortened text, which passes the check and
                // sets the counter to 100.
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }

                mTxtNum = s.length();

                mTxtFriendNum.setText(mTxtNum + "");
            }
        });

        mTxtComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkRedPacket validates the form before any amount or password is asked for.
                checkRedPacket();
            }
        });

        mArlWeizhifanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map screen only when NetUtils reports a connection. The screen
                // receives zero coordinates and the current radius, and its reply comes back under
                // SELECTRADIUS.
                if (NetUtils.isConnectedAndToast(SendRedPacketActivity.this)) {
                    Intent intent = new Intent(SendRedPacketActivity.this, SelectMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("longitude", 0);
                    bundle.putDouble("latitude", 0);
                    bundle.putInt("radius", mRadius);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SELECTRADIUS);
                }
            }
        });

        photoAdapter.setListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView dataBinding, int position) {
                // The preview opens on the tapped photo with its delete button hidden, so it
                // offers no way to drop a photo.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(SendRedPacketActivity.this);
            }

            @Override
            public void onItemDelClick(ImageView dataBinding, int position) {
                // Uses the same position for the adapter and for files: files[i] is the
                // compressed copy of photo i once that photo is compressed. A photo still being
                // compressed has no copy yet, and compressWithLs leaves it out when it comes. The
                // flag follows whether any compressed file remains.
                photoAdapter.removeItem(position);
                if (position < files.size()) {
                    files.get(position).delete();
                    files.remove(position);
                }

                if (files.size() > 0) {
                    IsUplodFile = true;
                } else {
                    IsUplodFile = false;
                }
            }

            @Override
            public void onLongItemClick(ImageView dataBinding, int position) {
                UIUtils.showToast(IsUplodFile + "");
            }
        });

        // Uses the same codes as the sex dialog: all 0, man 1, female 2. An id outside these three
        // leaves sex unchanged.
        mMainSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sex_all:
                        sex = 0;
                        break;
                    case R.id.sex_man:
                        sex = 1;
                        break;
                    case R.id.sex_female:
                        sex = 2;
                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the cancel image and never calls super.onBackPressed. The
        // screen closes only through the catch when the fromonecion extra is missing.
        try {
            if (getIntent().getStringExtra("fromonecion").equals("true")) {
                Toast.makeText(this, "请开始发布红包!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Bind(R.id.send_one)
    ImageView mSendOne;
    @Bind(R.id.send_two)
    ImageView mSendTwo;
    @Bind(R.id.send_three)
    ImageView mSendThree;
    @Bind(R.id.send_four)
    ImageView mSendFour;
    @Bind(R.id.send_five)
    ImageView mSendFive;
    @Bind(R.id.send_six)
    ImageView mSendSix;
    @Bind(R.id.you_chose)
    TextView mYouChose;
    @Bind(R.id.send_seven)
    ImageView mSendSeven;


    /**
     * Runs three checks in order and stops at the first failure: at least 2 characters of trimmed
     * text, then a location, then a category. FixData runs first so that a flagged category
     * counts. When all checks pass, it builds a new amount dialog, describes the chosen kind, and
     * clears the coupon id, value and threshold from any earlier attempt before showing the
     * dialog.
     */
    private void checkRedPacket() {
        FixData();
        if (mEtxFriend.getText().toString().trim().length() < 2) {
            UIUtils.showToast("字数太少了~");
        } else if (mLatitude == -1 || mLatitude == -1) {
            UIUtils.showToast("请选择红包的位置范围");
        } else if (redKind.equals("")) {
            UIUtils.showToast("请选择发布标签");
        } else {
            initRedPacket();
            TextView hongbaoLeiXing = mRxDialogSure.getHongbaoLeiXing();
            hongbaoLeiXing.setText(isNomal == 1 ? "每个人抽到的红包金额相同" : "每个人抽到的红包看手气");
            mTicketid = "";//所选优惠券的id
            mTicketnum = "";//优惠券金额
            mCondition = 0;//红包卷满减条件
            mRxDialogSure.show();
        }
    }

    //发红包
    private void sendRedPacket() {
        // Divides the amount by the count to check the average share. For example, 1.00 over 100
        // packets gives 0.01 and passes, while 0.50 over 100 gives 0.005 and is refused. Only
        // after that is the pay password asked for, or SetPayPwActivity opened if the user has
        // none.
        float geShu = Float.parseFloat(mRxDialogSure.getEtxGeShu().getText().toString().trim());
        float money = Float.parseFloat(mRxDialogSure.getMeMoney().getText().toString().trim());
        float pingJunJinE = money / geShu;
        if (pingJunJinE >= 0.01F) {
            if (TextUtils.isEmpty(mUserInfo.getPaypassword())) {
                UIUtils.showToast("请先设置您的支付密码");
                startActivity(new Intent(SendRedPacketActivity.this, SetPayPwActivity.class));
            } else {
                mPayDialog = new PayDialog(SendRedPacketActivity.this);
                mPayDialog.show();
                mPayPwdEditText = mPayDialog.getPayPwdEditText();
                // When mPayPwdEditText reports its input finished, the location is checked again,
                // and then photos are uploaded first if IsUplodFile is set; otherwise the packet
                // is posted directly. sendNetRPG reads the password from this same field.
                mPayPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                    @Override
                    public void onFinish(String str) {
                        if (mLatitude == -1 || mLatitude == -1) {
                            UIUtils.showToast("请选择红包的位置范围");
                        } else {
                            if (IsUplodFile) {
                                sendImgData();
                            } else {
                                sendNetRPG();
                            }
                        }
                    }
                });
            }
        } else {
            UIUtils.showToast("平均每个红包的金额不能低于0.01元");
        }
    }

    /**
     * Compressed copies of the picked photos, kept by position in step with selectedPhotos. After
     * a successful send they are deleted from disk and the list is emptied.
     */
    ArrayList<File> files = new ArrayList<>();
    /**
     * Comma-joined upload results, and the number of uploads answered so far. sendImgData resets
     * both at the start of each round.
     */
    private String mImgFiles = "";
    private int mImgNum = 0;

    //有照片的发图片上传服务器
    private void sendImgData() {
        // Starts one upload per file, all at once, and counts the answers as they arrive. The
        // answer that arrives while mImgNum equals files.size() - 1 adds its data without a comma
        // and calls sendNetRPG. For example, with 3 files the first two answers add "a," and "b",
        // and the third adds "c" and posts the packet.
        mImgNum = 0;
        mImgFiles = "";
        for (int i = 0; i < files.size(); i++) {
            OkGo.<UplodImageSingle>post("https://redpacket.example/api/v1/upload").tag(this)
                    .params("file", files.get(i))
                    .execute(new JsonCallback<UplodImageSingle>() {
                        @Override
                        public void onStart(Request<UplodImageSingle, ? extends Request> request) {
                            super.onStart(request);
                            // showLoading makes no second dialog while one is showing, so the
                            // several onStart calls share one spinner.
                            showLoading("图片上传中，请稍等~");
                        }

                        @Override
                        public void onSuccess(Response<UplodImageSingle> response) {
                            if (mImgNum == files.size() - 1) {
                                dismissLoading();
                                mImgFiles = mImgFiles + response.body().getData();
                                sendNetRPG();
                            } else {
                                mImgFiles = mImgFiles + response.body().getData() + ",";
                            }
                            Log.e("mImgFiles1", mImgFiles);
                            mImgNum++;
                        }

                        @Override
                        public void onError(Response<UplodImageSingle> response) {
                            // A failed upload closes the pay and loading dialogs and empties
                            // mImgFiles. It does not cancel the other uploads of the round.
                            super.onError(response);
                            UIUtils.showToast("上传失败，请稍后再试!!");
                            mPayDialog.dismiss();
                            dismissLoading();
                            mImgFiles = "";
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    //加载菠萝的Dialog
    public void showLoading(String msg) {
        // A new dialog is made only when none is showing, so a call made while one is showing
        // keeps the first message.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    //取消菠萝的dialog
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void sendNetRPG() {
        Log.d("sendNetRPG", sex+" : "+mTicketid+ " : "+redKind);
        // Posts every field of the packet with the user's token as a header. rcount is parsed from
        // mEtxGeShu, which the send button has already required to be non-empty. money is
        // mMeMoney's two-decimal text, and file carries the comma-joined upload results only while
        // IsUplodFile is set.
        OkGo.<NoLoginModel>post("https://redpacket.example/api/v1/redpackt").tag(this)
                .headers("accessusertoken",mUserInfo.getToken())
                .params("latitude", mLatitude)
                .params("longitude", mLongitude)
                .params("title", "")
                .params("content", mEtxFriend.getText().toString().trim())
                .params("file", IsUplodFile == true ? mImgFiles : "")//有照片则传值，逗号分隔
                .params("is_normal", isNomal)//红包种类：普通（1）和拼手气（0）
                .params("sex", sex)//全部人（0）、男（1）、女（2）
                .params("rcount", Integer.parseInt(mEtxGeShu.getText().toString().trim()))
                .params("money", mMeMoney.getText().toString())
                .params("radius", mRadius)
                .params("paypassword", mPayPwdEditText.getPwdText().toString().trim())
                .params("ticket_id", mTicketid)
                .params("classify_id", redKind)
                .execute(new JsonCallback<NoLoginModel>() {
                    @Override
                    public void onStart(Request<NoLoginModel, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("红包正在发送，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<NoLoginModel> response) {
                        int status = response.body().getStatus();
                        // Status 1 deletes the compressed copies, closes the dialog and finishes
                        // the screen. Status -1 means the login has expired: the stored user is
                        // deleted by phone number, the login values in SPUtils are reset, and the
                        // app goes to LoginActivity. Any other status shows the server's message.
                        // In every case the pay and loading dialogs then close.
                        switch (status) {
                            case 1:
                                Log.e("mImgFiles", mImgFiles);
                                // Deletes each file from disk and clears the list after the last
                                // one. With no files the loop does nothing.
                                for (int i = 0; files.size() > i; i++) {
                                    files.get(i).delete();
                                    if (i + 1 == files.size()) {
                                        files.clear();
                                    }
                                }
                                UIUtils.showToast(response.body().getMessage());
                                mRxDialogSure.dismiss();
                                finish();
                                break;
                            case -1:
                                RxToast.error("登陆过期，请重新登录");
                                String userName = SPUtils.getInstance(SendRedPacketActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo user = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(userName)).build().unique();
                                userInfoDao.deleteByKey(userName);
                                SPUtils.getInstance(SendRedPacketActivity.this).putBoolean("isLogin",false);
                                SPUtils.getInstance(SendRedPacketActivity.this).putString("phone", "");
                                SPUtils.getInstance(SendRedPacketActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(SendRedPacketActivity.this).putString("accid", "");
                                App.restart();
                                startActivity(new Intent(SendRedPacketActivity.this, LoginActivity.class));
                                mRxDialogSure.dismiss();
                                break;
                            default:
                                mImgFiles = "";
                                UIUtils.showToast(response.body().getMessage());
                                // Only this exact balance message leads to RechargeActivity, and
                                // other messages just show their toast.
                                if (response.body().getMessage().equals("余额不足！")) {
                                    startActivity(new Intent(SendRedPacketActivity.this, RechargeActivity.class));
                                }
                        }
                        mPayDialog.dismiss();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<NoLoginModel> response) {
                        super.onError(response);
                        mImgFiles = "";
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                        mPayDialog.dismiss();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces selectedPhotos and empties files before compressing the new list, so
        // the copies are rebuilt in the new order.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                mPhotoString = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                selectedPhotos.clear();
                selectedPhotos.addAll(mPhotoString);
                photoAdapter.notifyDataSetChanged();
                files.clear();
                compressWithLs(mPhotoString);
            }
        }
        // Both results below are taken only with resultCode 0 and non-null data.
        switch (requestCode) {
            case RPTICKET:
                // Extras missing from the coupon result fall back to 0 for the threshold and the
                // coupon type and to 1 for isadd. When ticketnum is empty, the dialog is left
                // unchanged.
                if (resultCode == 0 && data != null) {
                    mTicketid = data.getStringExtra("ticketid");
                    mCondition = data.getIntExtra("condition", 0);
                    mCondition2 = data.getIntExtra("condition2", 0);
                    isAdd = data.getIntExtra("isadd", 1);
                    mTicketnum = data.getStringExtra("ticketnum");
                    if (!TextUtils.isEmpty(mTicketnum)) {
                        mRxDialogSure.getHongBaoJuan().setText("已使用" + mTicketnum + "元红包卷");
                        //如果满减条件为0并且优惠券金额大于订单金额，红包金额等于优惠券金额
                        if (mCondition == 0 && Float.parseFloat(mTicketnum) > 0 && Float.parseFloat(mTicketnum) > Float.parseFloat(mRxDialogSure.getMeMoney().getText().toString())) {
                            mRxDialogSure.getMeMoney().setText(mTicketnum);
                            mRxDialogSure.getEtxMoney().setText(mTicketnum);
                            mRxDialogSure.getHongBaoJuan().setText("已使用" + mTicketnum + "元红包卷");
                        }
                        //优惠券金额是否可修改：不可修改(0), 可修改(1)
                        if (isAdd == 0) {
                            // Setting etxMoney runs its watcher, which copies the coupon value
                            // into mMeMoney in two-decimal form.
                            mRxDialogSure.getEtxMoney().setText(mTicketnum);
                            mRxDialogSure.getEtxMoney().setFocusable(false);
                            mRxDialogSure.getEtxMoney().setFocusableInTouchMode(false);
                        } else {
                            mRxDialogSure.getEtxMoney().setFocusable(true);
                            mRxDialogSure.getEtxMoney().setFocusableInTouchMode(true);
                        }
                        //优惠券种类：通用(0), 不通用(1)
                        if (mCondition2 == 0) {
                            mRxDialogSure.getEtxGeShu().setFocusable(true);
                            mRxDialogSure.getEtxGeShu().setFocusableInTouchMode(true);
                        } else {
                            UIUtils.showToast("发送现金体验卷的金额无法更改");
                        }
                    }
                }
                break;
            case SELECTRADIUS:
                // Coordinates missing from the map result fall back to -1, which the checks read
                // as no location. The radius keeps its old value when absent, and only 1, 3 and 5
                // update the label.
                if (resultCode == 0 && data != null) {
                    mLatitude = data.getDoubleExtra("latitude", -1);
                    mLongitude = data.getDoubleExtra("longitude", -1);
                    mRadius = data.getIntExtra("radius", mRadius);
                    switch (mRadius) {
                        case 1:
                            mTxtRadius.setText("1公里");
                            break;
                        case 3:
                            mTxtRadius.setText("3公里");
                            break;
                        case 5:
                            mTxtRadius.setText("5公里");
                            break;
                    }
                }
                break;
        }

    }

    private void compressWithLs(final List<String> photos) {
        // Compresses each picked photo with Luban into the folder given by getPath. ignoreBy(10)
        // sets Luban's size threshold in kilobytes. The listener matches each callback to its
        // photo by counting the callbacks.
        Luban.with(this)
                .load(photos)
                .ignoreBy(10)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    /** The callbacks come in the order of photos: the index of the next one answered. */
                    private int mDone = 0;

                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    // Each compressed file is appended as its callback arrives, and any photo at
                    // all sets the upload flag. The copy of a photo deleted meanwhile is left out,
                    // so files[i] stays the copy of photo i.
                    @Override
                    public void onSuccess(File file) {
                        // TODO 压缩成功后调用，返回压缩后的图片文件
                        if (selectedPhotos.contains(photos.get(mDone++))) {
                            files.add(file);
                            IsUplodFile = true;
                        }
                    }

                    // A photo that fails to compress has no copy to send: it leaves the photos as
                    // well, without any message, so files[i] stays the copy of photo i.
                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        int position = selectedPhotos.indexOf(photos.get(mDone++));
                        // A photo that is no longer in selectedPhotos gives -1 and is skipped.
                        if (position != -1) {
                            photoAdapter.removeItem(position);
                        }
                    }
                }).launch();    //启动压缩
    }

    private String getPath() {
        // Builds the image folder path under external storage and tries to create it. mkdirs also
        // returns false when the folder already exists, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/MYXApp/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }
}

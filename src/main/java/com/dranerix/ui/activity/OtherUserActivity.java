/*
 * Shows another user's public profile. initData takes the caller's token and the target user id
 * from the intent extras and fetches the profile with an OkGo GET. A status 1 response goes to
 * initUserInfo, which loads the avatar and a blurred copy of it, the text fields, comma-separated
 * tags as labels, and the sex and follow icons, and attaches the follow and message click
 * handlers. The follow action posts the same id and token through a JsonCallback and swaps the
 * icon on success. Fetch failures are sorted as on the wallet screen, where status -1 wipes the
 * local login and sends the user to LoginActivity.
 */
package com.dranerix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.FollowModel;
import com.dranerix.model.OtherUserInfoModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class OtherUserActivity extends BaseActivity {


    /**
     * These fields are package-visible so that OtherUserActivity$$ViewBinder can assign them by
     * name.
     */
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.img_touxiang)
    CircularImageView mImgTouxiang;
    @Bind(R.id.txt_nickname)
    TextView mTxtNickname;
    @Bind(R.id.img_isguanzhu)
    ImageView mImgIsguanzhu;
    @Bind(R.id.img_sixing)
    ImageView mImgSixing;
    @Bind(R.id.txt_home)
    TextView mTxtHome;
    @Bind(R.id.txt_birthday)
    TextView mTxtBirthday;
    @Bind(R.id.txt_qianming)
    TextView mTxtQianming;
    @Bind(R.id.label_view)
    AutoLabelUI mLabelView;
    @Bind(R.id.img_backgroud)
    ImageView mImgBackgroud;
    @Bind(R.id.img_sex)
    ImageView mImgSex;

    /**
     * Both fields are set once in initData and reused by addFollow. The follow request therefore
     * targets the same user, with the same token, as the profile fetch.
     */
    private String mUserid;
    private String mMe_token;

    /**
     * Only ever appended to, in initUserInfo, in the same order the labels are added to
     * mLabelView.
     */
    private List<String> mUserTags = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_otheruser;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initView() {
        super.initView();
        // The label settings must be in place before initUserInfo adds labels, since the labels
        // take their look from these settings.
        initLabel();
    }

    private void initLabel() {
        // Labels are neither clickable nor removable (no cross icon), so the tags display as
        // read-only.
        AutoLabelUISettings autoLabelUISettings = new AutoLabelUISettings.Builder()
                .withIconCross(R.mipmap.caca)
                .withBackgroundResource(R.drawable.shape_tags_background)
                .withTextColor(R.color.colorTextCommon1)
                .withTextSize(R.dimen.label_title_size)
                .withLabelPadding(R.dimen.padding_label_title)
                .withLabelsClickables(false)
                .withShowCross(false)
                .build();
        mLabelView.setSettings(autoLabelUISettings);
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the next line would then throw. The extras should include both "me_token" and
        // "userid".
        Bundle bundle = getIntent().getExtras();
        mMe_token = bundle.getString("me_token");
        mUserid = bundle.getString("userid");
        initOtherUserInfo(mMe_token, mUserid);
    }


    private void initOtherUserInfo(String me_token, String userid) {
        // The caller's token goes in the accessusertoken header, and the target user's id goes in
        // the id query parameter.
        OkGo.<String>get("https://app.example/api/v1/otheruserinfo")
                .tag(this)
                .headers("accessusertoken", me_token)
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("资料加载中，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            OtherUserInfoModel otherUserInfoModel = gson.fromJson(response.body(), OtherUserInfoModel.class);
                            // Only status 1 renders the profile. Any other parsed status leaves
                            // the screen empty and shows no message.
                            if (otherUserInfoModel.getStatus() == 1) {
                                initUserInfo(otherUserInfoModel);
                            }
                        } catch (Exception e) {
                            // Text containing "STRING" matches Gson's message for a string where
                            // an object was expected, and the body is then parsed again as an
                            // ErrorModel.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel errorModel = gson.fromJson(response.body(), ErrorModel.class);
                                // This message is checked before the status, so it always gets the
                                // shorter "no data" toast, even if its status is -1.
                                if (errorModel.getMessage().equals("数据暂无")) {
                                    UIUtils.showToast("暂无数据~");
                                } else if (errorModel.getStatus() == -1) {
                                    RxToast.error("登陆过期，请重新登录");
                                    String phone = SPUtils.getInstance(OtherUserActivity.this).getString("phone", "");
                                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                    UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                                    userInfoDao.deleteByKey(phone);
                                    SPUtils.getInstance(OtherUserActivity.this).putBoolean("isLogin", false);
                                    SPUtils.getInstance(OtherUserActivity.this).putString("phone", "");
                                    SPUtils.getInstance(OtherUserActivity.this).putString("imtoken", "");
                                    SPUtils.getInstance(OtherUserActivity.this).putString("accid", "");
                                    App.restart();
                                    jumpToActivity(LoginActivity.class);
                                } else {
                                    UIUtils.showToast(errorModel.getMessage());
                                }
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                            }

                        }
                        // This closes the dialog after either path. onError and onFinish close it
                        // too.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    private void initUserInfo(final OtherUserInfoModel otherUserInfoModel) {
        // The server returns a relative image path, which is appended to the host. The same image
        // is used for the avatar and for the blurred background.
        Glide.with(this).load("https://app.example/" + otherUserInfoModel.getData().getImage()).into(mImgTouxiang);
        Glide.with(this).load("https://app.example/" + otherUserInfoModel.getData().getImage())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                .into(mImgBackgroud);
        // A birthday of 0 means unset and shows the 年-月-日 placeholder. Any other value is
        // formatted by TimeUtils.getBirthday.
        mTxtBirthday.setText(otherUserInfoModel.getData().getBirthday() == 0 ? "年-月-日" : TimeUtils.getBirthday(otherUserInfoModel.getData().getBirthday()));
        mTxtNickname.setText(otherUserInfoModel.getData().getNickname());
        mTxtHome.setText(otherUserInfoModel.getData().getHome());
        mTxtQianming.setText(otherUserInfoModel.getData().getSignature());

        // The tags arrive as one comma-separated string. For example, "旅行,音乐" becomes two labels,
        // "旅行" becomes one, and an empty string adds none.
        String usertags = otherUserInfoModel.getData().getTags();
        if (!usertags.equals("")) {
            if (usertags.indexOf(",") != -1) {
                //如果有多个标签，以逗号分隔开，分割成String类型的数组
                String[] split = usertags.split(",");

                // String.split drops trailing empty pieces, so "a,b," yields two labels, but
                // "a,,b" yields three, the middle one empty.
                for (int i = 0; i < split.length; i++) {
                    mUserTags.add(split[i]);
                    mLabelView.addLabel(split[i]);
                }
            } else {
                //如果只有一个标签
                if (!usertags.equals("")) {
                    mUserTags.add(usertags);
                    mLabelView.addLabel(usertags);
                }
            }
        }


        // Sex 1 picks the male icon, and any other value, including 0, picks the female icon.
        Glide.with(this).load(otherUserInfoModel.getData().getSex() == 1 ? R.mipmap.nansheng : R.mipmap.nvsheng).into(mImgSex);
        // is_follow 1 shows the already-followed icon, and any other value shows the add-follow
        // icon.
        Glide.with(this).load(otherUserInfoModel.getData().getIs_follow() == 1 ? R.mipmap.yiguanzhuimg : R.mipmap.jiaguanzhu).into(mImgIsguanzhu);

        mImgIsguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads is_follow from the model captured when the profile loaded. A
                // successful addFollow changes only the icon, not this value.
                if (otherUserInfoModel.getData().getIs_follow() != 1) {
                    addFollow();
                } else {
                    UIUtils.showToast("你已经关注了改用户");
                }
            }
        });

        mImgSixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a toast is shown, and no message screen is opened.
                UIUtils.showToast("私信界面");
            }
        });


    }


    @Override
    public void initListener() {
        super.initListener();

        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back control simply closes this screen.
                finish();
            }
        });


    }

    /**
     * 添加关注
     */
    private void addFollow() {
        // JsonCallback parses the body straight into a FollowModel. No loading dialog is shown for
        // this request, unlike the profile fetch.
        OkGo.<FollowModel>post("https://app.example/api/v1/addfollow")
                .tag(this)
                .params("id", mUserid)
                .headers("accessusertoken", mMe_token)
                .execute(new JsonCallback<FollowModel>() {

                    @Override
                    public void onSuccess(Response<FollowModel> response) {

                        // Status 1 switches the icon to followed. Any other status only shows the
                        // already-following toast and leaves the icon as it was.
                        if (response.body().getStatus() == 1) {
                            Glide.with(OtherUserActivity.this).load(R.mipmap.yiguanzhuimg).into(mImgIsguanzhu);
                            UIUtils.showToast("已关注");
                        } else {
                            UIUtils.showToast("你已经关注该用户");
                        }

                    }

                    @Override
                    public void onError(Response<FollowModel> response) {
                        super.onError(response);
                        // The same generic network-error toast used for the profile fetch is shown
                        // here.
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

}

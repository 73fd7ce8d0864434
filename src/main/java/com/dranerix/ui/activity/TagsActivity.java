/*
 * Edits a list of up to five tags that arrives as a comma-joined "tag" extra and goes back as the
 * same extra in the activity result. initData splits the incoming string into mMyTags and shows
 * each tag as a removable chip in mLabelView. Tags are added either by tapping a server-supplied
 * suggestion in mLabelViewNet or through the custom-tag dialog. Both add paths reject duplicates
 * and refuse a sixth tag, and mTxtTagsNum is reset to the list size after each change. The toolbar
 * back icon and the system Back key both join mMyTags with commas into the result before the
 * activity closes.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.NetTagsModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogEditSureCancel;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class TagsActivity extends BaseActivity {
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @Bind(R.id.img_tag)
    ImageView mImgTag;
    @Bind(R.id.label_view)
    AutoLabelUI mLabelView;
    @Bind(R.id.label_view_net)
    AutoLabelUI mLabelViewNet;
    @Bind(R.id.txt_net_tag)
    TextView mTxtNetTag;
    @Bind(R.id.txt_tags_num)
    TextView mTxtTagsNum;
    /**
     * Created in initData and reused for every setResult, so both back handlers rely on initData
     * having run.
     */
    private Intent mIntent;
    private String tags;
    /**
     * Every result uses code 0, so callers get the edited tags from the "tag" extra rather than
     * from the result code.
     */
    private static final int resultCode = 0;
    private RxDialogEditSureCancel mRxDialogEditSureCancel;
    private String mTagsString;
    /**
     * Holds the current suggestion batch; each successful fetch replaces it with the list from the
     * server.
     */
    private List<String> mNetTags = new ArrayList<>();
    /**
     * Holds the chosen tags in the order they were added and defines the counter text and the
     * returned string; the add paths keep it free of duplicates and at most five long.
     */
    private List<String> mMyTags = new ArrayList<>();
    private UserInfo mUserInfo;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tags;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // netTag sends this user's token in a request header, so this must be set before any
        // netTag call.
        mUserInfo = App.getInstance().getUserInfo();
        initLabel();
    }

    private void initLabel() {
        // Suggestion chips can be clicked and have no cross, while the chosen-tag chips show a
        // cross for removal and cannot be clicked.
        AutoLabelUISettings labelSettingsNet = new AutoLabelUISettings.Builder()
                .withIconCross(R.mipmap.caca)
                .withBackgroundResource(R.drawable.shape_tags_background)
                .withTextColor(R.color.colorTextCommon1)
                .withTextSize(R.dimen.label_title_size)
                .withLabelPadding(R.dimen.padding_label_title)
                .withLabelsClickables(true)
                .withShowCross(false)
                .build();
        mLabelViewNet.setSettings(labelSettingsNet);
        AutoLabelUISettings labelSettings = new AutoLabelUISettings.Builder()
                .withIconCross(R.mipmap.caca)
                .withBackgroundResource(R.drawable.shape_tags_background)
                .withTextColor(R.color.colorTextCommon1)
                .withTextSize(R.dimen.label_title_size)
                .withLabelPadding(R.dimen.padding_label_title)
                .withLabelsClickables(false)
                .withShowCross(true)
                .build();
        mLabelView.setSettings(labelSettings);
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the tags with commas: ["a","b","c"] gives "a,b,c", and an empty list gives
                // "".
                tags = "";
                for (int i = 0; i < mMyTags.size(); i++) {
                    if (i == 0) {
                        tags = mMyTags.get(0);
                    } else {
                        tags = tags + "," + mMyTags.get(i);
                    }
                }
                mIntent.putExtra("tag", tags);
                setResult(resultCode, mIntent);
                finish();
            }
        });
        //点击添加标签
        mLabelViewNet.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View v) {
                // With five tags already chosen, the tap only shows the "full" toast; otherwise a
                // duplicate is refused and a new tag is added to both the list and the chip view.
                if (mMyTags.size() < 5) {
                    if (!mMyTags.contains(((Label) v).getText())) {
                        mMyTags.add(((Label) v).getText());
                        mLabelView.addLabel(((Label) v).getText());
                    } else {
                        UIUtils.showToast("该标签添加过了");
                    }
                    mTxtTagsNum.setText("" + mMyTags.size());
                } else {
                    UIUtils.showToast("标签个数已满");
                }
            }
        });

        //删除标签
        mLabelView.setOnRemoveLabelListener(new AutoLabelUI.OnRemoveLabelListener() {
            @Override
            public void onRemoveLabel(View view, int position) {
                // Removes by text, not position; indexOf finds the first match, which is the only
                // one because the add paths refuse duplicates.
                mMyTags.remove(mMyTags.indexOf(((Label) view).getText()));
                mTxtTagsNum.setText("" + mMyTags.size());
            }
        });
        //换一批
        mTxtNetTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtils.isConnectedAndToast(TagsActivity.this)) {
                    // Removes suggestion labels by index, one for each entry in mNetTags, and then
                    // requests a new batch.
                    for (int i = 0; i < mNetTags.size(); i++) {
                        mLabelViewNet.removeLabel(i);
                    }
                    netTag();
                }
            }
        });
        //自定义标签
        mImgTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxDialogEditSureCancel.show();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        initTagsDialog();
        // Suggestions are fetched only when NetUtils reports a connection; the tag list below is
        // still loaded either way.
        if (NetUtils.isConnectedAndToast(this)) {
            netTag();
        }

        mTxtTagsNum.setText("" + mMyTags.size());

        mIntent = new Intent();
        // The launching intent must carry a "tag" string extra (an empty string is allowed),
        // because the code reads it and calls equals on it directly.
        tags = this.getIntent().getExtras().getString("tag");
        mIntent.putExtra("tag", tags);
        // Presets the result to the incoming tags, so leaving before any edit returns them
        // unchanged.
        setResult(resultCode, mIntent);
        if (!tags.equals("")) {
            // For example "a,b" adds two chips, while "a" has no comma and takes the single-tag
            // branch; String.split also drops trailing empty parts, so "a," adds only "a".
            if (tags.indexOf(",") != -1) {
                String[] tag = tags.split(",");
                for (int i = 0; i < tag.length; i++) {
                    mMyTags.add(tag[i]);
                    mLabelView.addLabel(tag[i]);
                }
                mTxtTagsNum.setText("" + mMyTags.size());
            } else if (!tags.equals("")) {
                mMyTags.add(tags);
                mLabelView.addLabel(tags);
                mTxtTagsNum.setText("" + mMyTags.size());
            }
        }
    }

    private void initTagsDialog() {
        mRxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        mRxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom tag must be non-empty and at most five characters, or the dialog
                // stays open with a toast; a valid entry follows the same cap and duplicate rules
                // as a suggestion tap, and the dialog then closes whether or not the tag was
                // added.
                mTagsString = mRxDialogEditSureCancel.getTagsString();
                if (TextUtils.isEmpty(mTagsString)) {
                    UIUtils.showToast("自定义标签不能为空~");
                } else if (mTagsString.length() > 5) {
                    UIUtils.showToast("自定义标签字数不能超过5~");
                } else {
                    if (mMyTags.size() < 5) {
                        if (!mMyTags.contains(mTagsString)) {
                            mMyTags.add(mTagsString);
                            mLabelView.addLabel(mTagsString);
                        } else {
                            UIUtils.showToast("该标签添加过了");
                        }
                        mTxtTagsNum.setText("" + mMyTags.size());
                    } else {
                        UIUtils.showToast("标签个数已满");
                    }
                    mRxDialogEditSureCancel.cancel();
                }
            }
        });
        mRxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogEditSureCancel.cancel();
            }
        });
    }

    private void netTag() {
        // Sends the signed-in user's token in the accessusertoken header and tags the request with
        // this activity.
        OkGo.<String>get("https://shop.example/api/v1/randtags")
                .tag(this)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(
                new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            NetTagsModel netTagsModel = gson.fromJson(response.body(), NetTagsModel.class);
                            if (netTagsModel.getStatus() == 1) {
                                mNetTags.clear();
                                // The server's list becomes mNetTags, and each item is added as a
                                // suggestion label at its index.
                                mNetTags = netTagsModel.getData();
                                for (int i = 0; i < mNetTags.size(); i++) {
                                    mLabelViewNet.addLabel(mNetTags.get(i), i);
                                }
                            } else {
                                UIUtils.showToast("网络错误~");
                            }

                        } catch (Exception e) {
                            // When parsing throws and the exception text contains "STRING", the
                            // body is read as ErrorModel: a status other than -1 only shows the
                            // server message, and -1 ends the session.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel model = gson.fromJson(response.body(), ErrorModel.class);
                                if (model.getStatus() != -1) {
                                    UIUtils.showToast(model.getMessage());
                                    return;
                                }
                                RxToast.error("登陆过期，请重新登录");
                                String phone = SPUtils.getInstance(TagsActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo userInfo = userInfoDao.queryBuilder()
                                        .where(UserInfoDao.Properties.Phone.eq(phone))
                                        .build()
                                        .unique();
                                // The local user row is deleted using the stored phone as its key,
                                // and the login flag and saved phone, imtoken and accid are then
                                // reset before moving to the login screen.
                                userInfoDao.deleteByKey(phone);
                                SPUtils.getInstance(TagsActivity.this).putBoolean("isLogin", false);
                                SPUtils.getInstance(TagsActivity.this).putString("phone", "");
                                SPUtils.getInstance(TagsActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(TagsActivity.this).putString("accid", "");
                                App.restart();
                                jumpToActivity(LoginActivity.class);
                            } else {
                                CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                                UIUtils.showToast("网络错误~");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }
                }

        );
    }

    @Override
    public void onBackPressed() {
        // Joins the tags the same way as the toolbar back handler, so both exits return the same
        // string before the default back handling closes the activity.
        tags = "";
        for (int i = 0; i < mMyTags.size(); i++) {
            if (i == 0) {
                tags = mMyTags.get(0);
            } else {
                tags = tags + "," + mMyTags.get(i);
            }
        }
        mIntent.putExtra("tag", tags);
        setResult(resultCode, mIntent);
        super.onBackPressed();
    }
}

/*
 * Lets the signed-in user edit a profile (avatar, nickname, birthday, hometown, signature, tags
 * and sex) and shows the state of identity verification. initView takes the cached UserInfo from
 * App, initData copies it into the views and into working fields, and initListener wires the
 * controls. Signature, tags and verification are edited in other activities; their results come
 * back through onActivityResult, and signature and tags are stored locally as soon as they arrive.
 * Saving uploads a freshly compressed avatar first, if there is one, then posts every working
 * field. Success writes those values back to App and the greenDAO UserInfo table and closes the
 * screen.
 */
package com.dranerix.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.CommonModel;
import com.dranerix.model.ErrorModel;
import com.dranerix.model.NormalBean;
import com.dranerix.model.UplodImageSingle;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogWheelYearMonthDay;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_baocun)
    TextView mTxtBaocun;
    @Bind(R.id.img_head)
    CircularImageView mImgHead;
    @Bind(R.id.etx_nickname)
    EditText mEtxNickname;
    @Bind(R.id.txt_birthday)
    TextView mTxtBirthday;
    @Bind(R.id.all_sex)
    LinearLayout mAllSex;
    @Bind(R.id.etx_country)
    EditText mEtxCountry;

    @Bind(R.id.btn_personyanzheng)
    Button mBtnPersonyanzheng;
    @Bind(R.id.arl_biaoqian)
    RelativeLayout mArlBiaoqian;
    @Bind(R.id.txt_idauth)
    TextView mTxtIdauth;
    @Bind(R.id.txt_sex)
    TextView mTxtSex;
    @Bind(R.id.arl_personyanzheng)
    RelativeLayout mArlPersonyanzheng;
    @Bind(R.id.arl_qianming)
    RelativeLayout mArlQianming;
    /**
     * Paths returned by the photo picker. The first entry becomes the preview, and the whole list
     * is handed to compression.
     */
    private ArrayList<String> mPhotoPaths;
    /**
     * Becomes true only when compressing a picked avatar succeeds. While it is false, saving skips
     * the upload and posts mImagePath as loaded from the cached user.
     */
    private boolean IsUplodHead = false;
    @Bind(R.id.my_tags)
    TextView mMyTags;
    @Bind(R.id.my_signature)
    TextView mMySignature;
    /**
     * Cached profile taken from App in initView. initData and several listeners dereference it, so
     * initView has to run before them.
     */
    private UserInfo mUserInfo;
    /**
     * Compressed avatar written under getPath(). sendImgData uploads it, and a successful save
     * deletes it.
     */
    private File mHeadFile;
    /**
     * Image path sent to the server. It starts as the cached value and is replaced by the upload
     * response before sendData posts it.
     */
    private String mImagePath;
    private String mSignature;
    /**
     * Request codes for the signature, verification and tags screens; onActivityResult switches on
     * them.
     */
    private static final int SIGNATURE = 1;
    private static final int IDAUTH = 2;
    private static final int TAGS = 3;
    /**
     * Verification state handed back by IdAuthActivity. It is shown with the same texts initView
     * uses for the cached is_idauth.
     */
    private int mIdauth;
    private int mIs_idauth;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * A value of 1 shows the first sex label and any other value the second.
     * showSingleChoiceDialog maps it to item index mSex - 1.
     */
    private int mSex;
    private String mNickName;
    /**
     * Birthday as the integer TimeUtils.getDate returns. 0 means not set, both when saving and
     * when initData picks the placeholder text.
     */
    private int mBirthdayData;
    /**
     * Comma-joined upload results collected by sendImgFiles.
     */
    private String mImgFiles;
    private String mHome;
    private String mTags;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    ArrayList<File> files = new ArrayList<>();
    private AlertDialog mAlertDialog;
    /**
     * Counts back presses. The first press shows a save reminder and sets this to 1; later presses
     * close the screen.
     */
    private int status = 0;
    @Override
    protected int provideContentViewId() {
        // Layout resource for this screen; it must contain every id bound below.
        return R.layout.activity_person;
    }
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {
        super.initView();
        initWheelYearMonthDayDialog();
        mUserInfo = App.getInstance().getUserInfo();
         // Picks the verification text and button from the cached is_idauth. States 0 and 1 make
         // the row unclickable and hide the button; -1 and any other value keep the button visible
         // so the data can be submitted. INVISIBLE keeps the button's space in the layout.
         mIs_idauth = mUserInfo.getIs_idauth();

        if (mIs_idauth == 0) {
            mArlPersonyanzheng.setClickable(false);
            this.mBtnPersonyanzheng.setVisibility(View.INVISIBLE);
            mTxtIdauth.setText("正在审核，请耐心等待");
        } else if (mIs_idauth == -1) {
            mTxtIdauth.setText("审核被拒，请重新提交资料");
            this.mBtnPersonyanzheng.setVisibility(View.VISIBLE);
        } else if (mIs_idauth == 1) {
            mArlPersonyanzheng.setClickable(false);
            mTxtIdauth.setText("已成功认证");
             this.mBtnPersonyanzheng.setVisibility(View.INVISIBLE);
        } else {
            mTxtIdauth.setText("实名认证成功即可参与红包提现");
             this.mBtnPersonyanzheng.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // An empty image path shows the bundled default avatar. Otherwise each backslash becomes a
        // forward slash and the result is appended to the host; for example, "img\a.jpg" loads
        // ".../img/a.jpg". The regex "\\\\" matches one backslash, and the replacement "\\/"
        // produces a plain slash.
        Glide.with(this).load(mUserInfo.getImage().equals("") ? Integer.valueOf(R.drawable.defaulttouxiang) : "https://profile-host.example/" + mUserInfo.getImage().replaceAll("\\\\", "\\/")).into(mImgHead);
        mEtxCountry.setText(mUserInfo.getHome() == null ? "" : mUserInfo.getHome());
        // A birthday of 0 shows the placeholder, which the save handler compares against so that
        // it sends 0 again.
        mTxtBirthday.setText(mUserInfo.getBirthday() == 0 ? "年-月-日" : TimeUtils.getBirthday(mUserInfo.getBirthday()));
        mEtxNickname.setText(mUserInfo.getUsername());
        mMyTags.setText(mUserInfo.getTags());
        mImagePath = mUserInfo.getImage();
        mSignature = mUserInfo.getSignature();
        mMySignature.setText(mUserInfo.getSignature());
        mSex = mUserInfo.getSex();
        mTags = mUserInfo.getTags();
        mTxtSex.setText(mSex == 1 ? "男" : "女");
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limits the picker to one photo and allows the camera; the choice returns in
                // onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .start(PersonActivity.this, PhotoPicker.REQUEST_CODE);
            }
        });
        this.mTxtBirthday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PersonActivity.this.mRxDialogWheelYearMonthDay.show();
            }
        });
        this.mTxtBaocun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Saving needs a connection and a non-empty trimmed nickname. Sex, tags and
                // signature are already held in fields; only nickname, hometown and birthday are
                // read from the views here.
                if (NetUtils.isConnectedAndToast(PersonActivity.this)) {
                    PersonActivity.this.mNickName = PersonActivity.this.mEtxNickname.getText().toString().trim();
                    if (TextUtils.isEmpty(PersonActivity.this.mNickName)) {
                        UIUtils.showToast("昵称不能为空");
                        return;
                    }

                    PersonActivity.this.mHome = PersonActivity.this.mEtxCountry.getText().toString().trim();
                    String brithDay = PersonActivity.this.mTxtBirthday.getText().toString().trim();
                    // The placeholder means no date was picked, so 0 is sent. Any other text is
                    // what the wheel dialog wrote, and TimeUtils.getDate converts it.
                    if (brithDay.equals("年-月-日")) {
                        PersonActivity.this.mBirthdayData = 0;
                    } else {
                        PersonActivity.this.mBirthdayData = TimeUtils.getDate(brithDay);
                    }

                    // With a compressed avatar, sendImgData uploads it first and calls sendData
                    // itself once the upload succeeds.
                    if (PersonActivity.this.IsUplodHead) {
                        PersonActivity.this.sendImgData();
                    } else {
                        PersonActivity.this.sendData();
                    }
                }
            }
        });

        // The row listener is added only for states 3 and -1, read once while listeners are wired.
        // Registering a listener makes a view clickable again, and leaving it out keeps the rows
        // that initView disabled inert.
        if (mUserInfo.getIs_idauth()==3||mUserInfo.getIs_idauth()==-1) {

            this.mArlPersonyanzheng.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(PersonActivity.this, IdAuthActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("is_idauth", PersonActivity.this.mUserInfo.getIs_idauth());
                    intent.putExtras(bundle);
                    PersonActivity.this.startActivityForResult(intent, IDAUTH);
                }
            });
        }

        // The button opens the verification screen whatever the state; initView's visibility
        // choice decides whether it can be tapped.
        this.mBtnPersonyanzheng.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PersonActivity.this, IdAuthActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("is_idauth", PersonActivity.this.mUserInfo.getIs_idauth());
                intent.putExtras(bundle);
                PersonActivity.this.startActivityForResult(intent, IDAUTH);
            }
        });

        // Passes the current signature to the editor; the new one returns under SIGNATURE.
        this.mArlQianming.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PersonActivity.this, SignatureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("signature", PersonActivity.this.mUserInfo.getSignature());
                intent.putExtras(bundle);
                PersonActivity.this.startActivityForResult(intent, SIGNATURE);
            }
        });
        this.mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // status is never reset to 0, so after the first reminder every tap closes the
                // screen without saving.
                if(status==0){
                    Toast.makeText(PersonActivity.this,"请点击右上角信息进行保存哦",Toast.LENGTH_SHORT).show();
                    status=1;
                }else {
                    PersonActivity.this.finish();
                }
            }
        });

        // Passes the current tags to the tag editor; the result returns under TAGS.
        this.mArlBiaoqian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PersonActivity.this, TagsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag", PersonActivity.this.mUserInfo.getTags());
                intent.putExtras(bundle);
                PersonActivity.this.startActivityForResult(intent, TAGS);
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Sends the id, name and avatar stored through SPUtils to RongIM, using the defaults 0,
        // "XX" and an empty path. The avatar URL is built with the same host and backslash
        // replacement as in initData.
        if (RongIM.getInstance() != null) {
            Log.d("personActivityinfor", "修改成了新头像");
            RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(SPUtils.getInstance(this).getInt("userid", 0)+"", SPUtils.getInstance(this).getString("username", "XX"), Uri.parse("https://profile-host.example/" + SPUtils.getInstance(this).getString("userhead", "").replaceAll("\\\\", "\\/"))));
            RongIM.getInstance().setMessageAttachedUserInfo(true);
        }
    }

    private void sendImgData() {
        // Uploads mHeadFile as the "file" part. On success the returned path replaces mImagePath
        // and only then is the profile posted. On failure the user gets a toast and nothing is
        // saved.
        OkGo.<UplodImageSingle>post("https://profile-host.example/api/v1/upload")
                .tag(this)

                .params("file", mHeadFile)
                .execute(new JsonCallback<UplodImageSingle>() {
                    @Override
                    public void onSuccess(Response<UplodImageSingle> response) {
                        mImagePath = response.body().getData();
                        Log.d("UplodImageSingle", "true:" + response.body().getData());
                        sendData();
                    }

                    @Override
                    public void onError(Response<UplodImageSingle> response) {
                        super.onError(response);
                        Log.d("UplodImageSingle", "false:" + (response.body() == null ? null : response.body().getData()));
                        UIUtils.showToast("上传失败，请稍后再试!!");
                    }
                });
    }

    private void sendImgFiles() {
        // Starts one upload per file. Each callback appends its result, adding a comma unless its
        // index is the last one; starting from "" with two files, "a," then "b" gives "a,b". Any
        // failure resets the result to "".
        for (int i = 0; i < files.size(); i++) {
            final int imgNum = i;
            OkGo.<UplodImageSingle>post("https://profile-host.example/api/v1/upload")
                    .tag(this)

                    .params("file", files.get(i))
                    .execute(new JsonCallback<UplodImageSingle>() {
                        @Override
                        public void onSuccess(Response<UplodImageSingle> response) {
                            if(imgNum==files.size()-1){
                                mImgFiles = mImgFiles+response.body().getData();
                            }else{
                                mImgFiles = mImgFiles+response.body().getData()+",";
                            }
                        }

                        @Override
                        public void onError(Response<UplodImageSingle> response) {
                            super.onError(response);
                            UIUtils.showToast("上传失败，请稍后再试!!");
                            mImgFiles = "";
                        }
                    });
        }
    }

    private void sendData() {

        // Sends the token stored under "token" as a header. The nickname goes out as both username
        // and nickname. The loading dialog opens in onStart and is closed at the end of onSuccess
        // and of onError.
        OkGo.<String>post("https://profile-host.example/api/v1/useredit")
                .tag(this)
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))
                .params("image", mImagePath)
                .params("username", mNickName)
                .params("nickname", mNickName)
                .params("sex", mSex)
                .params("tags", mTags)
                .params("home", mHome)
                .params("birthday", mBirthdayData)
                .params("signature", mSignature)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在保存个人信息，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("Exceptioninfor", response.body());
                        Gson gson = new Gson();

                        try {
                            NormalBean normalBean = gson.fromJson(response.body(), NormalBean.class);
                            // Status 1 means saved: the posted values go into mUserInfo, App and
                            // the database, where insertOrReplace overwrites the row with the same
                            // key. The temporary avatar file is then deleted and the screen
                            // finishes. Other statuses show the server message and keep the screen
                            // open.
                            if (normalBean.getStatus() == 1) {

                                UIUtils.showToast("更新成功");
                                mUserInfo.setImage(mImagePath);
                                mUserInfo.setUsername(mNickName);
                                mUserInfo.setHome(mHome);
                                mUserInfo.setBirthday(mBirthdayData);
                                mUserInfo.setSignature(mSignature);
                                mUserInfo.setSex(mSex);
                                mUserInfo.setTags(mTags);
                                App.getInstance().setMemberInfo(mUserInfo);
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                userInfoDao.insertOrReplace(mUserInfo);
                                if (mHeadFile != null) {
                                    mHeadFile.delete();
                                }
                                finish();


                            } else {
                                UIUtils.showToast(normalBean.getMessage());
                            }
                        } catch (Exception e) {
                            // A parse failure whose message contains "STRING" takes the logout
                            // path. Every other parse failure only tries to parse the body as
                            // CommonModel and leaves the screen as it is.
                            if (e.toString().indexOf("STRING") != -1) {
                                ErrorModel model = gson.fromJson(response.body(), ErrorModel.class);
                                RxToast.error("登陆过期，请重新登录");
                                // Session expired: drop the stored login and go back to the login screen
                                String phone = SPUtils.getInstance(PersonActivity.this).getString("phone", "");
                                UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                                UserInfo  userInfo = userInfoDao.queryBuilder()
                                        .where(UserInfoDao.Properties.Phone.eq(phone))
                                        .build()
                                        .unique();
                                // Deletes the stored user by using the phone string as the row
                                // key. The login flag and the stored phone and accid values are
                                // then cleared before the app restarts.
                                userInfoDao.deleteByKey(phone);

                                SPUtils.getInstance(PersonActivity.this).putBoolean("isLogin", false);
                                SPUtils.getInstance(PersonActivity.this).putString("phone", "");
                                SPUtils.getInstance(PersonActivity.this).putString("imtoken", "");
                                SPUtils.getInstance(PersonActivity.this).putString("accid", "");
                                App.restart();
                                jumpToActivity(LoginActivity.class);
                            } else {
                                try {
                                    CommonModel commonModel = gson.fromJson(response.body(), CommonModel.class);
                                } catch (Exception s) {
                                    s.printStackTrace();
                                }
                            }

                        }
                        // Runs after every path through onSuccess, including after finish(), so
                        // the loading dialog is always closed.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {

                        super.onError(response);
                        Log.d("CommonModel", "" + response.body());
                        // A failed request changes no field of mUserInfo; the edits stay on screen
                        // for another try.
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        dismissLoading();
                    }
                });
    }

    private void initWheelYearMonthDayDialog() {
        // The year wheel runs from 1950 to 2017. Confirming writes the year, month and day with
        // their unit characters, the only birthday text other than the placeholder that the save
        // handler expects. Cancelling closes the dialog and leaves the text unchanged.
        this.mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(this, 1950, 2017);
        this.mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PersonActivity.this.mTxtBirthday.setText(PersonActivity.this.mRxDialogWheelYearMonthDay.getSelectorYear() + "年" + PersonActivity.this.mRxDialogWheelYearMonthDay.getSelectorMonth() + "月" + PersonActivity.this.mRxDialogWheelYearMonthDay.getSelectorDay() + "日");
                PersonActivity.this.mRxDialogWheelYearMonthDay.cancel();
            }
        });
        this.mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PersonActivity.this.mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo result is handled before the switch below.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                mPhotoPaths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // The preview comes straight from the local path, before compression ends.
                // IsUplodHead only turns true in the compression callback, so a save made in
                // between posts the old image.
                Glide.with(this).load(mPhotoPaths.get(0)).into(mImgHead);
                compressWithLs(mPhotoPaths);
            }
        }
        // Signature and tags are stored locally at once but reach the server only on the next
        // save, because sendData posts mSignature and mTags. Only result code 0 with non-null data
        // is applied.
        switch (requestCode) {
            // 修改签名
            case SIGNATURE:
                if (resultCode == 0 && data != null) {
                    mSignature = data.getStringExtra("signature");
                    mUserInfo.setSignature(mSignature);
                    mMySignature.setText(mSignature);
                    App.getInstance().setMemberInfo(mUserInfo);
                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                    userInfoDao.insertOrReplace(mUserInfo);
                }
                break;

            // 实名认证
            case IDAUTH:
                if (resultCode == 0 && data != null) {
                    // Falls back to the cached state when the extra is missing. The value is not
                    // written into mUserInfo, so the cached state and the row listener stay as
                    // they were.
                    mIdauth = data.getIntExtra("is_idauth", mUserInfo.getIs_idauth());
                    if (mIdauth == 0) {
                        mArlPersonyanzheng.setClickable(false);
                        mBtnPersonyanzheng.setVisibility(View.INVISIBLE);
                        mTxtIdauth.setText("正在审核，请耐心等待");
                    } else if (mIdauth == -1) {
                        mTxtIdauth.setText("审核被拒，请重新提交资料");
                        mBtnPersonyanzheng.setVisibility(View.VISIBLE);
                    } else {
                        mTxtIdauth.setText("实名认证成功即可参与红包提现");
                        mBtnPersonyanzheng.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // 主题标签
            case TAGS:
                if (resultCode == 0 && data != null) {
                    mTags = data.getStringExtra("tag");
                    mUserInfo.setTags(mTags);
                    mMyTags.setText(mTags);
                    App.getInstance().setMemberInfo(mUserInfo);
                    UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                    userInfoDao.insertOrReplace(mUserInfo);
                }
                break;
        }
    }

    private void compressWithLs(List<String> photo) {
        // Luban compresses asynchronously into getPath(). onSuccess keeps the result and sets the
        // upload flag; a compression error leaves the flag as it was, so the save posts the
        // existing image path.
        Luban.with(this)
                .load(photo)                                   // 传人要压缩的图片列表
                .ignoreBy(10)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        mHeadFile = file;
                        IsUplodHead = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    /**
     * 获取图片压缩后文件输出路径
     * @return String
     */
    private String getPath() {
        // mkdirs returns false when the directory already exists or cannot be made. The path,
        // ending in a slash, is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/MYXApp/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    private void showSingleChoiceDialog() {
        mAlertDialogBuilder = new android.app.AlertDialog.Builder(this);//定义一个alert对话框
        final String[] items = {"男", "女"};
        // Pre-checks item mSex - 1, so mSex 2 checks the second item. Picking item `which` stores
        // which + 1 and closes the dialog; mTxtSex is not updated here.
        mAlertDialogBuilder.setSingleChoiceItems(items, mSex - 1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mSex = which + 1;
                        mAlertDialog.dismiss();
                    }
                });
        mAlertDialogBuilder.setCancelable(true);
        mAlertDialog = mAlertDialogBuilder.create();
        mAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through PersonActivity$$ViewBinder after super.onCreate has run.
        ButterKnife.bind(this);


    }

}

/*
 * Collects a name, age, phone number and one photo, then registers that entry with the server in
 * two chained requests. Picking a photo opens PhotoPicker; its result is previewed with Glide and
 * compressed with Luban into mHeadFile, which sets IsUplodHead. Pressing complete validates the
 * trimmed fields, uploads the compressed file, and on success posts the form with the returned
 * image path and the user's token. A status of 1 resets the form and opens a confirmation dialog
 * whose share button leads to a share dialog; a status of -1 wipes the stored login and opens the
 * login screen.
 */
package com.dranerix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.callback.JsonCallback;
import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.UserInfoDao;
import com.dranerix.model.StringModel;
import com.dranerix.model.UplodImageSingle;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogShare;
import com.dranerix.widget.dialog.RxDialogVoteSure;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddVoteActivity extends BaseActivity {


    /**
     * getPerson captures these trimmed values and addVote sends them later.
     */
    private String mName;
    private String mAge;
    private String mPhone;
    /**
     * Holds the path returned by the upload request, which is posted as the image parameter.
     */
    private String mImagePath;
    private UserInfo mUserInfo;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;

    @Bind(R.id.edt_name)
    EditText mEdtName;
    @Bind(R.id.edt_age)
    EditText mEdtAge;
    @Bind(R.id.edt_phone)
    EditText mEdtPhone;
    @Bind(R.id.img_pircture)
    ImageView mImgPircture;
    /**
     * Holds the paths returned by the picker; only the first is previewed, but the whole list goes
     * to the compressor.
     */
    private ArrayList<String> mPhotoString;
    /**
     * Holds the compressed photo from Luban; sendImgData uploads it and it is deleted after a
     * successful registration.
     */
    private File mHeadFile;
    @Bind(R.id.img_toolbar_back1)
    RelativeLayout mImgToolbarBack;
    private RxDialogVoteSure mRxDialogVoteSure;
    private RxDialogShare mRxDialogShare;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_addvote;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        super.initData();
        // addVote reads the token from mUserInfo, so it must be loaded before the form can be
        // submitted.
        mUserInfo = App.getInstance().getUserInfo();
        // The confirmation dialog and its listeners are created once here and reused after every
        // later success.
        initSureDialog();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPerson();
            }
        });
        mImgPircture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker allows one photo, offers the camera, and reports back through
                // onActivityResult with PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .start(AddVoteActivity.this, PhotoPicker.REQUEST_CODE);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, empty age, empty
     * phone, then a name shorter than two characters. Input is trimmed first, so " A " becomes "A"
     * of length 1 and is rejected. The upload starts only when a compressed photo exists;
     * otherwise a toast asks for a picture.
     */
    private void getPerson() {
        mName = mEdtName.getText().toString().trim();
        mAge = mEdtAge.getText().toString().trim();
        mPhone = mEdtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(mName)) {
            UIUtils.showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAge)) {
            UIUtils.showToast("年龄不能为空");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            UIUtils.showToast("手机号不能为空");
            return;
        }
        if (mName.length() < 2) {
            UIUtils.showToast("名字不能为一个字");
            return;
        }
        if (IsUplodHead) {
            sendImgData();
        } else {
            UIUtils.showToast("请选择上传图片");
        }

    }

    /**
     * Set when compression finishes and cleared after a successful registration, so a second entry
     * needs a new photo.
     */
    private boolean IsUplodHead = false;

    /**
     * Tapping the dialog's layout only dismisses it; the share button opens the share dialog first
     * and then dismisses this one.
     */
    private void initSureDialog() {
        mRxDialogVoteSure = new RxDialogVoteSure(this);
        RelativeLayout arlVoteSure = mRxDialogVoteSure.getArlVoteSure();
        Button btnShare = mRxDialogVoteSure.getBtnShare();
        arlVoteSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogVoteSure.dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
                mRxDialogVoteSure.dismiss();
            }
        });
    }


    /**
     * A new share dialog is built on each call. Each of the five icons passes one type code from 1
     * to 5 both to ShareUtil.isInstalled and to share, and shows a toast when the check fails.
     */
    private void initShare() {
        mRxDialogShare = new RxDialogShare(this);
        ImageView wxShare = mRxDialogShare.getWxShare();
        ImageView wxCirleShare = mRxDialogShare.getWxCirleShare();
        ImageView qqShare = mRxDialogShare.getQqShare();
        ImageView qzoneShare = mRxDialogShare.getQzoneShare();
        ImageView weiboShare = mRxDialogShare.getWeiboShare();

        weiboShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = ShareUtil.isInstalled(5, AddVoteActivity.this);
                if (installed) {
                    share(5);
                } else {
                    UIUtils.showToast("您还未安装微博客户端");
                }

            }
        });

        qzoneShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = ShareUtil.isInstalled(2, AddVoteActivity.this);
                if (installed) {
                    share(2);
                } else {
                    UIUtils.showToast("您还未安装QQ客户端");
                }

            }
        });
        qqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = ShareUtil.isInstalled(1, AddVoteActivity.this);
                if (installed) {
                    share(1);
                } else {
                    UIUtils.showToast("您还未安装QQ客户端");
                }

            }
        });
        wxCirleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = ShareUtil.isInstalled(4, AddVoteActivity.this);
                if (installed) {
                    share(4);
                } else {
                    UIUtils.showToast("您还未安装微信客户端");
                }

            }
        });
        wxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = ShareUtil.isInstalled(3, AddVoteActivity.this);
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


    /**
     * Shares a fixed title, text, link and logo bitmap under the given type code; the outcome
     * arrives in one of the three listener methods, each of which shows a toast. The share dialog
     * is dismissed as soon as the call returns, without waiting for that outcome.
     */
    private void share(int paramsTypes) {
        ShareUtil.shareMedia(this, paramsTypes, "星橙邀请您注册抢红包了",
                "星橙喊您来捡钱了", "https://app.example", readBitMap(this, R.mipmap.logobg), new ShareListener() {
                    @Override
                    public void shareSuccess() {
                        UIUtils.showToast("分享成功");
                    }

                    @Override
                    public void shareFailure(Exception e) {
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
     * Decodes a raw resource into an ARGB_8888 bitmap, which uses 4 bytes per pixel. The stream is
     * closed after decoding, and the bitmap is returned even if closing fails.
     */
    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Posts the form fields, the uploaded image path and the token header. It runs only from the
     * success callback of sendImgData, so mImagePath is already set.
     */
    private void addVote() {
        OkGo.<String>post("https://app.example/api/v1/addvote")
                .tag(this)
                .params("name", mName)
                .params("age", mAge)
                .params("tel", mPhone)
                .params("image", mImagePath)
                .headers("accessusertoken", mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // A loading indicator covers the request and is dismissed again in
                        // onSuccess, onError and onFinish.
                        showLoading("报名资料上传中，请稍等~");

                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        Gson gson = new Gson();
                        StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                        // Status 1 means success: the compressed file is deleted, IsUplodHead is
                        // cleared, the fields and preview are reset to the placeholder, and the
                        // confirmation dialog opens.
                        if (stringModel.getStatus() == 1) {
                            mHeadFile.delete();
                            IsUplodHead = false;
                            UIUtils.showToast("报名成功");
                            mRxDialogVoteSure.show();
                            mEdtAge.setText("");
                            mEdtName.setText("");
                            mEdtPhone.setText("");
                            Glide.with(AddVoteActivity.this).load(R.mipmap.tianjiazhaopian).into(mImgPircture);
                        } else if (stringModel.getStatus() == 0) {
                            UIUtils.showToast(stringModel.getMessage());
                        } else if (stringModel.getStatus() == -1) {
                            RxToast.error("登陆过期，请重新登录");
                            String phone = SPUtils.getInstance(AddVoteActivity.this).getString("phone", "");
                            UserInfoDao userInfoDao = App.getInstance().getDaoSession().getUserInfoDao();
                            UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().unique();
                            userInfoDao.deleteByKey(phone);
                            SPUtils.getInstance(AddVoteActivity.this).putBoolean("isLogin", false);
                            SPUtils.getInstance(AddVoteActivity.this).putString("phone", "");
                            SPUtils.getInstance(AddVoteActivity.this).putString("imtoken", "");
                            SPUtils.getInstance(AddVoteActivity.this).putString("accid", "");
                            App.restart();
                            jumpToActivity(LoginActivity.class);
                        }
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

    private void sendImgData() {

        // Uploads the compressed file as the "file" field, and the reply arrives typed as
        // UplodImageSingle.
        PostRequest<UplodImageSingle> request = OkGo.<UplodImageSingle>post("https://app.example/api/v1/upload")// 请求方式和请求url
                .tag(this)
                .params("file", mHeadFile);
        request.execute(new JsonCallback<UplodImageSingle>() {
            @Override
            public void onSuccess(final Response<UplodImageSingle> response) {
                // The returned data is the stored image path, and addVote sends the form only
                // after it is saved, so the two requests always run in that order.
                mImagePath = response.body().getData();
                addVote();

            }

            @Override
            public void onError(Response<UplodImageSingle> response) {
                super.onError(response);
                // On failure the form is not sent and IsUplodHead stays true, so pressing complete
                // again retries the upload with the same file.
                UIUtils.showToast("上传失败，请稍后再试!!");
            }
        });


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; a cancelled pick
        // leaves the previous photo in place.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                mPhotoString = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // The original photo is previewed at once, while compression runs separately and
                // sets mHeadFile later.
                Glide.with(this).load(mPhotoString.get(0)).into(mImgPircture);
                compressWithLs(mPhotoString);
            }
        }

    }


    /**
     * Compresses the chosen photos into the cache folder from getPath, and ignoreBy(10) sets a
     * threshold in KB below which Luban skips compression. With one photo, onSuccess records the
     * result as the file to upload. onStart and onError are empty, so a failed compression leaves
     * IsUplodHead as it was.
     */
    private void compressWithLs(List<String> photos) {

        Luban.with(this)
                .load(photos)
                .ignoreBy(10)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (mHeadFile != null) ;
                        mHeadFile = file;
                        IsUplodHead = true;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                    }
                }).launch();

    }

    /**
     * Builds the path under the app's cache directory and creates its folders when needed. The
     * path is returned whatever mkdirs reports, since mkdirs returns false when the folders
     * already exist.
     */
    private String getPath() {
        String path = getCacheDir() + "/MYXApp/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }


}

/*
 * Lets the user pick a front and a back ID photo, compresses each into the app cache, and uploads
 * both. The server's two image references go back to the caller as the "idzheng" and "idfan"
 * extras. IsIDZhengmian records which image view opened the picker; onActivityResult and the
 * compression callback both read it to decide which side a result belongs to. The complete button
 * uploads only once both compressed files exist; on success the result intent is overwritten and
 * the local files are deleted. initData sets empty strings as the default result, so leaving early
 * still returns both keys.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.callback.JsonCallback;
import com.dranerix.model.UploadImages;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IdImgUploadActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.img_idzhengmian)
    ImageView mImgIdzhengmian;
    @Bind(R.id.img_idfanmian)
    ImageView mImgIdfanmian;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;
    /**
     * Set on each image click, before the picker opens, and read later by both asynchronous
     * callbacks.
     */
    private boolean IsIDZhengmian; //当前是否上传身份证正面
    private Intent mIntent;

    private ArrayList<String> mPhotoStringZhen;
    private ArrayList<String> mPhotoStringFan;
    /**
     * Compressed files in the cache directory; a replaced file is deleted before the new one is
     * stored.
     */
    private File mIDZheng;
    private File mIDFan;
    /**
     * Must equal the value IdAuthActivity compares against in its onActivityResult.
     */
    private static final int resultCode = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_idimgupload;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = new Intent();
        mIntent.putExtra("idzheng", "");
        mIntent.putExtra("idfan", "");
        setResult(resultCode, mIntent);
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

        //第一个照片选择按钮
        mImgIdzhengmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsIDZhengmian = true;
                // One photo at most, camera allowed and GIFs excluded; the choice comes back
                // through onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(IdImgUploadActivity.this, PhotoPicker.REQUEST_CODE);

            }
        });
        //第二个照片选择按钮
        mImgIdfanmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsIDZhengmian = false;
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .start(IdImgUploadActivity.this, PhotoPicker.REQUEST_CODE);
            }
        });

        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检验照片完整并上传
                if (mIDZheng != null && mIDFan != null) {
                    boolean isConnectedAndToast = NetUtils.isConnectedAndToast(IdImgUploadActivity.this);
                    if (isConnectedAndToast) {
                        sendIDImg();
                    }
                } else {
                    UIUtils.showToast("请将照片添加完整");
                }
            }
        });
    }

    /**
     * 上传身份证照片
     */
    private void sendIDImg() {
        // Each File value is sent as an upload part, front as file[0] and back as file[1].
        OkGo.<UploadImages>post("https://app.example/api/v1/uploads")
                .tag(this)
                .params("file[0]", mIDZheng)
                .params("file[1]", mIDFan)
                .execute(new JsonCallback<UploadImages>() {
                    @Override
                    public void onStart(Request<UploadImages, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在上传，请稍等~");
                    }

                    @Override
                    public void onSuccess(Response<UploadImages> response) {
                        // Index 0 is read as the front and 1 as the back, matching the order of
                        // the file parameters.
                        List<String> data = response.body().getData();
                        mIntent.putExtra("idzheng", data.get(0));
                        mIntent.putExtra("idfan", data.get(1));
                        setResult(resultCode, mIntent);
                        // The result is set first; then the cached copies are removed, since only
                        // the server references are needed.
                        mIDFan.delete();
                        mIDZheng.delete();
                        UIUtils.showToast("上传成功");
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(Response<UploadImages> response) {
                        super.onError(response);
                        UIUtils.showToast("上传失败，请稍后再试!!");
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取本地照片成功后返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled pick leaves the earlier image
        // and file in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) {
                    if (IsIDZhengmian) {
                        // The picker allows one photo, so index 0 is the only selection.
                        mPhotoStringZhen = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        //显示图片
                        Glide.with(IdImgUploadActivity.this)
                                .load(mPhotoStringZhen.get(0))
                                .into(mImgIdzhengmian); //显示身份证正面
                        // The preview shows the original path, while compression runs in the
                        // background and fills the file field later.
                        compressWithLs(mPhotoStringZhen);
                    } else {
                        mPhotoStringFan = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        //显示图片
                        Glide.with(IdImgUploadActivity.this)
                                .load(mPhotoStringFan.get(0))
                                .into(mImgIdfanmian); //显示身份证反面
                        compressWithLs(mPhotoStringFan);
                    }
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressWithLs(List<String> path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(10)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        if (IsIDZhengmian) {
                            if (mIDZheng != null) {
                                mIDZheng.delete();
                            }
                            mIDZheng = file;
                        } else {
                            if (mIDFan != null) {
                                mIDFan.delete();
                            }
                            mIDFan = file;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * 压缩图片的存放路径
     */
    private String getPath() {
        // Created on each call if missing; mkdirs returns false when the directory already exists,
        // and the path is returned either way.
        String path = getCacheDir() + "/MYXApp/image/";
        File file = new File(path);
        if (file.mkdirs()) {                    //自动创建不存在的文件目录
        }
        return path;
    }
}

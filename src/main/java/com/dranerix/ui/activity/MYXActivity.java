/*
 * Shows the app's version and offers two actions: opening MYXFunctionActivity and asking a server
 * whether a newer version exists. A tap on mAllJiance reads the installed version name into
 * mAppVersionName. initVersion then sends a GET request, parses the JSON body into StringModel
 * and, for status 1, compares the returned version with the installed one through newer. A newer
 * server version opens the dialog built in initUploadDialog. Once the request ends, mVS is written
 * to the App instance and to preferences under "mVs". The toolbar back view only closes the
 * activity.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.model.StringModel;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogUpload;
import com.vondear.rxtools.RxDeviceTool;

public class MYXActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_version)
    TextView mTxtVersion;
    @Bind(R.id.all_gongneng)
    LinearLayout mAllGongneng;
    @Bind(R.id.all_jiance)
    LinearLayout mAllJiance;
    /**
     * Starts at 1 and changes only when a status-1 reply is parsed; after an error or any other
     * status, onFinish stores whatever value it already held.
     */
    private float mVS = 1;
    /**
     * Set on every tap of mAllJiance just before initVersion runs, which is its only caller, so
     * newer compares against the version read on that tap.
     */
    private String mAppVersionName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myx;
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
        // The label is a fixed prefix followed by the installed version name, set once when data
        // is initialised.
        mTxtVersion.setText("示例应用"+RxDeviceTool.getAppVersionName(this));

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
        mAllGongneng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(MYXFunctionActivity.class);

            }
        });
        mAllJiance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppVersionName =  RxDeviceTool.getAppVersionName(MYXActivity.this);
                Log.d("mAppVersionName",""+mAppVersionName);

                initVersion();
            }
        });
    }
    private void initVersion() {

        // Without a connection no request is sent and the else branch shows its toast.
        boolean connected = NetUtils.isConnectedAndToast(this);

        if (connected) {
            // tag(this) labels the request with this activity so OkGo can cancel it by that tag;
            // apptype=android is the only query parameter.
            OkGo.<String>get("https://vendor.example/api/v1/getversion")
                    .tag(this)
                    .params("apptype", "android")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            // Gson throws JsonSyntaxException when the body is not valid JSON.
                            StringModel stringModel = gson.fromJson(response.body(), StringModel.class);
                            // Only status 1 is acted on; status 0 and any other status leave mVS
                            // unchanged and show nothing.
                            if (stringModel.getStatus() == 1) {
                                String version = stringModel.getData();
                                // Versions compare part by part (see newer): "1.10" beats "1.9". mVS
                                // keeps the float, and a string with two dots, such as "1.2.3",
                                // makes parseFloat throw NumberFormatException.
                                mVS=Float.parseFloat(version);
                                // Only a strictly higher server version opens the dialog; an equal
                                // or lower one lands in the else toast.
                                if (newer(version, mAppVersionName)){
                                    UIUtils.showToast("发现新版本");

                                    initUploadDialog();

                                }else {
                                    UIUtils.showToast("已是最新版本");
                                }

                            } else if (stringModel.getStatus() == 0) {
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                            // A failed request shows a toast and keeps mVS; onFinish still runs
                            // afterwards.
                            UIUtils.showToast("网络服务出错，请稍后再试!!");


                        }
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Called when the request ends, after success or error. With no
                            // status-1 reply the default 1 is stored, and the preference holds the
                            // text "1.0".
                            App.getInstance().setVersion(mVS);
                            SPUtils.getInstance(MYXActivity.this).putString("mVs",""+mVS);




                        }

                    });
    } else {
        UIUtils.showToast("网络未连接，请重新连接");
    }}

    /** Whether version a is above b, comparing their dot-separated numbers from the left. */
    private static boolean newer(String a, String b) {
        // Splits on a literal dot; a part that is not a plain integer, such as "2b", makes
        // parseInt throw NumberFormatException.
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        // The shorter list is padded with zeros, so "2.0" against "2" compares 2 with 2, then 0
        // with 0, and returns false.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /**
     * Builds a fresh dialog on every call; confirm dismisses it and then starts WebActivity
     * followed by a view intent for the site, while cancel only dismisses.
     */
    private void initUploadDialog() {
        RxDialogUpload rxDialogUpload = new RxDialogUpload(MYXActivity.this);
        TextView cancelView = rxDialogUpload.getCancelView();
        TextView sureView = rxDialogUpload.getSureView();
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogUpload.dismiss();

                jumpToActivity(WebActivity.class);
                // The ACTION_VIEW intent names no component, so the system picks an app that can
                // show the https link, such as a browser.
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://vendor.example"));
                startActivity(intent);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogUpload.dismiss();
            }
        });
        rxDialogUpload.show();

    }
   
}

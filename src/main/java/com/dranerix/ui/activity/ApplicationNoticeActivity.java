/*
 * Shows a list of entries fetched from the server for the stored user id. onCreate binds the
 * views, builds an empty list and its adapter, and then posts the request. The callback refills
 * that shared list in place and tells the adapter to redraw, and the back icon closes the screen.
 */
package com.dranerix.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.ApplicationAdapter;
import com.dranerix.model.ApplicationModel;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicationNoticeActivity extends AppCompatActivity {


    @Bind(R.id.notice_back)
    ImageView mNoticeBack;
    @Bind(R.id.notice_list)
    ListView mNoticeList;
    @Bind(R.id.activity_application_notice)
    LinearLayout mActivityApplicationNotice;
    private ApplicationAdapter mApplicationAdapter;
    private List<ApplicationModel.DataBean> mDataBeanList;
    private ApplicationModel mApplicationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_notice);
        // Binding must come before initData, because initData attaches the adapter to mNoticeList.
        ButterKnife.bind(this);
        // initData must run before the request so that mDataBeanList and the adapter exist when
        // the callback fills them.
        initData();
        getMyFirendList();
        initEvent();
    }

    private void initEvent() {
        mNoticeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void initData() {
        // The list is created once here and passed to the adapter; the callback only clears and
        // adds to it and never reassigns it.
        mDataBeanList = new ArrayList<>();
        mApplicationAdapter = new ApplicationAdapter(this, mDataBeanList);
        mNoticeList.setAdapter(mApplicationAdapter);
    }

    private void getMyFirendList() {

        // Posts type "1" together with the user id from SPUtils, and sends 0 when no id is stored.
        OkGo.<String>post("https://app.example/api/v1/friendMyList")
                .tag(this)
                .params("type", "1")
                .params("user_id", SPUtils.getInstance(this).getInt("userid", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        Log.d("initData", "start");
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.d("initData", response.body());
                        Gson gson = new Gson();
                        // Old entries are cleared before parsing, so a reload does not duplicate
                        // rows.
                        mDataBeanList.clear();
                        try {
                        mApplicationModel = gson.fromJson(response.body(), ApplicationModel.class);
                                // Items are copied only when the status is 1 and the data list is
                                // not empty; for example, two entries are added one at a time and
                                // the adapter is notified once after the loop.
                                if (mApplicationModel.getStatus() == 1&&mApplicationModel.getData().size()!=0) {
                                    for (int i = 0; i < mApplicationModel.getData().size(); i++) {
                                        Log.d("mApplicationModel",mApplicationModel.getData().size()+"");
                                        mDataBeanList.add(mApplicationModel.getData().get(i));
                                    }
                                    mApplicationAdapter.notifyDataSetChanged();
                                }
                        } catch (Exception e) {
                            // An unparsable body or one without a data list shows no requests.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only a toast is shown, and the list keeps whatever it held before.
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.d("initData", "finish");
                    }
                });
    }
}

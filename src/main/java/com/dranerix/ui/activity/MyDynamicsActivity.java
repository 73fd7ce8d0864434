/*
 * Lists the user's posts as an endlessly scrolling ListView and opens a post's detail screen on
 * tap. initData attaches an adapter to the shared mDataList. initEvent installs the click and
 * scroll listeners, and reaching the list's end calls getlatestNew, which fetches the current
 * page. The status flag lets only one request run at a time and stops loading after a short page;
 * page advances only after a full page arrives. Requests carry this activity as their tag, and
 * onDestroy cancels them.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.ui.adapter.MyDynamicsAdapter;
import com.dranerix.ui.base.MyDynamicsBean;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicsActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.dynamics_back)
    ImageView mDynamicsBack;
    @Bind(R.id.dynamics_list)
    ListView mDynamicsList;
    /**
     * 无动态
     */
    @Bind(R.id.noinfor)
    ImageView mNoinfor;
    /**
     * 1-based page sent to the server; it moves forward only after a full page of 15.
     */
    private int page = 1;//获取动态列表
    private MyDynamicsAdapter mMyDynamicsAdapter;
    private List<MyDynamicsBean.DataBean> mDataList;
    /**
     * 0 means a load may start; 1 means a request is running or the last page was short, so
     * scrolling asks for nothing.
     */
    private int status = 0;//加载动态状态
    private MyDynamicsBean mMyDynamicsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamics);
        ButterKnife.bind(this);

        // The adapter must be attached before the scroll listener. With the empty list, onScroll
        // sees 0 == 0 + 0 and starts the first load; no other call does so.
        initData();
        initEvent();
    }

    private void initData() {
        /**
         * listview适配器
         * */
        mDataList = new ArrayList<>();
        mMyDynamicsAdapter = new MyDynamicsAdapter(MyDynamicsActivity.this,
                mDataList);
        mDynamicsList.setAdapter(mMyDynamicsAdapter);
    }

    private void initEvent() {
        mDynamicsBack.setOnClickListener(this);
        mDynamicsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyDynamicsActivity.this, RPDetailsActivity.class);
                // Passes the row's user_id as rpid and its pid as id. The stored coordinates go
                // along as strings, empty when never saved.
                intent.putExtra("rpid", mDataList.get(position).getUser_id());
                intent.putExtra("id", mDataList.get(position).getPid());
                intent.putExtra("longitude", SPUtils.getInstance(MyDynamicsActivity.this).getString("getLongitude", ""));
                intent.putExtra("latitude", SPUtils.getInstance(MyDynamicsActivity.this).getString("getLatitude", ""));
                startActivity(intent);
            }
        });

        mDynamicsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last item is on screen. For an empty list this is 0 == 0 + 0, so
                // it holds at once.
                if (totalItemCount == firstVisibleItem + visibleItemCount) {//最后一个条目已经显示，
                    // Setting status after the call still blocks repeats, because the reply
                    // arrives asynchronously, after further scroll events.
                    if (status == 0) {
                        //正在加载...
                        getlatestNew();
                        status = 1;
                    }
                }
            }
        });
    }

    /**
     * 获取动态
     */
    private void getlatestNew() {

        // The token comes from preferences and defaults to empty, and only page is sent; the
        // server's page size is inferred below as 15.
        OkGo.<String>post("https://app.example/api/v1/myRedPacketCommentList")
                .tag(this)
                .headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("LoginInformation", response.body());
                        Gson gson = new Gson();
                        // Reset before parsing, so a reply whose status is not 1 leaves loading
                        // enabled and the next scroll retries the same page.
                        status = 0;
                        mMyDynamicsBean = gson.fromJson(response.body(), MyDynamicsBean.class);
                        if (mMyDynamicsBean.getStatus() == 1) {
                            // The empty-state image is hidden once any row arrives and is never
                            // shown again here.
                            if (mMyDynamicsBean.getData().size() >= 1)
                                mNoinfor.setVisibility(View.GONE);
                            for (int i = 0; i < mMyDynamicsBean.getData().size(); i++) {
                                mDataList.add(mMyDynamicsBean.getData().get(i));
                            }
                            mMyDynamicsAdapter.notifyDataSetChanged();
                            // A full page of 15 moves page forward. Anything shorter marks the
                            // end: for example, 15 rows on page 1 lead to a request for page 2,
                            // while 7 rows set status to 1 and stop further loads.
                            if (mMyDynamicsBean.getData().size() == 15)
                                page++;
                            else
                                status = 1;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Re-enables loading without changing page, so the next scroll to the
                        // bottom requests the same page.
                        status = 0;
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request from getlatestNew that is still pending, since those requests are
        // tagged with this activity.
        OkGo.getInstance().cancelTag(this);  //取消本页面的请求
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; it closes the screen.
        switch (v.getId()) {
            case R.id.dynamics_back:
                MyDynamicsActivity.this.finish();
                break;
        }
    }
}

/*
 * Shows two paged lists of users for the signed-in user: people they follow and their fans, with a
 * radio group choosing which list is visible. Each list has its own page counter and its own busy
 * flag, status for follows and mefans for fans. A flag of 0 lets another page be requested; 1
 * means a request is running or the last page has arrived. onCreate loads the first page of both
 * lists; after that, scrolling a list to its end requests the next page, which is appended to that
 * list's collection before its adapter is notified.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.model.MyFansModel;
import com.dranerix.model.Person;
import com.dranerix.model.myNoticeModel;
import com.dranerix.ui.adapter.MyFansListsAdapter;
import com.dranerix.ui.adapter.MyNoticeAdapter;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeListActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.notice_back)
    ImageView mNoticeBack;
    @Bind(R.id.notice_list)
    ListView mNoticeList;

    private List<Person> mPersonList;
    private MyNoticeAdapter mNoticeAdapter;
    private myNoticeModel mNoticeModel;
    private Handler handler;
    /**
     * The next page of follows to request, starting at 1; it advances only after a full page of 10
     * arrives.
     */
    private int page = 1;
    private int mepage = 1;
    /**
     * Guard for the follows list. It is set to 1 before each request so repeated onScroll calls at
     * the bottom send only one request, and set back to 0 when another page may be loaded.
     */
    private int status = 0;
    /**
     * The same guard for the fans list, paired with mepage.
     */
    private int mefans = 0;
    @Bind(R.id.rb_menotice)
    RadioButton mRbMenotice;
    @Bind(R.id.rb_noticeme)
    RadioButton mRbNoticeme;
    @Bind(R.id.rg_noticie)
    RadioGroup mRgNoticie;
    @Bind(R.id.notice_melist)
    ListView mNoticeMelist;
    @Bind(R.id.noinfor)
    ImageView mNoinfor;

    private MyFansListsAdapter mMyFansListsAdapter;
    /**
     * Filled page by page by initFans and passed to the fans adapter in initData; the field is
     * never reassigned.
     */
    private List<MyFansModel.DataBean> mFansList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice_list);
        ButterKnife.bind(this);
        initData();
        initEvent();


        // Both flags start at 0, so each first page is requested here. Setting a flag right after
        // its call keeps the scroll listeners from sending a second request before the response
        // arrives.
        if (status == 0) {
            getMyNoticeList();
            status = 1;
        }

        if (mefans == 0) {
            initFans();
            mefans = 1;
        }

    }

    private void initData() {
        mPersonList = new ArrayList<>();
        mNoticeAdapter = new MyNoticeAdapter(this, mPersonList);
        mNoticeList.setAdapter(mNoticeAdapter);

        // Both lists get their adapters before any request, so responses only have to append rows
        // and notify.
        mMyFansListsAdapter = new MyFansListsAdapter(this, mFansList);
        mNoticeMelist.setAdapter(mMyFansListsAdapter);
        handler = new Handler();
    }

    private void initEvent() {
        mNoticeBack.setOnClickListener(this);


        mNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(mPersonList.get(position).getUserid() + "").equals("")) {
                    Intent intent = new Intent(MyNoticeListActivity.this, UserInformationActivity.class);
                    intent.putExtra("rpid", mPersonList.get(position).getUserid());//传好友的id
                    intent.putExtra("username", mPersonList.get(position).getName() + "");
                    startActivity(intent);
                } else {
                    UIUtils.showToast("该用户信息已丢失!");
                }
            }
        });

        mNoticeMelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(mFansList.get(position).getUser_id() + "").equals("")) {
                    Intent intent = new Intent(MyNoticeListActivity.this, UserInformationActivity.class);
                    intent.putExtra("rpid", mFansList.get(position).getUser_id());//传好友的id
                    intent.putExtra("username", mFansList.get(position).getUsername() + "");
                    startActivity(intent);
                } else {
                    UIUtils.showToast("该用户信息已丢失!");
                }
            }
        });


        // An empty list also passes the end test, since 0 + 0 == 0. With 10 rows and rows 3 to 9
        // visible, 3 + 7 == 10, so the next page is requested unless status is 1.
        mNoticeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem  : 第一个可见Item的索引
                // visibleItemCount ： 可见Item的总数
                // totalItemCount ：  总的item的数量
                boolean loadmore = firstVisibleItem + visibleItemCount == totalItemCount;
                if (loadmore && status == 0) {
                    getMyNoticeList(); //调用加载更多的方法
                    status = 1;
                }

            }
        });

        mNoticeMelist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem  : 第一个可见Item的索引
                // visibleItemCount ： 可见Item的总数
                // totalItemCount ：  总的item的数量
                boolean loadmore = firstVisibleItem + visibleItemCount == totalItemCount;
                // The same end test for the fans list, gated by mefans instead of status.
                if (loadmore && mefans == 0) {
                    initFans(); //调用加载更多的方法
                    mefans = 1;
                }

            }
        });

        // Only visibility changes here; both lists keep their loaded rows and page counters, so
        // switching back does not reload.
        mRgNoticie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_menotice:
                        mNoticeList.setVisibility(View.VISIBLE);
                        mNoticeMelist.setVisibility(View.GONE);
                        break;
                    case R.id.rb_noticeme:
                        mNoticeList.setVisibility(View.GONE);
                        mNoticeMelist.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_back:
                finish();
                break;
        }
    }


    /**
     * Posts the current page number with the stored token in the accessusertoken header. The
     * callback appends the results and uses status and page to decide whether more can be loaded.
     */
    private void getMyNoticeList() {
        Log.d("initData", "start" + page);

        OkGo.<String>post("https://api.example/api/v1/myfollow").tag(this).headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))
                .params("page", page + "")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            mNoticeModel = gson.fromJson(response.body(), myNoticeModel.class);
                            if (mNoticeModel.getStatus() == 1) {
                                // Both lists share this empty-state image, so it is hidden as soon
                                // as either list receives a row.
                                if (mNoticeModel.getData().size() >= 1)
                                    mNoinfor.setVisibility(View.GONE);
                                for (int i = 0; i < mNoticeModel.getData().size(); i++) {
                                    // A user without an image keeps none: the list shows the default avatar.
                                    String image = mNoticeModel.getData().get(i).getImage();
                                    // Backslashes in the image path become forward slashes, so
                                    // a\b.png becomes a/b.png.
                                    mPersonList.add(new Person(mNoticeModel.getData().get(i).getUsername(),
                                            image == null ? null : image.replaceAll("\\\\", "\\/"), mNoticeModel.getData().get(i).getUser_id()));
                                }
                                mNoticeAdapter.notifyDataSetChanged();
                                // Loading is re-enabled here, then locked again below when fewer
                                // than 10 items came back, because a short page counts as the
                                // last. For example, 10 items move page from 1 to 2 and leave
                                // status at 0, while 7 items keep page at 1 and set status to 1.
                                status = 0;
                                if (mNoticeModel.getData().size() == 10) {
                                    Log.d("mSearchFriendsModel", "" + mNoticeModel.getData().size());
                                    page++;
                                } else {
                                    status = 1;
                                }
                            } else {
                                // Another status loaded nothing: its message is shown, and reaching the
                                // bottom again retries.
                                UIUtils.showToast(mNoticeModel.getMessage());
                                status = 0;
                            }


                        } catch (Exception e) {
                            // A parse failure frees the guard, so the next scroll to the end
                            // retries the same page.
                            e.printStackTrace();
                            status = 0;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure also leaves page unchanged and re-enables loading.
                        status = 0;
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * Fans counterpart of getMyNoticeList, with its own page counter and guard. Here the guard is
     * cleared as soon as any response arrives, before parsing.
     */
    public void initFans() {
        Log.d("mSearchFriendsModel", "" + mepage);
        OkGo.<String>post("https://api.example/api/v1/myFans").tag(this).headers("accessusertoken", SPUtils.getInstance(this).getString("token", ""))
                .params("page", mepage + "")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("myfansinfor", response.body());
                        // Because the guard is cleared first, a status other than 1 leaves loading
                        // enabled and the next scroll to the end retries the same page.
                        mefans=0;
                        try {
                            Gson gson = new Gson();
                            MyFansModel myFansModel = gson.fromJson(response.body(), MyFansModel.class);
                            if (myFansModel.getStatus() == 1) {
                                if (myFansModel.getData().size() >= 1)
                                    mNoinfor.setVisibility(View.GONE);
                                for (int i = 0; i < myFansModel.getData().size(); i++) {
                                    // Appends this page's rows after the earlier ones; nothing is
                                    // cleared on success, so the list grows page by page.
                                    mFansList.add(myFansModel.getData().get(i));
                                }
                                mMyFansListsAdapter.notifyDataSetChanged();

                                // A page of exactly 10 suggests more may follow and advances
                                // mepage. Anything shorter locks the guard at 1, so scrolling
                                // stops sending requests.
                                if (myFansModel.getData().size() == 10) {
                                    mepage++;
                                } else {
                                    mefans = 1;
                                }
                                Log.d("onFinishinfor", myFansModel.getData().size() + "  :   " + mefans + "   :  " + mepage);


                            }
                        } catch (Exception e) {
                            // A parse failure discards every loaded fan and resets to page 1.
                            // mefans stays 0, so the next scroll starts over from the first page.
                            mFansList.clear();
                            mMyFansListsAdapter.notifyDataSetChanged();
                            mepage=1;
                            Log.d("onFinishinfor", "坏事了" + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error keeps the loaded fans and the page number and re-enables
                        // loading.
                        mefans = 0;
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }


}

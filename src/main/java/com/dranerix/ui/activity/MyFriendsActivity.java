/*
 * Shows the signed-in user's friends as a list sorted by each Person's pinyin. onCreate binds the
 * views, then initData attaches an adapter over an empty list and starts the POST that loads the
 * friends. The response callback replaces the list contents and notifies the adapter. Tapping a
 * friend opens UserInformationActivity and the new-friends label opens ApplicationNoticeActivity;
 * returning from either reaches onActivityResult, which requests the list again so changes made
 * there appear.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.adapter.MyFriendsListAdapter;
import com.dranerix.model.Person;
import com.dranerix.model.SearchFriendsModel;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.WordsNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyFriendsActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.firendlist_back)
    ImageView mFirendlistBack;
    @Bind(R.id.friends_list)
    ListView mFriendsList;
    @Bind(R.id.activity_my_friends)
    LinearLayout mActivityMyFriends;
    @Bind(R.id.friends_new)
    TextView mFriendsNew;
    @Bind(R.id.words)
    WordsNavigation mWords;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.noinfor)
    ImageView mNoinfor;


    /**
     * Passed to the adapter in initData and never reassigned; the load callback clears and refills
     * this same list, then notifies the adapter.
     */
    private List<Person> mPersonList;
    private MyFriendsListAdapter mFriendListAdapter;
    private Handler handler;
    private SearchFriendsModel mSearchFriendsModel;
    /**
     * Request codes tell onActivityResult which screen returned; both cases lead to the same
     * reload.
     */
    private final int REQUEST_CODE = 10001;//申请加好友
    private final int REQUEST_CODETWO = 10002;//我的好友

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        // Binding has to come before initData and initEvent, because both use the bound views
        // immediately.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        mPersonList = new ArrayList<>();
        mFriendListAdapter = new MyFriendsListAdapter(this, mPersonList);
        // The adapter is attached before the request starts, so the callback only needs to refill
        // mPersonList and notify.
        mFriendsList.setAdapter(mFriendListAdapter);
        getMyFirendList();
        handler = new Handler();
    }


    /**
     * Skips the request when no user id is stored (the default 0), which leaves the list
     * unchanged. Otherwise it posts type 2 with the stored id, tagged with this activity.
     */
    private void getMyFirendList() {
        if (SPUtils.getInstance(this).getInt("userid", 0) != 0) {
            OkGo.<String>post("https://api.example/api/v1/friendMyList").tag(this).params("type", "2").params("user_id", SPUtils.getInstance(this).getInt("userid", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request request) {
                            super.onStart(request);
                            Log.d("initData", "start");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            Log.d("friuendlist", response.body());
                            try {
                                Gson gson = new Gson();
                                mSearchFriendsModel = gson.fromJson(response.body(), SearchFriendsModel.class);
                                // Only status 1 changes the list. Any other status, or a body that
                                // Gson cannot parse (caught below), keeps the current rows on
                                // screen.
                                if (mSearchFriendsModel.getStatus() == 1) {
                                    // Hides the empty-state image once at least one friend
                                    // arrives; an empty result leaves its visibility as it was.
                                    if (mSearchFriendsModel.getData().size()>=1)
                                        mNoinfor.setVisibility(View.GONE);
                                    // Clearing first makes every reload a full replacement, so
                                    // returning from another screen does not duplicate friends.
                                    mPersonList.clear();
                                    for (int i = 0; i < mSearchFriendsModel.getData().size(); i++) {
                                        mPersonList.add(new Person(mSearchFriendsModel.getData().get(i).getUsername(),
                                                mSearchFriendsModel.getData().get(i).getImage(), mSearchFriendsModel.getData().get(i).getId()));
                                    }
                                    // Sorts with String.compareTo on pinyin, so "LI" comes before
                                    // "WANG". The comparison is case-sensitive, which puts
                                    // uppercase before lowercase.
                                    Collections.sort(mPersonList, new Comparator<Person>() {
                                        @Override
                                        public int compare(Person lhs, Person rhs) {
                                            return lhs.getPinyin().compareTo(rhs.getPinyin());
                                        }
                                    });
                                    mFriendListAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed request only shows a toast, and the list keeps whatever it
                            // held.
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


    private void initEvent() {
        mFirendlistBack.setOnClickListener(this);
        mFriendsNew.setOnClickListener(this);
        // Opens the tapped friend's profile, passing the id as "rpid" and the name as "username";
        // the return arrives under REQUEST_CODETWO.
        mFriendsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(mPersonList.get(position).getUserid() + "").equals("")) {
                    Intent intent = new Intent(MyFriendsActivity.this, UserInformationActivity.class);
                    intent.putExtra("rpid", mPersonList.get(position).getUserid());//传好友的id
                    intent.putExtra("username", mPersonList.get(position).getName() + "");
                    startActivityForResult(intent, REQUEST_CODETWO);
                }else{
                    UIUtils.showToast("该用户信息已丢失!");
                }



            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firendlist_back:
                finish();
                break;
            case R.id.friends_new:
                Intent intent = new Intent(MyFriendsActivity.this, ApplicationNoticeActivity.class);
                // Started for a result so that onActivityResult can reload the friends after the
                // user leaves that screen.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are never checked, so even a cancelled return triggers a full
        // refetch.
        switch (requestCode) {
            case REQUEST_CODE:
                getMyFirendList();
                Log.d("onActivityResult", "从申请列表返回");
                break;
            case REQUEST_CODETWO:
                getMyFirendList();
                Log.d("onActivityResult", "好友详情页面返回");
                break;
        }
    }

}

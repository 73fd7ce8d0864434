/*
 * Searches for friends by keyword as the user types and shows the results in a list that loads
 * further pages on scroll. Every text change cancels the running request, clears the list and
 * posts page 1. searchFriends appends each returned user to mResultList, which the adapter
 * displays. The text watcher, the scroll listener and the request callbacks share three fields:
 * searchOrnot marks a request in flight, page is the last page asked for, and size is how many
 * users the last response held.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.dranerix.model.searchModel;
import com.dranerix.ui.adapter.SearchFriendAdapter;
import com.dranerix.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsActivity extends AppCompatActivity implements View.OnClickListener{

    @Bind(R.id.search_btn)
    EditText mSearchBtn;
    @Bind(R.id.search_cancle)
    TextView mSearchCancle;
    @Bind(R.id.search_result)
    ListView mSearchResult;
    @Bind(R.id.activity_search_friends)
    LinearLayout mActivitySearchFriends;
    @Bind(R.id.search_back)
    ImageView mSearchBack;
    /**
     * Last parsed response; it is only read inside onSuccess.
     */
    private searchModel msearchModel;
    /**
     * Backing list of the adapter; changes to it appear only after notifyDataSetChanged.
     */
    private List<searchModel.DataBean> mResultList;
    private SearchFriendAdapter mSearchFriendAdapter;

    /**
     * Reset to 0 by each request's onFinish; the scroll listener starts a new page only while this
     * is 0.
     */
    private int searchOrnot=0; //没有开始0，开始搜索1
    private int page=1;
    /**
     * Entry count of the last status-1 response; paging on scroll continues only while it is
     * exactly 15.
     */
    private int size=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        // Binding must come before initData and initEvent, because both use the bound views.
        ButterKnife.bind(this);

        initData();
        initEvent();

    }

    private void initData() {
        mResultList = new ArrayList<>();
        mSearchFriendAdapter = new SearchFriendAdapter(this,mResultList);
        mSearchResult.setAdapter(mSearchFriendAdapter);

    }

    private void initEvent() {
        mSearchCancle.setOnClickListener(this);
        mSearchBack.setOnClickListener(this);

        mSearchBtn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("addTextChangedListener","beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("addTextChangedListener","onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("addTextChangedListener","afterTextChanged");
               // A search still running is for an older text: it is cancelled (its callbacks,
               // onFinish too, never come) and the new text is searched instead.
               OkGo.getInstance().cancelTag(SearchFriendsActivity.this);
               searchOrnot=0;
               // Text made only of whitespace falls to the empty branch below, so no request is
               // made for it.
               if(mSearchBtn.getText().toString().trim().length()>0) {
                   page=1;
                   mResultList.clear();
                   mSearchFriendAdapter.notifyDataSetChanged();
                   searchFriends(mSearchBtn.getText().toString().trim(),page);
                   searchOrnot=1;
               }
                if(mSearchBtn.getText().toString().trim().length()==0){

                    mResultList.clear();
                    page=1;
                    size=0; // an empty box has no further page for the scroll to load
                    mSearchFriendAdapter.notifyDataSetChanged();
                }
            }

        });
        mSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the user's id as rpid and the name as username to the profile screen.
                if(!(mResultList.get(position).getId()+"").equals("")) {
                    Intent intent = new Intent(SearchFriendsActivity.this, UserInformationActivity.class); //获取发送跳转事件
                    intent.putExtra("rpid", mResultList.get(position).getId());
                    intent.putExtra("username", mResultList.get(position).getUsername() + "");
                    Log.d("mSearchResult", mResultList.get(position).getId() + "   :    " + mResultList.get(position).getUsername());
                    startActivity(intent);
                }else {
                    UIUtils.showToast("该用户信息已丢失!");
                }
            }
        });
        mSearchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page only when the last response had 15 entries, the last row is
                // on screen and no request is running. For example, page 1 returns 15 users;
                // scrolling until first 10 plus visible 5 equals total 15 posts page 2 and sets
                // the flag. If page 2 returns 7, size becomes 7 and no more pages are requested.
                if(size==15) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (searchOrnot == 0) {
                            Log.d("AbsListView", firstVisibleItem + ":" + visibleItemCount + ":" + totalItemCount);
                            searchFriends(mSearchBtn.getText().toString().trim() ,++page);
                            searchOrnot = 1;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_cancle://点击取消
                // Checks the untrimmed text, so a box holding only spaces is cleared rather than
                // closing the screen. setText fires the watcher, which cancels any running search
                // and resets page and size.
                if(mSearchBtn.getText().toString().length()==0) {
                    finish();
                }else {
                    mSearchBtn.setText("");
                    mResultList.clear();
                    mSearchFriendAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.search_back:
                finish();
                break;
        }
    }
    private void searchFriends(final String keyword, int page) {

        // Tagged with the activity, the same tag that afterTextChanged cancels by; page is sent as
        // a string.
        OkGo.<String>post("https://api-host.example/api/v1/friendSearch")
                .tag(this)
                .params("page",page+"")
                .params("parameter",keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        Log.d("initData","start");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        Log.d("searchFriends",""+response.body());
                        try {
                            msearchModel = gson.fromJson(response.body(), searchModel.class);
                            // Results are appended, so page 1 shows only fresh users because the
                            // text watcher empties the list before calling. A status other than 1
                            // changes nothing on screen.
                            if (msearchModel.getStatus() == 1) {
                                size = msearchModel.getData().size();
                                for(int i=0;i<msearchModel.getData().size();i++){
                                    // A user without an image gets the empty path, which the list
                                    // shows as the default avatar.
                                    if (msearchModel.getData().get(i).getImage() == null) {
                                        msearchModel.getData().get(i).setImage("");
                                    }
                                    mResultList.add(msearchModel.getData().get(i));
                                    // Logs the image URL with each backslash turned into a forward
                                    // slash; the stored path itself is not changed.
                                    Log.d("initDatainfor","https://api-host.example/"+ msearchModel.getData().get(i).getImage().replaceAll("\\\\","\\/"));
                                }
                                mSearchFriendAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            UIUtils.showToast("网络服务出错，请稍后再试!!");
                        }



                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.d("initData","finish");
                        // Unlocks scroll paging once the request ends, whether it succeeded or
                        // failed.
                        searchOrnot=0;
                    }
                });

    }
}

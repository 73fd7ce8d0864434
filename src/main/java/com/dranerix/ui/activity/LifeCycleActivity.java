/*
 * Shows a ranking screen. On creation it binds its views and requests a board list over HTTP, then
 * paints up to thirteen avatar slots from the parsed entries, hiding the ranking block when the
 * list is empty. The parsed response is kept in boardModel, so a tap on avatar slot k opens a
 * user-information screen for entry k-1. Taps are ignored until a list with that many entries has
 * loaded. Pull-to-refresh repeats the same request, and each request path stops the refresh
 * indicator. When the network check passes, the vote button opens the vote screen if a stored
 * login flag is set and the login screen if not.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dranerix.R;
import com.dranerix.model.BoardModel;
import com.dranerix.util.NetUtils;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:生命周期
 */

public class LifeCycleActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * mImgHead1 to mImgHead13 are the avatar slots, and slot k shows and opens entry k-1 of the
     * board list. The fields are declared out of numeric order; only the number in each name
     * decides which entry it gets.
     */
    @Bind(R.id.img_head1)
    CircularImageView mImgHead1;
    @Bind(R.id.img_one)
    ImageView mImgOne;
    @Bind(R.id.img_head2)
    CircularImageView mImgHead2;
    @Bind(R.id.img_two)
    ImageView mImgTwo;
    @Bind(R.id.img_head3)
    CircularImageView mImgHead3;
    @Bind(R.id.img_three)
    ImageView mImgThree;
    @Bind(R.id.img_head8)
    CircularImageView mImgHead8;
    @Bind(R.id.img_head7)
    CircularImageView mImgHead7;
    @Bind(R.id.img_head6)
    CircularImageView mImgHead6;
    @Bind(R.id.img_head4)
    CircularImageView mImgHead4;
    @Bind(R.id.img_head5)
    CircularImageView mImgHead5;
    @Bind(R.id.img_head13)
    CircularImageView mImgHead13;
    @Bind(R.id.img_head12)
    CircularImageView mImgHead12;
    @Bind(R.id.img_head11)
    CircularImageView mImgHead11;
    @Bind(R.id.img_head9)
    CircularImageView mImgHead9;
    @Bind(R.id.img_head10)
    CircularImageView mImgHead10;
    /**
     * Container for the avatar ranking block. onSuccess hides it for an empty list, loadImg makes
     * it visible again, and the drop animation plays on it.
     */
    @Bind(R.id.img_paiming)
    RelativeLayout mImgPaiming;
    @Bind(R.id.img_sousuo)
    ImageView mImgSousuo;
    /**
     * Vote button; it gets its own anonymous listener in initListener instead of going through
     * onClick.
     */
    @Bind(R.id.img_toupiao)
    ImageView mImgToupiao;

    /**
     * Holds the last parsed board response. The avatar click handler reads its entries by slot
     * index; a tap before a successful load, or on a slot past its entries, opens nothing.
     */
    private BoardModel boardModel;
    @Bind(R.id.appBar)
    AppBarLayout mAppBar;
    @Bind(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @Bind(R.id.textView2)
    TextView mTextView2;
    private boolean isFirst = true;//标记是不是刚进来

    /**
     * Order matters here. setContentView must inflate the layout before the bind can find the ids,
     * and binding must finish before initHong and initListener touch the fields. initHong only
     * starts an asynchronous request, so initListener runs before any board data arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifcyle);
        // Finds this class's binder and runs its bind against the activity. It fails at once if
        // any bound id is missing from the inflated layout.
        ButterKnife.bind(this);
        initHong();

        initListener();
    }

    /**
     * Sends a GET for the board list and returns at once; the reply is handled in the callback
     * below. It is called from onCreate and from every pull-to-refresh. Each reply that parses
     * replaces boardModel, so onClick always reads the newest parsed board.
     */
    private void initHong() {
        OkGo.<String>get("https://app.example/api/v1/board")     // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    // Parses the body into boardModel and then picks one of three outcomes. Status
                    // 1 with entries paints avatars, status 1 with an empty list hides the ranking
                    // block, and any other status shows an error toast. Example: status 1 with 4
                    // entries goes to loadImg, which runs its case 4.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // Parsing and painting share one try. An exception from a malformed body
                        // or from loadImg is caught here, and control still reaches the
                        // finishRefresh call below.
                        try {

                            // boardModel is assigned before its status is checked, so a parsed
                            // reply with a status other than 1 still becomes what onClick reads.
                            // If fromJson throws, the assignment never happens and the earlier
                            // value stays.
                            boardModel = gson.fromJson(response.body(), BoardModel.class);

                            if (boardModel.getStatus() == 1) {
                                List<BoardModel.DataBean> boardList = boardModel.getData();
                                // An empty list hides the whole ranking block instead of leaving
                                // empty slots on screen; a later non-empty reply shows it again
                                // through loadImg.
                                if (boardList.size() > 0) {
                                    loadImg(boardList);
                                } else {
                                    mImgPaiming.setVisibility(View.GONE);
                                }
                            } else {
                                // No view is changed on this path, so avatars from an earlier load
                                // stay on screen.
                                UIUtils.showToast("网络错误~");
                            }
                        } catch (Exception e) {
                            if (e.toString().indexOf("STRING") != -1) {
                            }
                        }
                        // The null test covers a reply that arrives after unbind has cleared the
                        // bound fields.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    // Runs when the request fails. boardModel and the avatars keep their earlier
                    // values, and only a toast is shown.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast("网络服务出错，请稍后再试!!");
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    // Runs when the request ends, after onSuccess or onError, so finishRefresh can
                    // be reached twice for one request. The same null test guards it.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }


    /**
     * Fills the first n avatar slots from the first n entries, where n is the list size capped at
     * 13. Each case k loads entries 0 to k-1 into mImgHead1 to mImgHeadk. Slots past n are not
     * touched, so after a refresh with fewer entries they keep the image from an earlier load.
     * Precondition: the list is non-empty, which onSuccess checks before calling.
     */
    private void loadImg(List<BoardModel.DataBean> boardList) {

        // Undoes the GONE that onSuccess sets for an earlier empty list.
        mImgPaiming.setVisibility(View.VISIBLE);

        // One options object is shared by every load below. Its error drawable is the same default
        // avatar used for an empty face path, so a failed download and a missing face look the
        // same.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.defaulttouxiang);

        // Plays a drop-out animation on the ranking block for 3000 ms with no repeats while the
        // avatar loads start. findViewById returns the same view that is bound to mImgPaiming.
        YoYo.with(Techniques.DropOut).duration(3000).repeat(0).playOn(findViewById(R.id.img_paiming));
        // Example: 3 entries run case 3 and fill mImgHead1 to mImgHead3. 20 entries fall through
        // to default, which fills all 13 slots and skips entries 13 to 19.
        switch (boardList.size()) {
            case 1:
                // An empty userface string picks the bundled default avatar resource. Any other
                // value is appended to the fixed host prefix and loaded as a URL. Example: entry 0
                // with userface a/b.png loads the prefix plus a/b.png into mImgHead1.
                // Glide.with(this) ties each load to this activity's lifecycle.
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                break;
            case 2:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                break;
            case 3:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                break;
            case 4:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                break;
            case 5:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                break;
            case 6:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                break;
            case 7:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                break;
            case 8:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                Glide.with(this)
                        .load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(7).getUserface())).apply(options)
                        .into(mImgHead8);
                break;
            case 9:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                Glide.with(this)
                        .load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(7).getUserface())).apply(options)
                        .into(mImgHead8);
                Glide.with(this)
                        .load(boardList.get(8).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(8).getUserface())).apply(options)
                        .into(mImgHead9);
                break;
            case 10:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                Glide.with(this)
                        .load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(7).getUserface())).apply(options)
                        .into(mImgHead8);
                Glide.with(this)
                        .load(boardList.get(8).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(8).getUserface())).apply(options)
                        .into(mImgHead9);
                Glide.with(this)
                        .load(boardList.get(9).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(9).getUserface())).apply(options)
                        .into(mImgHead10);
                break;
            case 11:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                Glide.with(this)
                        .load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(7).getUserface())).apply(options)
                        .into(mImgHead8);
                Glide.with(this)
                        .load(boardList.get(8).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(8).getUserface())).apply(options)
                        .into(mImgHead9);
                Glide.with(this)
                        .load(boardList.get(9).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(9).getUserface())).apply(options)
                        .into(mImgHead10);
                Glide.with(this)
                        .load(boardList.get(10).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(10).getUserface())).apply(options)
                        .into(mImgHead11);
                break;
            case 12:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                Glide.with(this)
                        .load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(7).getUserface())).apply(options)
                        .into(mImgHead8);
                Glide.with(this)
                        .load(boardList.get(8).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(8).getUserface())).apply(options)
                        .into(mImgHead9);
                Glide.with(this)
                        .load(boardList.get(9).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(9).getUserface())).apply(options)
                        .into(mImgHead10);
                Glide.with(this)
                        .load(boardList.get(10).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(10).getUserface())).apply(options)
                        .into(mImgHead11);
                Glide.with(this)
                        .load(boardList.get(11).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(11).getUserface())).apply(options)
                        .into(mImgHead12);
                break;
            // Reached for any size above 12, and loads exactly 13 entries, one per slot.
            default:
                Glide.with(this)
                        .load(boardList.get(0).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(0).getUserface())).apply(options)
                        .into(mImgHead1);
                Glide.with(this)
                        .load(boardList.get(1).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(1).getUserface())).apply(options)
                        .into(mImgHead2);
                Glide.with(this)
                        .load(boardList.get(2).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(2).getUserface())).apply(options)
                        .into(mImgHead3);
                Glide.with(this)
                        .load(boardList.get(3).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(3).getUserface())).apply(options)
                        .into(mImgHead4);
                Glide.with(this)
                        .load(boardList.get(4).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(4).getUserface())).apply(options)
                        .into(mImgHead5);
                Glide.with(this)
                        .load(boardList.get(5).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(5).getUserface())).apply(options)
                        .into(mImgHead6);
                Glide.with(this)
                        .load(boardList.get(6).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(6).getUserface())).apply(options)
                        .into(mImgHead7);
                Glide.with(this)
                        .load(boardList.get(7).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(7).getUserface())).apply(options)
                        .into(mImgHead8);
                Glide.with(this)
                        .load(boardList.get(8).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(8).getUserface())).apply(options)
                        .into(mImgHead9);
                Glide.with(this)
                        .load(boardList.get(9).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(9).getUserface())).apply(options)
                        .into(mImgHead10);
                Glide.with(this)
                        .load(boardList.get(10).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(10).getUserface())).apply(options)
                        .into(mImgHead11);
                Glide.with(this)
                        .load(boardList.get(11).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(11).getUserface())).apply(options)
                        .into(mImgHead12);
                Glide.with(this)
                        .load(boardList.get(12).getUserface().equals("") ? R.drawable.defaulttouxiang : ("https://app.example/" + boardList.get(12).getUserface())).apply(options)
                        .into(mImgHead13);
                break;

        }

    }

    public void initView(View rootView) {


    }

    /**
     * Points all thirteen avatar slots at this activity's onClick, which tells them apart by view.
     * The refresh layout and the vote button get their own anonymous listeners. It reads the bound
     * fields, so it must run after ButterKnife.bind.
     */
    public void initListener() {
        mImgHead1.setOnClickListener(this);
        mImgHead2.setOnClickListener(this);
        mImgHead3.setOnClickListener(this);
        mImgHead4.setOnClickListener(this);
        mImgHead5.setOnClickListener(this);
        mImgHead6.setOnClickListener(this);
        mImgHead7.setOnClickListener(this);
        mImgHead8.setOnClickListener(this);
        mImgHead9.setOnClickListener(this);
        mImgHead10.setOnClickListener(this);
        mImgHead11.setOnClickListener(this);
        mImgHead12.setOnClickListener(this);
        mImgHead13.setOnClickListener(this);
        // Pull-to-refresh repeats the request from onCreate. The indicator it starts is stopped by
        // finishRefresh in the request callbacks, not in this listener.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                initHong();
                // The drop animation starts here as soon as the refresh begins. loadImg plays it
                // again if the reply has entries.
                YoYo.with(Techniques.DropOut).duration(3000).repeat(0).playOn(findViewById(R.id.img_paiming));

            }
        });

        mImgToupiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the connectivity check returns false, the tap does nothing more.
                boolean NetState = NetUtils.isConnectedAndToast(LifeCycleActivity.this);
                if (NetState) {
                    // Login state is a stored boolean under the key isLogin, and a missing key
                    // counts as logged out.
                    boolean login = SPUtils.getInstance(LifeCycleActivity.this).getBoolean("isLogin", false);
                    if (login) {
                        startActivity(new Intent(LifeCycleActivity.this, VoteActivity.class));
                    } else {
                        // When not logged in, a toast is shown and only the login screen is
                        // started. The vote screen is not opened after it, so the user must tap
                        // again once logged in.
                        RxToast.showToast("请先登录");
                        startActivity(new Intent(LifeCycleActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    public void onDestroyView() {
        ButterKnife.unbind(this);
    }


    /**
     * Maps the tapped avatar to a board entry. The view's position among the thirteen slots gives
     * the entry index, and the guard drops the tap when no board has loaded or that index is past
     * the list. Example: with 5 entries, tapping mImgHead8 gives slot 7, and since 7 >= 5 it
     * returns. With 10 entries the same tap starts UserInformationActivity with entry 7's uid
     * under the rpid extra.
     */
    @Override
    public void onClick(View v) {
        // boardModel stays null until the first reply parses; the guard below turns that into a
        // silent return.
        List<BoardModel.DataBean> boardList = boardModel == null ? null : boardModel.getData();
        // indexOf matches the exact view object and gives -1 for any view not in the list. -1
        // passes the guard and lands on the switch's default.
        int slot = Arrays.asList(mImgHead1, mImgHead2, mImgHead3, mImgHead4, mImgHead5, mImgHead6, mImgHead7,
                mImgHead8, mImgHead9, mImgHead10, mImgHead11, mImgHead12, mImgHead13).indexOf(v);
        if (boardList == null || slot >= boardList.size()) {
            return;
        }
        // The switch repeats the slot mapping by id: case img_headK reads entry K-1, matching how
        // loadImg filled the slots. The cases are listed out of numeric order; only each
        // id-to-index pair matters.
        switch (v.getId()) {
            case R.id.img_head1:
                Intent intent = new Intent(this, UserInformationActivity.class);
                // The check above has made sure that boardModel holds an entry for the tapped slot.
                intent.putExtra("rpid", boardModel.getData().get(0).getUid());
                startActivity(intent);


                break;
            case R.id.img_head2:
                Intent intent1 = new Intent(this, UserInformationActivity.class);
                intent1.putExtra("rpid", boardModel.getData().get(1).getUid());
                startActivity(intent1);
                break;
            case R.id.img_head3:
                Intent intent2 = new Intent(this, UserInformationActivity.class);
                intent2.putExtra("rpid", boardModel.getData().get(2).getUid());
                startActivity(intent2);
                break;
            // img_head8 reads index 7 even though it is the fourth case listed.
            case R.id.img_head8:
                Intent intent3 = new Intent(this, UserInformationActivity.class);
                intent3.putExtra("rpid", boardModel.getData().get(7).getUid());
                startActivity(intent3);
                break;
            case R.id.img_head7:
                Intent intent4 = new Intent(this, UserInformationActivity.class);
                intent4.putExtra("rpid", boardModel.getData().get(6).getUid());
                startActivity(intent4);
                break;
            case R.id.img_head6:
                Intent intent5 = new Intent(this, UserInformationActivity.class);
                intent5.putExtra("rpid", boardModel.getData().get(5).getUid());
                startActivity(intent5);
                break;
            case R.id.img_head4:
                Intent intent6 = new Intent(this, UserInformationActivity.class);
                intent6.putExtra("rpid", boardModel.getData().get(3).getUid());
                startActivity(intent6);
                break;
            case R.id.img_head5:
                Intent intent7 = new Intent(this, UserInformationActivity.class);
                intent7.putExtra("rpid", boardModel.getData().get(4).getUid());
                startActivity(intent7);
                break;
            case R.id.img_head13:
                Intent intent8 = new Intent(this, UserInformationActivity.class);
                intent8.putExtra("rpid", boardModel.getData().get(12).getUid());
                startActivity(intent8);
                break;
            case R.id.img_head12:
                Intent intent9 = new Intent(this, UserInformationActivity.class);
                intent9.putExtra("rpid", boardModel.getData().get(11).getUid());
                startActivity(intent9);
                break;
            case R.id.img_head11:
                Intent intent10 = new Intent(this, UserInformationActivity.class);
                intent10.putExtra("rpid", boardModel.getData().get(10).getUid());
                startActivity(intent10);
                break;
            case R.id.img_head9:
                Intent intent11 = new Intent(this, UserInformationActivity.class);
                intent11.putExtra("rpid", boardModel.getData().get(8).getUid());
                startActivity(intent11);
                break;
            case R.id.img_head10:
                Intent intent12 = new Intent(this, UserInformationActivity.class);
                intent12.putExtra("rpid", boardModel.getData().get(9).getUid());
                startActivity(intent12);
                break;
            // Reached only for a view outside the thirteen avatar ids, so that tap opens nothing.
            default:
                break;
        }
    }

}

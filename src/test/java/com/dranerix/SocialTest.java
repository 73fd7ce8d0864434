/*
 * Robolectric tests for the social screens: following and fans, friend requests, user search,
 * profile cards, private chat, system notices and logout on a rejected token. Each test seeds
 * follows, friend requests or friendships straight into the server's Store, logs in through the
 * AppTest helpers and opens a screen. Requests run on OkGo's OkHttp client, so tests poll with
 * waitFor or waitForToast until a reply has changed the UI. Then they check the UI and the Store's
 * follows and friends lists. settle() runs after every test and also inside some tests, so no
 * reply is still in flight when the server stops.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranerix.app.App;
import com.dranerix.server.Store;
import com.dranerix.ui.activity.ApplicationNoticeActivity;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.MyFansActivity;
import com.dranerix.ui.activity.MyFollowActivity;
import com.dranerix.ui.activity.MyFriendsActivity;
import com.dranerix.ui.activity.MyNoticeListActivity;
import com.dranerix.ui.activity.OtherUserActivity;
import com.dranerix.ui.activity.RPDetailsActivity;
import com.dranerix.ui.activity.SearchFriendsActivity;
import com.dranerix.ui.activity.SystemNotificationActivity;
import com.dranerix.ui.activity.UserInformationActivity;
import com.dranerix.util.SPUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.PrivateChatActivity;
import okhttp3.Request;

public class SocialTest extends AppTest {

    /**
     * Two users from the Store's seed data and a third added for each test, so every test starts
     * with the same three accounts.
     */
    private Store.User red, ming, qiang;

    @Before
    public void users() {
        red = server.store().user("13900000001");
        ming = server.store().user("13900000002");
        // addUser runs in @Before, so the third account is always new and has no follows, friends
        // or image changes left over from another test.
        qiang = server.store().addUser("13900000003", "123456", "阿强", 1);
    }

    /** Lets the requests a screen left in flight reply before the server stops. */
    @After
    public void settle() {
        // A call that is queued or running is still pending; both counts must be zero before the
        // main looper is drained.
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // Draining the main looper delivers the callbacks of replies that have just arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent to(Class<?> cls, Store.User u) {
        // Builds an Intent by class name in the app's package and adds the target user's id (rpid)
        // and username, the extras the profile and details screens read.
        return new Intent().setClassName("com.dranerix", cls.getName()).putExtra("rpid", u.id).putExtra("username", u.username);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of one view in a row of a list, as the adapter draws it. */
    private static String row(ListView l, int position, int id) {
        // A null convertView makes the adapter inflate a new row, so each call returns a fresh
        // view bound to that position.
        return text(l.getAdapter().getView(position, null, l), id);
    }

    private static View rvRow(RecyclerView rv, int position) {
        // A RecyclerView has no child views until it is measured and laid out; the fixed 480x800
        // size makes the first rows exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Child index only equals adapter position while the list is at the top, and only for rows
        // that fit in 800 pixels.
        return rv.getChildAt(position);
    }

    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void followAndUnfollowFromTheProfileCard() {
        // The third user follows the first, so the first user's "who follows me" list has one
        // entry.
        server.store().follow(qiang, red);
        ming.home = "杭州";
        login(red.phone, "123456");
        UserInformationActivity card = start(UserInformationActivity.class, to(UserInformationActivity.class, ming));
        TextView notice = card.findViewById(R.id.detail_notice);
        waitFor(() -> text(card, R.id.detail_name).equals("小明"));
        assertEquals("家乡:   杭州", text(card, R.id.detail_home));
        assertEquals("王府井小吃店开业，进店九折", text(card, R.id.detail_message));
        assertEquals("未关注", notice.getText().toString());
        click(notice);
        waitFor(() -> notice.getText().toString().equals("已关注"));
        // Each follow is an int pair: follower id first, followed id second.
        assertTrue(server.store().follows.stream().anyMatch(f -> f[0] == red.id && f[1] == ming.id));

        MyNoticeListActivity lists = start(MyNoticeListActivity.class);
        ListView mine = lists.findViewById(R.id.notice_list);
        ListView me = lists.findViewById(R.id.notice_melist);
        // notice_list holds the users the first user follows and notice_melist the users who
        // follow them; both have to be loaded before rows are read.
        waitFor(() -> mine.getAdapter().getCount() == 1 && me.getAdapter().getCount() == 1);
        assertEquals("小明", row(mine, 0, R.id.txt_person_name));
        assertEquals("阿强", row(me, 0, R.id.txt_fans_name));
        mine.performItemClick(null, 0, 0);
        assertEquals(ming.id, next(lists).getIntExtra("rpid", 0));

        // A second tap on the same label unfollows and removes the pair from the Store.
        click(notice);
        waitFor(() -> notice.getText().toString().equals("未关注"));
        assertTrue(server.store().follows.stream().noneMatch(f -> f[0] == red.id && f[1] == ming.id));
    }

    @Test
    public void followFromPacketDetailsShowsInTheirFans() {
        // The second user's seeded packet, used so the details screen has a sender to follow.
        Store.Packet p = server.store().packets.stream().filter(k -> k.uid == ming.id).findFirst().get();
        login(red.phone, "123456");
        RPDetailsActivity details = start(RPDetailsActivity.class,
                to(RPDetailsActivity.class, ming).putExtra("id", p.id));
        TextView notice = details.findViewById(R.id.redetail_notice);
        waitFor(() -> text(details, R.id.tvToolbarTitle).equals("小明的信息红包"));
        click(notice);
        waitFor(() -> notice.getText().toString().equals("已关注"));
        assertTrue(server.store().follows.stream().anyMatch(f -> f[0] == red.id && f[1] == ming.id));

        // Logs in as the followed user, whose fans list must now hold the follower.
        login(ming.phone, "123456");
        MyFansActivity fans = start(MyFansActivity.class);
        RecyclerView rv = fans.findViewById(R.id.rcl_myfans);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("小红", text(rvRow(rv, 0), R.id.txt_nickname));
    }

    @Test
    public void followBackAndUnfollowFromMyFans() {
        // The second user follows the first, so the first user's fans list has one row to follow
        // back.
        server.store().follow(ming, red);
        login(red.phone, "123456");
        MyFansActivity fans = start(MyFansActivity.class);
        RecyclerView rv = fans.findViewById(R.id.rcl_myfans);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View icon = rvRow(rv, 0).findViewById(R.id.img_guanzhu);
        click(icon);
        // Each tap toggles the follow, and the next tap waits for this toast so two requests never
        // overlap.
        waitForToast("已关注");
        assertTrue(server.store().follows.stream().anyMatch(f -> f[0] == red.id && f[1] == ming.id));
        click(icon);
        waitForToast("已取消关注");
        assertTrue(server.store().follows.stream().noneMatch(f -> f[0] == red.id && f[1] == ming.id));
        click(rvRow(rv, 0).findViewById(R.id.item_fans));
        assertEquals(ming.id, next(fans).getIntExtra("rpid", 0));
    }

    @Test
    public void oldFollowListOpensTheOtherUserScreen() {
        server.store().follow(red, ming);
        server.store().follow(qiang, ming);
        login(red.phone, "123456");
        MyFollowActivity follow = start(MyFollowActivity.class);
        RecyclerView rv = follow.findViewById(R.id.rcl_myfans);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View first = rvRow(rv, 0);
        assertEquals("小明", text(first, R.id.txt_nickname));
        // The count shows the followed user's two followers: the logged-in user and the third
        // user.
        assertEquals("2", text(first, R.id.txt_fans_count));
        first.performClick();
        Intent open = next(follow);
        // This list passes the user id as a String under "userid", not as the int rpid used
        // elsewhere.
        assertEquals(String.valueOf(ming.id), open.getExtras().getString("userid"));

        Bundle other = new Bundle();
        // The token handed over by the list is reused to open another user's screen.
        other.putString("me_token", open.getExtras().getString("me_token"));
        other.putString("userid", String.valueOf(qiang.id));
        OtherUserActivity screen = start(OtherUserActivity.class, new Intent().putExtras(other));
        waitFor(() -> text(screen, R.id.txt_nickname).equals("阿强"));
        click(screen.findViewById(R.id.img_isguanzhu));
        waitForToast("已关注");
        assertTrue(server.store().follows.stream().anyMatch(f -> f[0] == red.id && f[1] == qiang.id));
    }

    @Test
    public void acceptAndRefuseFriendRequests() {
        // Two requests to the first user; the later one (from the third user) is listed first.
        server.store().friendRequest(ming, red);
        server.store().friendRequest(qiang, red);
        login(red.phone, "123456");
        MyFriendsActivity friends = start(MyFriendsActivity.class);
        click(friends.findViewById(R.id.friends_new));
        Intent open = next(friends);
        ApplicationNoticeActivity requests = start(ApplicationNoticeActivity.class, open);
        ListView l = requests.findViewById(R.id.notice_list);
        waitFor(() -> l.getAdapter().getCount() == 2);
        View qiangRow = l.getAdapter().getView(0, null, l);
        // Rows are built once and then tapped, so the result text shows the local change straight
        // away.
        View mingRow = l.getAdapter().getView(1, null, l);
        assertEquals("阿强", text(qiangRow, R.id.application_name));
        click(mingRow.findViewById(R.id.application_agree));
        assertEquals("已同意", text(mingRow, R.id.application_result));
        click(qiangRow.findViewById(R.id.application_refuse));
        assertEquals("已拒绝", text(qiangRow, R.id.application_result));
        // Row 0's view is rebound to position 1, as a ListView reuses rows; the outcome follows
        // the position, so it shows the accepted state and hides the buttons.
        assertSame(qiangRow, l.getAdapter().getView(1, qiangRow, l)); // a recycled row, still decided
        assertEquals("已同意", text(qiangRow, R.id.application_result));
        assertEquals(View.GONE, qiangRow.findViewById(R.id.application_status).getVisibility());
        // Only the accepted request becomes a friendship, stored as {requester, receiver, status};
        // an accepted one has status 2.
        waitFor(() -> server.store().friends.size() == 1 && server.store().friends.get(0)[2] == 2);

        // Returning from the requests screen makes the friends screen reload its list.
        shadowOf(friends).receiveResult(open, Activity.RESULT_CANCELED, null);
        ListView list = friends.findViewById(R.id.friends_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("小明", row(list, 0, R.id.txt_person_name));
    }

    @Test
    public void deleteAFriendFromTheProfileCard() {
        // Seeds an accepted friendship (status 2) so the card offers delete.
        server.store().friends.add(new int[]{ming.id, red.id, 2});
        login(red.phone, "123456");
        UserInformationActivity card = start(UserInformationActivity.class, to(UserInformationActivity.class, ming));
        click(card.findViewById(R.id.detail_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.pop_more_delete));
        waitForToast("你已删除该好友");
        waitFor(() -> server.store().friends.isEmpty());
        // Closes the popup the test opened so it does not stay shown after the test.
        popup.dismiss();
    }

    @Test
    public void searchUsersByName() {
        SearchFriendsActivity a = start(SearchFriendsActivity.class);
        EditText box = a.findViewById(R.id.search_btn);
        ListView l = a.findViewById(R.id.search_result);
        // Typed on while the first search runs: the list is the last text's.
        box.setText("小");
        box.setText("小明");
        settle();
        assertEquals(1, l.getAdapter().getCount());
        assertEquals("小明", row(l, 0, R.id.friends_name));
        // A user with no image must still be found and drawn in the results.
        qiang.image = null;
        box.setText("阿强");
        waitFor(() -> l.getAdapter().getCount() == 1);
        // Items are the search model's DataBean, whose id is what the row click passes on.
        assertEquals(qiang.id, ((com.dranerix.model.searchModel.DataBean) l.getAdapter().getItem(0)).getId());
        assertEquals("阿强", row(l, 0, R.id.friends_name));
        l.performItemClick(null, 0, 0);
        Intent open = next(a);
        assertEquals(qiang.id, open.getIntExtra("rpid", 0));
        assertEquals("阿强", open.getStringExtra("username"));

        // Cancel clears the box and the list; a second Cancel closes the screen.
        click(a.findViewById(R.id.search_cancle));
        assertEquals("", box.getText().toString());
        assertEquals(0, l.getAdapter().getCount());
        click(a.findViewById(R.id.search_cancle));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEmptySearchFindsNobody() {
        SearchFriendsActivity a = start(SearchFriendsActivity.class);
        EditText box = a.findViewById(R.id.search_btn);
        ListView l = a.findViewById(R.id.search_result);
        // Whitespace alone finds nobody.
        box.setText(" ");
        settle();
        assertEquals(0, l.getAdapter().getCount());
        box.setText("小");
        // Each of the two seeded users has this character in their name, so both match.
        waitFor(() -> l.getAdapter().getCount() == 2);
    }

    @Test
    public void followListShowsAUserWithoutAnImage() {
        // With no image the follow list still has to draw the row.
        ming.image = null;
        server.store().follow(red, ming);
        login(red.phone, "123456");
        MyNoticeListActivity a = start(MyNoticeListActivity.class);
        ListView l = a.findViewById(R.id.notice_list);
        waitFor(() -> l.getAdapter().getCount() == 1);
        assertEquals("小明", row(l, 0, R.id.txt_person_name));
    }

    @Test
    public void noFansSaysSoAndStaysLoggedIn() {
        login(red.phone, "123456");
        start(MyFansActivity.class);
        waitForToast("暂无数据~");
        // The default is false, so a true value must still be stored: an empty list does not log
        // the user out.
        assertTrue(SPUtils.getInstance(App.getInstance()).getBoolean("isLogin", false));
    }

    @Test
    public void otherUserErrorIsShownAndStaysLoggedIn() {
        login(red.phone, "123456");
        // The next request gets this canned reply, with status 0 and an error message.
        answer("{\"status\":0,\"message\":\"用户不存在\",\"data\":\"\"}");
        start(OtherUserActivity.class, new Intent().putExtra("me_token", red.token).putExtra("userid", "0"));
        waitForToast("用户不存在");
        // A status-0 reply only shows its message and does not clear the login.
        assertTrue(SPUtils.getInstance(App.getInstance()).getBoolean("isLogin", false));
    }

    @Test
    public void privateChatNamesThePeer() {
        login(red.phone, "123456");
        UserInformationActivity card = start(UserInformationActivity.class, to(UserInformationActivity.class, ming));
        waitFor(() -> text(card, R.id.detail_name).equals("小明"));
        click(card.findViewById(R.id.detail_talk));
        Intent chat = next(card);
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        PrivateChatActivity screen = start(PrivateChatActivity.class, chat);
        // The chat screen takes its title from the peer's name passed in the Intent.
        assertEquals("小明", screen.getTitle().toString());
        // opened from anywhere but a conversation, talking starts the chat too
        UserInformationActivity found = start(UserInformationActivity.class, to(UserInformationActivity.class, ming).putExtra("formname", "search"));
        waitFor(() -> text(found, R.id.detail_name).equals("小明"));
        click(found.findViewById(R.id.detail_talk));
        assertEquals(PrivateChatActivity.class.getName(), next(found).getComponent().getClassName());
    }

    @Test
    public void systemNoticesPageIsLoaded() throws Exception {
        SystemNotificationActivity a = start(SystemNotificationActivity.class);
        String url = shadowOf((WebView) a.findViewById(R.id.notification_web)).getLastLoadedUrl();
        assertTrue(url.endsWith("/index/message/systemList"));
        // Fetches the same URL with the app's own HTTP client to check that the page lists the
        // first stored notice.
        String html = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains(server.store().systemNotices.get(0).title));
    }

    @Test
    public void followingOneselfIsHidden() {
        login(red.phone, "123456");
        UserInformationActivity card = start(UserInformationActivity.class, to(UserInformationActivity.class, red));
        // On their own card the user sees no follow or chat button and a label for their own
        // needs.
        assertEquals(View.GONE, card.findViewById(R.id.detail_notice).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.detail_talk).getVisibility());
        assertEquals("我的需求", text(card, R.id.detial_nedd_msg));
        Store.Packet p = server.store().packets.stream().filter(k -> k.uid == red.id).findFirst().get();
        RPDetailsActivity details = start(RPDetailsActivity.class, to(RPDetailsActivity.class, red).putExtra("id", p.id));
        // The details screen for one's own packet hides the follow button too.
        assertEquals(View.GONE, details.findViewById(R.id.redetail_notice).getVisibility());
    }

    @Test
    public void aStaleTokenOnTheProfileCardLogsOut() {
        login(red.phone, "123456");
        // The server now holds a different token, so the card's first request is rejected.
        red.token = "signed-in-elsewhere";
        UserInformationActivity card = start(UserInformationActivity.class, to(UserInformationActivity.class, ming));
        waitForToast("您已下线");
        assertTrue(card.isFinishing());
        // Logout writes false to isLogin and sends the user to the login screen.
        assertFalse(SPUtils.getInstance(App.getInstance()).getBoolean("isLogin", true));
        assertEquals(LoginActivity.class.getName(), next(card).getComponent().getClassName());
    }
}

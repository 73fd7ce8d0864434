/*
 * Robolectric tests that drive the map and red-packet screens of the app against the in-process
 * server held by RedPacketBase, and check both what the screens show and what the server's Store
 * records. Each test seeds packets, grabs, comments or replies straight into server.store(), logs
 * a user in, sets the location fix and opens a screen. Some screens are reached through the map
 * marker and its dialog, others by an Intent built with the same extras the app sends. settle() is
 * called after each action that sends requests, so screens and toasts are read only after the
 * replies arrive.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.mapapi.map.Marker;
import com.dranerix.server.Store;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.MoreCommentActivity;
import com.dranerix.ui.activity.MyDynamicsActivity;
import com.dranerix.ui.activity.RPDetailsActivity;
import com.dranerix.ui.activity.RPPublishActivity;
import com.dranerix.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Map and red-packet jobs: browse, filter, search, grab, details, comments, lists, board. */
public class RedPacketTest extends RedPacketBase {
    /** A packet of A's at the test point: 2.00 in two equal shares, 1 km radius. */
    private Store.Packet packetOfA() {
        // The amount string and share count give each grab one half, so 1.00 per share; the later
        // balance checks depend on this split.
        return server.store().sendPacket(user("13900000001"), LAT, LNG, "2.00", 2, true, 1, 0, 1, "一起打球", "", 0);
    }

    /** Opens the packet from its map marker, as the current user at the current fix. */
    private RPDetailsActivity openFromMap(Store.Packet p) {
        // Every step below asserts before going on, so a failure points at the marker, the dialog
        // or the hand-off to the details screen.
        MainActivity main = map();
        Marker m = marker(main, p.id, false);
        assertNotNull(m);
        map(main).performMarkerClick(m);
        // The dialog title is built from the sender's nickname, so this helper only suits packets
        // sent by the first seeded user.
        assertEquals("小红的信息红包", text(dialog().getWindow().getDecorView(), R.id.txt_nickname));
        click(dialog().findViewById(R.id.btn_open));
        return next(main, RPDetailsActivity.class);
    }

    @Test
    public void grabInsideTheRadius() {
        Store.Packet p = packetOfA();
        login("13900000002");
        // 0.005 degrees of latitude is about 0.56 km, inside the 1 km radius, so the grab has to
        // succeed.
        locate(LAT + 0.005, LNG);
        RPDetailsActivity d = openFromMap(p);
        // The details screen counts down before it grabs; advance(5) below moves time past that
        // countdown.
        assertEquals("5秒后领取", text(d.getWindow().getDecorView(), R.id.txt_time));
        advance(5);
        assertEquals("1.00元", text(d.getWindow().getDecorView(), R.id.txt_memoney));
        // Balances are kept in hundredths: the 1.00 share adds 100 to the grabber's starting 9400.
        assertEquals(9400 + 100, user("13900000002").balance);
        // shares holds the unclaimed shares, so one grab takes the list from 2 to 1.
        assertEquals(1, p.shares.size());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rcl_recivepeople)).getAdapter().getItemCount());
    }

    @Test
    public void grabFailsOutsideTheRadiusOrWhenNoneIsLeft() {
        Store.Packet p = packetOfA();
        login("13900000002");
        // 0.018 degrees of latitude is about 2 km, outside the 1 km radius, so the server refuses
        // the grab.
        locate(LAT + 0.018, LNG);
        RPDetailsActivity d = openFromMap(p);
        advance(5);
        assertEquals("超出红包领取范围", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00元", text(d.getWindow().getDecorView(), R.id.txt_memoney));
        assertEquals(9400, user("13900000002").balance);
        // Nothing was claimed, so both shares are still in the list and the balance is unchanged.
        assertEquals(2, p.shares.size());
        click(d.findViewById(R.id.rl_pinglun));
        // Commenting needs a grabbed share, so the comment button only answers with a toast here.
        assertEquals("您未抢到红包，暂时无法评论", ShadowToast.getTextOfLatestToast());

        // This packet is placed at the user's current fix, so distance cannot be the reason the
        // grab fails.
        Store.Packet last = server.store().sendPacket(user("13900000001"), LAT + 0.018, LNG, "1.00", 1, true, 1, 0, 1, "最后一个", "", 0);
        RPDetailsActivity late = openFromMap(last);
        // A third user takes the only share on the server during the countdown, so the screen's
        // own grab finds none left.
        server.store().grab(server.store().addUser("13900000003", "123456", "小刚", 1), last.id, LAT + 0.018, LNG);
        advance(5);
        assertEquals("已领完", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00元", text(late.getWindow().getDecorView(), R.id.txt_memoney));
    }

    /**
     * Opens the details screen straight from an Intent, skipping the map: rpid carries the
     * sender's id, id the packet's, and the position is the test point.
     */
    private RPDetailsActivity details(Store.Packet p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RPDetailsActivity.class);
        i.putExtra("rpid", p.uid);
        i.putExtra("id", p.id);
        i.putExtra("latitude", LAT);
        i.putExtra("longitude", LNG);
        RPDetailsActivity d = start(RPDetailsActivity.class, i);
        settle();
        return d;
    }

    @Test
    public void commentOnAGrabbedPacketThenTheOwnerReplies() {
        Store.Packet p = packetOfA();
        // The grab is made on the server first, so the screen opens as a receiver who may comment.
        Store.Grab g = server.store().grab(user("13900000002"), p.id, LAT, LNG);
        login("13900000002");
        RPDetailsActivity d = details(p);
        click(d.findViewById(R.id.rl_pinglun));
        assertEquals(View.VISIBLE, d.findViewById(R.id.editTextBodyLl).getVisibility());
        // Sending an empty box must be refused on the device with a toast, before any request goes
        // out.
        click(d.findViewById(R.id.sendIv));
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        type(d, R.id.circleEt, "谢谢红包");
        click(d.findViewById(R.id.sendIv));
        settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The comment is stored on the Grab record itself, not as a separate entry.
        assertEquals("谢谢红包", g.content);

        login("13900000001");
        RPDetailsActivity owner = details(p);
        // The owner opens the receiver's comment thread by tapping the first receiver row.
        click(row((RecyclerView) owner.findViewById(R.id.rcl_recivepeople), 0));
        MoreCommentActivity thread = next(owner, MoreCommentActivity.class);
        assertEquals("谢谢红包", text(thread.getWindow().getDecorView(), R.id.txt_liuyan));
        click(thread.findViewById(R.id.rl_pinglun));
        // Builds a string of 101 identical characters (101 nulls, each replaced), one over the
        // 100-character limit in the toast.
        type(thread, R.id.circleEt, new String(new char[101]).replace('\0', '好'));
        click(thread.findViewById(R.id.sendIv));
        assertEquals("评论字数不能超过100字...", ShadowToast.getTextOfLatestToast());
        type(thread, R.id.circleEt, "不客气");
        click(thread.findViewById(R.id.sendIv));
        settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, g.replies.size());
        assertEquals("不客气", g.replies.get(0).content);
        // The new reply is read back from the server, so the thread list shows exactly one row.
        assertEquals(1, ((RecyclerView) thread.findViewById(R.id.rcl_morecomment)).getAdapter().getItemCount());
        click(row((RecyclerView) thread.findViewById(R.id.rcl_morecomment), 0));
        // Tapping a reply row opens the input box again.
        assertEquals(View.VISIBLE, thread.findViewById(R.id.editTextBodyLl).getVisibility());
    }

    @Test
    public void filterTheMapByCategoryAndSex() {
        Store.Packet friends = packetOfA();
        // Same sender and place as packetOfA, shifted 0.001 in longitude, but with 6 instead of 1
        // in the argument before the text; that is what the category filter tells apart.
        Store.Packet other = server.store().sendPacket(user("13900000001"), LAT, LNG + 0.001, "1.00", 1, true, 1, 0, 6, "其他", "", 0);
        login("13900000002");
        locate(LAT, LNG);
        MainActivity main = map();
        click(main.findViewById(R.id.img_screen));
        // Confirming the filter without changes must keep both markers on the map.
        click(popup(R.id.red_sure));
        settle();
        assertNotNull(marker(main, friends.id, false));
        assertNotNull(marker(main, other.id, false));
        click(main.findViewById(R.id.img_screen));
        ViewGroup kinds = (ViewGroup) popup(R.id.afl_cotent);
        ((android.widget.CheckBox) kinds.getChildAt(0).findViewById(R.id.kind_group)).setChecked(false);
        click(popup(R.id.red_sure));
        settle();
        assertEquals(null, marker(main, friends.id, false));
        assertNotNull(marker(main, other.id, false));
        click(main.findViewById(R.id.img_screen));
        ((android.widget.RadioButton) popup(R.id.sex_man)).setChecked(true);
        click(popup(R.id.red_sure));
        settle();
        assertEquals(null, marker(main, other.id, false));
        click(main.findViewById(R.id.img_screen));
        ((android.widget.RadioButton) popup(R.id.sex_female)).setChecked(true);
        click(popup(R.id.red_sure));
        settle();
        assertNotNull(marker(main, other.id, false));
    }

    @Test
    public void searchAnAddressWhileLoggedOut() {
        locate(LAT, LNG);
        MainActivity main = map();
        // A packet from the Store's seed data, placed away from the test point, so it starts with
        // no marker.
        Store.Packet seed = server.store().packets.get(1);
        assertEquals(null, marker(main, seed.id, false));
        ((EditText) main.findViewById(R.id.home_search)).setText("王府井步行街");
        settle();
        // The search moves the map centre to the found address; 1e-4 degrees allows for rounding
        // of the geocoded point.
        assertEquals(39.9149, map(main).getMapStatus().target.latitude, 1e-4);
        // Moving the map loads the packets around the new centre, which now include the seeded
        // one.
        assertNotNull(marker(main, seed.id, false));
        ((EditText) main.findViewById(R.id.home_search)).setText("火星基地");
        settle();
        // An address that cannot be found leaves the map where it is and shows the no-result
        // toast.
        assertEquals("查询无结果", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the packet lists for the user whose id is passed as rpid; this picks between the
     * user's own view and another user's view.
     */
    private RPPublishActivity publishList(int rpid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RPPublishActivity.class);
        i.putExtra("rpid", rpid);
        RPPublishActivity a = start(RPPublishActivity.class, i);
        settle();
        return a;
    }

    @Test
    public void browsePublishedAndGrabbedPackets() {
        Store.Packet p = packetOfA();
        server.store().grab(user("13900000002"), p.id, LAT, LNG);
        login("13900000002");
        RPPublishActivity a = publishList(user("13900000002").id);
        // The published total comes from this user's seeded packets; packetOfA belongs to the
        // other user and does not count.
        assertEquals("发布总金额：6.00", text(a.getWindow().getDecorView(), R.id.txt_mypublish_money));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rcl_mypublish)).getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        a.findViewById(R.id.rb_otherpublish).performClick(); // leaves the list while its refresh is pending
        a.getSupportFragmentManager().executePendingTransactions();
        settle();
        // After the tab switch the header must show the grabbed total (one 1.00 share), so the
        // late reply of the earlier refresh must not overwrite it.
        assertEquals("抢到总金额：1.00", text(a.getWindow().getDecorView(), R.id.txt_mypublish_money));
        // A grabbed-list row opens the details of the packet it came from, here packetOfA with its
        // text.
        click(row((RecyclerView) a.findViewById(R.id.rcl_mypublish), 0));
        RPDetailsActivity d = next(a, RPDetailsActivity.class);
        assertEquals("一起打球", text(d.getWindow().getDecorView(), R.id.txt_content));
        RPPublishActivity other = publishList(user("13900000001").id);
        // Looking at another user's lists hides the published/grabbed switch.
        assertEquals(View.GONE, other.findViewById(R.id.rg_publish).getVisibility());
    }

    @Test
    public void publishListLogsOutWhenTheSessionHasExpired() {
        login("13900000002");
        // The server now rejects the token the app stored at login.
        user("13900000002").token = "expired";
        RPPublishActivity a = publishList(user("13900000002").id);
        click(a.findViewById(R.id.rb_otherpublish));
        settle();
        // The default is true, so this passes only if the app stored false on logout.
        assertFalse(SPUtils.getInstance(a).getBoolean("isLogin", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCommentFeedOpensThePacket() {
        Store.Packet p = packetOfA();
        server.store().grab(user("13900000002"), p.id, LAT, LNG);
        login("13900000002");
        RPDetailsActivity d = details(p);
        click(d.findViewById(R.id.rl_pinglun));
        type(d, R.id.circleEt, "谢谢老板");
        click(d.findViewById(R.id.sendIv));
        settle();
        login("13900000001");
        locate(LAT, LNG);
        // The owner's map shows one unread item for the comment just left.
        assertEquals("1", text(map().getWindow().getDecorView(), R.id.unread_show));
        MyDynamicsActivity feed = start(MyDynamicsActivity.class);
        settle();
        android.widget.ListView list = (android.widget.ListView) feed.findViewById(R.id.dynamics_list);
        assertEquals(1, list.getAdapter().getCount());
        // The feed row carries the packet and its sender, which are passed on as id and rpid.
        list.performItemClick(null, 0, 0);
        Intent i = shadowOf(feed).getNextStartedActivity();
        assertEquals(p.id, i.getIntExtra("id", 0));
        assertEquals(p.uid, i.getIntExtra("rpid", 0));
    }

    @Test
    public void shareGuideAndRankingBoard() {
        // Gives the first user an avatar path for the board to load.
        user("13900000001").image = "upload/a.png";
        locate(LAT, LNG);
        // A controller is kept so the test can drive pause, stop and restart by hand later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        settle();
        click(main.findViewById(R.id.img_fenxiang));
        click(dialog().findViewById(R.id.img_wxshare));
        // The share dialog's button checks for the client app and only toasts when it is missing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.txt_teach));
        assertEquals(com.dranerix.ui.activity.TeachActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The full restart sequence makes the screen run its resume path, which must turn the
        // location layer back on.
        c.pause().stop().restart().start().resume(); // back from the guide
        assertTrue(map(main).isMyLocationEnabled());
        click(main.findViewById(R.id.home_gongbang));
        // The board fills the first slot and hides the third one.
        assertEquals(View.VISIBLE, popup(R.id.img_head1).getVisibility());
        assertEquals(View.GONE, popup(R.id.img_head3).getVisibility());
        click(popup(R.id.img_head1));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(com.dranerix.ui.activity.UserInformationActivity.class.getName(), i.getComponent().getClassName());
        // A board avatar opens that user's profile, passing the user id as rpid.
        assertEquals(user("13900000001").id, i.getIntExtra("rpid", 0));
    }

    /**
     * Puts a grab, its comment and one reply from the packet's sender straight into the Store,
     * without any screen.
     */
    private Store.Grab grabWithReply(Store.Packet p, Store.User u, String content) {
        Store.Grab g = server.store().grab(u, p.id, LAT, LNG);
        g.content = content;
        Store.Reply r = new Store.Reply();
        r.uid = p.uid;
        r.content = "收到";
        g.replies.add(r);
        return g;
    }

    @Test
    public void repliesLabelOpensItsOwnThreadAfterARefresh() {
        Store.Packet p = server.store().sendPacket(user("13900000001"), LAT, LNG, "3.00", 3, true, 1, 0, 1, "三个红包", "", 0);
        grabWithReply(p, user("13900000002"), "第一个");
        Store.Grab second = grabWithReply(p, server.store().addUser("13900000003", "123456", "小刚", 1), "第二个");
        login("13900000001");
        RPDetailsActivity d = details(p);
        // This grab reaches the server after the screen has loaded, so only a refresh can show it.
        server.store().grab(server.store().addUser("13900000004", "123456", "小丽", 2), p.id, LAT, LNG);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) d.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.rcl_recivepeople);
        // The refreshed list holds all three grabs.
        assertEquals(3, rv.getAdapter().getItemCount());
        // The holder is bound to two rows in turn, the way a RecyclerView reuses one; its click
        // must follow the row it was bound to last.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0); // a holder bound first to a row without replies
        rv.getAdapter().bindViewHolder(h, 0);
        rv.getAdapter().bindViewHolder(h, 1);
        h.itemView.performClick();
        // If the click still used row 0's data it would report that no more replies exist.
        assertFalse(ShadowToast.showedToast("暂无更多回复可供查看~"));
        View label = row(rv, 1).findViewById(R.id.txt_recommentcount);
        assertEquals("共1条回复  >", ((android.widget.TextView) label).getText().toString());
        click(label);
        MoreCommentActivity thread = next(d, MoreCommentActivity.class);
        assertEquals("第二个", text(thread.getWindow().getDecorView(), R.id.txt_liuyan));
        // The thread is opened for the second grab, whose id is passed as RPID.
        assertEquals(second.id, thread.getIntent().getIntExtra("RPID", 0));
    }
}

package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.dranerix.app.App;
import com.dranerix.server.Store;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.MoreCommentActivity;
import com.dranerix.ui.activity.RPDetailsActivity;
import com.dranerix.ui.activity.RPTicketActivity;
import com.dranerix.ui.activity.SelectMapActivity;
import com.dranerix.ui.activity.SendRedPacketActivity;
import com.dranerix.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

public class RedPacketTest extends AppTest {
    /** Where the tests stand: north-west Beijing, away from the seeded packets and vouchers. */
    static final double LAT = 39.9900, LNG = 116.3100;

    // ---------------------------------------------------------------- helpers

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Store.User user(String phone) {
        return server.store().user(phone);
    }

    private void login(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_passward, "123456");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> login.isFinishing() && App.getInstance().getUserInfo() != null
                && phone.equals(App.getInstance().getUserInfo().getPhone()));
        settle();
    }

    /** Sets the device's GPS fix through Android's location service. */
    private void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run on it. */
    private void settle() {
        Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = start(cls, i);
        settle();
        return a;
    }

    /** Hands a finished child's result back to the activity that started it for a result. */
    private void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private BaiduMap map(MainActivity main) {
        return ((TextureMapView) main.findViewById(R.id.bmapView)).getMap();
    }

    /** The map marker of a user packet (or of an official voucher drop) with this id. */
    private Marker marker(MainActivity main, int id, boolean drop) {
        for (Marker m : map(main).getMarkers()) {
            Object o = m.getExtraInfo().getSerializable(drop ? "guanticketmore" : "packtpointlist");
            if (o instanceof com.dranerix.model.RPAndTicketModel.DataBean.List1Bean
                    && ((com.dranerix.model.RPAndTicketModel.DataBean.List1Bean) o).getId() == id
                    || o instanceof com.dranerix.model.RPAndTicketModel.DataBean.List2Bean
                    && ((com.dranerix.model.RPAndTicketModel.DataBean.List2Bean) o).getId() == id) {
                return m;
            }
        }
        return null;
    }

    private MainActivity map() {
        MainActivity main = start(MainActivity.class);
        settle();
        return main;
    }

    private void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            settle();
        }
    }

    /** The money sent on the pay dialog's six-digit box. */
    private void pay(String password) {
        ViewGroup box = (ViewGroup) dialog().findViewById(R.id.pay_pwd_edit);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                ((EditText) box.getChildAt(i)).setText(password);
            }
        }
        settle();
    }

    /** SendRedPacket from the main screen's button, with a text and the first category chosen. */
    private SendRedPacketActivity sender(MainActivity main, String content) {
        click(main.findViewById(R.id.iv_main_sendredpacket));
        SendRedPacketActivity s = next(main, SendRedPacketActivity.class);
        type(s, R.id.etx_friend, content);
        click(((ViewGroup) s.findViewById(R.id.label_kind)).getChildAt(0));
        return s;
    }

    /** Picks the location on SelectMapActivity (at the current fix) and returns it to the sender. */
    private void pickLocation(SendRedPacketActivity s) {
        click(s.findViewById(R.id.arl_weizhifanwei));
        SelectMapActivity pick = next(s, SelectMapActivity.class);
        click(pick.findViewById(R.id.txt_complete));
        returnResult(s, pick);
    }

    private void amount(String money, String count) {
        ((EditText) dialog().findViewById(R.id.etx_zongjine)).setText(money);
        ((EditText) dialog().findViewById(R.id.etx_hongbaogeshu)).setText(count);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void sendAPacketWithTwoShares() {
        login("13900000001");
        locate(LAT, LNG);
        MainActivity main = map();
        SendRedPacketActivity s = sender(main, "附近有人一起打球吗");
        pickLocation(s);
        assertEquals("3公里", text(s.getWindow().getDecorView(), R.id.txt_radius));
        click(s.findViewById(R.id.txt_complete));
        amount("2", "2");
        assertEquals("2.00", text(dialog().getWindow().getDecorView(), R.id.txt_memoney));
        click(dialog().findViewById(R.id.txt_saihongbao));
        pay("123456");
        waitFor(s::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        Store.Packet p = server.store().packets.get(server.store().packets.size() - 1);
        assertEquals(user("13900000001").id, p.uid);
        assertEquals("附近有人一起打球吗", p.content);
        assertEquals(2, p.shares.size());
        assertEquals(LAT, p.lat, 1e-6);
        assertEquals(LNG, p.lng, 1e-6);
        assertEquals(3, p.radius);
        assertEquals(1, p.classifyId);
        assertEquals("88.00", server.store().balance("13900000001"));
    }

    /** A packet of A's at the test point: 2.00 in two equal shares, 1 km radius. */
    private Store.Packet packetOfA() {
        return server.store().sendPacket(user("13900000001"), LAT, LNG, "2.00", 2, true, 1, 0, 1, "一起打球", "", 0);
    }

    /** Opens the packet from its map marker, as the current user at the current fix. */
    private RPDetailsActivity openFromMap(Store.Packet p) {
        MainActivity main = map();
        Marker m = marker(main, p.id, false);
        assertNotNull(m);
        map(main).performMarkerClick(m);
        assertEquals("小红的信息红包", text(dialog().getWindow().getDecorView(), R.id.txt_nickname));
        click(dialog().findViewById(R.id.btn_open));
        return next(main, RPDetailsActivity.class);
    }

    @Test
    public void grabInsideTheRadius() {
        Store.Packet p = packetOfA();
        login("13900000002");
        locate(LAT + 0.005, LNG);
        RPDetailsActivity d = openFromMap(p);
        assertEquals("5秒后领取", text(d.getWindow().getDecorView(), R.id.txt_time));
        advance(5);
        assertEquals("1.00元", text(d.getWindow().getDecorView(), R.id.txt_memoney));
        assertEquals(9400 + 100, user("13900000002").balance);
        assertEquals(1, p.shares.size());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rcl_recivepeople)).getAdapter().getItemCount());
    }

    @Test
    public void grabOutsideTheRadiusFails() {
        Store.Packet p = packetOfA();
        login("13900000002");
        locate(LAT + 0.018, LNG);
        RPDetailsActivity d = openFromMap(p);
        advance(5);
        assertEquals("超出红包领取范围", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00元", text(d.getWindow().getDecorView(), R.id.txt_memoney));
        assertEquals(9400, user("13900000002").balance);
        assertEquals(2, p.shares.size());
    }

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
        Store.Grab g = server.store().grab(user("13900000002"), p.id, LAT, LNG);
        login("13900000002");
        RPDetailsActivity d = details(p);
        click(d.findViewById(R.id.rl_pinglun));
        assertEquals(View.VISIBLE, d.findViewById(R.id.editTextBodyLl).getVisibility());
        click(d.findViewById(R.id.sendIv));
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        type(d, R.id.circleEt, "谢谢红包");
        click(d.findViewById(R.id.sendIv));
        settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertEquals("谢谢红包", g.content);

        login("13900000001");
        RPDetailsActivity owner = details(p);
        click(row((RecyclerView) owner.findViewById(R.id.rcl_recivepeople), 0));
        MoreCommentActivity thread = next(owner, MoreCommentActivity.class);
        assertEquals("谢谢红包", text(thread.getWindow().getDecorView(), R.id.txt_liuyan));
        click(thread.findViewById(R.id.rl_pinglun));
        type(thread, R.id.circleEt, "不客气");
        click(thread.findViewById(R.id.sendIv));
        settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, g.replies.size());
        assertEquals("不客气", g.replies.get(0).content);
        assertEquals(1, ((RecyclerView) thread.findViewById(R.id.rcl_morecomment)).getAdapter().getItemCount());
    }

    @Test
    public void claimAVoucherOnTheMapAndUseItWhenSending() {
        login("13900000001");
        Store.Drop drop = server.store().addDrop(LAT + 0.002, LNG, "5元红包抵用券", 1);
        locate(LAT, LNG);
        MainActivity main = map();
        map(main).performMarkerClick(marker(main, drop.id, true));
        settle();
        assertEquals("红包抵用券领取成功，可前往钱包界面查看", ShadowToast.getTextOfLatestToast());
        assertEquals("5元红包抵用券", text(dialog().getWindow().getDecorView(), R.id.txt_title));
        click(dialog().findViewById(R.id.btn_money));
        next(main, RPTicketActivity.class);

        SendRedPacketActivity s = sender(main, "用券发个红包");
        pickLocation(s);
        click(s.findViewById(R.id.txt_complete));
        Dialog amount = dialog();
        click(amount.findViewById(R.id.txt_shiyongjuan));
        RPTicketActivity pick = next(s, RPTicketActivity.class);
        click(row((RecyclerView) pick.findViewById(R.id.rcl_myhongbaojuan), 0));
        assertTrue(pick.isFinishing());
        returnResult(s, pick);
        assertEquals("已使用5元红包卷", text(amount.getWindow().getDecorView(), R.id.txt_shiyongjuan));
        ((EditText) amount.findViewById(R.id.etx_zongjine)).setText("8");
        ((EditText) amount.findViewById(R.id.etx_hongbaogeshu)).setText("2");
        click(amount.findViewById(R.id.txt_saihongbao));
        assertEquals("红包金额不满足红包卷满减要求", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.etx_zongjine)).setText("10");
        click(amount.findViewById(R.id.txt_saihongbao));
        pay("123456");
        waitFor(s::isFinishing);
        assertEquals("85.00", server.store().balance("13900000001"));
        Store.Packet p = server.store().packets.get(server.store().packets.size() - 1);
        assertEquals(1000, p.money);
    }

    @Test
    public void sendChecksTheFormBeforePaying() {
        login("13900000001");
        locate(LAT, LNG);
        MainActivity main = map();
        click(main.findViewById(R.id.iv_main_sendredpacket));
        SendRedPacketActivity s = next(main, SendRedPacketActivity.class);
        type(s, R.id.etx_friend, "a");
        click(s.findViewById(R.id.txt_complete));
        assertEquals("字数太少了~", ShadowToast.getTextOfLatestToast());
        type(s, R.id.etx_friend, "两个字以上");
        click(s.findViewById(R.id.txt_complete));
        assertEquals("请选择红包的位置范围", ShadowToast.getTextOfLatestToast());
        pickLocation(s);
        click(s.findViewById(R.id.txt_complete));
        assertEquals("请选择发布标签", ShadowToast.getTextOfLatestToast());
        click(((ViewGroup) s.findViewById(R.id.label_kind)).getChildAt(1));
        click(s.findViewById(R.id.txt_complete));
        click(dialog().findViewById(R.id.txt_saihongbao));
        assertEquals("金额和红包个数不能为0", ShadowToast.getTextOfLatestToast());
        amount("0.01", "0");
        assertEquals("红包个数不能为0", ShadowToast.getTextOfLatestToast());
        amount("0.01", "2");
        click(dialog().findViewById(R.id.txt_saihongbao));
        assertEquals("平均每个红包的金额不能低于0.01元", ShadowToast.getTextOfLatestToast());
        amount("500", "2");
        click(dialog().findViewById(R.id.txt_saihongbao));
        pay("123456");
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(com.dranerix.ui.activity.RechargeActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertFalse(s.isFinishing());
        assertEquals("90.00", server.store().balance("13900000001"));
    }

    @Test
    public void sendAsksForAPayPasswordFirst() {
        user("13900000002").payPassword = "";
        login("13900000002");
        locate(LAT, LNG);
        MainActivity main = map();
        SendRedPacketActivity s = sender(main, "没有支付密码");
        pickLocation(s);
        click(s.findViewById(R.id.txt_complete));
        amount("2", "2");
        click(dialog().findViewById(R.id.txt_saihongbao));
        assertEquals("请先设置您的支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(com.dranerix.ui.activity.SetPayPwActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests that drive the red-packet send flow end to end against the server's in-memory
 * store. Each test logs in, sets a GPS fix, opens the map, and walks SendRedPacketActivity through
 * SelectMapActivity, the amount dialog and the pay dialog. It then checks toasts, the next started
 * activity, and the store's packets, balances and saved files. The assertions expect user
 * 13900000001 to hold 90.00 before paying. The two private helpers feed photos in through the
 * picker's result and wait for their background compression before the amount dialog is used.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dranerix.server.Store;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.RPTicketActivity;
import com.dranerix.ui.activity.SelectMapActivity;
import com.dranerix.ui.activity.SendRedPacketActivity;
import com.dranerix.util.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.robolectric.shadows.ShadowToast;

/** Sending a red packet: location and radius, vouchers, the pay password, the form checks, the tutorial. */
public class RedPacketSendTest extends RedPacketBase {
    @Test
    public void sendAPacketWithTwoShares() throws IOException {
        login("13900000001");
        locate(LAT, LNG);
        Collections.reverse(server.store().categories); // ids 6, 5, ... 1: the first label is 其他
        MainActivity main = map();
        SendRedPacketActivity s = sender(main, "附近有人一起打球吗");
        assertEquals("其他信息", text(s.getWindow().getDecorView(), R.id.you_chose));
        pickLocation(s, R.id.tv_radius5);
        assertEquals("5公里", text(s.getWindow().getDecorView(), R.id.txt_radius));
        click(s.findViewById(R.id.txt_complete));
        // Compression must finish before the amount dialog is filled, or the upload could leave
        // without the photo.
        choosePhoto(s, photo(16).getPath());
        compressed();
        // Two yuan over two shares gives 1.00 each, and the dialog shows the 2.00 total.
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
        assertEquals(5, p.radius);
        // Because the list was reversed, the first label clicked by sender is the category with id
        // 6.
        assertEquals(6, p.classifyId);
        // 90.00 minus the 2.00 paid leaves 88.00.
        assertEquals("88.00", server.store().balance("13900000001"));
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.rcl_photopicker)).getAdapter().getItemCount());
        assertFalse(p.file.isEmpty());
        // The uploaded photo is stored under the store's files directory, named by the packet's
        // file field.
        assertTrue(Files.exists(server.store().files.resolve(p.file)));
    }

    @Test
    public void photosDeletedWhileCompressingOrThatFailAreNotSent() throws IOException {
        login("13900000001");
        locate(LAT, LNG);
        MainActivity main = map();
        SendRedPacketActivity s = sender(main, "只发第三张照片");
        pickLocation(s);
        click(s.findViewById(R.id.txt_complete));
        File third = photo(24);
        // Three photos: a 16-pixel PNG, a path that does not exist, and a 24-pixel PNG, so the
        // first and third differ in bytes.
        choosePhoto(s, photo(16).getPath(), "/no/such/photo.png", third.getPath());
        RecyclerView grid = s.findViewById(R.id.rcl_photopicker);
        // Row 0 is deleted while compression is still running, and the missing path fails, so only
        // the third photo should survive.
        row(grid, 0).findViewById(R.id.img_photo_delete).performClick();
        compressed();
        assertEquals(1, grid.getAdapter().getItemCount());
        amount("2", "2");
        click(dialog().findViewById(R.id.txt_saihongbao));
        pay("123456");
        waitFor(s::isFinishing);
        Store.Packet p = server.store().packets.get(server.store().packets.size() - 1);
        assertEquals("只发第三张照片", p.content);
        // The stored file must hold exactly the third photo's bytes, not the deleted first one's.
        assertTrue(Arrays.equals(Files.readAllBytes(third.toPath()), Files.readAllBytes(server.store().files.resolve(p.file))));
    }

    @Test
    public void withoutAFixThePlacePickerReturnsTheCenterItShows() {
        // No fix is set here, so the picker falls back to the center its map shows, and the result
        // is checked within 0.01 degrees.
        SelectMapActivity pick = start(SelectMapActivity.class, new Intent().putExtra("radius", 3));
        settle();
        click(pick.findViewById(R.id.txt_complete));
        assertEquals(39.914935, shadowOf(pick).getResultIntent().getDoubleExtra("latitude", 0), 0.01);
        assertEquals(116.403119, shadowOf(pick).getResultIntent().getDoubleExtra("longitude", 0), 0.01);
    }

    @Test
    public void claimAVoucherOnTheMapAndUseItWhenSending() {
        login("13900000001");
        // The drop sits 0.002 degrees of latitude (roughly 220 m) north of the fix, so its marker
        // lies near where the user stands.
        Store.Drop drop = server.store().addDrop(LAT + 0.002, LNG, "5元红包抵用券", 1);
        locate(LAT, LNG);
        MainActivity main = map();
        // A click on the drop's marker claims the voucher and opens a dialog titled with the
        // voucher's name.
        map(main).performMarkerClick(marker(main, drop.id, true));
        settle();
        assertEquals("红包抵用券领取成功，可前往钱包界面查看", ShadowToast.getTextOfLatestToast());
        assertEquals("5元红包抵用券", text(dialog().getWindow().getDecorView(), R.id.txt_title));
        click(dialog().findViewById(R.id.btn_money));
        // The dialog's button leads to RPTicketActivity, where claimed vouchers are listed.
        next(main, RPTicketActivity.class);

        SendRedPacketActivity s = sender(main, "用券发个红包");
        click(s.findViewById(R.id.arl_weizhifanwei));
        SelectMapActivity map = next(s, SelectMapActivity.class);
        ((EditText) map.findViewById(R.id.edt_search)).setText("天安门广场");
        // The place comes from a search rather than the fix, so the packet's coordinates at the
        // end differ from LAT and LNG.
        click(map.findViewById(R.id.btn_search));
        settle();
        click(map.findViewById(R.id.txt_complete));
        returnResult(s, map);
        click(s.findViewById(R.id.txt_complete));
        Dialog amount = dialog();
        click(amount.findViewById(R.id.txt_shiyongjuan));
        RPTicketActivity pick = next(s, RPTicketActivity.class);
        // Tapping a voucher row finishes the list screen with that voucher as its result.
        click(row((RecyclerView) pick.findViewById(R.id.rcl_myhongbaojuan), 0));
        assertTrue(pick.isFinishing());
        returnResult(s, pick);
        assertEquals("已使用5元红包卷", text(amount.getWindow().getDecorView(), R.id.txt_shiyongjuan));
        ((EditText) amount.findViewById(R.id.etx_zongjine)).setText("8");
        ((EditText) amount.findViewById(R.id.etx_hongbaogeshu)).setText("2");
        click(amount.findViewById(R.id.txt_saihongbao));
        // Eight yuan falls short of the voucher's minimum spend, so the send is refused before the
        // pay dialog.
        assertEquals("红包金额不满足红包卷满减要求", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.etx_zongjine)).setText("10");
        click(amount.findViewById(R.id.txt_saihongbao));
        pay("123456");
        waitFor(s::isFinishing);
        // Ten yuan less the 5-yuan voucher costs 5.00, taking 90.00 down to 85.00.
        assertEquals("85.00", server.store().balance("13900000001"));
        Store.Packet p = server.store().packets.get(server.store().packets.size() - 1);
        // The packet keeps the full typed 10 yuan, stored times 100 as 1000, not the 5 actually
        // paid.
        assertEquals(1000, p.money);
        assertEquals(39.9055, p.lat, 1e-6);
        assertEquals(116.3976, p.lng, 1e-6);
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
        // The checks run in order: text length, then location, then label, each stopping the flow
        // with its own toast.
        assertEquals("字数太少了~", ShadowToast.getTextOfLatestToast());
        type(s, R.id.etx_friend, "两个字以上");
        click(s.findViewById(R.id.txt_complete));
        assertEquals("请选择红包的位置范围", ShadowToast.getTextOfLatestToast());
        pickLocation(s);
        click(s.findViewById(R.id.txt_complete));
        assertEquals("请选择发布标签", ShadowToast.getTextOfLatestToast());
        click(((ViewGroup) s.findViewById(R.id.label_kind)).getChildAt(1));
        click(s.findViewById(R.id.txt_complete));
        Dialog amount = dialog();
        // With both fields empty, the amount dialog refuses to send.
        click(dialog().findViewById(R.id.txt_saihongbao));
        assertEquals("金额和红包个数不能为0", ShadowToast.getTextOfLatestToast());
        amount("0.01", "0");
        // Setting the count to 0 raises this toast at once, without a click, so the field is
        // checked as it is edited.
        assertEquals("红包个数不能为0", ShadowToast.getTextOfLatestToast());
        amount("0.01", "2");
        click(dialog().findViewById(R.id.txt_saihongbao));
        // 0.01 yuan split two ways is 0.005 each, below the 0.01 minimum per share.
        assertEquals("平均每个红包的金额不能低于0.01元", ShadowToast.getTextOfLatestToast());
        amount("500", "2");
        click(dialog().findViewById(R.id.txt_saihongbao));
        pay("123456");
        // 500 yuan exceeds the 90.00 balance, so the app opens RechargeActivity instead of
        // sending.
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(com.dranerix.ui.activity.RechargeActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        ((EditText) amount.findViewById(R.id.etx_zongjine)).setText("2");
        click(amount.findViewById(R.id.txt_saihongbao));
        pay("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the sender open and leaves the balance unchanged.
        assertFalse(s.isFinishing());
        assertEquals("90.00", server.store().balance("13900000001"));
    }

    @Test
    public void sendAsksForAPayPasswordFirst() {
        // An empty pay password makes this user count as having none, so the first send is
        // redirected to SetPayPwActivity.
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

    @Test
    public void firstPacketPromptLeadsToTheSendTutorial() {
        login("13900000001");
        locate(LAT, LNG);
        MainActivity main = map();
        // The first-packet prompt shows on the first visit to the map, and the flag stored under
        // firstonecion is cleared at once.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_one).getVisibility());
        assertFalse(SPUtils.getInstance(main).getBoolean("firstonecion", true));
        click(main.findViewById(R.id.home_one));
        click(main.findViewById(R.id.home_gesture));
        SendRedPacketActivity s = next(main, SendRedPacketActivity.class);
        assertEquals(View.VISIBLE, s.findViewById(R.id.send_one).getVisibility());
        // Cancelling the tutorial only shows a toast and leaves the sender open for the user to
        // send.
        click(s.findViewById(R.id.txt_cancle));
        assertEquals("请开始发布红包!", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
    }

    /** A PNG of side x side pixels. */
    private static File photo(int side) throws IOException {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An all-transparent bitmap of the given side; different sides give files with
            // different bytes.
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Picks photos through the picker's result; their compression goes on in the background. */
    private void choosePhoto(SendRedPacketActivity s, String... paths) {
        // The click starts the picker for a result, and the next line answers that pending request
        // directly.
        click(s.findViewById(R.id.img_photopicker));
        Intent data = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths)));
        // The photos are handed back as the SELECTED_PHOTOS list with RESULT_OK, as the picker
        // would return them.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    private void compressed() {
        // Compression runs on threads named Luban; done means none is left alive and the main
        // looper has run all it was given.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("Luban"))
                && shadowOf(Looper.getMainLooper()).isIdle());
    }
}

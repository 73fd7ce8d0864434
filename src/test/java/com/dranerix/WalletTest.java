/*
 * Tests the wallet screens against the fake server: setting a pay password with an SMS code,
 * withdrawing from the balance, identity checks before withdrawal, recharge through PayTask,
 * balance and voucher figures, money history, boss earnings, and how paged lists cope with failed
 * loads. Each test changes server.store() directly, logs in, drives the screens and then checks
 * both the texts shown and the store's own records. Recharge results come from PayTask's static
 * test flag, which unpaid() resets after every test so a paid flag cannot leak into the next one.
 * The seeded user ME starts at 90.00, which several tests check before acting.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dranerix.app.App;
import com.dranerix.server.Store;
import com.dranerix.ui.activity.BalanceActivity;
import com.dranerix.ui.activity.BalanceListActivity;
import com.dranerix.ui.activity.BossActivity;
import com.dranerix.ui.activity.BossDocActivity;
import com.dranerix.ui.activity.BossMoneyListActivity;
import com.dranerix.ui.activity.MoneyMessageActivity;
import com.dranerix.ui.activity.MyWalletActivity;
import com.dranerix.ui.activity.PersonActivity;
import com.dranerix.ui.activity.RPTicketActivity;
import com.dranerix.ui.activity.RechargeActivity;
import com.dranerix.ui.activity.SetPayPwActivity;
import com.dranerix.ui.activity.TranstoaccountActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;
import com.dranerix.widget.pay.PayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {
    private static final String ME = "13900000001";

    @After
    public void unpaid() {
        PayTask.setTestPaid(false);
    }

    private static boolean shows(View v, String text) {
        // Depth-first search of the view tree for a shown TextView whose text equals the argument
        // exactly, so leading spaces as in " -10.00" must be passed; hidden views never match
        // because isShown also checks ancestors.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void waitShown(Activity a, String... texts) {
        // Waits for each text in turn anywhere under the window's decor view, so their order on
        // screen does not matter.
        for (String t : texts) waitFor(() -> shows(a.getWindow().getDecorView(), t));
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the screen that the activity asked for, as Android would. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the recorded intent; restarting with that same intent
        // passes its extras on to the new screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** A failed load-more, or one answered with each bad reply, leaves the next one the same page; a failed refresh shows the list it emptied. */
    private void failedLoads(Activity a, int listId, String... badReplies) {
        SmartRefreshLayout r = a.findViewById(R.id.refreshLayout);
        RecyclerView list = a.findViewById(listId);
        // The worked case is 11 rows with pages of 10: the first page fills 10, and only if no
        // failed attempt advanced the page does the one successful load-more bring the 11th row.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        failRequests(true);
        r.autoLoadmore();
        // Each attempt is allowed to finish before the next one starts or the failure mode
        // changes.
        waitFor(() -> !r.isLoading());
        for (String body : badReplies) {
            // Each body is served through answer(body) for the next load-more, which must also
            // leave the page where it was.
            answer(body);
            r.autoLoadmore();
            waitFor(() -> !r.isLoading());
        }
        failRequests(false);
        r.autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        failRequests(true);
        r.autoRefresh();
        waitFor(() -> !r.isRefreshing());
        // After the failed refresh no row is laid out, so no stale rows from the earlier pages
        // remain.
        assertEquals(0, list.getChildCount());
        failRequests(false);
    }

    private TranstoaccountActivity withdrawScreen() {
        BalanceActivity b = start(BalanceActivity.class);
        // The withdraw button is tapped only once the balance from the server is shown.
        waitFor(() -> text(b, R.id.txt_balance).equals("90.00"));
        click(b.findViewById(R.id.btn_tixian));
        return next(b, TranstoaccountActivity.class);
    }

    /** Amount, then the confirm dialog with the account. */
    private void confirm(TranstoaccountActivity t, String money, String account) {
        type(t, R.id.edt_money, money);
        click(t.findViewById(R.id.btn_tixian));
        // The account goes into the dialog's own field, and its confirm button then submits amount
        // and account together.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_account)).setText(account);
        click(d.findViewById(R.id.btn_sure));
    }

    private void payPassword(String pwd) {
        // The pay-password widget is a ViewGroup whose child at index 1 is the EditText; no button
        // is pressed, so callers rely on the six-digit text alone to submit.
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) pay.getPayPwdEditText()).getChildAt(1)).setText(pwd);
    }

    @Test
    public void setPayPasswordWithSmsCode() {
        // Starts ME with no pay password set on the server.
        server.store().user(ME).payPassword = "";
        login(ME, "123456");
        assertEquals("", App.getInstance().getUserInfo().getPaypassword());
        SetPayPwActivity a = start(SetPayPwActivity.class);
        assertEquals(ME, text(a, R.id.txt_phone));
        click(a.findViewById(R.id.btn_yanzhengma));
        waitForToast("验证码发送成功");
        // lastCode gives the code the fake server issued to ME, as if read from the SMS.
        type(a, R.id.edt_yanzhengma, server.store().lastCode(ME));
        type(a, R.id.edt_paypassword, "246810");
        type(a, R.id.edt_paypassword_queren, "246810");
        click(a.findViewById(R.id.btn_complete));
        waitFor(a::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the new password as typed, while the client keeps a non-empty value
        // that must be the same in memory and in the UserInfo row loaded for ME.
        assertEquals("246810", server.store().user(ME).payPassword);
        String mark = App.getInstance().getUserInfo().getPaypassword();
        assertNotEquals("", mark);
        assertEquals(mark, App.getInstance().getDaoSession().getUserInfoDao().load(ME).getPaypassword());
    }

    @Test
    public void payPasswordChecks() {
        login(ME, "123456");
        SetPayPwActivity a = start(SetPayPwActivity.class);
        // The checks fire in order: length, then the confirmation, then the code; no code has been
        // requested yet, so "1234" gets the expired-code toast.
        type(a, R.id.edt_yanzhengma, "1234");
        type(a, R.id.edt_paypassword, "12345");
        click(a.findViewById(R.id.btn_complete));
        assertEquals(a.getString(R.string.paypassword_length), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_paypassword, "123456");
        type(a, R.id.edt_paypassword_queren, "123457");
        click(a.findViewById(R.id.btn_complete));
        assertEquals(a.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_paypassword_queren, "123456");
        click(a.findViewById(R.id.btn_complete));
        waitForToast("短信验证码已过期请重新发送");
        assertFalse(a.isFinishing());
        // A wrong code is only said so: the user stays logged in on this screen.
        click(a.findViewById(R.id.btn_yanzhengma));
        waitForToast("验证码发送成功");
        type(a, R.id.edt_yanzhengma, "0000000");
        click(a.findViewById(R.id.btn_complete));
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        assertTrue(SPUtils.getInstance(a).getBoolean("isLogin", false));
    }

    @Test
    public void withdrawPartOfTheBalance() {
        // Withdrawal goes ahead with status 1; statuses 0 and 3 are turned away in
        // withdrawalNeedsVerification.
        server.store().setIdAuth(ME, 1);
        login(ME, "123456");
        TranstoaccountActivity t = withdrawScreen();
        assertEquals("余额¥90.00，", text(t, R.id.txt_money));
        confirm(t, "30", "me@example.com");
        payPassword("000000");
        waitForToast("支付密码错误");
        // A wrong pay password leaves the balance at 90.00.
        assertEquals("90.00", server.store().balance(ME));
        confirm(t, "30", "me@example.com");
        payPassword("123456");
        waitForToast("成功");
        waitFor(() -> text(t, R.id.txt_money).equals("余额¥60.00，"));
        assertEquals("60.00", server.store().balance(ME));
        Store.MoneyLog last = server.store().moneyLogs.get(server.store().moneyLogs.size() - 1);
        // Money logs count cents: withdrawing 30 logs -3000, and the balance drops from 90.00 to
        // 60.00.
        assertEquals(-3000, last.cents);
        assertEquals("提现到微信 me@example.com", last.desc);
        // the cap follows the new balance
        type(t, R.id.edt_money, "70");
        assertEquals("提现金额不能超过余额", ShadowToast.getTextOfLatestToast());
        // Typing more than the balance is answered by a toast and the field is set back to the
        // current balance, "60.00".
        assertEquals("60.00", text(t, R.id.edt_money));
        BalanceListActivity l = start(BalanceListActivity.class);
        // The history shows the withdrawal with the same description the server logged.
        waitShown(l, " -30.00", "提现到微信 me@example.com");
    }

    @Test
    public void withdrawalChecks() {
        server.store().setIdAuth(ME, 1);
        server.store().user(ME).payPassword = "";
        login(ME, "123456");
        // balance is set in cents after login: 0 here, and 9000 below, shown as 90.00.
        server.store().user(ME).balance = 0;
        BalanceActivity empty = start(BalanceActivity.class);
        // The tap waits until the screen's latest dialog has closed, so it runs against the loaded
        // zero balance.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(empty.findViewById(R.id.btn_tixian));
        assertEquals("没有金额可提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        server.store().user(ME).balance = 9000;
        TranstoaccountActivity t = withdrawScreen();
        click(t.findViewById(R.id.btn_tixian));
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        type(t, R.id.edt_money, "90.01");
        // 90.01 is one cent over 90.00, so the field is set back to the full balance.
        assertEquals("提现金额不能超过余额", ShadowToast.getTextOfLatestToast());
        assertEquals("90.00", text(t, R.id.edt_money));
        confirm(t, "5", "");
        assertEquals("请输入提现账号", ShadowToast.getTextOfLatestToast());
        // With an account given, the pay password cleared above is the next check, and it sends
        // the user to SetPayPwActivity.
        confirm(t, "5", "me@example.com");
        assertEquals("请先设置您的支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(SetPayPwActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalNeedsVerification() {
        // Status 0 gets the review-pending toast and the screen stays open; status 3 gets a
        // different toast, finishes the screen and opens PersonActivity.
        server.store().setIdAuth(ME, 0);
        server.store().setIdAuth("13900000002", 3);
        login(ME, "123456");
        BalanceActivity b = start(BalanceActivity.class);
        waitFor(() -> text(b, R.id.txt_balance).equals("90.00"));
        click(b.findViewById(R.id.btn_tixian));
        assertEquals("身份认证审核中，通过后即可提现", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        login("13900000002", "123456");
        BalanceActivity c = start(BalanceActivity.class);
        waitFor(() -> text(c, R.id.txt_balance).equals("94.00"));
        click(c.findViewById(R.id.btn_tixian));
        assertEquals("实名认证通过后才能提现", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
        assertEquals(PersonActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeFailsUnpaidAndGrowsWhenPaid() {
        login(ME, "123456");
        RechargeActivity r = start(RechargeActivity.class);
        type(r, R.id.etx_recharge, "0.5");
        click(r.findViewById(R.id.btn_recharge));
        assertEquals("充值金额不能低于1元", ShadowToast.getTextOfLatestToast());
        // Below 1 yuan no order reaches the store.
        assertNull(server.store().lastOrder(ME));
        type(r, R.id.etx_recharge, "20");
        click(r.findViewById(R.id.btn_recharge));
        // While PayTask's test flag is false the payment fails, yet an order is already recorded
        // and the balance stays 90.00.
        waitForToast("支付失败");
        String unpaid = server.store().lastOrder(ME);
        assertEquals("90.00", server.store().balance(ME));
        PayTask.setTestPaid(true);
        click(r.findViewById(R.id.btn_recharge));
        waitForToast("支付成功");
        String paid = server.store().lastOrder(ME);
        // A second tap creates a new order rather than reusing the unpaid one.
        assertNotEquals(unpaid, paid);
        // The balance grows only once the store marks the order paid: 90.00 + 20 = 110.00.
        assertTrue(server.store().markOrderPaid(paid));
        assertEquals("110.00", server.store().balance(ME));
        MyWalletActivity w = start(MyWalletActivity.class);
        waitFor(() -> text(w, R.id.txt_mymoney).equals("110.00"));
    }

    @Test
    public void walletBalanceAndVouchersShowTheServersFigures() {
        login(ME, "123456");
        // With the arguments 10 and 20 the voucher reads as 10 off a spend of 20, the text checked
        // below; its end time is shown through TimeUtils.getBirthday.
        server.store().addTicket(server.store().user(ME), 10, 20, 0, 1);
        Store.Ticket ticket = server.store().tickets.get(0);
        MyWalletActivity w = start(MyWalletActivity.class);
        waitFor(() -> text(w, R.id.txt_mymoney).equals("90.00"));
        assertEquals("1张", text(w, R.id.txt_rpticket_num));
        click(w.findViewById(R.id.arl_rpticket));
        RPTicketActivity v = next(w, RPTicketActivity.class);
        waitShown(v, "满20元减10元", TimeUtils.getBirthday(ticket.endTime));
        // The wallet screen is still the one tapped after opening the voucher list, and next()
        // opens the balance screen from its recorded intent.
        click(w.findViewById(R.id.arl_mymoney));
        BalanceActivity b = next(w, BalanceActivity.class);
        waitFor(() -> text(b, R.id.txt_balance).equals("90.00"));
        server.store().addMoney(ME, "2.50", "测试");
        // autoRefresh reloads after the store added 2.50, so 90.00 becomes 92.50.
        b.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoRefresh();
        waitFor(() -> text(b, R.id.txt_balance).equals("92.50"));
    }

    @Test
    public void historyListsEveryMovement() {
        login(ME, "123456");
        MyWalletActivity w = start(MyWalletActivity.class);
        click(w.findViewById(R.id.txt_mingxi));
        BalanceListActivity l = next(w, BalanceListActivity.class);
        // The two seeded movements, a 10.00 send and a 100.00 recharge, appear on both screens,
        // each in its own amount format.
        waitShown(l, " -10.00", "发红包", "+ 100.00", "充值");
        MoneyMessageActivity m = start(MoneyMessageActivity.class);
        waitShown(m, "¥ 10.00", "发红包", "¥ 100.00", "充值");
    }

    @Test
    public void bossEarnsFromTeamGrabsAndClaims() {
        Store s = server.store();
        Store.User member = s.addUser("13800000003", "123456", "阿强", 1);
        // bossId places the new member in ME's team.
        member.bossId = s.user(ME).id;
        login(ME, "123456");
        BossActivity a = start(BossActivity.class);
        waitShown(a, "阿强");
        assertEquals("0.00", text(a, R.id.txt_shouyi_da));
        click(a.findViewById(R.id.btn_lingqushouyi));
        // Before any grab there is nothing to claim.
        waitForToast("暂无未领取收益");
        Store.Packet p = s.packets.get(1); // 6.00 in 3 equal shares, sent by the other seed user
        // The member grabs one 2.00 share, which gives ME an unclaimed earning of 0.20; txt_guzhu
        // then counts the single member.
        s.grab(member, p.id, p.lat, p.lng);
        BossActivity b = start(BossActivity.class);
        waitFor(() -> text(b, R.id.txt_shouyi_da).equals("0.20"));
        assertEquals("0.20", text(b, R.id.txt_shouyi_xiao));
        assertEquals("0.20", text(b, R.id.txt_shouyi_zong));
        assertEquals("1", text(b, R.id.txt_guzhu));
        waitShown(b, "阿强", "1");
        click(b.findViewById(R.id.btn_lingqushouyi));
        // Claiming moves the 0.20 into ME's balance, 90.00 to 90.20, and resets the unclaimed
        // figure to 0.00.
        waitForToast("收益领取成功");
        assertEquals("0.00", text(b, R.id.txt_shouyi_da));
        assertEquals("90.20", s.balance(ME));
        click(b.findViewById(R.id.txt_mingxi));
        BossMoneyListActivity d = next(b, BossMoneyListActivity.class);
        waitShown(d, "阿强", "+ 0.20");
        click(b.findViewById(R.id.txt_bossdoc));
        next(b, BossDocActivity.class);
    }

    @Test
    public void failedLoadsSkipNoPageAndLeaveNoStaleRows() {
        Store s = server.store();
        // Eleven members, each with a 10-cent earning for ME, make the team and earnings lists one
        // row longer than a page of 10; their phones run from 13800000110 to 13800000120.
        for (int i = 0; i < 11; i++) {
            Store.User m = s.addUser("138000001" + (10 + i), "123456", "队员" + i, 1);
            m.bossId = s.user(ME).id;
            Store.BossEarning e = new Store.BossEarning();
            e.bossId = m.bossId;
            e.memberId = m.id;
            e.cents = 10;
            s.bossEarnings.add(e);
        }
        for (int i = 0; i < 9; i++) s.addMoney(ME, "1.00", "测试"); // 11 rows with the two of the seed
        login(ME, "123456");
        // refused has no data field while error has an empty one, so both shapes of a failure
        // reply are covered.
        String refused = "{\"status\":0,\"message\":\"出错了\"}", error = "{\"status\":0,\"message\":\"出错了\",\"data\":\"\"}";
        failedLoads(start(MoneyMessageActivity.class), R.id.rcl_balancelist, refused, error);
        failedLoads(start(BalanceListActivity.class), R.id.rcl_balancelist, refused, error);
        // an error body here always means an expired login
        failedLoads(start(BossMoneyListActivity.class), R.id.rcl_boss_moneylist, refused);
        BossActivity b = start(BossActivity.class);
        failedLoads(b, R.id.rcl_boss_guzhu, refused, error);
        // offline no request starts, and neither indicator is left spinning
        ConnectivityManager cm = b.getSystemService(ConnectivityManager.class);
        // With no active network both calls return with neither indicator running; the saved
        // network info is put back at the end.
        NetworkInfo on = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SmartRefreshLayout r = b.findViewById(R.id.refreshLayout);
        r.autoRefresh();
        assertFalse(r.isRefreshing());
        r.autoLoadmore();
        assertFalse(r.isLoading());
        shadowOf(cm).setActiveNetworkInfo(on);
    }
}

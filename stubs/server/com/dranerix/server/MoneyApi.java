// Stand-in for the app's backend server: balance, money log, recharge, withdrawal, pay password and BOSS earnings.
package com.dranerix.server;

import static com.dranerix.server.ApiServer.map;
import static com.dranerix.server.ApiServer.ok;
import static com.dranerix.server.ApiServer.page;

import com.dranerix.server.ApiServer.Api;
import com.dranerix.server.ApiServer.Fail;
import com.dranerix.server.ApiServer.Req;
import com.dranerix.server.Store.BossEarning;
import com.dranerix.server.Store.MoneyLog;
import com.dranerix.server.Store.Order;
import com.dranerix.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MoneyApi {

    private final Store store;

    MoneyApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> m) {
        m.put("mymoney", this::mymoney);
        m.put("mymoneylog", this::mymoneylog);
        m.put("recharge", this::recharge);
        m.put("transtoaccount", this::transtoaccount);
        m.put("setpaypwd", this::setpaypwd);
        m.put("boss", this::boss);
        m.put("usefrozenmoney", this::usefrozenmoney);
        m.put("bossmoneylist", this::bossmoneylist);
        m.put("addboss", this::addboss);
    }

    private Object mymoney(Req q) {
        User u = q.user();
        return ok(map("money", Store.yuan(u.balance), "ticketcount", store.ticketCount(u)));
    }

    private Object mymoneylog(Req q) {
        User u = q.user();
        List<Object> list = new ArrayList<>();
        for (MoneyLog l : Store.reversed(store.moneyLogs)) {
            if (l.uid == u.id) {
                list.add(map("user_money", Store.yuan(l.cents), "change_time", l.time, "desc", l.desc));
            }
        }
        return ok(page(list, q.page(), q.size(10)));
    }

    private static long amount(Req q) {
        try {
            return Store.cents(q.str("money"));
        } catch (RuntimeException e) {
            throw new Fail("请输入正确的金额");
        }
    }

    /**
     * Makes a recharge order. The balance grows only when the order is reported paid
     * (Store.markOrderPaid, or GET /pay/alipay/notify?out_trade_no=...). The data is the order string.
     */
    private Object recharge(Req q) {
        User u = q.user();
        long cents = amount(q);
        if (cents < 100) {
            throw new Fail("充值金额不能少于1元");
        }
        String payName = q.str("pay_name").equals("wxpay") ? "wxpay" : "alipay";
        Order o = store.order(u, cents, payName);
        return ok("ok", "out_trade_no=" + o.no + "&total_amount=" + Store.yuan(cents) + "&subject=余额充值&pay_name=" + payName);
    }

    private void checkPayPassword(User u, Req q) {
        if (u.payPassword.isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!u.payPassword.equals(q.str("paypassword"))) {
            throw new Fail("支付密码错误");
        }
    }

    /** Withdrawal to an Alipay or WeChat account: checks the pay password and the balance, then takes the money out. */
    private Object transtoaccount(Req q) {
        User u = q.user();
        if (q.str("pay_id").isEmpty()) {
            throw new Fail("请输入提现账号");
        }
        checkPayPassword(u, q);
        if (u.isIdauth != 1) {
            throw new Fail("实名认证通过后才能提现");
        }
        long cents = amount(q);
        if (cents <= 0) {
            throw new Fail("请输入正确的金额");
        }
        if (cents > u.balance) {
            throw new Fail("余额不足！");
        }
        u.balance -= cents;
        store.log(u, -cents, (q.str("pay_name").equals("wxpay") ? "提现到微信 " : "提现到支付宝 ") + q.str("pay_id"));
        return ok("提现成功", "");
    }

    /**
     * Sets the pay password with the SMS code from identify. A wrong code must say exactly
     * "手机短信验证码不存在" (any other string-data error logs the app out); a bad password is
     * answered with object data, which the app reads as "not set".
     */
    private Object setpaypwd(Req q) {
        User u = q.user();
        String phone = q.str("phone").isEmpty() ? u.phone : q.str("phone");
        String sent = store.smsCodes.get(phone);
        if (!phone.equals(u.phone) || sent == null) {
            throw new Fail("手机短信验证码不存在");
        }
        if (!sent.equals(q.str("code"))) {
            throw new Fail("验证码错误");
        }
        String pwd = q.str("paypassword");
        if (!pwd.matches("\\d{6}")) {
            throw new Fail(0, "支付密码必须为6位数字", map("paypassword", ""));
        }
        store.smsCodes.remove(phone);
        u.payPassword = pwd;
        return ok("设置成功", map("paypassword", UserApi.payMark(u)));
    }

    // ---------------------------------------------------------------- BOSS

    private Object boss(Req q) {
        User u = q.user();
        List<Object> sons = new ArrayList<>();
        for (User s : Store.reversed(store.team(u))) {
            int grabs = 0;
            for (Store.Grab g : store.grabs) {
                grabs += g.uid == s.id ? 1 : 0;
            }
            sons.add(map("username", s.username, "redpacktcount", grabs, "userface", s.image));
        }
        return ok(map("son_list", page(sons, q.page(), q.size(10)), "frozen_money", Store.yuan(u.frozen),
                "shouyi_zong", Store.yuan(u.bossEarned)));
    }

    /** Moves the BOSS's frozen earnings into the balance. */
    private Object usefrozenmoney(Req q) {
        User u = q.user();
        if (u.frozen <= 0) {
            throw new Fail("暂无未领取收益");
        }
        long c = u.frozen;
        u.frozen = 0;
        u.balance += c;
        store.log(u, c, "BOSS收益");
        return ok("收益领取成功", "");
    }

    /** Earnings per team member: how many grabs earned, and how much. */
    private Object bossmoneylist(Req q) {
        User u = q.user();
        Map<Integer, long[]> per = new LinkedHashMap<>();
        for (BossEarning e : Store.reversed(store.bossEarnings)) {
            if (e.bossId == u.id) {
                long[] v = per.computeIfAbsent(e.memberId, k -> new long[2]);
                v[0]++;
                v[1] += e.cents;
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, long[]> e : per.entrySet()) {
            User m = store.user(e.getKey());
            list.add(map("username", m.username, "redpacktcount", (int) e.getValue()[0],
                    "user_money", Store.yuan(e.getValue()[1]), "userface", m.image));
        }
        return ok(page(list, q.page(), q.size(10)));
    }

    /** Links the user to the BOSS with that phone. */
    private Object addboss(Req q) {
        User u = q.user();
        if (u.bossId != 0) {
            throw new Fail("您已绑定BOSS");
        }
        User boss = store.checkBoss(u.phone, q.str("fphone"));
        if (boss.bossId == u.id) {
            throw new Fail("对方已是您的雇主");
        }
        u.bossId = boss.id;
        return ok("添加BOSS成功", "");
    }
}

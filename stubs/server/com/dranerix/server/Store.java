// Stand-in for the app's backend server: the one in-memory store (users, money, red packets, tickets, votes, seeds).
package com.dranerix.server;

import com.dranerix.server.ApiServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** Share of each grab by a team member credited to the BOSS's frozen money, in percent. */
    public static final int BOSS_PERCENT = 10;
    /** Most team members one BOSS may have. */
    public static final int BOSS_LIMIT = 50;
    /** Votes each user may cast per day. */
    public static final int VOTES_PER_DAY = 3;
    /** Official vouchers are listed and claimable within this many metres. */
    public static final int DROP_RANGE = 5000;

    public static class User {
        public int id;
        public String phone, password, username, image = "", home = "", signature = "", tags = "";
        public String payPassword = "", token = "";
        public int sex, birthday, isMatch, isIdauth = 3, isFirst, isVote, bossId, visits;
        public long balance, frozen, bossEarned, recharged;
        public String realName = "", idCode = "", idFront = "", idBack = "";
    }

    public static class Category {
        public int id;
        public String title, content, describe;
    }

    public static class Packet {
        public int id, uid, count, radius, sex, classifyId, time;
        public boolean normal;
        public double lat, lng;
        public long money;
        public String title = "", content = "", file = "";
        /** Shares not taken yet, in cents. */
        public List<Long> shares = new ArrayList<>();
    }

    /** One share taken from a packet; its content is the grabber's message, replies hang below. */
    public static class Grab {
        public int id, pid, uid, time, msgTime;
        public long money;
        public String content = "";
        public List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public int uid, time;
        public String content;
    }

    /** A comment addressed to a user (shown in "my dynamics" and counted as unread). */
    public static class Notice {
        public int toUid, fromUid, pid, time;
        public String content;
        public boolean read;
    }

    public static class Ticket {
        public int id, uid, num, condition, condition2, isAdd, endTime;
        public boolean used;
    }

    /** An official voucher drop on the map; smoney 1/2/3 = 5/10/15 yuan. */
    public static class Drop {
        public int id, smoney;
        public double lat, lng;
        public String title;
        public Set<Integer> claimedBy = new HashSet<>();
    }

    public static class MoneyLog {
        public int uid, time;
        public long cents;
        public String desc;
    }

    public static class Order {
        public String no, payName;
        public int uid;
        public long cents;
        public boolean paid;
    }

    public static class BossEarning {
        public int bossId, memberId, time;
        public long cents;
    }

    public static class VoteEntry {
        public int id, uid, votes;
        public String name, age, tel, image;
    }

    public static class Feedback {
        public int uid, time;
        public String content;
    }

    public static class SystemNotice {
        public String title, content;
        public int time;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Packet> packets = new ArrayList<>();
    public final List<Grab> grabs = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Ticket> tickets = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();
    public final List<MoneyLog> moneyLogs = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<BossEarning> bossEarnings = new ArrayList<>();
    public final List<VoteEntry> voteEntries = new ArrayList<>();
    public final Map<String, Integer> votesCast = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** [follower, followed] pairs, oldest first. */
    public final List<int[]> follows = new ArrayList<>();
    /** [from, to, state] with state 1 = requested, 2 = friends. */
    public final List<int[]> friends = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<String> tags = new ArrayList<>();
    /** Home ticker items; each starts with "<p>". */
    public final List<String> news = new ArrayList<>();
    public final List<SystemNotice> systemNotices = new ArrayList<>();
    /** The newest app version (one dot, parsed as a float by the app). */
    public String version = "1.0";
    /** Where uploaded files are kept; served back at /<relative path>. */
    public Path files;

    final Random random = new Random();
    private int nextId = 1;

    public Store() {
        seed();
    }

    // ---------------------------------------------------------------- methods for tests

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized User user(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Registers a user (as /reg does, without SMS code) and gives it a login token. */
    public synchronized User addUser(String phone, String password, String username, int sex) {
        User u = register(phone, password, username, sex, "");
        login(u);
        return u;
    }

    /** The balance as the app shows it, e.g. "12.50". */
    public synchronized String balance(String phone) {
        return yuan(user(phone).balance);
    }

    /** Adds money to a user's balance, logged with the given description. */
    public synchronized void addMoney(String phone, String yuan, String desc) {
        User u = user(phone);
        long c = cents(yuan);
        u.balance += c;
        log(u, c, desc);
    }

    public synchronized void setIdAuth(String phone, int state) {
        user(phone).isIdauth = state;
    }

    /** The newest recharge order number of this user, or null. */
    public synchronized String lastOrder(String phone) {
        User u = user(phone);
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).uid == u.id) {
                return orders.get(i).no;
            }
        }
        return null;
    }

    /** Marks a recharge order paid: the money goes into the balance once. False if unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderNo) {
        for (Order o : orders) {
            if (o.no.equals(orderNo) && !o.paid) {
                o.paid = true;
                User u = user(o.uid);
                u.balance += o.cents;
                u.recharged += o.cents;
                log(u, o.cents, o.payName.equals("wxpay") ? "微信充值" : "支付宝充值");
                return true;
            }
        }
        return false;
    }

    public synchronized Drop addDrop(double lat, double lng, String title, int smoney) {
        Drop d = new Drop();
        d.id = nextId++;
        d.lat = lat;
        d.lng = lng;
        d.title = title;
        d.smoney = smoney;
        drops.add(d);
        return d;
    }

    // ---------------------------------------------------------------- users

    User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    synchronized User register(String phone, String password, String username, int sex, String fphone) {
        if (user(phone) != null) {
            throw new Fail("已注册");
        }
        User boss = null;
        if (!fphone.isEmpty()) {
            boss = checkBoss(phone, fphone);
        }
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.username = username.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : username;
        u.sex = sex == 2 ? 2 : 1;
        u.bossId = boss == null ? 0 : boss.id;
        users.add(u);
        return u;
    }

    /** The BOSS with that phone, if the user with myPhone may join its team. */
    User checkBoss(String myPhone, String fphone) {
        if (fphone.equals(myPhone)) {
            throw new Fail("推荐人与注册人重复");
        }
        User boss = user(fphone);
        if (boss == null) {
            throw new Fail("推荐人手机号错误");
        }
        if (team(boss).size() >= BOSS_LIMIT) {
            throw new Fail("推荐人雇主已满");
        }
        return boss;
    }

    /** Issues a new login token (the old one stops working). */
    String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    List<User> team(User boss) {
        List<User> l = new ArrayList<>();
        for (User u : users) {
            if (u.bossId == boss.id) {
                l.add(u);
            }
        }
        return l;
    }

    boolean follows(int from, int to) {
        for (int[] f : follows) {
            if (f[0] == from && f[1] == to) {
                return true;
            }
        }
        return false;
    }

    public synchronized void follow(User from, User to) {
        if (from.id == to.id) {
            throw new Fail("不能关注自己");
        }
        if (follows(from.id, to.id)) {
            throw new Fail("你已经关注该用户");
        }
        follows.add(new int[]{from.id, to.id});
    }

    int fansCount(int uid) {
        int n = 0;
        for (int[] f : follows) {
            n += f[1] == uid ? 1 : 0;
        }
        return n;
    }

    int[] friendLink(int a, int b) {
        for (int[] f : friends) {
            if ((f[0] == a && f[1] == b) || (f[0] == b && f[1] == a)) {
                return f;
            }
        }
        return null;
    }

    /** A friend request from one user to another. */
    public synchronized void friendRequest(User from, User to) {
        if (from.id == to.id) {
            throw new Fail("不能添加自己为好友");
        }
        int[] f = friendLink(from.id, to.id);
        if (f != null) {
            throw new Fail(f[2] == 2 ? "你们已经是好友" : "已发送过好友申请");
        }
        friends.add(new int[]{from.id, to.id, 1});
    }

    int ticketCount(User u) {
        int n = 0;
        for (Ticket t : tickets) {
            n += t.uid == u.id && usable(t) ? 1 : 0;
        }
        return n;
    }

    boolean usable(Ticket t) {
        return !t.used && t.endTime >= now();
    }

    public synchronized Ticket addTicket(User u, int num, int condition, int condition2, int isAdd) {
        Ticket t = new Ticket();
        t.id = nextId++;
        t.uid = u.id;
        t.num = num;
        t.condition = condition;
        t.condition2 = condition2;
        t.isAdd = isAdd;
        t.endTime = now() + 30 * 24 * 3600;
        tickets.add(t);
        return t;
    }

    // ---------------------------------------------------------------- red packets

    /**
     * Publishes a packet: takes the money (less a voucher) from the sender's balance and splits it
     * into count shares of at least 0.01, equal when normal, random otherwise. Returns the packet.
     */
    public synchronized Packet sendPacket(User u, double lat, double lng, String money, int count, boolean normal,
                                          int radius, int sex, int classifyId, String content, String file, int ticketId) {
        long total;
        try {
            total = cents(money);
        } catch (RuntimeException e) {
            throw new Fail("请输入红包金额");
        }
        if (count < 1) {
            throw new Fail("请输入红包个数");
        }
        if (total < count) {
            throw new Fail("平均每个红包的金额不能低于0.01元");
        }
        if (category(classifyId) == null) {
            throw new Fail("请选择发布标签");
        }
        long pay = total;
        Ticket ticket = null;
        if (ticketId != 0) {
            for (Ticket t : tickets) {
                if (t.id == ticketId && t.uid == u.id && usable(t)) {
                    ticket = t;
                }
            }
            if (ticket == null) {
                throw new Fail("红包券不可用");
            }
            if (total < ticket.condition * 100L) {
                throw new Fail("未达到红包券使用条件");
            }
            pay = Math.max(0, total - ticket.num * 100L);
        }
        if (pay > u.balance) {
            throw new Fail("余额不足！");
        }
        u.balance -= pay;
        if (ticket != null) {
            ticket.used = true;
        }
        Packet p = new Packet();
        p.id = nextId++;
        p.uid = u.id;
        p.lat = lat;
        p.lng = lng;
        p.money = total;
        p.count = count;
        p.normal = normal;
        p.radius = radius > 0 ? radius : 1;
        p.sex = sex;
        p.classifyId = classifyId;
        p.content = content;
        p.file = file;
        p.time = now();
        p.shares = split(total, count, normal);
        packets.add(p);
        log(u, -pay, ticket == null ? "发红包" : "发红包(使用" + ticket.num + "元红包券)");
        return p;
    }

    List<Long> split(long total, int count, boolean normal) {
        List<Long> shares = new ArrayList<>();
        if (normal) {
            for (int i = 0; i < count; i++) {
                shares.add(total / count + (i < total % count ? 1 : 0));
            }
        } else {
            long spare = total - count;
            long[] cuts = new long[count + 1];
            for (int i = 1; i < count; i++) {
                cuts[i] = (long) (random.nextDouble() * (spare + 1));
            }
            cuts[count] = spare;
            Arrays.sort(cuts, 1, count);
            for (int i = 0; i < count; i++) {
                shares.add(cuts[i + 1] - cuts[i] + 1);
            }
        }
        return shares;
    }

    /**
     * A grab at (lat, lng): one share goes into the grabber's balance, and the grabber's BOSS earns
     * BOSS_PERCENT of it as frozen money. Returns the record.
     */
    public synchronized Grab grab(User u, int pid, double lat, double lng) {
        Packet p = packet(pid);
        if (p == null) {
            throw new Fail("红包不存在");
        }
        if (p.uid == u.id) {
            throw new Fail("不能领取自己的红包");
        }
        if (grabOf(p, u) != null) {
            throw new Fail("您已领取过该红包");
        }
        if (p.shares.isEmpty()) {
            throw new Fail("红包已领完");
        }
        if (distance(lat, lng, p.lat, p.lng) > p.radius * 1000.0) {
            throw new Fail("超出领取范围");
        }
        if (p.sex != 0 && p.sex != u.sex) {
            throw new Fail(p.sex == 1 ? "该红包仅限男性领取" : "该红包仅限女性领取");
        }
        Grab g = new Grab();
        g.id = nextId++;
        g.pid = p.id;
        g.uid = u.id;
        g.money = p.shares.remove(0);
        g.time = now();
        grabs.add(g);
        u.balance += g.money;
        log(u, g.money, "抢红包");
        User boss = user(u.bossId);
        long earn = g.money * BOSS_PERCENT / 100;
        if (boss != null && earn > 0) {
            boss.frozen += earn;
            boss.bossEarned += earn;
            BossEarning e = new BossEarning();
            e.bossId = boss.id;
            e.memberId = u.id;
            e.cents = earn;
            e.time = now();
            bossEarnings.add(e);
        }
        return g;
    }

    Packet packet(int id) {
        for (Packet p : packets) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Grab grab(int id) {
        for (Grab g : grabs) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    Grab grabOf(Packet p, User u) {
        for (Grab g : grabs) {
            if (g.pid == p.id && g.uid == u.id) {
                return g;
            }
        }
        return null;
    }

    List<Grab> grabsOf(Packet p) {
        List<Grab> l = new ArrayList<>();
        for (Grab g : grabs) {
            if (g.pid == p.id) {
                l.add(g);
            }
        }
        return l;
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    void notice(int toUid, int fromUid, int pid, String content) {
        if (toUid == fromUid || user(toUid) == null) {
            return;
        }
        Notice n = new Notice();
        n.toUid = toUid;
        n.fromUid = fromUid;
        n.pid = pid;
        n.content = content;
        n.time = now();
        notices.add(n);
    }

    // ---------------------------------------------------------------- money helpers

    void log(User u, long cents, String desc) {
        MoneyLog l = new MoneyLog();
        l.uid = u.id;
        l.cents = cents;
        l.desc = desc;
        l.time = now();
        moneyLogs.add(l);
    }

    Order order(User u, long cents, String payName) {
        Order o = new Order();
        o.no = "R" + System.currentTimeMillis() + (nextId++);
        o.uid = u.id;
        o.cents = cents;
        o.payName = payName;
        orders.add(o);
        return o;
    }

    /** "12.5" -> 1250; more than two decimals are cut. */
    static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.DOWN).longValueExact();
    }

    /** 1250 -> "12.50". */
    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    // ---------------------------------------------------------------- seeds

    private void seed() {
        String[][] cats = {
                {"交友", "寻找志同道合的朋友", "说说你想认识什么样的朋友…"},
                {"招聘", "发布招聘信息，让附近的人看到", "写下职位、待遇和联系方式…"},
                {"求职", "让附近的雇主发现你", "介绍一下你自己和想找的工作…"},
                {"二手", "闲置物品转让", "描述一下物品和价格…"},
                {"商家", "店铺优惠、活动推广", "写下店铺地址和优惠内容…"},
                {"其他", "其他信息", "说点什么吧…"}};
        for (String[] c : cats) {
            Category k = new Category();
            k.id = categories.size() + 1;
            k.title = c[0];
            k.content = c[1];
            k.describe = c[2];
            categories.add(k);
        }
        Collections.addAll(tags, "旅行", "美食", "电影", "音乐", "健身", "摄影", "读书", "游戏", "宠物", "咖啡",
                "篮球", "跑步", "动漫", "购物", "钓鱼", "书法", "舞蹈", "编程", "露营", "桌游");
        Collections.addAll(news, "<p>天降红包，快来戳一戳！</p>", "<p>发红包，让附近的人看到你的信息</p>",
                "<p>邀请好友成为你的雇主，抢红包赚收益</p>");
        SystemNotice n = new SystemNotice();
        n.title = "欢迎使用";
        n.content = "在地图上发红包、抢红包，认识附近的朋友。";
        n.time = now();
        systemNotices.add(n);
        // Official vouchers near the first places of the shared place list (Beijing centre).
        addDrop(39.9065, 116.3990, "5元红包抵用券", 1);
        addDrop(39.9150, 116.4095, "10元红包抵用券", 2);
        addDrop(39.9030, 116.4260, "15元红包抵用券", 3);
        // Two demo users with a packet each, so the map and the board are not empty.
        User a = addUser("13900000001", "123456", "小红", 2);
        User b = addUser("13900000002", "123456", "小明", 1);
        for (User u : Arrays.asList(a, b)) {
            u.balance = 10000;
            log(u, 10000, "充值");
        }
        a.payPassword = "123456";
        b.payPassword = "123456";
        sendPacket(a, 39.9060, 116.3980, "10.00", 5, false, 3, 0, 1, "周末一起去爬山吗？", "", 0);
        sendPacket(b, 39.9140, 116.4100, "6.00", 3, true, 5, 0, 5, "王府井小吃店开业，进店九折", "", 0);
    }
}

// Stand-in for the app's backend server: red packets on the map, grabs, comments, vouchers and the board.
package com.dranerix.server;

import static com.dranerix.server.ApiServer.map;
import static com.dranerix.server.ApiServer.ok;
import static com.dranerix.server.ApiServer.page;

import com.dranerix.server.ApiServer.Api;
import com.dranerix.server.ApiServer.Fail;
import com.dranerix.server.ApiServer.Req;
import com.dranerix.server.Store.Category;
import com.dranerix.server.Store.Drop;
import com.dranerix.server.Store.Grab;
import com.dranerix.server.Store.Notice;
import com.dranerix.server.Store.Packet;
import com.dranerix.server.Store.Reply;
import com.dranerix.server.Store.Ticket;
import com.dranerix.server.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PacketApi {

    /** Packets show on the map within their grab radius of the point, and at least this far. */
    static final int NEAR_KM = 3;

    private final Store store;

    PacketApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> m) {
        m.put("classifyList", this::classifyList);
        m.put("allredpackt", this::allredpackt);
        m.put("redpackt", this::redpackt);
        m.put("redpacktdetail", this::redpacktdetail);
        m.put("getredpackt", this::getredpackt);
        m.put("message", this::message);
        m.put("redmessagelist", this::redmessagelist);
        m.put("remessage2", this::remessage2);
        m.put("acceptAndSendRedPacket", this::acceptAndSendRedPacket);
        m.put("myRedPacketCommentList", this::myRedPacketCommentList);
        m.put("userRedPacketCommentCount", this::userRedPacketCommentCount);
        m.put("gettickt", this::gettickt);
        m.put("firstticket", this::firstticket);
        m.put("myticketlist", this::myticketlist);
        m.put("board", this::board);
    }

    private Object classifyList(Req q) {
        List<Object> list = new ArrayList<>();
        for (Category c : store.categories) {
            list.add(map("id", c.id, "title", c.title, "content", c.content, "describe", c.describe, "status", 1));
        }
        return ok(list);
    }

    /** Packets (list1) and official voucher drops (list2) around the point, as the caller (id) sees them. */
    private Object allredpackt(Req q) {
        double lat = q.d("latitude", 0), lng = q.d("longitude", 0);
        User me = store.user(q.i("id", 0));
        int mySex = q.i("sex", 0);
        Set<Integer> kinds = new HashSet<>();
        for (String k : q.str("classify_id").split(",")) {
            if (k.trim().matches("\\d+")) {
                kinds.add(Integer.parseInt(k.trim()));
            }
        }
        int searchSex = q.i("search_sex", 0);
        List<Object> list1 = new ArrayList<>();
        for (Packet p : store.packets) {
            User owner = store.user(p.uid);
            boolean mine = me != null && p.uid == me.id;
            if (p.shares.isEmpty() || owner == null
                    || Store.distance(lat, lng, p.lat, p.lng) > Math.max(p.radius, NEAR_KM) * 1000.0
                    || (!kinds.isEmpty() && !kinds.contains(p.classifyId))
                    || (searchSex != 0 && owner.sex != searchSex)
                    || (!mine && p.sex != 0 && mySex != 0 && p.sex != mySex)) {
                continue;
            }
            Category c = store.category(p.classifyId);
            list1.add(map("id", p.id, "uid", p.uid, "latitude", p.lat, "longitude", p.lng,
                    "classify_name", c == null ? "" : c.title,
                    "is_pick", me != null && store.grabOf(p, me) != null ? 1 : 0, "is_mine", mine ? 1 : 0,
                    "username", owner.username, "userface", owner.image));
        }
        List<Object> list2 = new ArrayList<>();
        for (Drop d : store.drops) {
            if (Store.distance(lat, lng, d.lat, d.lng) <= Store.DROP_RANGE && (me == null || !d.claimedBy.contains(me.id))) {
                list2.add(map("id", d.id, "latitude", d.lat, "longitude", d.lng, "title", d.title,
                        "smoney", String.valueOf(d.smoney)));
            }
        }
        return ok(map("list1", list1, "list2", list2));
    }

    private Object redpackt(Req q) {
        User u = q.user();
        if (u.payPassword.isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!u.payPassword.equals(q.str("paypassword"))) {
            throw new Fail("支付密码错误");
        }
        if (q.str("content").isEmpty()) {
            throw new Fail("请输入红包内容");
        }
        store.sendPacket(u, q.d("latitude", 0), q.d("longitude", 0), q.str("money"), q.i("rcount", 0),
                q.i("is_normal", 1) == 1, q.i("radius", 1), q.i("sex", 0), q.i("classify_id", 0),
                q.str("content"), q.str("file"), q.i("ticket_id", 0));
        return ok("发送成功", "");
    }

    private Packet packet(int id) {
        Packet p = store.packet(id);
        if (p == null) {
            throw new Fail("红包不存在");
        }
        return p;
    }

    private Object redpacktdetail(Req q) {
        User me = q.user();
        Packet p = packet(q.i("id", 0));
        User owner = store.user(p.uid);
        Grab mine = store.grabOf(p, me);
        List<Grab> all = store.grabsOf(p);
        int comments = 0;
        for (Grab g : all) {
            comments += (g.content.isEmpty() ? 0 : 1) + g.replies.size();
        }
        List<Object> list = new ArrayList<>();
        for (Grab g : page(Store.reversed(all), q.page(), q.size(10))) {
            User u = store.user(g.uid);
            list.add(map("id", g.id, "tid", g.uid, "username", u.username, "userface", u.image,
                    "content", g.content, "num", Store.yuan(g.money), "pick_time", g.time, "count", g.replies.size()));
        }
        return ok(map("id", p.id, "rpid", mine == null ? 0 : mine.id, "username", owner.username,
                "userface", owner.image, "content", p.content, "file", p.file,
                "isreceived", mine != null || p.uid == me.id ? 1 : 0,
                "my_money", Store.yuan(mine == null ? 0 : mine.money), "rcount", p.count, "restcount", p.shares.size(),
                "is_follow", store.follows(me.id, p.uid) ? 1 : 0,
                "comment_status", mine == null ? -1 : mine.content.isEmpty() ? 0 : 1,
                "markcount", 0, "zancount", 0, "commentcount", comments, "list", list));
    }

    /** Failures end with "已领完" (none left) or "超出领取范围" (out of range), as the app tests. */
    private Object getredpackt(Req q) {
        Grab g = store.grab(q.user(), q.i("pid", 0), q.d("lat", 0), q.d("lng", 0));
        return ok("领取成功", map("money", Store.yuan(g.money)));
    }

    private static String comment(Req q) {
        String content = q.str("content");
        if (content.isEmpty()) {
            throw new Fail("评论内容不能为空");
        }
        if (content.length() > 100) {
            throw new Fail("评论字数不能超过100字");
        }
        return content;
    }

    /** The grabber's message on a packet (one per grab); the publisher is told. */
    private Object message(Req q) {
        User me = q.user();
        Packet p = packet(q.i("pid", 0));
        Grab mine = store.grabOf(p, me);
        if (mine == null) {
            throw new Fail("您未抢到红包，暂时无法评论");
        }
        if (!mine.content.isEmpty()) {
            throw new Fail("您已经留过言了");
        }
        mine.content = comment(q);
        mine.msgTime = Store.now();
        store.notice(p.uid, me.id, p.id, mine.content);
        return ok("留言成功", "");
    }

    private Grab thread(int id) {
        Grab g = store.grab(id);
        if (g == null) {
            throw new Fail("评论不存在");
        }
        return g;
    }

    /** One grabber's message (one) and the replies below it (two), oldest first. */
    private Object redmessagelist(Req q) {
        q.user();
        Grab g = thread(q.i("id", 0));
        Packet p = store.packet(g.pid);
        User author = store.user(g.uid);
        List<Object> two = new ArrayList<>();
        for (Reply r : page(g.replies, q.page(), q.size(10))) {
            User u = store.user(r.uid);
            two.add(map("username", u.username, "content", r.content, "userface", u.image, "create_time", r.time));
        }
        Map<String, Object> one = map("bigid", p.id, "rid", g.id, "user_id", g.uid, "rp_user_id", p.uid,
                "count", g.replies.size() + 1, "userface", author.image,
                "create_time", g.msgTime == 0 ? g.time : g.msgTime, "username", author.username, "content", g.content);
        return ok(map("one", one, "two", two));
    }

    /** A reply in a thread, by its grabber or the packet's publisher; the other one is told. */
    private Object remessage2(Req q) {
        User me = q.user();
        Grab g = thread(q.i("rid", 0));
        Packet p = store.packet(g.pid);
        if (me.id != g.uid && me.id != p.uid) {
            throw new Fail("只有留言者和红包主人可以回复");
        }
        Reply r = new Reply();
        r.uid = me.id;
        r.content = comment(q);
        r.time = Store.now();
        g.replies.add(r);
        store.notice(me.id == g.uid ? p.uid : g.uid, me.id, p.id, r.content);
        return ok("留言成功", "");
    }

    /** type 1: packets the user published; type 2: packets the user grabbed. Items carry both models' fields. */
    private Object acceptAndSendRedPacket(Req q) {
        User me = q.user();
        User u = store.user(q.i("user_id", 0));
        if (u == null) {
            u = me;
        }
        List<Object> list = new ArrayList<>();
        long sent = 0, got = 0;
        if (q.i("type", 1) == 1) {
            for (Packet p : Store.reversed(store.packets)) {
                if (p.uid == u.id) {
                    sent += p.money;
                    list.add(item(p, p.time, 0));
                }
            }
        } else {
            for (Grab g : Store.reversed(store.grabs)) {
                if (g.uid == u.id) {
                    got += g.money;
                    list.add(item(store.packet(g.pid), g.time, g.time));
                }
            }
        }
        return ok(map("list", page(list, q.page(), 15),
                "all_money", map("send_money", Store.yuan(sent), "get_money", Store.yuan(got))));
    }

    private static Map<String, Object> item(Packet p, int createTime, int pickTime) {
        return map("id", p.id, "pid", p.id, "uid", p.uid, "content", p.content,
                "create_time", String.valueOf(createTime), "pick_time", String.valueOf(pickTime), "file", p.file);
    }

    /** Comments addressed to me, newest first; reading them clears the unread count. */
    private Object myRedPacketCommentList(Req q) {
        User me = q.user();
        List<Notice> mine = new ArrayList<>();
        for (Notice n : Store.reversed(store.notices)) {
            if (n.toUid == me.id) {
                mine.add(n);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Notice n : page(mine, q.page(), 15)) {
            n.read = true;
            User from = store.user(n.fromUid);
            Packet p = store.packet(n.pid);
            list.add(map("user_id", p.uid, "pid", n.pid, "image", from.image, "username", from.username,
                    "on_time", n.time, "content", n.content));
        }
        return ok(list);
    }

    private Object userRedPacketCommentCount(Req q) {
        User me = q.user();
        int n = 0;
        for (Notice x : store.notices) {
            n += x.toUid == me.id && !x.read ? 1 : 0;
        }
        return ok(n == 0 ? "" : String.valueOf(n));
    }

    // ---------------------------------------------------------------- vouchers

    /** Claims an official drop: a voucher of 5 x smoney yuan, usable from twice its value. */
    private Object gettickt(Req q) {
        User me = q.user();
        Drop d = null;
        for (Drop x : store.drops) {
            if (x.id == q.i("pid", 0)) {
                d = x;
            }
        }
        if (d == null) {
            throw new Fail("抵用券不存在");
        }
        if (d.claimedBy.contains(me.id)) {
            throw new Fail("您已领取过该抵用券");
        }
        if (Store.distance(q.d("lat", 0), q.d("lng", 0), d.lat, d.lng) > Store.DROP_RANGE) {
            throw new Fail("超出领取范围");
        }
        d.claimedBy.add(me.id);
        int num = 5 * d.smoney;
        store.addTicket(me, num, num * 2, 0, 1);
        return ok("领取成功", "");
    }

    /** The one-time cash trial voucher (condition 0, amount locked). */
    private Object firstticket(Req q) {
        User me = q.user();
        if (me.isFirst == 1) {
            throw new Fail("您已领取过体验券");
        }
        me.isFirst = 1;
        store.addTicket(me, 1, 0, 1, 0);
        return ok("领取成功", "");
    }

    private Object myticketlist(Req q) {
        User me = q.user();
        List<Object> list = new ArrayList<>();
        for (Ticket t : Store.reversed(store.tickets)) {
            if (t.uid == me.id && store.usable(t)) {
                list.add(map("id", t.id, "num", String.valueOf(t.num), "condition", t.condition,
                        "condition2", t.condition2, "is_add", t.isAdd, "use_end_time", t.endTime));
            }
        }
        return ok(page(list, q.page(), q.size(10)));
    }

    /** The 13 biggest senders by money sent, or all of them while there are fewer. */
    private Object board(Req q) {
        Map<Integer, Long> sent = new HashMap<>();
        for (Packet p : store.packets) {
            sent.merge(p.uid, p.money, Long::sum);
        }
        List<Integer> ids = new ArrayList<>(sent.keySet());
        ids.sort((a, b) -> Long.compare(sent.get(b), sent.get(a)));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(13, ids.size()); i++) {
            User u = store.user(ids.get(i));
            list.add(u == null ? map("uid", 0, "userface", "") : map("uid", u.id, "userface", u.image));
        }
        return ok(list);
    }
}

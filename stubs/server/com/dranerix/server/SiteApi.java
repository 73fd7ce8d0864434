// Stand-in for the app's backend server: version, news, system notices, votes and the Tencent geocoder path.
package com.dranerix.server;

import static com.dranerix.server.ApiServer.map;
import static com.dranerix.server.ApiServer.ok;
import static com.dranerix.server.ApiServer.page;

import com.baidu.mapapi.search.core.PlaceList;
import com.dranerix.server.ApiServer.Api;
import com.dranerix.server.ApiServer.Fail;
import com.dranerix.server.ApiServer.Req;
import com.dranerix.server.Store.SystemNotice;
import com.dranerix.server.Store.User;
import com.dranerix.server.Store.VoteEntry;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SiteApi {

    private final Store store;

    SiteApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> m) {
        m.put("getversion", q -> ok(store.version));
        m.put("getindexnews", this::getindexnews);
        m.put("votelist", this::votelist);
        m.put("searchvotelist", this::searchvotelist);
        m.put("vote", this::vote);
        m.put("addvote", this::addvote);
    }

    private Object getindexnews(Req q) {
        List<Object> list = new ArrayList<>();
        for (String n : store.news) {
            list.add(map("content", n));
        }
        return ok(list);
    }

    /** Entries by votes; an empty page says "暂无数据", which the app shows as such. */
    private Object entries(Req q, String kw) {
        q.user();
        List<VoteEntry> all = new ArrayList<>();
        for (VoteEntry e : store.voteEntries) {
            if (kw == null || e.name.contains(kw) || String.valueOf(e.id).equals(kw)) {
                all.add(e);
            }
        }
        all.sort((a, b) -> a.votes != b.votes ? b.votes - a.votes : a.id - b.id);
        List<Object> list = new ArrayList<>();
        for (VoteEntry e : page(all, q.page(), q.size(10))) {
            list.add(map("id", e.id, "name", e.name, "vote_num", e.votes, "image", e.image));
        }
        if (list.isEmpty()) {
            throw new Fail("暂无数据");
        }
        return ok(list);
    }

    private Object votelist(Req q) {
        return entries(q, null);
    }

    private Object searchvotelist(Req q) {
        return entries(q, q.str("kw"));
    }

    /** One vote per call, VOTES_PER_DAY per user a day; then status 0 (votes used up). */
    private Object vote(Req q) {
        User u = q.user();
        VoteEntry entry = null;
        for (VoteEntry e : store.voteEntries) {
            if (e.id == q.i("id", 0)) {
                entry = e;
            }
        }
        if (entry == null) {
            throw new Fail("参赛者不存在");
        }
        String key = u.id + "@" + LocalDate.now();
        int used = store.votesCast.getOrDefault(key, 0);
        if (used >= Store.VOTES_PER_DAY) {
            throw new Fail("您的投票机会已用完");
        }
        store.votesCast.put(key, used + 1);
        entry.votes++;
        return ok("投票成功", "");
    }

    private Object addvote(Req q) {
        User u = q.user();
        if (q.str("name").isEmpty() || q.str("age").isEmpty() || q.str("tel").isEmpty()) {
            throw new Fail("请填写完整的报名信息");
        }
        if (q.str("image").isEmpty()) {
            throw new Fail("请上传照片");
        }
        for (VoteEntry e : store.voteEntries) {
            if (e.uid == u.id) {
                throw new Fail("您已报名");
            }
        }
        VoteEntry e = new VoteEntry();
        e.id = store.voteEntries.size() + 1;
        e.uid = u.id;
        e.name = q.str("name");
        e.age = q.str("age");
        e.tel = q.str("tel");
        e.image = q.str("image").replace('\\', '/');
        store.voteEntries.add(e);
        u.isVote = 1;
        return ok("报名成功", "");
    }

    /** The Tencent geocoder reply for an address, from the shared place list. */
    static Map<String, Object> geocode(String address) {
        var p = PlaceList.find(address);
        if (p == null) {
            return map("status", 347, "message", "查询无结果");
        }
        // Only the city is filled in under address_components here, while Tencent's geocoder reply
        // also gives the province, district, street and street number there.
        return map("status", 0, "message", "query ok", "result", map("title", p.name,
                "location", map("lat", p.latitude, "lng", p.longitude),
                "address_components", map("city", p.city), "address", p.address));
    }

    /** The system notices page shown in a WebView. */
    static String systemList(Store store) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>系统通知</title>"
                + "<style>body{font-family:sans-serif;margin:0;background:#f5f5f5}"
                + ".n{background:#fff;margin:8px;padding:12px;border-radius:6px}.t{font-weight:bold}"
                + ".d{color:#999;font-size:12px}</style></head><body>");
        if (store.systemNotices.isEmpty()) {
            b.append("<div class=\"n\">暂无系统通知</div>");
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (SystemNotice n : Store.reversed(store.systemNotices)) {
            b.append("<div class=\"n\"><div class=\"t\">").append(esc(n.title)).append("</div><div class=\"d\">")
                    .append(f.format(Instant.ofEpochSecond(n.time).atZone(ZoneId.systemDefault())))
                    .append("</div><p>").append(esc(n.content)).append("</p></div>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

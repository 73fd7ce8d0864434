// Stand-in for the app's backend server: accounts, SMS codes, profiles, uploads, follows and friends.
package com.dranerix.server;

import static com.dranerix.server.ApiServer.map;
import static com.dranerix.server.ApiServer.ok;
import static com.dranerix.server.ApiServer.page;

import com.dranerix.server.ApiServer.Api;
import com.dranerix.server.ApiServer.Fail;
import com.dranerix.server.ApiServer.Req;
import com.dranerix.server.Store.Packet;
import com.dranerix.server.Store.User;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> m) {
        m.put("identify", this::identify);
        m.put("reg", this::reg);
        m.put("login", this::login);
        m.put("verifyLogin", this::verifyLogin);
        m.put("forget", this::forget);
        m.put("userinfo", this::userinfo);
        m.put("useredit", this::useredit);
        m.put("otheruserinfo", this::otheruserinfo);
        m.put("randtags", this::randtags);
        m.put("idauth", this::idauth);
        m.put("ismatch", this::ismatch);
        m.put("addcallback", this::addcallback);
        m.put("upload", this::upload);
        m.put("uploads", this::uploads);
        m.put("addfollow", this::addfollow);
        m.put("cancelfollow", this::cancelfollow);
        m.put("myFans", this::myFans);
        m.put("myfollow", this::myfollow);
        m.put("friendAdd", this::friendAdd);
        m.put("friendMyList", this::friendMyList);
        m.put("friendIsAgree", this::friendIsAgree);
        m.put("friendSearch", this::friendSearch);
    }

    // ---------------------------------------------------------------- accounts

    private Object identify(Req q) {
        String phone = q.str("id");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机格式不正确");
        }
        int digits = 4 + store.random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(store.random.nextInt(10));
        }
        store.smsCodes.put(phone, code.toString());
        // No SMS is sent in this stub: the code is only printed to the server console, where a
        // tester reads it before calling reg, verifyLogin or forget.
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("发送成功", "");
    }

    private void checkCode(String phone, String code, String wrongMessage) {
        String sent = store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(wrongMessage);
        }
        store.smsCodes.remove(phone);
    }

    private Map<String, Object> loginData(User u) {
        store.login(u);
        return map("uid", u.id, "token", u.token, "imtoken", "im" + u.id, "accid", "acc" + u.id,
                "ron_token", "rong" + u.id);
    }

    /** Registration failures come with array data, so that the app reads them as CommonModel. */
    private Object reg(Req q) {
        String phone = q.str("phone");
        try {
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机格式不正确");
            }
            if (store.user(phone) != null) {
                throw new Fail("已注册");
            }
            if (q.str("password").isEmpty()) {
                throw new Fail("密码不能为空");
            }
            if (!q.str("fphone").isEmpty()) {
                store.checkBoss(phone, q.str("fphone"));
            }
            checkCode(phone, q.str("code"), "验证码错误");
            User u = store.register(phone, q.str("password"), q.str("username"), q.i("sex", 1), q.str("fphone"));
            return ok("注册成功", loginData(u));
        } catch (Fail f) {
            throw new Fail(0, f.getMessage(), new ArrayList<>());
        }
    }

    private Object login(Req q) {
        User u = store.user(q.str("phone"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!u.password.equals(q.str("password"))) {
            throw new Fail("密码错误");
        }
        return ok("登录成功", loginData(u));
    }

    private Object verifyLogin(Req q) {
        String phone = q.str("phone");
        User u = store.user(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(phone, q.str("code"), "验证码错误");
        return ok("登录成功", loginData(u));
    }

    private Object forget(Req q) {
        String phone = q.str("phone");
        User u = store.user(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (q.str("password").isEmpty()) {
            throw new Fail("密码不能为空");
        }
        checkCode(phone, q.str("code"), "验证码错误");
        u.password = q.str("password");
        return ok("密码修改成功", "");
    }

    // ---------------------------------------------------------------- profiles

    static String age(int birthday) {
        if (birthday == 0) {
            return "";
        }
        LocalDate born = Instant.ofEpochSecond(birthday).atZone(ZoneId.systemDefault()).toLocalDate();
        return String.valueOf(Math.max(0, Period.between(born, LocalDate.now()).getYears()));
    }

    /** What the app keeps of the pay password: empty while none is set. */
    static String payMark(User u) {
        return u.payPassword.isEmpty() ? "" : Integer.toHexString(("pay:" + u.payPassword).hashCode());
    }

    private Object userinfo(Req q) {
        User u = q.user();
        User boss = store.user(u.bossId);
        Map<String, Object> info = map("id", u.id, "phone", u.phone, "username", u.username, "password", "",
                "image", u.image, "sex", u.sex, "age", age(u.birthday), "signature", u.signature,
                "nickname", u.username, "birthday", u.birthday, "home", u.home, "paypassword", payMark(u),
                "tags", u.tags, "user_money", Store.yuan(u.balance), "pid", u.bossId,
                "frozen_money", Store.yuan(u.frozen), "recharge_money", Store.yuan(u.recharged),
                "is_match", u.isMatch, "token", u.token, "is_first", u.isFirst, "is_vote", u.isVote);
        int following = 0;
        for (int[] f : store.follows) {
            following += f[0] == u.id ? 1 : 0;
        }
        return ok(map("userinfo", info, "followscount", following, "visits", u.visits,
                "fanscount", store.fansCount(u.id), "is_idauth", u.isIdauth, "ticketcount", store.ticketCount(u),
                "bossinfo", boss == null ? "" : boss.phone));
    }

    private Object useredit(Req q) {
        User u = q.user();
        if (q.has("image")) {
            u.image = q.str("image").replace('\\', '/');
        }
        if (!q.str("username").isEmpty()) {
            u.username = q.str("username");
        }
        int sex = q.i("sex", 0);
        if (sex == 1 || sex == 2) {
            u.sex = sex;
        }
        if (q.has("tags")) {
            u.tags = q.str("tags");
        }
        if (q.has("home")) {
            u.home = q.str("home");
        }
        if (q.has("birthday")) {
            u.birthday = q.i("birthday", u.birthday);
        }
        if (q.has("signature")) {
            u.signature = q.str("signature");
        }
        return ok("更新成功", "");
    }

    /** GET and POST read different models: the reply carries the fields of both. */
    private Object otheruserinfo(Req q) {
        User me;
        try {
            me = q.user();
        } catch (Fail f) {
            // The POST caller reads -1 from an object-shaped reply; the GET caller needs the string data.
            throw q.method.equals("POST") ? new Fail(f.status, f.getMessage(), map()) : f;
        }
        User u = store.user(q.i("id", 0));
        if (u == null) {
            throw new Fail("数据暂无");
        }
        if (u.id != me.id) {
            u.visits++;
        }
        Packet last = null;
        for (Packet p : store.packets) {
            if (p.uid == u.id) {
                last = p;
            }
        }
        List<String> userTags = new ArrayList<>();
        for (String t : u.tags.split(",")) {
            if (!t.trim().isEmpty()) {
                userTags.add(t.trim());
            }
        }
        Map<String, Object> publish = last == null
                ? map("content", "", "create_time", "0", "file", "")
                : map("content", last.content, "create_time", String.valueOf(last.time), "file", last.file.split(",")[0]);
        return ok(map("id", u.id, "username", u.username, "nickname", u.username, "image", u.image,
                "age", age(u.birthday), "sex", u.sex, "birthday", u.birthday, "home", u.home,
                "signature", u.signature, "tags", u.tags, "user_tags", userTags,
                "is_follow", store.follows(me.id, u.id) ? 1 : 0, "publish", publish));
    }

    private Object randtags(Req q) {
        q.user();
        List<String> all = new ArrayList<>(store.tags);
        Collections.shuffle(all, store.random);
        return ok(all.subList(0, Math.min(8, all.size())));
    }

    private Object idauth(Req q) {
        User u = q.user();
        if (q.str("real_name").isEmpty() || q.str("code").isEmpty()) {
            throw new Fail("请填写真实姓名和身份证号");
        }
        if (q.str("image_front").isEmpty() || q.str("image_back").isEmpty()) {
            throw new Fail("请先上传证件图片");
        }
        u.realName = q.str("real_name");
        u.idCode = q.str("code");
        u.idFront = q.str("image_front");
        u.idBack = q.str("image_back");
        u.isIdauth = 0;
        return ok("提交成功，请等待审核", "");
    }

    private Object ismatch(Req q) {
        q.user().isMatch = q.i("is_match", 0) == 1 ? 1 : 0;
        return ok("设置成功", "");
    }

    private Object addcallback(Req q) {
        User u = q.user();
        String content = q.str("content");
        if (content.isEmpty()) {
            throw new Fail("反馈内容不能为空");
        }
        if (content.length() > 100) {
            throw new Fail("反馈内容不能超过100字");
        }
        Store.Feedback f = new Store.Feedback();
        f.uid = u.id;
        f.content = content;
        f.time = Store.now();
        store.feedbacks.add(f);
        return ok("感谢您的反馈", "");
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the file under uploads/<date>/ and answers its relative path. */
    private String keep(Req.Upload up) throws IOException {
        String name = up.filename == null ? "" : up.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase() : ".jpg";
        String rel = "uploads/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        Path file = store.files.resolve(rel);
        Files.createDirectories(file.getParent());
        Files.write(file, up.bytes);
        return rel;
    }

    private Object upload(Req q) throws IOException {
        Req.Upload up = q.files.get("file");
        if (up == null) {
            throw new Fail("请选择文件");
        }
        return ok("上传成功", keep(up));
    }

    private Object uploads(Req q) throws IOException {
        List<String> paths = new ArrayList<>();
        for (Req.Upload up : q.files.values()) {
            paths.add(keep(up));
        }
        if (paths.isEmpty()) {
            throw new Fail("请选择文件");
        }
        return ok("上传成功", paths);
    }

    // ---------------------------------------------------------------- follows

    private User target(Req q, String param) {
        User u = store.user(q.i(param, 0));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private Object addfollow(Req q) {
        store.follow(q.user(), target(q, "id"));
        return ok("关注成功", "");
    }

    private Object cancelfollow(Req q) {
        User me = q.user();
        User u = target(q, "id");
        if (!store.follows.removeIf(f -> f[0] == me.id && f[1] == u.id)) {
            throw new Fail("未关注该用户");
        }
        return ok("已取消关注", "");
    }

    private int packetCount(User u) {
        int n = 0;
        for (Packet p : store.packets) {
            n += p.uid == u.id ? 1 : 0;
        }
        return n;
    }

    private Object myFans(Req q) {
        User me = q.user();
        List<Object> list = new ArrayList<>();
        for (int[] f : Store.reversed(store.follows)) {
            User u = store.user(f[0]);
            if (f[1] == me.id && u != null) {
                list.add(map("user_id", u.id, "username", u.username, "signature", u.signature, "image", u.image,
                        "is_follow", store.follows(me.id, u.id) ? 1 : 0));
            }
        }
        List<Object> page = page(list, q.page(), 10);
        if (page.isEmpty()) {
            throw new Fail("数据暂无");
        }
        return ok(page);
    }

    /** GET (MyFollowModel) and POST (myNoticeModel) read different fields: each item carries both. */
    private Object myfollow(Req q) {
        User me = q.user();
        List<Object> list = new ArrayList<>();
        for (int[] f : Store.reversed(store.follows)) {
            User u = store.user(f[1]);
            if (f[0] == me.id && u != null) {
                list.add(map("follow_id", u.id, "user_id", u.id, "username", u.username, "nickname", u.username,
                        "image", u.image, "fans", store.fansCount(u.id), "redpackt", packetCount(u),
                        "is_follow", store.follows(u.id, me.id) ? 1 : 0));
            }
        }
        return ok(page(list, q.page(), q.size(10)));
    }

    // ---------------------------------------------------------------- friends (identified by user_id, no token)

    private Object friendAdd(Req q) {
        store.friendRequest(target(q, "user_id"), target(q, "fri_user_id"));
        return ok("已发送好友申请", "");
    }

    /** type 1: requests sent to me; type 2: my friends. Same item shape for both. */
    private Object friendMyList(Req q) {
        int me = q.i("user_id", 0);
        int type = q.i("type", 2);
        List<Object> list = new ArrayList<>();
        for (int[] f : Store.reversed(store.friends)) {
            int other = 0;
            if (type == 1 && f[2] == 1 && f[1] == me) {
                other = f[0];
            } else if (type != 1 && f[2] == 2 && (f[0] == me || f[1] == me)) {
                other = f[0] == me ? f[1] : f[0];
            }
            User u = store.user(other);
            if (u != null) {
                list.add(map("id", u.id, "username", u.username, "image", u.image));
            }
        }
        return ok(list);
    }

    /** type 2 agrees to a request, 3 refuses it, 1 deletes a friend. */
    private Object friendIsAgree(Req q) {
        int me = q.i("user_id", 0);
        int other = q.i("fri_user_id", 0);
        int type = q.i("type", 0);
        int[] f = store.friendLink(me, other);
        if (f == null) {
            throw new Fail("好友关系不存在");
        }
        if (type == 2 && f[2] == 1 && f[1] == me) {
            f[2] = 2;
            return ok("已同意", "");
        } else if (type == 3 && f[2] == 1 && f[1] == me) {
            store.friends.remove(f);
            return ok("已拒绝", "");
        } else if (type == 1 && f[2] == 2) {
            store.friends.remove(f);
            return ok("已删除好友", "");
        }
        throw new Fail("操作失败");
    }

    private Object friendSearch(Req q) {
        String kw = q.str("parameter");
        List<Object> list = new ArrayList<>();
        for (User u : store.users) {
            if (!kw.isEmpty() && (u.username.contains(kw) || u.phone.equals(kw) || String.valueOf(u.id).equals(kw))) {
                list.add(map("id", u.id, "username", u.username, "image", u.image));
            }
        }
        return ok(page(list, q.page(), 15));
    }
}

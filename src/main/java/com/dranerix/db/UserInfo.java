/*
 * A plain bean that UserInfoDao mirrors column for column. The full constructor fills all 27
 * fields in the table's column order, while readEntity builds an instance with the empty
 * constructor and fills it through the setters. String fields may be null and are then stored as
 * NULL. Int fields have no null state and are always written as numbers, so one that was never set
 * is stored as 0.
 */
package com.dranerix.db;

/**
 * The locally kept profile of the logged-in user (greenDAO entity, one row per phone number).
 * The field getBossinfo holds the phone number of the bound boss ("" when none).
 */
public class UserInfo {

    /**
     * The table key: UserInfoDao.hasKey is false while it is null, and App.getUserInfo loads the
     * row by the phone kept in preferences.
     */
    private String phone;
    private String username;
    private String password;
    private String image;
    /**
     * No range check on sex; its column is NOT NULL, so an unset value is stored as 0.
     */
    private int sex;
    /**
     * age is text while birthday is an int; neither is derived from the other here.
     */
    private String age;
    private String signature;
    private String nickname;
    private int birthday;
    private String home;
    private String paypassword;
    private String tags;
    /**
     * user_money, frozen_money and recharge_money are kept as strings exactly as given, with no
     * parsing or arithmetic in this class.
     */
    private String user_money;
    private int pid;
    private String frozen_money;
    private String recharge_money;
    /**
     * followscount, visits, fanscount and ticketcount are plain ints; their setters accept any
     * value, negatives included.
     */
    private int followscount;
    private int visits;
    private int fanscount;
    /**
     * is_match, is_idauth, is_first and is_vote are ints, not booleans, and this class gives their
     * values no meaning.
     */
    private int is_match;
    /**
     * Stored in the row with the rest of the profile, so it persists across process restarts.
     */
    private String token;
    /**
     * id is an ordinary int column; the table key is phone, not id.
     */
    private int id;
    private int is_idauth;
    private int ticketcount;
    private int is_first;
    private int is_vote;
    private String getBossinfo;

    /**
     * The argument order matches column ordinals 0 to 26 in UserInfoDao. Swapping two arguments of
     * the same type still compiles, but the values then land in the wrong fields.
     */
    public UserInfo(String phone, String username, String password,
            String image, int sex, String age, String signature,
            String nickname, int birthday, String home, String paypassword,
            String tags, String user_money, int pid, String frozen_money,
            String recharge_money, int followscount, int visits, int fanscount,
            int is_match, String token, int id, int is_idauth,
            int ticketcount, int is_first, int is_vote, String getBossinfo) {
        this.phone = phone;
        this.username = username;
        this.password = password;
        this.image = image;
        this.sex = sex;
        this.age = age;
        this.signature = signature;
        this.nickname = nickname;
        this.birthday = birthday;
        this.home = home;
        this.paypassword = paypassword;
        this.tags = tags;
        this.user_money = user_money;
        this.pid = pid;
        this.frozen_money = frozen_money;
        this.recharge_money = recharge_money;
        this.followscount = followscount;
        this.visits = visits;
        this.fanscount = fanscount;
        this.is_match = is_match;
        this.token = token;
        this.id = id;
        this.is_idauth = is_idauth;
        this.ticketcount = ticketcount;
        this.is_first = is_first;
        this.is_vote = is_vote;
        this.getBossinfo = getBossinfo;
    }

    /**
     * Needed by UserInfoDao.readEntity, which creates an empty instance and then fills it through
     * the setters.
     */
    public UserInfo() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getFrozen_money() {
        return frozen_money;
    }

    public void setFrozen_money(String frozen_money) {
        this.frozen_money = frozen_money;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(String recharge_money) {
        this.recharge_money = recharge_money;
    }

    public int getFollowscount() {
        return followscount;
    }

    public void setFollowscount(int followscount) {
        this.followscount = followscount;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getIs_match() {
        return is_match;
    }

    public void setIs_match(int is_match) {
        this.is_match = is_match;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_idauth() {
        return is_idauth;
    }

    public void setIs_idauth(int is_idauth) {
        this.is_idauth = is_idauth;
    }

    public int getTicketcount() {
        return ticketcount;
    }

    public void setTicketcount(int ticketcount) {
        this.ticketcount = ticketcount;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public String getGetBossinfo() {
        return getBossinfo;
    }

    public void setGetBossinfo(String getBossinfo) {
        this.getBossinfo = getBossinfo;
    }
}

/*
 * Carries a status, a message and a DataBean with a nested UserinfoBean, the counters
 * followscount, visits, fanscount and ticketcount, an is_idauth flag and a bossinfo string.
 * UserinfoBean gathers the account's fields: phone, names, password, paypassword, token, image,
 * profile values, three *_money strings and several int flags. Every member is a plain get/set
 * pair with no checks, defaults or derived values, so an unset int reads 0 and an unset reference
 * reads null.
 */
package com.dranerix.model;

public class UserInfoModel {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * userinfo is null until set; the counters beside it live on DataBean, not inside
         * UserinfoBean.
         */
        private UserinfoBean userinfo;
        /**
         * The counters are independent ints, and none is computed from another or from a list.
         */
        private int followscount;
        private int visits;
        private int fanscount;
        private int is_idauth;
        private int ticketcount;
        /**
         * bossinfo is a single String, not a nested object, so any structure inside it is not
         * parsed here.
         */
        private String bossinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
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

        public String getBossinfo() {
            return bossinfo;
        }

        public void setBossinfo(String bossinfo) {
            this.bossinfo = bossinfo;
        }

        /**
         * A plain object, not Serializable, with no equals or hashCode, so two instances holding
         * the same values are unequal under equals.
         */
        public static class UserinfoBean {

            private String phone;
            private String username;
            /**
             * password, paypassword and token are held as ordinary String fields and returned
             * unchanged by their getters.
             */
            private String password;
            private String image;
            private int sex;
            /**
             * age is a String while birthday is an int, and neither is derived from the other
             * here.
             */
            private String age;
            private String signature;
            /**
             * nickname and username are separate fields, and neither falls back to the other when
             * null.
             */
            private String nickname;
            private int birthday;
            private String home;
            /**
             * PayPasswordModel's DataBean carries a paypassword String too, and nothing links the
             * two objects.
             */
            private String paypassword;
            /**
             * tags is one String, unlike the user_tags list in UserDetailModel, and this class
             * does not split it.
             */
            private String tags;
            /**
             * user_money, frozen_money and recharge_money are Strings, so no parsing, rounding or
             * summing across them happens here; a caller doing arithmetic must parse each and
             * handle null.
             */
            private String user_money;
            /**
             * pid and id are separate ints, and nothing in this class relates them.
             */
            private int pid;
            private String frozen_money;
            private String recharge_money;
            /**
             * is_match, is_first and is_vote are ints, not booleans, and read 0 when unset.
             */
            private int is_match;
            private String token;
            private int id;
            private int is_first;
            private int is_vote;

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
        }
    }
}

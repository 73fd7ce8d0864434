/*
 * Holds one reply whose data object pairs a single OneBean, named one, with a list of TwoBean
 * entries, named two. OneBean carries several integer ids, a count, a create_time and the
 * username, userface and content strings; TwoBean carries only username, content, userface and
 * create_time. Reading either takes getData first, and data, one and two each stay null until set.
 */
package com.dranerix.model;

import java.util.List;

public class MoreCommentModel {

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
         * Held by reference; getOne returns this same object, so changes through it show here.
         */
        private OneBean one;
        /**
         * Null until setTwo runs; getTwo returns this same list rather than a copy.
         */
        private List<TwoBean> two;

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        public List<TwoBean> getTwo() {
            return two;
        }

        public void setTwo(List<TwoBean> two) {
            this.two = two;
        }

        public static class OneBean {

            /**
             * Each int field here reads 0 when never set, so a zero id or count cannot be told
             * apart from an absent one.
             */
            private int bigid;
            private int rid;
            private int user_id;
            /**
             * user_id and rp_user_id are two separate ints, each set and read on its own; nothing
             * here links or compares them.
             */
            private int rp_user_id;
            private int count;
            private String userface;
            /**
             * An int here, as in TwoBean, whereas MyPublishBean's ListBean keeps create_time as a
             * String.
             */
            private int create_time;
            private String username;
            private String content;

            public int getBigid() {
                return bigid;
            }

            public void setBigid(int bigid) {
                this.bigid = bigid;
            }

            public int getRid() {
                return rid;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getRp_user_id() {
                return rp_user_id;
            }

            public void setRp_user_id(int rp_user_id) {
                this.rp_user_id = rp_user_id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getUserface() {
                return userface;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Shares four field names and types with OneBean but no ids or count; the two classes are
         * unrelated, so neither can be passed where the other is expected.
         */
        public static class TwoBean {

            private String username;
            private String content;
            private String userface;
            /**
             * Defaults to 0 when never set.
             */
            private int create_time;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUserface() {
                return userface;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }
        }
    }
}

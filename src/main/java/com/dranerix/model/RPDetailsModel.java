/*
 * Carries a status, a message and one DataBean with a record's ids, author display fields, text
 * and file strings, int counters and flags. The DataBean also holds a list of ListBean entries,
 * each with its own ids, user display fields, content, num string, pick_time and count. The outer
 * record and its entries are linked only by the list reference. Every member is a plain mutable
 * property with no checks or derived values. Counters are therefore stored exactly as given: if
 * rcount is set to 5 and restcount to 7, both values stay as set.
 */
package com.dranerix.model;

import java.util.List;

public class RPDetailsModel {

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
         * id and rpid are separate ints; nothing in this class relates them.
         */
        private int id;
        private int rpid;
        private String username;
        private String userface;
        private String content;
        private String file;
        /**
         * isreceived, is_follow and comment_status are ints that read 0 when unset, and the class
         * sets no allowed range for them.
         */
        private int isreceived;
        /**
         * my_money is a String, so it is stored without parsing and is null when unset.
         */
        private String my_money;
        /**
         * rcount and restcount are stored independently; restcount is not computed from rcount or
         * from the list, and nothing here keeps them in step.
         */
        private int rcount;
        private int restcount;
        private int is_follow;
        private int comment_status;
        /**
         * markcount, zancount and commentcount are plain ints; commentcount is not derived from
         * list.size().
         */
        private int markcount;
        private int zancount;
        private int commentcount;
        /**
         * list is null until set; getList returns the stored reference itself, so changes made
         * through it show in this DataBean.
         */
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRpid() {
            return rpid;
        }

        public void setRpid(int rpid) {
            this.rpid = rpid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public int getIsreceived() {
            return isreceived;
        }

        public void setIsreceived(int isreceived) {
            this.isreceived = isreceived;
        }

        public String getMy_money() {
            return my_money;
        }

        public void setMy_money(String my_money) {
            this.my_money = my_money;
        }

        public int getRcount() {
            return rcount;
        }

        public void setRcount(int rcount) {
            this.rcount = rcount;
        }

        public int getRestcount() {
            return restcount;
        }

        public void setRestcount(int restcount) {
            this.restcount = restcount;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public int getMarkcount() {
            return markcount;
        }

        public void setMarkcount(int markcount) {
            this.markcount = markcount;
        }

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Not Serializable, unlike the entry types in RPAndTicketModel, so it cannot go through
         * Java serialization as it stands.
         */
        public static class ListBean {

            private int id;
            private int tid;
            private String username;
            private String userface;
            private String content;
            /**
             * num is a String while count is an int; neither is parsed or checked against the
             * other.
             */
            private String num;
            /**
             * pick_time is an int, so it defaults to 0 when unset and holds values up to
             * 2147483647.
             */
            private int pick_time;
            private int count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserface() {
                return userface;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getPick_time() {
                return pick_time;
            }

            public void setPick_time(int pick_time) {
                this.pick_time = pick_time;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}

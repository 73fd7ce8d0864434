/*
 * Holds one reply with the same layout as MyPublishBean but different field names: the
 * AllMoneyBean carries get_money rather than send_money, and each ListBean has pid, uid, content,
 * pick_time and file. Because the two sets of nested classes are unrelated types, an entry from
 * one cannot be stored in the other's list. Data, list and all_money each stay null until set.
 */
package com.dranerix.model;

import java.util.List;

public class MyPublishModel {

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

        private List<ListBean> list;
        /**
         * Null until setAll_money runs, so getAll_money().getGet_money() needs a null check first.
         */
        private AllMoneyBean all_money;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public AllMoneyBean getAll_money() {
            return all_money;
        }

        public void setAll_money(AllMoneyBean all_money) {
            this.all_money = all_money;
        }

        public static class AllMoneyBean {

            /**
             * A String; parse it before any arithmetic.
             */
            private String get_money;

            public String getGet_money() {
                return get_money;
            }

            public void setGet_money(String get_money) {
                this.get_money = get_money;
            }
        }

        public static class ListBean {

            /**
             * An int named pid, where MyPublishBean's entries use id; both read 0 when never set.
             */
            private int pid;
            private int uid;
            private String content;
            /**
             * Kept as a String, like create_time in MyPublishBean's entries.
             */
            private String pick_time;
            /**
             * Stored as plain text with no check of its form.
             */
            private String file;

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPick_time() {
                return pick_time;
            }

            public void setPick_time(String pick_time) {
                this.pick_time = pick_time;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }
        }
    }
}

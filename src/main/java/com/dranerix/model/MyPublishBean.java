/*
 * Holds one reply whose data object pairs a list of ListBean entries with an AllMoneyBean that
 * carries a single send_money text value. Each ListBean has an int id and uid plus content,
 * create_time and file strings. Reaching an entry goes getData, getList, then an index, and data,
 * list and all_money each stay null until set.
 */
package com.dranerix.model;

import java.util.List;

public class MyPublishBean {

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
         * Held by reference and null until setAll_money runs, so getAll_money().getSend_money()
         * needs a null check first.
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
             * Kept as a String; any sum or comparison needs parsing by the caller.
             */
            private String send_money;

            public String getSend_money() {
                return send_money;
            }

            public void setSend_money(String send_money) {
                this.send_money = send_money;
            }
        }

        public static class ListBean {

            private int id;
            private int uid;
            private String content;
            /**
             * A String here, while the comment models in this package keep create_time as an int.
             */
            private String create_time;
            /**
             * Stored as plain text; nothing here checks its form.
             */
            private String file;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

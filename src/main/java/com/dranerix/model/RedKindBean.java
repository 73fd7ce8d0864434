/*
 * Carries a status, a message and a list of DataBean entries, each with an id, a title, content,
 * describe and its own status. The properties are plain get/set pairs with no checks, and data is
 * null until set.
 */
package com.dranerix.model;

import java.util.List;

public class RedKindBean {

    private int status;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String content;
        /**
         * describe is a String like content, and no rule links the two.
         */
        private String describe;
        /**
         * This status belongs to one entry and is separate from the outer reply status; both are
         * ints defaulting to 0, so reading the wrong one compiles without complaint.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

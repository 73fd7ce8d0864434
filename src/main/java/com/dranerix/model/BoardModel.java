/*
 * Holds one reply of status, message and a list of entries that pair an integer uid with a
 * userface string; each accessor only reads or writes its field.
 */
package com.dranerix.model;

import java.util.List;

public class BoardModel {

    private int status;
    private String message;
    /**
     * The list itself is handed out by getData, not a copy; it stays null until setData is called.
     */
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

        private int uid;
        private String userface;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }
    }
}

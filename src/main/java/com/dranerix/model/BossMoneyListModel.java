/*
 * Holds one reply of status, message and a flat list of entries; each entry carries the same
 * username, redpacktcount and userface fields as BossModel's son_list entries plus a user_money
 * text value. Accessors only read or write their fields.
 */
package com.dranerix.model;

import java.util.List;

public class BossMoneyListModel {

    private int status;
    private String message;
    /**
     * Null until set; getData hands out this same list, so edits by a caller change this object.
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

        private String username;
        private int redpacktcount;
        /**
         * Kept as a String, unlike the int count beside it, so a numeric sort or total needs
         * parsing first.
         */
        private String user_money;
        private String userface;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getRedpacktcount() {
            return redpacktcount;
        }

        public void setRedpacktcount(int redpacktcount) {
            this.redpacktcount = redpacktcount;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }
    }
}

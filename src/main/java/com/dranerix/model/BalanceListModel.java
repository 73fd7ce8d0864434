/*
 * Holds one reply of status, message and a list of entries, each with a money amount kept as text,
 * an integer change time and a description; accessors only read or write their fields.
 */
package com.dranerix.model;

import java.util.List;

public class BalanceListModel {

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

        /**
         * Kept as a String, so any sum or comparison needs the caller to parse it first.
         */
        private String user_money;
        /**
         * An int, so it defaults to 0 when never set and cannot tell a missing value from zero.
         */
        private int change_time;
        private String desc;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public int getChange_time() {
            return change_time;
        }

        public void setChange_time(int change_time) {
            this.change_time = change_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}

/*
 * Holds one reply of status, message and a single data object with a money value kept as text and
 * an integer ticketcount.
 */
package com.dranerix.model;

public class MyMoneyModel {

    private int status;
    private String message;
    /**
     * Null until setData runs, so callers must check it before reading money or ticketcount.
     */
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
         * A String, so a caller must parse it before any arithmetic; null until set.
         */
        private String money;
        /**
         * Reads 0 when never set.
         */
        private int ticketcount;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTicketcount() {
            return ticketcount;
        }

        public void setTicketcount(int ticketcount) {
            this.ticketcount = ticketcount;
        }
    }
}

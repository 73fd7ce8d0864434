/*
 * Carries a status, a message and a list of DataBean entries. Each entry has an id, a num string
 * and four int fields: condition, condition2, is_add and use_end_time. The properties are plain
 * get/set pairs with no checks, so data is null until set and each int reads 0 when unset.
 */
package com.dranerix.model;

import java.util.List;

public class RPTicketModel {

    private int status;
    private String message;
    /**
     * data is a List here, not a single object, so callers iterate it and must allow for null.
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

        private int id;
        private String num;
        /**
         * condition and condition2 are stored independently, and no ordering between them is
         * enforced.
         */
        private int condition;
        private int condition2;
        private int is_add;
        private int use_end_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public int getCondition2() {
            return condition2;
        }

        public void setCondition2(int condition2) {
            this.condition2 = condition2;
        }

        public int getIs_add() {
            return is_add;
        }

        public void setIs_add(int is_add) {
            this.is_add = is_add;
        }

        public int getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(int use_end_time) {
            this.use_end_time = use_end_time;
        }
    }
}

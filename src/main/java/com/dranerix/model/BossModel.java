/*
 * Holds one reply whose data is a single object rather than a list: that object carries son_list,
 * a list of entries with username, count and userface, plus two money values kept as text. Reading
 * a nested entry takes getData, then getSon_list, then an index, and either step may yield null if
 * the field was never set.
 */
package com.dranerix.model;

import java.util.List;

public class BossModel {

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

    /**
     * Stores the given object by reference; later changes made through the caller's handle show
     * here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SonListBean> son_list;
        /**
         * Both money values are Strings, so a caller must parse them before doing arithmetic.
         */
        private String frozen_money;
        private String shouyi_zong;

        public List<SonListBean> getSon_list() {
            return son_list;
        }

        public void setSon_list(List<SonListBean> son_list) {
            this.son_list = son_list;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getShouyi_zong() {
            return shouyi_zong;
        }

        public void setShouyi_zong(String shouyi_zong) {
            this.shouyi_zong = shouyi_zong;
        }

        public static class SonListBean {

            private String username;
            /**
             * An int, so an entry where it was never set reads as 0.
             */
            private int redpacktcount;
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

            public String getUserface() {
                return userface;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }
        }
    }
}

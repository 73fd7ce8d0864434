/*
 * Holds a reply made of a status code, a message and a list of users, each with a username, an
 * image string and a user id; every member is a plain field with a getter and setter and no
 * checks.
 */
package com.dranerix.model;

import java.util.List;

public class myNoticeModel {

    private int status;
    private String message;
    /**
     * Null until setData is called, so a reader must handle a missing list as well as an empty
     * one.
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
        /**
         * Kept as the raw string given; nothing here builds a full image address from it.
         */
        private String image;
        private int user_id;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}

/*
 * Holds one reply with a numeric status, a message text and a list of entries, each entry carrying
 * an id, a username and an image string; every accessor only reads or writes its field.
 */
package com.dranerix.model;

import java.util.List;

public class ApplicationModel {

    private int status;
    private String message;
    /**
     * Stored and returned as the same list reference, so a caller that edits the returned list
     * changes this object; null until set.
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
        private String username;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    }
}

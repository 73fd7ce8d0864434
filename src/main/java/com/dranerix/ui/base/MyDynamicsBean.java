/*
 * Holds a reply made of a status code, a message and a list of entries. Each entry has a user id,
 * a pid, an image string, a username, an on_time int and a text content. Every member is a plain
 * field with a getter and setter, and nothing here checks or converts its value.
 */
package com.dranerix.ui.base;

import java.util.List;

public class MyDynamicsBean {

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

    /**
     * One entry of the list; any field that was never set reads as 0 for the ints and null for the
     * strings.
     */
    public static class DataBean {

        private int user_id;
        private int pid;
        private String image;
        private String username;
        /**
         * Kept as a raw int; any unit or formatting is left to the code that reads it.
         */
        private int on_time;
        private String content;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getOn_time() {
            return on_time;
        }

        public void setOn_time(int on_time) {
            this.on_time = on_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

/*
 * Holds a reply made of a status code, a message and a list of entries. Each entry carries an id,
 * a name, a vote count and an image string. Every member is a plain field with a getter and
 * setter, and nothing checks its value.
 */
package com.dranerix.model;

import java.util.List;

public class VoteListModel {

    private int status;
    private String message;
    /**
     * Stays null until setData is called, so a reader of getData must handle a missing list as
     * well as an empty one.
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
        private String name;
        /**
         * Holds the entry's vote count as a plain int; its accessors keep the same underscored
         * name.
         */
        private int vote_num;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVote_num() {
            return vote_num;
        }

        public void setVote_num(int vote_num) {
            this.vote_num = vote_num;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

/*
 * Holds one reply whose single data object describes one user profile: image, nickname, home,
 * signature and tags as strings, and birthday, sex and is_follow as ints. Every accessor only
 * reads or writes its field, so nothing is validated, converted or defaulted beyond Java's own 0
 * and null.
 */
package com.dranerix.model;

public class OtherUserInfoModel {

    private int status;
    private String message;
    /**
     * Null until setData runs, so callers must check it before reading any profile field.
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

        private String image;
        /**
         * An int, not a date type; it reads 0 when never set, and converting it to a date is left
         * to callers.
         */
        private int birthday;
        private String nickname;
        private String home;
        private String signature;
        /**
         * A single String; nothing here splits it into separate tags.
         */
        private String tags;
        /**
         * sex and is_follow are stored as given with no range check.
         */
        private int sex;
        private int is_follow;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}

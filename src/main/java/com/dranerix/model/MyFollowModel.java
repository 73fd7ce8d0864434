/*
 * Holds one reply of status, message and a list of entries with follow_id, nickname, fans and
 * redpackt counts, image and an is_follow flag; accessors only read or write their fields.
 */
package com.dranerix.model;

import java.util.List;

public class MyFollowModel {

    private int status;
    private String message;
    /**
     * Null until set; getData hands out this same list, not a copy.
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

        private int follow_id;
        /**
         * Named nickname here, where MyFansModel's entries use username.
         */
        private String nickname;
        /**
         * fans and redpackt are ints that read 0 when never set, so zero cannot be told apart from
         * absent.
         */
        private int fans;
        private int redpackt;
        private String image;
        /**
         * Stored as given with no range check, like the matching field in MyFansModel.
         */
        private int is_follow;

        public int getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(int follow_id) {
            this.follow_id = follow_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getRedpackt() {
            return redpackt;
        }

        public void setRedpackt(int redpackt) {
            this.redpackt = redpackt;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}

/*
 * Holds one reply of status, message and a single data object carrying an integer uid and four
 * string values named token, imtoken, accid and ron_token; every accessor only reads or writes its
 * field.
 */
package com.dranerix.model;

public class LoginModel {

    private int status;
    private String message;
    /**
     * Null until setData runs, so getData().getToken() or any other nested read throws a
     * NullPointerException when it was never set.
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
         * An int, so it reads 0 when never set.
         */
        private int uid;
        /**
         * Each of these strings stays null until its setter is called.
         */
        private String token;
        private String imtoken;
        private String accid;
        private String ron_token;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getImtoken() {
            return imtoken;
        }

        public void setImtoken(String imtoken) {
            this.imtoken = imtoken;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getRon_token() {
            return ron_token;
        }

        public void setRon_token(String ron_token) {
            this.ron_token = ron_token;
        }
    }
}

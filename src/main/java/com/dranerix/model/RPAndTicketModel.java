/*
 * Carries a status, a message and a DataBean holding two separate lists. List1Bean entries each
 * have an id, a uid, a position and user display fields. List2Bean entries each have an id, a
 * position, a title and an smoney string. Nothing ties the two lists together; they share only the
 * latitude/longitude pair of doubles. All members are plain get/set pairs with no checks, so unset
 * lists are null rather than empty.
 */
package com.dranerix.model;

import java.io.Serializable;
import java.util.List;

public class RPAndTicketModel {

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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean itself is not Serializable, though both entry types are, so Java serialization can
     * write the entries but not this holder.
     */
    public static class DataBean {

        /**
         * list1 and list2 stay null until set, so callers must check each before iterating.
         */
        private List<List1Bean> list1;
        private List<List2Bean> list2;

        public List<List1Bean> getList1() {
            return list1;
        }

        public void setList1(List<List1Bean> list1) {
            this.list1 = list1;
        }

        public List<List2Bean> getList2() {
            return list2;
        }

        public void setList2(List<List2Bean> list2) {
            this.list2 = list2;
        }

        /**
         * Serializable with a fixed serialVersionUID of 1L, so streams written earlier still read
         * back only while later field changes stay compatible; changing the UID makes older
         * streams unreadable.
         */
        public static class List1Bean implements Serializable {

            private static final long serialVersionUID = 1L;

            private int id;
            private int uid;
            /**
             * latitude and longitude are separate doubles that default to 0.0, so a missing
             * position reads as 0.0, 0.0 rather than as absent.
             */
            private double latitude;
            private double longitude;
            private String classify_name;
            /**
             * is_pick and is_mine are ints, not booleans, and the class accepts any int value for
             * them.
             */
            private int is_pick;
            private int is_mine;
            private String username;
            private String userface;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getClassify_name() {
                return classify_name;
            }

            /**
             * The getter and setter keep the underscore, so JavaBeans-based tools see a property
             * named classify_name.
             */
            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            public int getIs_pick() {
                return is_pick;
            }

            public void setIs_pick(int is_pick) {
                this.is_pick = is_pick;
            }

            public int getIs_mine() {
                return is_mine;
            }

            public void setIs_mine(int is_mine) {
                this.is_mine = is_mine;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserface() {
                return userface;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }
        }

        /**
         * Has its own serialVersionUID of 1L, independent of List1Bean's.
         */
        public static class List2Bean implements Serializable {

            private static final long serialVersionUID = 1L;

            private int id;
            private double latitude;
            private double longitude;
            private String title;
            /**
             * smoney is kept as a String, so no parsing or rounding happens here; a caller doing
             * arithmetic must parse it and handle null or malformed text.
             */
            private String smoney;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSmoney() {
                return smoney;
            }

            public void setSmoney(String smoney) {
                this.smoney = smoney;
            }
        }
    }
}

/*
 * Holds one reply of status, message and a list of entries that each carry only a content string;
 * accessors only read or write their fields.
 */
package com.dranerix.model;

import java.util.List;

public class IndexNewsModel {

    private int status;
    private String message;
    /**
     * The getter returns this same list, not a copy, and it is null until set.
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

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

/*
 * Carries a status, a message and a list of strings as data; unlike StringModel, data holds
 * several values, and it stays null until setData is called.
 */
package com.dranerix.model;

import java.util.List;

public class UploadImages {

    private int status;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

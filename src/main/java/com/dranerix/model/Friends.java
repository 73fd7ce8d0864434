/*
 * Built with all three values at once through its constructor; each setter may later replace one
 * value, and no argument is checked, so null is stored as given.
 */
package com.dranerix.model;

/**
 * A chat contact known locally: user id, display name and avatar address.
 */
public class Friends {

    private String userId;
    private String name;
    /**
     * Held as plain text; nothing here parses or checks it as an address.
     */
    private String portraitUri;

    public Friends(String userId, String name, String portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}

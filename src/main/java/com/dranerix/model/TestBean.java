package com.dranerix.model;

/**
 * One tag label and its position in the tag list.
 */
public class TestBean {

    private String name;
    private int index;

    public TestBean(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

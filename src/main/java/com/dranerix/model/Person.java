package com.dranerix.model;

import java.io.UnsupportedEncodingException;

/**
 * A friend or followed user in a list sorted by pinyin.
 * The sort key holds the pinyin initial of each Chinese character of the name (looked up
 * from the character's GB2312 code, whose first level is in pinyin order) and every other
 * letter or digit in upper case.
 */
public class Person {

    // GB2312 codes where the first-level characters of each initial start, and the end.
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String name;
    private String image;
    private int userid;
    private String pinyin;
    private String headerWord;

    public Person(String name, String image, int userid) {
        this.name = name;
        this.image = image;
        this.userid = userid;
        this.pinyin = toPinyin(name);
        this.headerWord = pinyin.length() > 0 && Character.isLetter(pinyin.charAt(0))
                ? pinyin.substring(0, 1) : "#";
    }

    private static String toPinyin(String s) {
        StringBuilder sb = new StringBuilder();
        if (s == null) {
            return "";
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toUpperCase(c));
                }
                continue;
            }
            char initial = initialOf(c);
            if (initial != 0) {
                sb.append(initial);
            }
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        byte[] b;
        try {
            b = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (b.length != 2) {
            return 0;
        }
        int code = (b[0] & 0xff) * 256 + (b[1] & 0xff);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return INITIALS.charAt(i);
            }
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getUserid() {
        return userid;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getHeaderWord() {
        return headerWord;
    }
}

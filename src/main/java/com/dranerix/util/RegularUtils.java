package com.dranerix.util;

public class RegularUtils {

    /**
     * A resident ID number: 15 digits, or 17 digits and a final digit or X.
     */
    public static boolean isIdCard(String id) {
        return id != null && id.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}

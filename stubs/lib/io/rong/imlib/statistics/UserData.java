// Stand-in for RongCloud IM (io.rong.imlib.statistics.UserData): the phone field the app reads (never set).
package io.rong.imlib.statistics;

public class UserData {

    public static String phone;
}

/*
 * Turns timestamps into display strings and back. The two relative formatters compare a
 * millisecond timestamp's calendar day with today using Joda-Time. The other methods format or
 * parse Unix times in seconds with SimpleDateFormat patterns. getMsgFormatTime picks a label from
 * the day distance, and for dates two or more days away it appends getTime's period-of-day label
 * and a twelve-hour clock. Every method is static and builds its own formatter on each call, so no
 * formatter instance is shared between callers.
 */
package com.dranerix.util;

import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class TimeUtils {
    private static String mMonth;

    public static String getMsgFormatTime(long timeStamp) {
        DateTime nowTime = new DateTime();
        DateTime msgTime = new DateTime(timeStamp);
        // Days are counted between local dates, not 24-hour spans, and made absolute. A message at
        // 23:59 yesterday gives 1, and a timestamp in the future counts the same as one in the
        // past.
        int betweenDays = Math.abs(Days.daysBetween(msgTime.toLocalDate(), nowTime.toLocalDate()).getDays());
        String msgFormatTime = "";
        if (betweenDays < 1) {
            msgFormatTime = "今天";
        } else if (betweenDays == 1) {
            msgFormatTime = "昨天";
        } else if (betweenDays <= 7) {
            // Joda numbers days ISO-style, 1 for Monday through 7 for Sunday, so the seven cases
            // cover every value. For example, a message 3 days back on a Wednesday at 09:30 yields
            // "周三 早上 09:30".
            switch (msgTime.getDayOfWeek()) {
                case 1:
                    msgFormatTime = "周一 " + getTime(msgTime);
                    break;
                case 2:
                    msgFormatTime = "周二 " + getTime(msgTime);
                    break;
                case 3:
                    msgFormatTime = "周三 " + getTime(msgTime);
                    break;
                case 4:
                    msgFormatTime = "周四 " + getTime(msgTime);
                    break;
                case 5:
                    msgFormatTime = "周五 " + getTime(msgTime);
                    break;
                case 6:
                    msgFormatTime = "周六 " + getTime(msgTime);
                    break;
                case 7:
                    msgFormatTime = "周日 " + getTime(msgTime);
                    break;
            }
        } else {
            msgFormatTime = msgTime.toString("dd"+ getTime(msgTime));
        }
        return msgFormatTime;
    }
    public static String getMsgFormatTimeMine(long timeStamp) {
        DateTime nowTime = new DateTime();
        DateTime msgTime = new DateTime(timeStamp);
        // Uses the same absolute local-date difference as getMsgFormatTime, but anything two or
        // more days away goes straight to the month and day pattern.
        int betweenDays = Math.abs(Days.daysBetween(msgTime.toLocalDate(), nowTime.toLocalDate()).getDays());
        String msgFormatTime = "";
        if (betweenDays < 1) {
            msgFormatTime = "今天";
        } else if (betweenDays == 1) {
            msgFormatTime = "昨天";
        } else {
            msgFormatTime = msgTime.toString("MM:dd");
        }
        return msgFormatTime;
    }

    @NonNull
    private static String getTime(DateTime msgTime) {
        String result;
        int hourOfDay = msgTime.getHourOfDay();

        // Hour ranges are tested from latest down: 18–23, 13–17, 11–12, 5–10, then 0–4. The order
        // matters because each test is only a lower bound.
        if (hourOfDay >= 18) {
            result = "晚上";
        } else if (hourOfDay >= 13) {
            result = "下午";
        } else if (hourOfDay >= 11) {
            result = "中午";
        } else if (hourOfDay >= 5) {
            result = "早上";
        } else {
            result = "凌晨";
        }
        // "hh" is the 12-hour clock, so 19:05 becomes "晚上 07:05"; only the period label tells
        // evening from morning.
        return result + " " + msgTime.toString("hh:mm");
    }

    /**
     * 时间戳转化为年-月-日
     */
    public static String getBirthday(int time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        // The input is in seconds. Multiplying by 1000L makes the product a long, so large second
        // counts don't overflow int before the conversion. The date is rendered in the device's
        // default time zone.
        return sdr.format(new Date(time * 1000L));
    }

    public static int getDate(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        // Stays "0" when parsing throws, so an unparseable string returns 0 after the stack trace
        // is printed.
        String times="0";
        try {
            Date date = sdr.parse(time);
            // Milliseconds divided by 1000 give Unix seconds, the same unit getBirthday takes as
            // input.
            times=String.valueOf(date.getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Integer.parseInt(times);
    }

    public static String getTimePickRP(int time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // HH here is the 24-hour clock, unlike the hh in getTime.
        return sdr.format(new Date(time * 1000L));
    }
    public static String getTimePickNos(int time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdr.format(new Date(time * 1000L));
    }

}

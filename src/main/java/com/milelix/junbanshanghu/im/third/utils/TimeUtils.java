/*
 * Turns epoch-millisecond timestamps into display strings for chat messages and conversation
 * lists, and computes the whole-hour gap between two "yyyy-MM-dd HH:mm" strings. The two message
 * formatters compare the time against the current moment in the default time zone through the same
 * cascade: same day, previous day, same week, then same or other year. In that cascade a same-day
 * time under three minutes old shows "刚刚" and an older one shows HH:mm. The conversation variant
 * differs only in appending the clock time to the older buckets. getMsgFormatDate instead buckets
 * by whole days since the epoch and uses slash-separated dates.
 */
package com.milelix.junbanshanghu.im.third.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class TimeUtils {

    /**
     * 根据时间返回格式化后的字符串
     *
     * @param time long
     * @return String
     */
    public static String getMsgFormatTime(long time) {
        // Zero is treated as no time and gives an empty string rather than a 1970 date.
        if (time == 0) {
            return "";
        }
        DateTime dt = new DateTime(time);
        Calendar dayc1 = Calendar.getInstance(); // 当前日期
        dayc1.get(Calendar.DAY_OF_YEAR);
        Calendar dayc2 = Calendar.getInstance(); // 聊天上一条日期
        dayc2.setTimeInMillis(time);
        long minues = System.currentTimeMillis();
        if (dayc1.get(Calendar.YEAR) == dayc2.get(Calendar.YEAR)) {
            if (dayc1.get(Calendar.DAY_OF_YEAR) == dayc2.get(Calendar.DAY_OF_YEAR)) {
                // 180000 ms is three minutes: a time 120000 ms old shows "刚刚", one 200000 ms old
                // shows its HH:mm; a future time gives a negative difference and also lands here.
                if (minues - time < 180000) {
                    return "刚刚";
                } else {
                    return getTime(dt);
                }
            } else if (dayc2.get(Calendar.DAY_OF_YEAR) + 1 == dayc1.get(Calendar.DAY_OF_YEAR)) {
                return "昨天";
            } else if (dayc1.get(Calendar.WEEK_OF_YEAR) == dayc2.get(Calendar.WEEK_OF_YEAR)) {
                return dt.toString("MM月dd日");
            } else {

                return dt.toString("MM月dd日 ");
            }
        } else {
            // Any time from a different year gets the full year prefix.
            return dt.toString("yyyy年MM月dd日 ");
        }
    }

    /**
     * 根据时间返回格式化后的字符串
     *
     * @param time long
     * @return String
     */
    public static String getMsgFormatDate(long time) {
        if (time == 0) {
            return "";
        }

        long now = System.currentTimeMillis();
        DateTime dt = new DateTime(now);
        DateTime d = new DateTime(time);
        // Dividing by 86400000 counts whole days since the epoch in UTC, so a timestamp of
        // 90000000 falls on day 1.
        int nowDay = (int) (now / (24 * 60 * 60 * 1000));
        int day = (int) (time / (24 * 60 * 60 * 1000));
        if (nowDay == day) {
            return d.toString("MM/dd");
        } else if (day + 1 == nowDay) {
            return d.toString("MM/dd");
        } else if (dt.getYearOfCentury() == d.getYearOfCentury()) {
            return d.toString("MM/dd");
        } else {
            return d.toString("yyyy/MM/dd");
        }
    }

    /***
     * 根据时间返回格式化后的字符串
     *
     * @param time long
     * @return String
     */
    public static String getMsgConversationFormatTime(long time) {
        if (time == 0) {
            return "";
        }
        DateTime dt = new DateTime(time);
        Calendar dayc1 = Calendar.getInstance(); // 当前日期
        dayc1.get(Calendar.DAY_OF_YEAR);
        Calendar dayc2 = Calendar.getInstance(); // 聊天上一条日期
        dayc2.setTimeInMillis(time);
        long minues = System.currentTimeMillis();
        if (dayc1.get(Calendar.YEAR) == dayc2.get(Calendar.YEAR)) {
            if (dayc1.get(Calendar.DAY_OF_YEAR) == dayc2.get(Calendar.DAY_OF_YEAR)) {
                if (minues - time < 180000) {
                    return "刚刚";
                } else {
                    return getTime(dt);
                }
            } else if (dayc2.get(Calendar.DAY_OF_YEAR) + 1 == dayc1.get(Calendar.DAY_OF_YEAR)) {
                // Unlike getMsgFormatTime, the yesterday case keeps the clock time, e.g. "昨天
                // 09:05".
                return "昨天 " + getTime(dt);
            } else if (dayc1.get(Calendar.WEEK_OF_YEAR) == dayc2.get(Calendar.WEEK_OF_YEAR)) {
                return dt.toString("MM月dd日 " + "HH:mm");
            } else {

                return dt.toString("MM月dd日 " + "HH:mm");
            }
        } else {
            return dt.toString("yyyy年MM月dd日 " + "HH:mm");
        }
    }

    /**
     * Formats in the DateTime's own zone, which for the instances built here from millis is the
     * JVM default.
     */
    private static String getTime(DateTime dt) {
        return dt.toString("HH:mm");
    }

    /**
     * 计算两个时间差，单位为小时
     *
     * @param startTime String
     * @param endTime   String
     * @return long 小时
     */
    public static long getTimeDifference(String startTime, String endTime) {
        long diff = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date mStartTime = formatter.parse(startTime);
            Date mEndTime = formatter.parse(endTime);
            long sTime = mStartTime != null ? mStartTime.getTime() : 0;
            long eTime = mEndTime != null ? mEndTime.getTime() : 0;
            //获得两个时间的毫秒时间差异
            diff = eTime - sTime;
        } catch (ParseException e) {
            // If either string fails to parse, diff stays 0 and the method returns 0, the same
            // result as two equal times.
            e.printStackTrace();
        }
        // 计算差多少小时
        long day = diff / 1000 / 60 / 60;
        return day;
    }
}

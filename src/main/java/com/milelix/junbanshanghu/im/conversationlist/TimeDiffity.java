/*
 * Static helpers that compare a server timestamp with the device clock and break the difference
 * into whole days, hours, minutes and seconds by integer division. Most of them take the argument
 * in seconds and multiply it by 1000. getReadTime guesses the unit from the digit count.
 * getStringToDate goes the other way, turning a "yyyy-MM-dd HH:mm:ss" string into epoch
 * milliseconds.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeDiffity {
    /**
     * True once at least two hours have passed since lastReadTime, given in seconds: e.g. 1 day 0
     * hours gives true through days > 0, 1 hour 59 minutes gives false.
     */
    public static boolean getTime(long lastReadTime) {
        long currenttimemillis = System.currentTimeMillis();
        long relativeTimeSpanString = currenttimemillis - lastReadTime * 1000;

        long days = relativeTimeSpanString / (1000 * 60 * 60 * 24);
        long hours = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        //相差的分钟数
        long minutes = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60))) / (60 * 1000);

        Log.e("minutes", "minutes=========" + minutes + "====" + hours + "======" + days);
        if (days > 0) {
            return true;
        } else {
            if (hours >= 2) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A value whose digit count differs from the current millisecond clock is treated as seconds,
     * e.g. 10 digits against 13. The result keeps only the part below one hour, in seconds: a gap
     * of 1h 2m 5s gives 2·60+5 = 125.
     */
    public static int getReadTime(long lastReadTime) {
        long currenttimemillis = System.currentTimeMillis();
        String srcTime = String.valueOf(currenttimemillis);
        String dstTime = String.valueOf(lastReadTime);
        // 位数不同时按秒级时间戳处理
        long time = lastReadTime;
        if (srcTime.length() != dstTime.length()) {
            time = lastReadTime * 1000;
        }
        long relativeTimeSpanString = currenttimemillis - time;

        long days = relativeTimeSpanString / (1000 * 60 * 60 * 24);
        long hours = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        //相差的分钟数
        long minutes = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60))) / (60 * 1000);

        long second = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60)) - (minutes * 1000 * 60)) / (1000);

        minutes = minutes * 60 + second;
        return (int) minutes;
    }

    /**
     * True when at least 7 whole days have passed since lastReadTime, given in seconds; 6 days 23
     * hours still gives false.
     */
    public static boolean getDay(long lastReadTime) {
        long currenttimemillis = System.currentTimeMillis();
        long relativeTimeSpanString = currenttimemillis - lastReadTime * 1000;

        long days = relativeTimeSpanString / (1000 * 60 * 60 * 24);
        long hours = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        //相差的分钟数
        long minutes = (relativeTimeSpanString - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60))) / (60 * 1000);

        if (days >= 7) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares only the minute part within the current hour (0–59) with curTime: a gap of 1h 10m
     * with curTime 5 gives 10 ≥ 5, true.
     */
    public static boolean getFiveMin(int curTime, long receiverTime) {
        long currenttimemillis = System.currentTimeMillis();
        long relativeTimeSpanString = currenttimemillis - receiverTime * 1000;
        long days = relativeTimeSpanString / (1000 * 60 * 60 * 24);
        long hours = relativeTimeSpanString - (days * (1000 * 60 * 60 * 24));
        long minutes = (hours - ((hours / (1000 * 60 * 60) * (1000 * 60 * 60)))) / (60 * 1000);
        return minutes >= curTime;
    }

    /**
     * String类型转毫秒时间戳
     */
    public static long getStringToDate(String seconds) {
        // Parsing uses the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = dateFormat.parse(seconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure date keeps its initial value, so the current time in milliseconds is
        // returned.
        return date.getTime();
    }
}

/*
 * Produces date strings with a fresh SimpleDateFormat for each call in the CHINA locale. Times
 * come from the device's default time zone through Date and Calendar.
 */
package com.milelix.junbanshanghu.im.group;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for group QR codes and group-buy validity.
 */
public class TimeUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The date seven days from today as "yyyy-MM-dd" (how long a group QR code is valid).
     */
    public static String getDateAdd() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends: the 28th of a 31-day month plus 7 days
        // gives the 4th of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The "yyyy-MM-dd" date days after date (also "yyyy-MM-dd"); date unchanged when it cannot be
     * read or days is null.
     */
    public static String getDateAdd(String date, Integer days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // A null day count means no change, so the input is returned without being parsed.
        if (days == null) {
            return date;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // parse throws NullPointerException for a null date and ParseException for text that
            // does not start with a yyyy-MM-dd date. Both are caught below, and the input is
            // returned unchanged. Negative days move the date back.
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}

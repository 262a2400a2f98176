/*
 * Counts calendar days between two dates. Both are moved to midnight of their own day in the
 * default time zone, and the millisecond gap is divided by the length of one day.
 */
package com.milelix.junbanshanghu.module.trade.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for validity periods.
 */
public class DateUtil {

    /**
     * Whole calendar days from startDate to endDate, ignoring the time of day; negative when
     * endDate is earlier. For example today and tomorrow 08:00 give 1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        clearTime(fromCalendar);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        clearTime(toCalendar);
        // For example, 23:30 on one day to 00:10 on the next gives 1, because both times are first
        // set to midnight.
        long gap = toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis();
        // rounding absorbs a daylight-saving hour between the two dates
        return (int) Math.round(gap / (1000d * 60 * 60 * 24));
    }

    /**
     * Changes the given calendar in place; the date part stays as it is.
     */
    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}

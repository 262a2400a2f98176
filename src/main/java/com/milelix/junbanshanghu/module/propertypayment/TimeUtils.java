/*
 * Shifts and compares date strings in the "yyyy-MM-dd" pattern by parsing them into Calendar
 * values, doing the arithmetic there and, for shifts, formatting the result back with the same
 * pattern. Text that the pattern cannot parse raises ParseException to the caller.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date steps used by the payment-status dialog. Dates are "yyyy-MM-dd" text.
 */
public class TimeUtils {

    /**
     * The day after the given date, e.g. "2023-01-31" gives "2023-02-01".
     */
    public static String dateAddOne(String date) throws ParseException {
        return addDays(date, 1);
    }

    /**
     * The day before the given date, e.g. "2023-03-01" gives "2023-02-28".
     */
    public static String minusOneDay(String date) throws ParseException {
        return addDays(date, -1);
    }

    /**
     * Whole months between the two dates' months, whichever comes first, e.g. "2023-05-10" and
     * "2023-02-10" give 3. Days are not counted.
     */
    public static int getMonthSpace(String date1, String date2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(sdf.parse(date1));
        c2.setTime(sdf.parse(date2));
        // Calendar.MONTH is zero-based in both values, so the offset cancels. For example, a year
        // difference of 1 with month indexes 0 and 10 gives 12 + 0 - 10 = 2.
        int months = (c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR)) * 12 + c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
        return Math.abs(months);
    }

    private static String addDays(String date, int days) throws ParseException {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sdf.parse(date));
        // Calendar.add carries over month and year ends, so stepping past the last day of a month
        // yields the first day of the next.
        calendar.add(Calendar.DATE, days);
        return sdf.format(calendar.getTime());
    }
}

/*
 * Static input checks for phone numbers and passwords, each returning false for null, plus a
 * timestamp helper.
 */
package com.milelix.junbanshanghu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class ValidationUtils {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Fixed-line number with optional area code, e.g. 021-12345678 or 12345678. */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    /** 8 to 16 letters and digits, containing at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isPhone(String phone) {
        // No trimming here: " 13812345678" with a leading space fails, while isIMPhone accepts it.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * A number tapped in a chat message: a mobile or a fixed-line number.
     */
    public static boolean isIMPhone(String phone) {
        if (phone == null) return false;
        String p = phone.trim();
        // The landline hyphen is optional, so "02112345678" and "021-12345678" both match, and so
        // does a bare 7-digit "1234567".
        return PHONE.matcher(p).matches() || LANDLINE.matcher(p).matches();
    }

    public static boolean isPwdRight(String pwd) {
        // For example "abc12345" passes, while "12345678", "abcdefgh" and "abc_1234" fail.
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /** The current local time as yyyy-MM-dd HH:mm:ss. */
    public static String getTime() {
        // A fresh formatter per call shares no SimpleDateFormat state between threads; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

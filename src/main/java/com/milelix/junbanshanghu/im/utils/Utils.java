package com.milelix.junbanshanghu.im.utils;

import android.view.View;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared click throttling and text helpers.
 */
public class Utils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true when at least 1000 ms have passed since the previous call, meaning the click
     * may proceed. The time is recorded on every call, so rapid taps keep pushing the window
     * forward. State is static and shared by all callers.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * Returns sum/number with two decimals, for example 1/3 gives "0.33". If number is 0, a
     * nonzero sum gives infinity and 0/0 gives NaN.
     */
    public static String txfloat(int sum, int number) {
        DecimalFormat df = new DecimalFormat("0.00");
        float rate = ((float) sum / (float) number);
        return df.format(rate);//保留两位小数，不足2位的用0补齐
    }


    /**
     * 判断是否是中文符号
     *
     * @param c 字符
     * @return 结果
     */
    public static boolean isContainChinese(char c) {
        // The pattern is compiled again on every call. Each bracket is a character range, such as
        // 【-】.
        Pattern p = Pattern.compile(
                // 符号
                "[！]|" + "[，-．]|" + "[：-；]|" + "[？]|" + "[（-）]|" + "[、-。]|" + "[【-】]|"
                        + "[“-”]|" + "[–-—]|" + "[‘-’]|" + "[…]|" + "[〈-』]|" + "[〔-〕]");
        Matcher m = p.matcher(String.valueOf(c));
        return m.find();
    }

    /**
     * 防止快速点击
     *
     * @param view         点击的控件
     * @param milliseconds 间隔时间
     * @param viewID       保存上次点击时间的tag key
     * @return 是否为无效点击
     */
    public static boolean isInvalidClick(View view, long milliseconds, int viewID) {
        // The last accepted click time is stored on the view under viewID. A blocked click does
        // not reset it, so the interval counts from the last accepted click. viewID must not be
        // used for any other tag type, or the cast below fails.
        long currentTime = System.currentTimeMillis();
        Object o = view.getTag(viewID);
        if (o == null) {
            view.setTag(viewID, currentTime);
            return false;
        } else {
            long lastClickTime = (long) o;
            boolean invalidClick = currentTime - lastClickTime < milliseconds;
            if (!invalidClick) {
                view.setTag(viewID, currentTime);
            }
            return invalidClick;
        }
    }
}

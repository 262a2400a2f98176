/*
 * An input filter for decimal amounts that accepts an edit only if the resulting text parses as a
 * number within [min, max] and has at most two decimals. A leading "." is turned into "0.". Edits
 * that fail to parse or fall outside the range are dropped.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private double min, max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Both bounds pass through Float, so they carry float precision. Text that is not a number
     * throws NumberFormatException here.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Float.valueOf(min);
        this.max = Float.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //输入“.”时,若dest为空,则变为“0.”
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }

            //限制小数点后两位
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String mValue = dest.toString().substring(index);
                // mValue includes the dot, so a length of 3 means two decimals are already
                // present. For example, "1.25" gives ".25".
                if (mValue.length() == 3) {
                    return "";
                }
            }

            //取出dest内容
            String destString = dest.toString();
            //取出输入的内容
            String sourceString = source.toString();

            // The new text is dest with source put in place of dest[dstart, dend). Example: dest
            // "1.5" plus source "0" typed at the end is parsed as "1.50".
            Float input = Float.valueOf(destString.substring(0, dstart)
                    + sourceString.substring(start, end) + destString.substring(dend));
            if (isInRange(min, max, input)) {
                // Returning null keeps the edit as typed.
                return null;
            }
        } catch (Exception nfe) {

        }
        // Returning "" replaces the inserted text with nothing. This covers both out-of-range
        // values and any exception raised while parsing.
        return "";
    }

    /**
     * 判断范围
     */
    private boolean isInRange(double a, double b, double c) {
        // The bounds may be given in either order, and both ends are inclusive. For example, (10,
        // 0, 10) is true.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}

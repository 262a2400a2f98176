/*
 * Turns price strings into display text with at most two decimals and no trailing zeros.
 */
package com.milelix.junbanshanghu.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Formats an amount to at most two decimals without trailing zeros, so "12.50" gives "12.5"
     * and "8.000" gives "8". Null or empty gives ""; text that is not a number comes back as is.
     */
    public static String getFormatPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "";
        }
        try {
            // Rounds half up to two places first: "2.345" gives 2.35 and "3.14159" gives 3.14.
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            // toPlainString keeps "100.00" as "100", where toString would give "1E+2" after the
            // zeros are stripped.
            String result = value.stripTrailingZeros().toPlainString();
            return result.equals("-0") ? "0" : result;
        } catch (NumberFormatException e) {
            // Returns the original input untrimmed, so " abc " keeps its spaces.
            return price;
        }
    }
}

/*
 * Formats Android packed ARGB colours as lowercase hex digits for display in the colour picker.
 */
package com.milelix.junbanshanghu.module.question.util;

import android.graphics.Color;

/**
 * Colour helpers for the questionnaire colour picker.
 */
public class ColorUtils {

    /**
     * Hex digits of a packed colour without "#": "AARRGGBB" with alpha, "RRGGBB" without, e.g.
     * pure red gives "ff0000" (callers upper-case it).
     */
    public static String toHexString(int color, boolean includeAlpha) {
        // %02x pads each channel to two digits, so alpha 0x0a gives "0a" and the result is always
        // 6 or 8 characters.
        String alpha = String.format("%02x", Color.alpha(color));
        String rgb = String.format("%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
        return includeAlpha ? alpha + rgb : rgb;
    }
}

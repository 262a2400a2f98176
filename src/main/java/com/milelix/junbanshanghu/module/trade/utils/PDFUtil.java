/*
 * Turns a byte count into text, using the largest unit in steps of 1024 that keeps the number at
 * or above 1.
 */
package com.milelix.junbanshanghu.module.trade.utils;

import java.text.DecimalFormat;

/**
 * Helpers for the PDF picker.
 */
public class PDFUtil {

    /**
     * A size in bytes as text with two decimals, e.g. 1536 gives "1.50KB" and 0 gives "0B".
     */
    public static String FormetFileSize(long fileSize) {
        // The pattern #0.00 always prints two decimals and at least one integer digit, so 5 bytes
        // gives 5.00B.
        DecimalFormat df = new DecimalFormat("#0.00");
        // Negative sizes also give 0B.
        if (fileSize <= 0) {
            return "0B";
        } else if (fileSize < 1024) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            // For example, 1048575 bytes gives 1024.00KB, because the MB branch starts at exactly
            // 1048576.
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        } else {
            return df.format((double) fileSize / 1073741824) + "GB";
        }
    }
}

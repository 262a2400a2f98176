/*
 * Measures and empties the app's cache folders. getTotalCacheSize runs getFolderSize on the
 * internal cache and, only when external storage is mounted, on the external cache. It formats the
 * byte total through getFormatSizes. clearAllCache walks the same two folders with deleteDir.
 * Nothing is cached, so every call rescans the disk.
 */
package com.milelix.junbanshanghu.module.netphone.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理，文件大小换算
 */
public class CleanDataUtils {

    /**
     * Size of the app's internal and (when mounted) external cache, e.g. "1.25M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize turns that into 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        // For example, 1310720 bytes gives "1.25", returned as "1.25M".
        return getFormatSizes(cacheSize) + "M";
    }

    /**
     * Deletes everything in the internal and (when mounted) external cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first: children go before the folder because File.delete fails on a non-empty
     * directory. It stops at the first child that fails and returns false, leaving the rest in
     * place. The cache folder itself is removed too when everything under it went.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null when the folder cannot be read. The delete of dir itself is
            // still attempted and will fail if anything remains.
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Bytes of a file or of everything under a folder; 0 for null.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file or an unreadable folder, so that case falls back
        // to the file's own length. An empty folder yields an empty array and 0.
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * A byte count in megabytes with two decimals and no unit, e.g. 1572864 gives "1.50", so that
     * callers can add sizes with Double.parseDouble and compare them with an MB limit.
     */
    public static String getFormatSizes(long size) {
        // Divides by 1048576 to two decimals with HALF_UP rounding, so 5000 bytes gives "0.00".
        // toPlainString keeps the result out of exponent notation.
        return new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP).toPlainString();
    }
}

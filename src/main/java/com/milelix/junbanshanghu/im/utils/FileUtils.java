/*
 * Formats byte counts for display and builds an intent that lets another app open a local file.
 * getViewIntent exposes the file through the app's FileProvider, grants read access on that URI
 * and sets a MIME type guessed from the extension by getMimeType.
 */
package com.milelix.junbanshanghu.im.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class FileUtils {

    /**
     * A size in bytes as text, e.g. 1536 gives "1.5 KB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Log base 1024 picks the unit: 1536 gives about 1.06, truncated to 1 for KB, while sizes
        // under 1024 give 0 for B.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Caps at TB so very large sizes show as many TB instead of indexing past the array.
        if (digitGroups >= units.length) {
            digitGroups = units.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * An ACTION_VIEW intent for the file, shared through this app's FileProvider
     * (authority: package name + ".provider") with its MIME type from the extension.
     */
    public static Intent getViewIntent(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured to share.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, getMimeType(file));
        return intent;
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            // Lower-cased so that an extension such as "PDF" finds the same type as "pdf".
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}

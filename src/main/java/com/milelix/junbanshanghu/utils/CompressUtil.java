/*
 * Shrinks an image in three steps. A bounds-only decode picks a power-of-two sample size. A second
 * decode loads the reduced bitmap. JPEG quality is then lowered in steps of 10 until the bytes fit
 * or quality reaches 10, and the result is written to a new temp file.
 */
package com.milelix.junbanshanghu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file before upload: scales it to at most 1280 px on the long side and
 * re-encodes it as JPEG until it is under about 500 KB.
 */
public class CompressUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 500 * 1024;

    /**
     * Returns the path of the compressed copy (in the temp directory), or the original path when
     * the file cannot be decoded or written.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in. No pixels are
        // loaded.
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Example: 4000 x 3000 gives 4000 > 1280 at sample 1, then 2000 > 1280 at 2, then 1000 at
        // 4, so the image decodes at about 1000 x 750. An unreadable file sets the sizes to -1, so
        // the loop never runs and the decode below returns null.
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality goes 90, 80, and so on, and stops at 10. A very large image can therefore still
        // end above MAX_BYTES.
        while (baos.size() > MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = null;
        try {
            // Each call creates a new, uniquely named temp file. Nothing here deletes it.
            File out = File.createTempFile("compress_", ".jpg");
            fos = new FileOutputStream(out);
            fos.write(baos.toByteArray());
            fos.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

/*
 * Turns text into a QR code bitmap with zxing, recolouring the dark and light modules and
 * optionally placing a logo in the centre. createQRCodeBitmap encodes, paints the pixels and then
 * hands the result to addLogo when a logo is given. Any failure in encoding or sizing returns null
 * instead of throwing.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Draws QR codes with zxing.
 */
public class QRCodeUtil {

    /**
     * The QR code of content as a width x height bitmap.
     *
     * @param characterSet    text encoding, e.g. "UTF-8" (skipped when empty)
     * @param errorCorrection "L", "M", "Q" or "H" (skipped when empty)
     * @param margin          quiet zone in modules (skipped when empty)
     * @param colorBlack      colour of the dark modules
     * @param colorWhite      colour of the light modules
     * @param logoBitmap      drawn in the middle when not null
     * @param logoPercent     logo size as a share of the code's width (0 to 1)
     * @param bitmapBlack     when not null, its pixels (scaled to the code's size) replace the dark
     *                        modules' colour
     * @return null when content is empty or cannot be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet, String errorCorrection,
                                            String margin, int colorBlack, int colorWhite, Bitmap logoBitmap, float logoPercent,
                                            Bitmap bitmapBlack) {
        // Empty content or a size of zero or less returns null before any encoding is tried.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            // Only non-empty options go into the hints, so zxing uses its own defaults for the
            // rest.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // zxing reads the level and margin hints as text, and an unknown level name or a
            // margin that is not a number ends in an IllegalArgumentException, which is caught
            // below.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            if (bitmapBlack != null) {
                // Scaling to exactly width x height lets getPixel(x, y) below read the same
                // position as the matrix.
                bitmapBlack = Bitmap.createScaledBitmap(bitmapBlack, width, height, false);
            }
            // Pixels are stored row by row, so with width 200 the point (3, 2) lands at index 2 *
            // 200 + 3 = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = bitmapBlack != null ? bitmapBlack.getPixel(x, y) : colorBlack;
                    } else {
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }
            // ARGB_8888 keeps the alpha of colorBlack, colorWhite and the pattern pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws logo centred over a copy of src, scaled so that its width is logoPercent of src's
     * width.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float logoPercent) {
        // A share outside (0, 1] falls back to 0.2, so zero, negative or oversized values never
        // hide the code.
        if (logoPercent <= 0 || logoPercent > 1) {
            logoPercent = 0.2f;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-size logo cannot be scaled, so the code is returned unchanged.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // With src 400 wide, logoPercent 0.2 and a logo 100 wide, the scale is 0.8 and the logo is
        // drawn 80 wide.
        float scale = srcWidth * logoPercent / logoWidth;
        // Draws into a new bitmap, so src itself is not changed.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        Matrix matrix = new Matrix();
        // One factor for both axes keeps the logo's aspect ratio, so a logo 50 tall becomes 40
        // tall.
        matrix.postScale(scale, scale);
        // Offsets centre the scaled logo, e.g. (400 - 80) / 2 = 160 across and (400 - 40) / 2 =
        // 180 down.
        matrix.postTranslate((srcWidth - logoWidth * scale) / 2, (srcHeight - logoHeight * scale) / 2);
        canvas.drawBitmap(logo, matrix, null);
        return bitmap;
    }
}

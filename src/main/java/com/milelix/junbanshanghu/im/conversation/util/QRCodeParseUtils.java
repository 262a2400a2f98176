/*
 * Decodes the text of a barcode found in a picture, given either a file path or a bitmap. The path
 * overload decodes the file and hands the result to the bitmap overload. That overload feeds the
 * ARGB pixels through ZXing's luminance source and hybrid binarizer into MultiFormatReader. It
 * returns null when there is no bitmap or no code is found.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a picture (a business card image). Blocking: call it off the main thread.
 * Null when there is no picture or no code in it.
 */
public class QRCodeParseUtils {

    public static String syncDecodeQRCode(String picturePath) {
        // BitmapFactory.decodeFile gives null for a missing or unreadable file, which the other
        // overload turns into a null result.
        return syncDecodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel. For example, a 1000 by 1000 picture needs a million ints, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // UTF-8 is assumed for the text inside the code. TRY_HARDER trades speed for more thorough
        // searching, which is part of why this call blocks.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // MultiFormatReader tries every format it supports, not only QR, so other barcodes in
            // the picture can also return text.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}

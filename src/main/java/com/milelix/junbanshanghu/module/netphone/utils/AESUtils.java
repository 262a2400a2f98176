/*
 * Encrypts and decrypts text exchanged with the call server. encrypt turns UTF-8 text into Base64
 * ciphertext and decrypt reverses it, both with the same key. Each call makes its own Cipher, so
 * no cipher state is shared between calls or threads. Failures never throw: each method prints the
 * stack trace and returns "".
 */
package com.milelix.junbanshanghu.module.netphone.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with Base64 text, shared with the call server and used for the app's own
 * QR codes ("tsqkj:" + encrypt(json)). The 16-byte key is a setting: the system property
 * "junban.aes_key", read once at class initialisation, with a placeholder default; the call server
 * must use the same key.
 */
public class AESUtils {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    /**
     * The key's UTF-8 bytes must be 16, 24 or 32 long for AES; otherwise init throws and every
     * call returns "".
     */
    private static final String KEY = System.getProperty("junban.aes_key", "junban-aes-key16");

    /**
     * @return the Base64 (no line breaks) of the encrypted UTF-8 text, or "" when it cannot be
     * encrypted
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding rounds up to the next 16-byte block, and full blocks gain a whole
            // extra block. For example, 20 bytes of text become 32 bytes, which is 44 Base64
            // characters.
            byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return the plain text, or "" when the text is not Base64 of something encrypted with this
     * key (callers then fail to read it as JSON)
     */
    public static String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // A wrong key or damaged text usually fails the padding check in doFinal and ends in
            // the catch below.
            byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

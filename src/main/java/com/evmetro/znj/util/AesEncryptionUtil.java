/*
 * Encrypts a string with AES in ECB mode and PKCS5 padding under a fixed key, returning the
 * ciphertext as Base64 without line breaks.
 */
package com.evmetro.znj.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 参数签名加密
 */
public class AesEncryptionUtil {

    private static final String KEY = "znjsign012345678";

    public static String encode(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Any cipher or encoding failure propagates to the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}

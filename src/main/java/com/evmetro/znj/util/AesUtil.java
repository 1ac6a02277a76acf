/*
 * Encrypts a string with AES-CBC, PKCS5 padding and a fixed key and IV, returning the ciphertext
 * as Base64 without line breaks.
 */
package com.evmetro.znj.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（H5 分享时对 uid 加密）
 */
public class AesUtil {

    private static final String KEY = "znj0123456789abc";
    private static final String IV = "0123456789abcdef";

    public static String AES_Encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // With the IV fixed, equal inputs always give equal outputs.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(IV.getBytes("UTF-8")));
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

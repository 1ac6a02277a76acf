/*
 * Helpers for money arithmetic and display, phone checks and masking, and character filtering. The
 * add, subtract and multiply helpers, and getDouble, all go through BigDecimal built from
 * Double.toString, then round HALF_UP to the given scale. md5 returns the lower-case hex digest of
 * the UTF-8 bytes.
 */
package com.evmetro.znj.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 金额、字符串等工具
 */
public class Tool {

    /**
     * Exactly 11 digits, and the first must be 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 金额显示：保留两位小数
     */
    public static String getString(double value) {
        // DecimalFormat rounds HALF_EVEN by default and does not group digits. So 0.125 becomes
        // "0.12" here but 0.13 through getDouble, and 1234.5 becomes "1234.50".
        return new DecimalFormat("0.00").format(value);
    }

    public static double getDouble(double value, int scale) {
        // Double.toString hands BigDecimal the short decimal form, so 0.1 is read as "0.1" and not
        // as its long binary expansion.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // add(0.1, 0.2, 2) gives exactly 0.3 here, where plain double addition gives
        // 0.30000000000000004.
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double subtract(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiply(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * "12.00" -> "12"
     */
    public static String keepString2Int(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        // ROUND_DOWN truncates toward zero: "12.99" becomes "12" and "-1.5" becomes "-1". Text
        // that is not numeric makes BigDecimal throw NumberFormatException.
        return new BigDecimal(money).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * 138****1234
     */
    public static String getPhone(String phone) {
        return hidePhoneBy4(phone);
    }

    public static String hidePhoneBy4(String phone) {
        // Strings shorter than 11 characters, and empty ones, come back unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7 on: "13812341234" becomes
        // "138****1234".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String hidePhoneBy9(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Keeps the first character and everything from index 10 on: "13812341234" becomes
        // "1*********4".
        return phone.substring(0, 1) + "*********" + phone.substring(10);
    }

    /**
     * 每四位加一个空格
     */
    public static String formString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // A space goes before every index that is a multiple of 4: "6222021234567" becomes
            // "6222 0212 3456 7".
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(str.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 只保留数字和字母
     */
    public static String filterByNumA(String str) {
        // Chinese characters, spaces and punctuation are removed along with symbols: "a b-1中"
        // becomes "ab1".
        return str == null ? null : str.replaceAll("[^0-9a-zA-Z]", "");
    }

    /**
     * 去掉特殊字符
     */
    public static String replaceSpecialChar(String str) {
        return str == null ? null : str.replaceAll("[^0-9a-zA-Z]", "");
    }

    /**
     * 去掉表情符号
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Steps by code point, so a surrogate pair is tested and copied or dropped as one unit.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        // Every code point at or above 0x1F000 counts, plus 0x2600–0x27BF and the variation
        // selectors 0xFE00–0xFE0F.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }

    /**
     * 以逗号分隔的参数名
     */
    public static String[] slipParams(String params) {
        if (TextUtils.isEmpty(params)) {
            return new String[0];
        }
        // String.split keeps empty middle entries but drops trailing ones: "a,,b," gives ["a", "",
        // "b"].
        return params.split(",");
    }

    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and padding to two digits keeps the leading zero, so byte 0x0a
                // becomes "0a". The result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}

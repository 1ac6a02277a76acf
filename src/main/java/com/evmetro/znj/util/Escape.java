/*
 * Percent-encodes a string one char at a time the way JavaScript escape() does.
 */
package com.evmetro.znj.util;

/**
 * 与 JavaScript 的 escape() 相同的编码
 */
public class Escape {

    public static String escape(String src) {
        if (src == null) {
            return "";
        }
        // Six chars per input char covers the longest output, %uXXXX.
        StringBuilder builder = new StringBuilder(src.length() * 6);
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if (Character.isDigit(c) || Character.isLowerCase(c) && c < 128 || Character.isUpperCase(c) && c < 128
                    || "*@-_+./".indexOf(c) >= 0) {
                builder.append(c);
            } else if (c < 256) {
                builder.append('%');
                if (c < 16) {
                    builder.append('0');
                }
                builder.append(Integer.toString(c, 16).toUpperCase());
            } else {
                // Chars above 0xFF become %u plus four hex digits, for example U+4E2D gives
                // %u4E2D.
                builder.append("%u");
                builder.append(String.format("%04X", (int) c));
            }
        }
        return builder.toString();
    }
}

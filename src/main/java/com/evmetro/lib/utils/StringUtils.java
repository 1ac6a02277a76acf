/*
 * String helpers: empty and whitespace checks, resource lookups, decimal comparison of doubles,
 * two-decimal formatting, and turning a specification string into readable label pairs.
 */
package com.evmetro.lib.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyOrSpace(CharSequence str) {
        // trim drops every character up to U+0020, so "  \t" counts as empty.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 内容只有换行
     */
    public static boolean isEnter(String content) {
        // Unlike isEmptyOrSpace, null gives false. "\r\n \n" gives true because the line breaks
        // are removed and the remaining spaces trimmed away.
        return content != null && content.replaceAll("[\\r\\n]", "").trim().length() == 0;
    }

    public static String checkNull(String str) {
        return str == null ? "" : str;
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static int compareTwoDouble(double d1, double d2) {
        // Compares the decimal values of each double's shortest string form and returns -1, 0 or
        // 1. NaN or an infinity makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(d1)).compareTo(new BigDecimal(Double.toString(d2)));
    }

    public static String keepTwo(double value) {
        // Locale.US keeps the decimal separator a dot; 3.1 gives "3.10".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 规格串 "x-类别-id-名称-编码_..." 转为 "类别:名称 类别:名称"
     */
    public static String getSpecificationString(String specification) {
        if (isEmpty(specification)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // "x-color-1-red-c1_x-size-2-L-s2" gives "color:red size:L". Segments that do not split
        // into exactly five dash-separated parts are skipped, and a single space separates the
        // kept pairs.
        for (String label : specification.split("_")) {
            String[] items = label.split("-");
            if (items.length == 5) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(items[1]).append(":").append(items[3]);
            }
        }
        return sb.toString();
    }
}

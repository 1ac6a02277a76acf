/*
 * Formats millisecond timestamps with a SimpleDateFormat in the default locale and time zone.
 * Timestamps given as strings may be seconds or milliseconds. Other methods build relative
 * "minutes/hours ago" text against a server time, split a time into year, month and day, and
 * format play durations as mm:ss or HH:mm:ss. One static timestamp is kept for callers to set and
 * read.
 */
package com.evmetro.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：时间参数均为毫秒时间戳；字符串形式的小于 10^11 时按秒级时间戳读（如竞价详情的结束时间），getDay 的参数为秒
 */
public class TimeUtils {

    /**
     * Only stored and returned here; nothing in this class derives or uses it.
     */
    private static long sTimeStamp;

    public static String formatTime(long millis, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(String millis, String pattern) {
        if (StringUtils.isEmpty(millis)) {
            return "";
        }
        // Surrounding spaces are trimmed; any other non-numeric text throws NumberFormatException.
        long time = Long.parseLong(millis.trim());
        // Values below 10^11 are read as seconds, so 1500000000 becomes 1500000000000 ms before
        // formatting.
        return formatTime(time < 100000000000L ? time * 1000L : time, pattern);
    }

    public static String converToDateStr(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /**
     * int 装不下毫秒时间戳：int 参数为秒（如 freeRefundDateline）
     */
    public static String converToDateStr(int seconds, String pattern) {
        // The long literal widens seconds before multiplying, so second counts whose millisecond
        // value exceeds int range do not overflow.
        return formatTime(seconds * 1000L, pattern);
    }

    public static String converToDateStr(String millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String getNowString(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    /**
     * 秒级时间戳（服务器时间 app/timestamp）格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(String seconds) {
        // Unlike formatTime(String, ...), the value is always read as seconds, and null or empty
        // input throws instead of returning "".
        return formatTime(Long.parseLong(seconds.trim()) * 1000L, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 秒级时间戳是当月的第几天
     */
    public static int getDay(int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        // Day of month, 1 to 31, in the default time zone.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int[] getYMD(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar months start at 0, hence +1. The result is {year, month 1..12, day}.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 播放时长（毫秒）格式化为 mm:ss，满一小时为 HH:mm:ss
     */
    public String stringForTime(int timeMs) {
        // Instance method that returns exactly what the static formatSecondTime returns.
        return formatSecondTime(timeMs);
    }

    /**
     * 时长（毫秒，直播进度条的单位）格式化为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatSecondTime(int millis) {
        // Integer division drops leftover milliseconds: 3725999 ms → 3725 s → 1 h, 2 min, 5 s →
        // "01:02:05", and 65000 ms → "01:05".
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatNewsTime(String createTime, String serverTime) {
        return formatNewsTime(createTime, serverTime, 0);
    }

    /**
     * 相对服务器时间显示：刚刚、N分钟前、N小时前；超过一天按 type 显示日期（1: MM-dd HH:mm，3: yyyy-MM-dd HH:mm，其余: yyyy-MM-dd）
     */
    public static String formatNewsTime(String createTime, String serverTime, int type) {
        if (StringUtils.isEmpty(createTime)) {
            return "";
        }
        long create = Long.parseLong(createTime.trim());
        // Same seconds-or-milliseconds rule as formatTime(String, ...), applied to both times
        // before they are subtracted.
        if (create < 100000000000L) {
            create *= 1000L;
        }
        // Without a server time, the device clock is used as now.
        long now = StringUtils.isEmpty(serverTime) ? System.currentTimeMillis() : Long.parseLong(serverTime.trim());
        if (now < 100000000000L) {
            now *= 1000L;
        }
        // A diff of 150000 ms gives "2分钟前" through integer division. A creation time later than
        // now gives a negative diff and therefore "刚刚".
        long diff = now - create;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Past one day the creation time itself is formatted. The two-argument overload passes
        // type 0, which gives yyyy-MM-dd.
        switch (type) {
            case 1:
                return formatTime(create, "MM-dd HH:mm");
            case 3:
                return formatTime(create, "yyyy-MM-dd HH:mm");
            default:
                return formatTime(create, "yyyy-MM-dd");
        }
    }

    public static String getTimeFormatText(String createTime, String serverTime) {
        // Same result as the two-argument formatNewsTime.
        return formatNewsTime(createTime, serverTime);
    }

    public static long getTimeStamp() {
        return sTimeStamp;
    }

    public static void setTimeStamp(long timeStamp) {
        sTimeStamp = timeStamp;
    }
}

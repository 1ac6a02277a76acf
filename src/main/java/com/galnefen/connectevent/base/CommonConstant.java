package com.galnefen.connectevent.base;

/**
 * SDK 常量
 */
public class CommonConstant {

    /**
     * 日志根目录名（应用包名）
     */
    public static String LOG_ROOT = "galnefen";
}

/*
 * Builds the log directory path: the storage root from CommonUtil.getSDPath, then LOG_ROOT, then
 * "log", for example <root>/galnefen/log.
 */
package com.galnefen.connectevent.utils;

import com.galnefen.connectevent.base.CommonConstant;

import java.io.File;

/**
 * SDK 日志文件目录
 */
public class FileService {

    public static String getFilePath() {
        return CommonUtil.getSDPath() + File.separator + CommonConstant.LOG_ROOT + File.separator + "log";
    }
}

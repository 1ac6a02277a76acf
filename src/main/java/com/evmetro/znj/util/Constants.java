/*
 * Groups app-wide constants: the FileProvider authority, an app scheme parameter, server
 * locations, endpoint URLs built on them and a login action string.
 */
package com.evmetro.znj.util;

/**
 * 常量
 */
public class Constants {

    /**
     * FileProvider 的 authorities
     */
    public static final String AUTHORITIES = "com.evmetro.znj.android.fileprovider";

    /**
     * H5 页面跳回 App 的参数
     */
    public static final String APP_SCHEME = "appScheme=znj";

    public static class Host {
        /**
         * 服务器地址，由 znj.server 设置
         */
        public static final String ROOT_URL = System.getProperty("znj.server", "http://127.0.0.1:8866/");
        /**
         * 取服务器时间的 php 服务（LocalLifeService.getServerTimeByPhp 的 t.service.example）改由 znj.timeserver 设置，默认即服务器地址
         */
        public static final String TIME_SERVER = System.getProperty("znj.timeserver", ROOT_URL);
    }

    public static class Url {
        /**
         * Paths are appended directly to ROOT_URL, so a configured server value must end with a
         * slash.
         */
        public static final String UPGRADE = Host.ROOT_URL + "app/upgrade";
        public static final String OBTAIN_VERIFY_CODE = Host.ROOT_URL + "user/sendcode";
        public static final String CHECK_VERIFY_CODE = Host.ROOT_URL + "user/checkcode";
        public static final String REGISTER = Host.ROOT_URL + "user/register";
        public static final String MODIFY_LOGIN_PASSWORD = Host.ROOT_URL + "user/findpwd";
    }

    public static class Agreement {
        public static final String REFUND_AGREEMENT = Host.ROOT_URL + "agreement/refund.html";
    }

    public static class Action {
        public static final String LOGIN_ACTION = "com.evmetro.znj.action.LOGIN";
    }
}

/*
 * Keeps the logged-in user as one Gson JSON string under a key in the private "znj_login"
 * preferences, and derives login state, uid and forum permissions from it. Login is a chain: the
 * login call, then fetching and saving the user, then asking whether a payment password exists and
 * caching that flag. A failure at any step ends the chain with that error. Each read parses the
 * stored JSON again, and reads and writes are synchronized on the class. logout clears the user,
 * the pay-password flag and the cookies.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 登录状态与当前用户信息
 */
public class LoginManager {

    /**
     * 手机号+密码登录
     */
    public static final int LOGIN_TYPE_PHONE_PWD = 1;

    /**
     * 手机号+短信验证码登录
     */
    public static final int LOGIN_TYPE_PHONE_SMS = 2;

    private static final String PREFERENCE_NAME = "znj_login";
    private static final String KEY_USER_INFO = "key_user_info";

    public static boolean checkLoginState() {
        // True when stored JSON exists and parses to a non-null UserInfo.
        return getLocalUserInfo() != null;
    }

    public static int getUid() {
        UserInfo userInfo = getLocalUserInfo();
        // Returns -1 as the not-logged-in value.
        return userInfo == null ? -1 : userInfo.getUid();
    }

    /**
     * 本地保存的当前用户
     */
    public static Observable<UserInfo> getUserInfo() {
        UserInfo userInfo = getLocalUserInfo();
        if (userInfo == null) {
            // Signals an error rather than completing empty, so the permission checks below also
            // fail when no one is logged in.
            return Observable.error(new IllegalStateException("not login"));
        }
        return Observable.just(userInfo);
    }

    /**
     * 用手机号和密码登录，成功后取得并保存用户信息，并记下是否已设置支付密码
     */
    public static Observable<UserInfo> getUserInfo(String phone, String password) {
        return getUserInfo(LOGIN_TYPE_PHONE_PWD, phone, password);
    }

    /**
     * 按登录方式（密码或短信验证码）登录，再取得用户信息
     */
    public static Observable<UserInfo> getUserInfo(int loginType, String phone, String password) {
        // The Boolean from login is ignored: any emitted value moves on to fetching the user, and
        // a login error skips everything after it.
        return login(loginType, phone, password)
                .flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(Boolean result) throws Exception {
                        return getUserInfoFromServer();
                    }
                })
                .flatMap(new Function<UserInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(final UserInfo userInfo) throws Exception {
                        return RetrofitManager.getInstance().getUserService()
                                .checkPaymentPasswordIsExist()
                                .map(RxUtil.transformerBaseJson())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Throwable e) throws Exception {
                                        // 服务端答未设置
                                        return e instanceof ApiException ? Observable.just(false) : Observable.<Boolean>error(e);
                                    }
                                })
                                .map(new Function<Boolean, UserInfo>() {
                                    @Override
                                    public UserInfo apply(Boolean hasPayPassword) throws Exception {
                                        // The flag is stored before the user is emitted, so
                                        // subscribers see it already set.
                                        SharedPreferenceManager.instance().setHasPayPassword(hasPayPassword);
                                        return userInfo;
                                    }
                                });
                    }
                });
    }

    /**
     * 手机号+密码（或验证码）登录，会话由服务端的 cookie 保持
     */
    static Observable<Boolean> login(int loginType, String phone, String password) {
        // The full URL is built from ROOT_URL. loginType 1 sends a password, 2 sends an SMS code
        // in the same password field.
        return RetrofitManager.getInstance().getUserService()
                .login(Constants.Host.ROOT_URL + "user/login", loginType, phone, password)
                .map(RxUtil.transformerBaseJson());
    }

    /**
     * 从服务端取当前用户信息并保存
     */
    public static Observable<UserInfo> getUserInfoFromServer() {
        return RetrofitManager.getInstance().getUserService()
                .getUserInfo()
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Saved in doOnNext, so the stored user is updated before anything
                        // downstream sees it.
                        saveUserInfo(userInfo);
                    }
                });
    }

    public static synchronized void saveUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // null removes the key, which is how logout makes checkLoginState false.
        if (userInfo == null) {
            editor.remove(KEY_USER_INFO);
        } else {
            editor.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        }
        // apply updates the preferences in memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 退出登录：清除用户信息与会话
     */
    public static void logout() {
        // Clears the stored user and the pay-password flag, then the cookies the session depends
        // on.
        saveUserInfo(null);
        SharedPreferenceManager.instance().setHasPayPassword(false);
        RetrofitManager.getInstance().clearCookies();
    }

    /**
     * 社区版块权限：有权限时发出版块 id，否则发出 0
     */
    public static Observable<Integer> checkSqPermission(final int forumId) {
        return getUserInfo().map(new Function<UserInfo, Integer>() {
            @Override
            public Integer apply(UserInfo userInfo) throws Exception {
                // For example, with ids "3, 7", forumId 7 gives 7 and forumId 5 gives 0.
                return containsId(userInfo.getSqForumIds(), forumId) ? forumId : 0;
            }
        });
    }

    /**
     * 广播论坛权限：有权限时发出论坛 id，否则发出 0
     */
    public static Observable<Integer> checkFmPermission(final int forumId) {
        return getUserInfo().map(new Function<UserInfo, Integer>() {
            @Override
            public Integer apply(UserInfo userInfo) throws Exception {
                return containsId(userInfo.getForumIds(), forumId) ? forumId : 0;
            }
        });
    }

    private static boolean containsId(String ids, int id) {
        // Null or empty ids match nothing.
        if (TextUtils.isEmpty(ids)) {
            return false;
        }
        for (String item : ids.split(",")) {
            // Each part is trimmed and compared as text, so " 7" matches 7 but "07" does not.
            if (item.trim().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    private static synchronized UserInfo getLocalUserInfo() {
        String json = getPreferences().getString(KEY_USER_INFO, null);
        // An absent or empty string means not logged in; anything else is parsed into a new
        // UserInfo on each call.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    private static SharedPreferences getPreferences() {
        // Uses the application's context, so it does not depend on any screen being alive.
        return ZNJApplication.getInstance().getContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}

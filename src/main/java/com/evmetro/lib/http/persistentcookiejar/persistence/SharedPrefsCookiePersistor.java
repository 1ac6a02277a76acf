/*
 * Stores cookies in a private SharedPreferences file, one entry per cookie, holding the cookie's
 * toString text. loadAll rebuilds each cookie by taking the URL from the part of the key before
 * the first '|' and parsing the stored text against that URL. Entries that fail either step are
 * skipped. Writes go through apply, so they are queued asynchronously rather than committed before
 * the method returns.
 */
package com.evmetro.lib.http.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 把持久 Cookie 存在 SharedPreferences 中，每个 Cookie 一项，值为 Set-Cookie 文本
 */
public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences mPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Must produce the same key as SetCookieCache.key, so that removeAll deletes exactly the
     * entries that saveAll wrote.
     */
    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            int end = key.indexOf('|');
            HttpUrl url = HttpUrl.parse(end > 0 ? key.substring(0, end) : key);
            // Keys that do not form a URL, and values that are not strings, are skipped rather
            // than failing the whole load.
            if (url == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            Cookie cookie = Cookie.parse(url, (String) entry.getValue());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}

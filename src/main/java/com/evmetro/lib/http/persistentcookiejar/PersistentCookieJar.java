/*
 * Cookie store for OkHttp that keeps every cookie in a SetCookieCache and mirrors the persistent
 * ones to a SharedPrefsCookiePersistor. The constructor seeds the cache from storage, so cookies
 * saved earlier are sent again in a new process. Saving adds all cookies to memory but writes only
 * the persistent ones to storage. Loading drops expired cookies from both stores and returns those
 * that match the URL. The methods are synchronized on the jar, so the cache and storage change
 * together.
 */
package com.evmetro.lib.http.persistentcookiejar;

import com.evmetro.lib.http.persistentcookiejar.cache.SetCookieCache;
import com.evmetro.lib.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp 的 CookieJar：内存缓存 + SharedPreferences 持久化（只持久化有过期时间的 Cookie）
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache mCache;
    private final SharedPrefsCookiePersistor mPersistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        mCache = cache;
        mPersistor = persistor;
        mCache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        mPersistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Loops over a copy, so removing an expired cookie from the cache inside the loop does not
        // disturb the iteration.
        for (Cookie cookie : mCache.snapshot()) {
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                mCache.remove(cookie);
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // Stored copies of the expired cookies are deleted too; otherwise loadAll would bring them
        // back on the next start.
        mPersistor.removeAll(expired);
        return valid;
    }

    public synchronized void clear() {
        mCache.clear();
        mPersistor.clear();
    }
}

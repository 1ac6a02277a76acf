/*
 * In-memory cookie map keyed by scheme, domain, path, name and host-only flag. A newer cookie with
 * the same key replaces the older one, and insertion order is kept for snapshots.
 */
package com.evmetro.lib.http.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 内存中的 Cookie 集合：同名、同域、同路径的 Cookie 只保留最新的一个
 */
public class SetCookieCache {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    public synchronized void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(key(cookie), cookie);
        }
    }

    public synchronized void clear() {
        mCookies.clear();
    }

    /**
     * Returns a copy, so callers can iterate over it while the cache is being changed.
     */
    public synchronized List<Cookie> snapshot() {
        return new ArrayList<>(mCookies.values());
    }

    public synchronized void remove(Cookie cookie) {
        mCookies.remove(key(cookie));
    }
}

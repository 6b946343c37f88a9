// Stand-in for OkGo's PersistentCookieStore (com.lzy.okgo): okhttp3 cookies kept per host in SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Implements okhttp3's CookieJar itself, whereas OkGo's PersistentCookieStore implements OkGo's
 * CookieStore, is wrapped in a CookieJarImpl and can also list and remove cookies; this stub has
 * no such calls.
 */
public class PersistentCookieStore implements CookieJar {

    private final SharedPreferences mPrefs;

    /** Needs OkGo.init(Application) first. */
    public PersistentCookieStore() {
        mPrefs = OkGo.getContext().getSharedPreferences("okgo_cookies", 0);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = live(url.host());
        for (Cookie cookie : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie);
            }
        }
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : kept) {
            lines.add(cookie.toString());
        }
        mPrefs.edit().putStringSet(url.host(), lines).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : live(url.host())) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** The unexpired cookies stored for a host; each is stored as its Set-Cookie line. */
    private List<Cookie> live(String host) {
        List<Cookie> cookies = new ArrayList<>();
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
        for (String line : mPrefs.getStringSet(host, new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}

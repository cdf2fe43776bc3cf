// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (JitPack only, not served by Maven Central).
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * One preference entry per cookie: key "scheme://domain+path|hostOnly|name", value "url\nSet-Cookie text",
 * read back with okhttp3.Cookie.parse.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    /**
     * The library's persistor stores each cookie as an encoded serialized value without a newline,
     * so loadAll here skips such entries. The library's keys also leave out the host-only flag,
     * and its clear() is missing here.
     */
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|"
                + cookie.hostOnly() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String saved = String.valueOf(entry.getValue());
            int split = saved.indexOf('\n');
            HttpUrl url = split < 0 ? null : HttpUrl.parse(saved.substring(0, split));
            Cookie cookie = url == null ? null : Cookie.parse(url, saved.substring(split + 1));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            String url = (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path();
            editor.putString(key(cookie), url + "\n" + cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }
}

// Stand-in for PersistentCookieJar's CookieCache (JitPack only, not served by Maven Central).
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The cookies of the running process; iterating may remove entries. */
public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, replacing those with the same name, domain, path, secure and host-only flags. */
    void addAll(Collection<Cookie> cookies);
}

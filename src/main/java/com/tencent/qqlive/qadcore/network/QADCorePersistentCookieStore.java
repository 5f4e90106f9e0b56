/*
 * Keeps HTTP cookies in memory, grouped first by domain and then by name, and mirrors them into a
 * private SharedPreferences file as hex-encoded serialized objects. The constructor reloads every
 * stored cookie that has not expired. add and addCookie record a cookie with a computed expiry.
 * get returns the login cookies from AdCoreStore followed by the stored cookies whose domain
 * matches the host, and persistentCookies rewrites the file from memory. Changes made by add,
 * addCookie and remove reach storage only when persistentCookies runs, while clear and removeAll
 * wipe both copies together.
 */
package com.tencent.qqlive.qadcore.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.SLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QADCorePersistentCookieStore implements CookieStore {
    private static final String TAG = "QADCorePersistentCookieStore";
    private static final String COOKIE_PREFS = "ad.CookiePrefsFile";

    /**
     * The outer key is the cookie domain exactly as stored, with or without a leading dot, and the
     * inner key is the cookie name; a later cookie with the same domain and name replaces the
     * earlier one.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> cookies;
    private final SharedPreferences cookiePrefs;
    private static final String L_QQ_DOMAIN = ".l.qq.com";

    public QADCorePersistentCookieStore() {
        // AdCoreUtils.CONTEXT must already be set when the store is constructed, because the
        // preferences file is opened here.
        cookiePrefs = AdCoreUtils.CONTEXT.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        cookies = new ConcurrentHashMap<>();

        // persistentCookies stores entries under the key domain + name, but that key is ignored
        // here; the domain and name are taken from the decoded cookie itself.
        Map<String, ?> cookiesMap = cookiePrefs.getAll();
        SLog.i(TAG, "get, cookie: " + TAG + ", cookiesMap: " + cookiesMap);
        if (cookiesMap != null) {
            for(Map.Entry<String, ?> entry : cookiesMap.entrySet()) {
                Object object = entry.getValue();
                // Only string values can hold an encoded cookie, so any other stored type is
                // skipped.
                if (object == null || !(object instanceof String)) {
                    continue;
                }
                AdCoreSerializableCookie decodedSerCookie = decodeSerCookie((String)object);
                // decodeSerCookie returns null for any value it cannot read back, so a corrupt
                // entry is skipped instead of stopping the load.
                if (decodedSerCookie == null) {
                    continue;
                }
                HttpCookie decodedCookie = decodedSerCookie.getCookie();
                Date expiryDate = decodedSerCookie.getExpiryDate();
                // Only an expiry strictly after now gives t > 0. Expired entries stay in the file
                // but are not loaded, so the next persistentCookies run, which rewrites the file
                // from memory, drops them.
                int t = expiryDate.compareTo(new Date());
                SLog.i(TAG, "get, cookie: " + TAG + ", decodedCookie: " + decodedCookie + ", t: " + t
                        + ", decodedSerCookie: " + decodedSerCookie);
                if (decodedCookie != null && t > 0) {
                    String domain = decodedCookie.getDomain();
                    // A cookie without a domain has no key in the domain map, so it is not loaded.
                    if (domain == null) {
                        continue;
                    }
                    ConcurrentHashMap<String, AdCoreCompatibleCookie> domainMap = cookies.get(domain);
                    if (domainMap == null) {
                        domainMap = new ConcurrentHashMap<>();
                        cookies.put(domain, domainMap);
                    }
                    domainMap.put(decodedCookie.getName(),
                            new AdCoreCompatibleCookie(decodedCookie, expiryDate));
                }
            }
        }
    }

    @HookCaller("commit")
    @ImplementedInterface(value = "android.content.SharedPreferences$Editor", scope = Scope.ALL)
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEINTERFACE_com_tencent_qqlive_qadcore_network_QADCorePersistentCookieStore_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        try {
            // Comparing the current looper with the main looper tells whether the call runs on the
            // main thread.
            boolean isNotMainThread = Looper.myLooper() != Looper.getMainLooper();
            if (isNotMainThread) {
                // Off the main thread, commit writes synchronously and returns the real result of
                // the write.
                return editor.commit();
            } else {
                Log.d("CommonWeaver", "hookSPEditCommit success");
                // On the main thread, apply only queues the write, so true is returned before the
                // outcome is known.
                editor.apply();
                return true;
            }
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            // After any exception the write is retried with a synchronous commit.
            return editor.commit();
        }
    }

    /**
     * Applies only when the given host ends with ".l.qq.com".
     * Returns null when that does not hold or no login cookie is stored. For example, "a=1; b=2"
     * yields cookies a and b. A piece that HttpCookie.parse rejects is skipped without failing the
     * rest.
     */
    private List<HttpCookie> getLoginCookie(String uri) {
        // get passes only the host, so the suffix test compares host names and not full URLs.
        if (uri == null || !uri.endsWith(L_QQ_DOMAIN)) {
            return null;
        }
        String cookie = AdCoreStore.getInstance().getLoginCookie();
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }
        List<HttpCookie> httpCookies = new ArrayList<>();
        String[] split = cookie.split(";");
        for (String item : split) {
            try {
                String trim = item.trim();
                if (TextUtils.isEmpty(trim)) {
                    continue;
                }
                List<HttpCookie> httpCookie = HttpCookie.parse(trim);
                if (httpCookie != null) {
                    httpCookies.addAll(httpCookie);
                }
            } catch (Exception e) {

            }
        }
        return httpCookies;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // A null URI or null cookie is ignored without an error.
        if (uri == null || cookie == null) {
            return;
        }
        String host = uri.getHost();
        SLog.i(TAG, "add, host: " + host);
        if (TextUtils.isEmpty(host)) {
            return;
        }

        String domain = cookie.getDomain();
        SLog.i(TAG, "add, domain: " + domain);
        // This is a plain suffix test, so a domain "b.com" is accepted for the host "xb.com". An
        // empty domain also passes and is then replaced by the host below.
        if (!host.endsWith(domain)) {
            return;
        }
        if (TextUtils.isEmpty(domain)) {
            cookie.setDomain(host);
        }
        // The cookie is kept in memory only, and persistentCookies must run for it to survive a
        // restart.
        addCookie(cookie);
    }

    public synchronized void addCookie(HttpCookie cookie) {
        String domain = cookie.getDomain();
        String name = cookie.getName();
        if (domain == null) {
            return;
        }
        ConcurrentHashMap<String, AdCoreCompatibleCookie> domainMap = cookies.get(domain);
        // The domain map is created even when the cookie below turns out to be a deletion, so an
        // empty map can remain for that domain.
        if (domainMap == null) {
            domainMap = new ConcurrentHashMap<>();
            cookies.put(domain, domainMap);
        }

        boolean hasExpired = cookie.hasExpired();
        SLog.i(TAG, "addCookie, domain: " + domain + ", name: " + name + ", hasExpired: " + hasExpired);
        // An expired cookie, for example one with max-age 0, acts as a deletion of any stored
        // cookie with the same name.
        if (!hasExpired) {
            Date expiredTime;
            // A max-age of -1 means the cookie set no max-age. It is given an expiry of
            // Integer.MAX_VALUE seconds after the epoch, so it survives restarts; the 1000L makes
            // the multiplication long so it cannot overflow int.
            if (cookie.getMaxAge() == -1L) {
                expiredTime = new Date(Integer.MAX_VALUE * 1000L);
            } else {
                // For example, a max-age of 3600 gives an expiry of now plus 3,600,000 ms.
                expiredTime = new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000L);
            }
            domainMap.put(name, new AdCoreCompatibleCookie(cookie, expiredTime));
        } else {
            domainMap.remove(name);
        }
    }

    /**
     * Two hex digits per byte: for the bytes 0x0A and 0xFF, 10 is below 16 and becomes "0" + "a",
     * and 255 becomes "ff", so the uppercased result is "0AFF".
     */
    public String byteArrayToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking turns the signed byte into 0–255, so a negative byte such as -1 prints as
            // "ff" and not as a sign-extended int.
            int v = b & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase();
    }

    public synchronized void clear() {
        // Storage is wiped before memory. On the main thread the helper only queues the write, so
        // the file may still hold entries for a short time after this returns.
        SharedPreferences.Editor editor = cookiePrefs.edit();
        editor.clear();
        INVOKEINTERFACE_com_tencent_qqlive_qadcore_network_QADCorePersistentCookieStore_com_tencent_submarine_aoputil_CommonWeaver_commit(editor);
        cookies.clear();
    }

    public AdCoreSerializableCookie decodeSerCookie(String cookieString) {
        SLog.i(TAG, "decodeSerCookie, cookieString: " + cookieString);
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        AdCoreSerializableCookie cookie = null;
        try {
            // An odd-length string throws inside hexStringToByteArray; that throwable is caught
            // below and null is returned.
            byte[] bytes = hexStringToByteArray(cookieString);
            bis = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bis);
            // A stored object of any other class fails this cast and is handled the same way as
            // unreadable bytes.
            cookie = (AdCoreSerializableCookie) ois.readObject();
        } catch (Throwable ex) {
            SLog.e(TAG, "decodeCookie failed" + ex);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Throwable e) {
                    SLog.d(TAG, e.getMessage());
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (Throwable e) {
                    SLog.d(TAG, e.getMessage());
                }
            }
        }
        return cookie;
    }

    public String encodeCookie(AdCoreSerializableCookie cookie) {
        if (cookie == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // The cookie is written with Java serialization and the bytes are hex-encoded so they
            // fit in a string preference; decodeSerCookie reverses both steps.
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (Exception e) {
            // null signals that encoding failed.
            return null;
        }
        return byteArrayToHexString(os.toByteArray());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        SLog.i(TAG, "get, cookie: get, uri: " + uri);
        // A list is always returned and is never null; it is empty for a null URI or a URI without
        // a host.
        List<HttpCookie> ret = new ArrayList<>();
        if (uri == null) {
            return ret;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return ret;
        }

        String url_str = uri.toString();
        // Login cookies come first in the result. Their expiry is not checked here, and they are
        // never stored in this store.
        List<HttpCookie> cookies = getLoginCookie(host);
        if (cookies != null) {
            ret.addAll(cookies);
        }

        SLog.i(TAG, "get, cookie: cookies size = " + this.cookies.size());
        SLog.i(TAG, "get, cookie: cookies = " + this.cookies);
        for(String domain : this.cookies.keySet()) {
            // Domain match example: for host "a.b.com" and domain "b.com", charAt(7 - 5 - 1 = 1)
            // is '.', so it matches. For host "xb.com", character 0 is 'x', so it fails. A domain
            // with a leading dot matches any host that ends with it.
            if(host != null && host.endsWith(domain) && (domain.startsWith(".")
                    || host.length() == domain.length()
                    || host.charAt(host.length() - domain.length() - 1) == '.')) {
                // ConcurrentHashMap iterators allow entries to be removed during iteration, which
                // the expiry cleanup below relies on.
                for(Map.Entry<String, AdCoreCompatibleCookie> entry : this.cookies.get(domain).entrySet()) {
                    if (entry == null) {
                        SLog.i(TAG, "get, cookie: entry null");
                        continue;
                    }
                    AdCoreCompatibleCookie comCookie = entry.getValue();
                    if (comCookie == null) {
                        SLog.i(TAG, "get, cookie: comCookie = entry.getValue null");
                        continue;
                    }
                    HttpCookie c = comCookie.getCookie();
                    if (c == null) {
                        SLog.i(TAG, "get, cookie: comCookie.getCookie null");
                        continue;
                    }
                    String name = entry.getKey();
                    int t = comCookie.getExpiredTime().compareTo(new Date());
                    SLog.i(TAG, "get, cookie: " + c + ", t: " + t + " url = " + url_str);
                    // An expired cookie is removed from memory only; the file keeps it until the
                    // next persistentCookies rewrite.
                    if (t <= 0) {
                        this.cookies.get(domain).remove(name);
                        continue;
                    }
                    ret.add(c);
                }
            }
        }
        SLog.i(TAG, "get, cookie: listsz = " + ret.size());
        return ret;
    }

    public synchronized String getAppUserFromLQQDomain() {
        Enumeration<String> enumeration = this.cookies.keys();
        String appuser = null;
        while (enumeration.hasMoreElements()) {
            String domain = enumeration.nextElement();
            if (domain == null) {
                continue;
            }
            // Expiry is not checked here, so an expired appuser cookie still in memory can be
            // returned.
            for (Map.Entry<String, AdCoreCompatibleCookie> entry : this.cookies.get(domain).entrySet()) {
                AdCoreCompatibleCookie comCookie = entry.getValue();
                if (comCookie == null) {
                    continue;
                }
                HttpCookie c = comCookie.getCookie();
                if (c == null) {
                    continue;
                }
                String name = c.getName();
                // If several matching domains hold an appuser cookie, the last one iterated wins,
                // and ConcurrentHashMap does not define iteration order.
                if ("appuser".equalsIgnoreCase(name) && domain.endsWith(".l.qq.com")) {
                    appuser = c.getValue();
                }
            }
        }
        return appuser;
    }

    /**
     * Reverses byteArrayToHexString: "0AFF" gives (0 << 4) + 10 = 10 and (15 << 4) + 15 = 255,
     * which is stored as the byte -1.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Replaces the stored entries with every unexpired cookie under domain + name and drops
     * expired ones from memory. apply makes the write asynchronous. A cookie that fails to encode
     * is logged and skipped.
     */
    public synchronized void persistentCookies() {
        // Per the SharedPreferences.Editor contract, clear is applied before the puts of the same
        // editor, so afterwards the file holds exactly what this loop writes.
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        prefsWriter.clear();
        String name;
        for (String domain : cookies.keySet()) {
            for(Map.Entry<String, AdCoreCompatibleCookie> entry : cookies.get(domain).entrySet()) {
                if (entry == null) {
                    continue;
                }
                name = entry.getKey();
                AdCoreCompatibleCookie comCookie = entry.getValue();
                if (comCookie == null) {
                    continue;
                }
                HttpCookie c = comCookie.getCookie();
                if (c == null) {
                    continue;
                }
                Date expiredTime = comCookie.getExpiredTime();
                int t = expiredTime.compareTo(new Date());
                SLog.i(TAG, "persistentCookies, name: " + name + ", cookie: " + c
                        + ", ExpiredTime: " + expiredTime + ", compare ret: " + t);
                // An expired cookie is dropped from memory and, because the editor was cleared,
                // from storage as well.
                if (t <= 0) {
                    this.cookies.get(domain).remove(name);
                    continue;
                }
                try {
                    // For domain ".example.com" and name "sid" the key is ".example.com" + "sid";
                    // the constructor never parses it back.
                    prefsWriter.putString(domain + name,
                            encodeCookie(new AdCoreSerializableCookie(c, expiredTime)));
                } catch (Throwable e) {
                    SLog.d(TAG, e.getMessage());
                }
            }
        }
        prefsWriter.apply();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String host = uri.getHost();
        boolean ret = false;
        for(Map.Entry<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> entry : cookies.entrySet()) {
            String domain = entry.getKey();
            ConcurrentHashMap<String, AdCoreCompatibleCookie> innerMap = entry.getValue();
            // Unlike get, this uses a plain suffix test without the dot-boundary check, and it
            // removes the name from every domain that passes. The change is made in memory only.
            if(host.endsWith(domain)) {
                if(innerMap != null) {
                    if (innerMap.remove(cookie.getName()) != null) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public boolean removeAll() {
        // This is read before clear empties the map, so it reports whether anything was held in
        // memory.
        boolean changed = !cookies.isEmpty();
        clear();
        return changed;
    }

    @Override
    public List<HttpCookie> getCookies() {
        return null;
    }

    @Override
    public List<URI> getURIs() {
        return null;
    }
}

/*
 * Holds the process-wide cookie store for ad requests. A lazily created singleton wraps a
 * CookieManager backed by QADCorePersistentCookieStore with an accept-all policy, and installs it
 * as the default CookieHandler. saveCookiePersistent parses raw Set-Cookie text on an IO thread,
 * adds the cookies, persists the store and then notifies registered listeners. getCookie and
 * getCookieListByUri read cookies back for a URI. The saving and reading methods call initCookie
 * first, so a store that could not be created while no context existed is created on a later call.
 */
package com.tencent.qqlive.qadcore.network;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.SLog;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.ThreadManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class QADCoreCookie {

    private static final String TAG = "[QAd]AdCoreCookie";

    /**
     * Stays null until initCookie runs with a non-null context; getCookie returns "" while it is
     * null.
     */
    private CookieManager cookieManager = null;

    private ListenerMgr<OnAdCookieListener> listenerMgr = new ListenerMgr<>();

    private QADCoreCookie() {
        initCookie();
    }

    public static QADCoreCookie getInstance() {
        return AdCoreCookieHolder.INSTANCE;
    }

    private void initCookie() {
        if (null == AdCoreUtils.CONTEXT) {
            QAdLog.e(TAG, "initCookie fail, context == null");
            return;
        }
        // The manager is created only once. Installing it as the default handler is what
        // AdCoreCookieHelper checks for when it decides not to inject cookies by hand.
        if (null == cookieManager) {
            cookieManager = new CookieManager(
                    new QADCorePersistentCookieStore(),
                    CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
        }
    }

    public void saveCookiePersistent(final String cookie) {
        initCookie();
        // Parsing and persisting run on the IO thread, so the caller returns before cookies are
        // stored, and listeners are told only after the save.
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                SLog.d(TAG, "saveCookiePersistent, cookie length: " + (cookie == null ? 0 : cookie.length()));
                try {
                    if (!TextUtils.isEmpty(cookie)) {
                        // A bare header value, as the C2S live corner model passes, has no
                        // header name to filter on and is kept whole.
                        String filteredCookie = cookie.contains("Set-Cookie: ")
                                ? filterCookie(cookie) : cookie;

                        // Example input: "HTTP/1.1 200 OK\r\nSet-Cookie: a=1\r\nSet-Cookie:
                        // b=2\r\n". The filter keeps the two cookie lines, and the split gives "",
                        // "a=1\r\n" and "b=2\r\n". The empty piece is skipped, and the other two
                        // become "Set-Cookie: a=1" and "Set-Cookie: b=2".
                        String[] tempArray = filteredCookie.split("Set-Cookie: ");
                        List<HttpCookie> cookieList = new ArrayList<>();
                        String cookieStr;
                        for (String temp : tempArray) {
                            String format = temp.trim().replace("\r\n", "");
                            if (format.length() != 0) {
                                // The header name is put back because HttpCookie.parse accepts and
                                // strips it. A piece that fails to parse is logged and skipped
                                // without dropping the others.
                                cookieStr = "Set-Cookie: " + format;
                                SLog.d(TAG, "saveCookiePersistent, cookieStr length: " + cookieStr.length());
                                try {
                                    cookieList.addAll(HttpCookie.parse(cookieStr));
                                } catch (Exception e) {
                                    SLog.e(TAG, "saveCookiePersistent, parse cookie error.", e);
                                }
                            }
                        }

                        for (HttpCookie httpCookie : cookieList) {
                            ((QADCorePersistentCookieStore) cookieManager.getCookieStore())
                                    .addCookie(httpCookie);
                        }
                    }
                    //注意：添加完set-cookie后，每一次回包都调用一下
                    saveCookie();
                    notifyCookieSave();
                } catch (Throwable e) {
                    SLog.e(TAG, e);
                }
            }
        });
    }

    /**
     * Synchronized on the instance, so saves from several queued IO tasks persist the store one at
     * a time.
     */
    private synchronized void saveCookie() {
        QADCorePersistentCookieStore cs2 = (QADCorePersistentCookieStore) cookieManager.getCookieStore();
        if (cs2 != null) {
            cs2.persistentCookies();
        }
    }

    private static String filterCookie(String originCookie) {
        if (!TextUtils.isEmpty(originCookie)) {
            StringBuilder sb = new StringBuilder();
            String[] tempArray = originCookie.split("\r\n");
            for (String temp : tempArray) {
                if (temp.contains("Set-Cookie: ")) {
                    // Lines without the header name, such as a status line or other headers, are
                    // dropped. Each kept line gets its \r\n back, so the later split and trim see
                    // one cookie per piece.
                    sb.append(temp).append("\r\n");
                }
            }
            SLog.i(TAG, "cookie filter length = " + sb.length());
            return sb.toString();
        }
        return originCookie;
    }

    public String getCookie(URI uri) {
        initCookie();
        QAdLog.i(TAG, "getCookie start: " + uri);
        if (null == cookieManager) {
            return "";
        }
        List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
        SLog.i(TAG, "getCookie cookies.size:" + cookies.size());
        StringBuilder sb = new StringBuilder();
        String temp;
        for (HttpCookie httpCookie : cookies) {
            // The result joins names and values as "a=1;b=2;", with a trailing semicolon and no
            // spaces. Attributes such as path or expiry are not included.
            temp = sb.append(httpCookie.getName()).append("=").append(httpCookie.getValue()).append(";").toString();
            sb = new StringBuilder(temp);
        }
        temp = sb.toString();
        SLog.i(TAG, "getCookie end, length:" + temp.length());
        return temp;
    }

    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        if (uri == null) {
            return null;
        }
        initCookie();
        // Returns whatever the store's get gives for the URI; only a null uri gives null here.
        return cookieManager.getCookieStore().get(uri);
    }

    public static String getAppUserFromCookie(CookieStore cookieStore) {
        String cookieLqq = "";
        if (cookieStore == null) {
            return cookieLqq;
        }
        // Only the persistent store provides the app-user value; any other store yields "".
        if (cookieStore instanceof QADCorePersistentCookieStore) {
            cookieLqq = ((QADCorePersistentCookieStore) cookieStore).getAppUserFromLQQDomain();
        }
        return cookieLqq;
    }

    public void registerOnAdCookieListener(OnAdCookieListener listener) {
        listenerMgr.register(listener);
    }

    private void notifyCookieSave() {
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<OnAdCookieListener>() {
            @Override
            public void onNotify(OnAdCookieListener listener) {
                listener.onAdCookieSaveFinish();
            }
        });
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public static class AdCoreCookieHolder {
        /**
         * The instance is created when the holder class is first loaded, which getInstance
         * triggers, so construction and the first initCookie happen on first use.
         */
        private static QADCoreCookie INSTANCE = new QADCoreCookie();

        private AdCoreCookieHolder() {
        }
    }
}

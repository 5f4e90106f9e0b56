/*
 * Adds a Cookie request header from the shared QADCoreCookie store to a URLConnection, but only
 * when the process-wide cookie handling would not supply one. injectCookieIfNessary decides this
 * from the default CookieHandler, and injectCookies reads the cookie string for the URL and sets
 * it. Both must run before the connection connects, because request properties cannot be set after
 * that.
 */
package com.tencent.qqlive.qadcore.network;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;

public class AdCoreCookieHelper {

    private static final String TAG = "AdCoreCookieHelper";

    /**
     * Cookies are injected when no default handler is installed, or when the default is a
     * CookieManager whose store is not the persistent store. A default backed by that store is
     * left to the connection's own cookie handling, and any other handler type gets nothing.
     */
    public static void injectCookieIfNessary(String urlString, URLConnection urlConnection) {
        CookieHandler cookieHandler = CookieHandler.getDefault();
        QAdLog.d(TAG, "injectCookieIfNessary, cookieHandler: " + cookieHandler);
        if (cookieHandler == null) {
            injectCookies(urlString, urlConnection);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && cookieHandler instanceof CookieManager) {
            CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
            QAdLog.d(TAG, "injectCookieIfNessary, CookieStore: " + cookieStore);
            if (!(cookieStore instanceof QADCorePersistentCookieStore)) {
                injectCookies(urlString, urlConnection);
            }
        }
    }

    private static void injectCookies(String urlString, URLConnection urlConnection) {
        if (TextUtils.isEmpty(urlString) || urlConnection == null) {
            return;
        }

        try {
            // Calling getInstance can itself install the persistent CookieManager as the default
            // handler, so later calls to injectCookieIfNessary may take the no-inject path.
            String cookieString = QADCoreCookie.getInstance().getCookie(new URI(urlString));
            QAdLog.d(TAG, "injectCookies, cookieString length: " + (cookieString == null ? 0 : cookieString.length()));
            if (!TextUtils.isEmpty(cookieString)) {
                urlConnection.setRequestProperty("Cookie", cookieString);
            }
        } catch (URISyntaxException e) {
            QAdLog.e(TAG, "injectCookies error." + e.getMessage());
        }
    }
}

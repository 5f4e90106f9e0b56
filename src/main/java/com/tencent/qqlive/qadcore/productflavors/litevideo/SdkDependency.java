/*
 * Cookie handling plus a set of fixed-result hooks for this product flavor. initCookie installs a
 * CookieManager backed by QADCorePersistentCookieStore as the process-wide CookieHandler.
 * saveCookiePersistent later parses raw Set-Cookie text into that manager's store and writes the
 * store out on an IO thread. getAppUserFromCookie reads a value back from the same store type.
 */
package com.tencent.qqlive.qadcore.productflavors.litevideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.network.QADCorePersistentCookieStore;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class SdkDependency {
    private static final String TAG = "SdkDependency";

    /**
     * ACCEPT_ALL keeps cookies from any host. The manager is both installed as the default and
     * returned, so callers can pass it on to saveCookiePersistent.
     */
    public static CookieManager initCookie() {
        CookieManager cookieManager = new CookieManager(new QADCorePersistentCookieStore(),
                CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        return cookieManager;
    }

    /**
     * Returns an empty string for a null store or for any store that is not a
     * QADCorePersistentCookieStore.
     */
    public static String getAppUserFromCookie(CookieStore store) {
        if (store == null) {
            return "";
        }

        if (store instanceof QADCorePersistentCookieStore) {
            QADCorePersistentCookieStore qadCorePersistentCookieStore = (QADCorePersistentCookieStore) store;
            return qadCorePersistentCookieStore.getAppUserFromLQQDomain();
        }

        return "";
    }

    public static void saveCookiePersistent(final String cookie, final CookieManager cookieManager) {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "saveCookiePersistent, cookie length: " + (cookie == null ? 0 : cookie.length()));
                try {
                    if (!TextUtils.isEmpty(cookie)) {
                        // Splitting on the header prefix separates concatenated headers:
                        // "Set-Cookie: a=1\r\nSet-Cookie: b=2" yields "", "a=1\r\n" and "b=2", and
                        // the empty first piece is skipped below.
                        String[] cookieStrs = cookie.split("Set-Cookie: ");

                        List<HttpCookie> cookies = new ArrayList<>();
                        for (String s : cookieStrs) {
                            String cookieStr = s.trim().replace("\r\n", "");
                            if (cookieStr.length() == 0) {
                                continue;
                            }

                            // The prefix is put back on each piece; HttpCookie.parse accepts a
                            // header that starts with it.
                            cookieStr = "Set-Cookie: " + cookieStr;
                            QAdLog.i(TAG, "saveCookiePersistent, parse cookieStr");

                            try {
                                cookies.addAll(HttpCookie.parse(cookieStr));
                            } catch (Exception e) {
                                // A malformed piece is logged and dropped, so the other pieces are
                                // still stored.
                                QAdLog.e(TAG, "saveCookiePersistent, parse cookie error." + e);
                            }
                        }

                        // The cast expects the store that initCookie created; any other store type
                        // throws and ends up in the outer catch.
                        for (HttpCookie c : cookies) {
                            ((QADCorePersistentCookieStore) cookieManager.getCookieStore()).addCookie(c);
                        }

                    }
                    // Persisting also runs when the cookie text is empty, writing out whatever the
                    // store already holds.
                    saveCookie(cookieManager);
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
    }

    private static void saveCookie(CookieManager cookieManager) {
        if (cookieManager == null) {
            return;
        }
        QADCorePersistentCookieStore persistentCookieStore = (QADCorePersistentCookieStore) cookieManager.getCookieStore();
        if (persistentCookieStore != null) {
            persistentCookieStore.persistentCookies();
        }
    }

    /**
     * From here down, each method returns a constant (null, false, 0 or -1) or does nothing,
     * whatever arguments it is given.
     */
    public static Object createWidgetAdController() {
        return null;
    }

    public static boolean isCPDVideo(String cid) {
        return false;
    }

    public static Object loadWidgetAd(Object widgetAdController, AdVideoInfo info,
                                      int position, int adCallPos, String lid, String sid, String vid) {
        return null;
    }

    public static String getWidgetAdTitle(Object widgetAdController) {
        return null;
    }

    public static Drawable getWidgetAdImage(Object widgetAdController) {
        return null;
    }

    public static void destroyWidgetAdController(Object widgetAdController) {

    }

    public static int getWidgetAdType(Object widgetAdController) {
        return 0;
    }

    public static void initParams(Context context) {

    }

    public static boolean isSupportOfflineAd() {
        return false;
    }

    public static void resetUpdateInternal() {

    }

    @SuppressWarnings("unused")
    private static int covertNewAdTypeToOld(int newAdType) {
        return -1;
    }

    public static void informWidgetAdExposure(Object adApiManager, Object pInfo) {

    }

    public static boolean isSupportShare() {
        return false;
    }

    public static void preloadWidgetAd(boolean isAllow) {

    }
}

/*
 * Lite-video implementation of ISDKDependency whose only non-trivial work is cookie handling and
 * version formatting; other methods are empty or return fixed values (no offline ads, no CPD, no
 * sharing, navigation bar type 1, no widget ads). initCookie builds a CookieManager over a
 * QADCorePersistentCookieStore and installs it as the JVM-wide default handler.
 * saveCookiePersistent then, on an IO thread, keeps the Set-Cookie lines of raw header text, adds
 * the parsed cookies to that manager's store and persists it.
 */
package com.tencent.qqlive.qadcore.productflavors.litevideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.network.QADCorePersistentCookieStore;
import com.tencent.qqlive.qadcore.productflavors.ISDKDependency;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class QQLiveLiteSDKDependency implements ISDKDependency {
    private static final String TAG = "QQLiveLiteSDKDependency";

    @Override
    public void initParams(Context context) {

    }

    @Override
    public CookieManager initCookie() {
        // ACCEPT_ALL stores cookies from any host; setDefault makes URL connections in this
        // process use this manager.
        CookieManager cookieManager = new CookieManager(new QADCorePersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        return cookieManager;
    }

    /**
     * Returns at once and does the work later on an IO thread; cookieManager must hold a
     * QADCorePersistentCookieStore, since its store is cast to that type.
     */
    @Override
    public void saveCookiePersistent(final String cookie, final CookieManager cookieManager) {
        // 启动IO线程,防止在主线程写文件
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                // Example: "HTTP/1.1 302\r\nSet-Cookie: a=1\r\nLocation: /x\r\nSet-Cookie: b=2"
                // becomes "Set-Cookie: a=1\r\nSet-Cookie: b=2\r\n".
                final String correctCookies = correctCookie(cookie);
                QAdLog.i(TAG, "saveCookiePersistent, cookie length: "
                        + (correctCookies == null ? 0 : correctCookies.length()));

                try {
                    if (!TextUtils.isEmpty(correctCookies)) {
                        // For the example this gives "", "a=1\r\n" and "b=2\r\n"; the empty piece
                        // is skipped and the prefix restored before parsing.
                        String[] cookies = correctCookies.split("Set-Cookie: ");
                        List<HttpCookie> cookieList = new ArrayList<>();
                        for (String per : cookies) {
                            String trimStr = per.trim().replace("\r\n", "");
                            if (trimStr.length() == 0) {
                                continue;
                            }

                            String cookieStr = "Set-Cookie: " + trimStr;
                            QAdLog.i(TAG, "saveCookiePersistent, cookieStr length: " + cookieStr.length());
                            // A malformed piece is logged and skipped so other cookies from the
                            // same text are still stored.
                            try {
                                cookieList.addAll(HttpCookie.parse(cookieStr));
                            } catch (Exception e) {
                                QAdLog.e(TAG, "saveCookiePersistent, parse cookie error." + e);
                            }
                        }

                        for (HttpCookie cookie : cookieList) {
                            // A store of another type makes this cast throw, which the outer
                            // Throwable handler logs.
                            QADCorePersistentCookieStore cookieStore = (QADCorePersistentCookieStore) cookieManager.getCookieStore();
                            cookieStore.addCookie(cookie);
                        }
                    }
                    // Runs even when no Set-Cookie line was found, so the store is written out on
                    // every call.
                    saveCookie(cookieManager);
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
    }

    /**
     * 保存Cookie
     */
    private static void saveCookie(CookieManager cookieManager) {
        if (cookieManager == null) {
            return;
        }
        final QADCorePersistentCookieStore cookieStore = (QADCorePersistentCookieStore) cookieManager.getCookieStore();
        if (cookieStore != null) {
            cookieStore.persistentCookies();
        }
    }

    /**
     * 过滤Cookie，只保留包含Set-Cookie的行
     */
    private String correctCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            StringBuilder filterCookiesBuilder = new StringBuilder();
            String[] cookies = cookie.split("\r\n");
            for (String co : cookies) {
                // Uses contains, so a line holding the prefix anywhere is kept whole, and each
                // kept line gets a trailing \r\n.
                if (co.contains("Set-Cookie: ")) {
                    filterCookiesBuilder.append(co).append("\r\n");
                }
            }
            String filterCookies = filterCookiesBuilder.toString();
            QAdLog.i(TAG, "cookie filter length = " + filterCookies.length());
            return filterCookies;
        }
        // Null or empty input is returned unchanged; the caller's isEmpty check then skips
        // parsing.
        return cookie;
    }

    /**
     * 从CookieStore里面获取appUser
     */
    @Override
    public String getAppUserFromCookie(CookieStore cookieStore) {
        if (cookieStore == null) {
            return "";
        }
        // Any other CookieStore type yields an empty string.
        if (cookieStore instanceof QADCorePersistentCookieStore) {
            QADCorePersistentCookieStore persistentCookieStore = (QADCorePersistentCookieStore) cookieStore;
            return persistentCookieStore.getAppUserFromLQQDomain();
        }
        return "";
    }

    @Override
    public void updateOfflineAd(QAdOldSdkRequest cookie) {

    }

    @Override
    public boolean isSupportOfflineAd() {
        return false;
    }

    @Override
    public boolean isCPDVideo(String vid) {
        return false;
    }

    @Override
    public void resetUpdateInternal() {

    }

    @Override
    public String getSdkVersion(String internalSdkVersion, String marketChannelConfigVer) {
        // Only null triggers the fallback; an empty internalSdkVersion is returned as is.
        if (internalSdkVersion == null) {
            if (TextUtils.isEmpty(marketChannelConfigVer)) {
                return "";
            }
            // Example: "8.2.10" splits into 8, 2 and 10 and joins to "8210".
            final String[] splits = marketChannelConfigVer.split("\\.");
            StringBuilder sbMessage = new StringBuilder();
            for (String per : splits) {
                sbMessage.append(per);
            }

            // Input of only dots, such as "..", splits to an empty array and ends here.
            if (sbMessage.length() == 0) {
                return "";
            }
            internalSdkVersion = sbMessage.toString();
        }
        return internalSdkVersion;
    }

    @Override
    public boolean isSupportShare() {
        return false;
    }

    @Override
    public int getWebViewNavigationBarType() {
        return 1;
    }

    @Override
    public void preloadWidgetAd(boolean isPreload) {

    }

    @Override
    public Drawable getWidgetAdImage(Object widgetAd) {
        return null;
    }

    @Override
    public String getWidgetAdTitle(Object widgetAd) {
        return null;
    }

    @Override
    public int getWidgetAdType(Object widgetAd) {
        return 0;
    }

    @Override
    public void informWidgetAdExposure(Object widgetAd, Object exposureInfo) {

    }

    @Override
    public Object createWidgetAdController() {
        // No widget-ad controller is created, matching the null and 0 returns of the other widget
        // methods.
        return null;
    }

    @Override
    public Object loadWidgetAd(Object widgetAdController, AdVideoInfo adVideoInfo, int orderNo, int adReferer,
                               String pageId, String layerCode, String reportKey) {
        return null;
    }

    @Override
    public void destroyWidgetAdController(Object widgetAdController) {

    }
}

/*
 * Keeps one lazily created CookieManager for the ad core and answers cookie lookups against it.
 * Creation and persistence go through SdkDependency. Until initCookie runs, getCookieListByUri
 * returns null and getCookie returns an empty string. getCookie flattens the cookies stored for a
 * URI into one header-style string.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.productflavors.SdkDependency;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class QADCoreCookie {
    private static final String TAG = "QADCoreCookie";
    /**
     * Null until initCookie sets it, so getCookieManager can return null.
     */
    private CookieManager cookieManager = null;


    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE the first time getInstance touches
     * this class, which makes creation lazy and thread-safe without locking.
     */
    private static class AdCoreCookieHolder {
        private static QADCoreCookie INSTANCE = new QADCoreCookie();
    }

    public static QADCoreCookie getInstance(){
        return AdCoreCookieHolder.INSTANCE;
    }

    private QADCoreCookie() {

    }


    public CookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * 根据url获取Cookie列表
     */
    public synchronized List<HttpCookie> getCookieListByUri(final URI uri) {
        List<HttpCookie> result = null;
        if (cookieManager != null && uri != null) {
            result = this.cookieManager.getCookieStore().get(uri);
        }
        return result;
    }
    /**
     * 初始化 CookieManager，已初始化则不再重复创建
     */
    public synchronized void initCookie() {
        QAdLog.info(TAG, "need get, cookie: " + "initCookie");
        // The null check runs under the method's lock, so concurrent callers create the manager at
        // most once.
        if (cookieManager == null) {
            cookieManager = SdkDependency.initCookie();
        }
    }

    public void saveCookiePersistent(final String cookieString) {
        SdkDependency.saveCookiePersistent(cookieString, cookieManager);
    }

    public String getCookie(URI uri) {
        if (null == cookieManager) {
            QAdLog.error(TAG, "error cookieManager is null, uri=" + uri);
            return "";
        }
        QAdLog.info(TAG, "getCookie start: " + uri);
        List<HttpCookie> str = cookieManager.getCookieStore().get(uri);
        QAdLog.info(TAG, "getCookie cookies.size:" + str.size());
        StringBuilder cookie = new StringBuilder();
        for (HttpCookie receiveCookie : str) {
            // For cookies a=1 and b=2 the result is "a=1;b=2;", with a trailing semicolon and no
            // spaces.
            cookie.append(receiveCookie.getName()).append("=").append(receiveCookie.getValue()).append(";");
        }
        String ret = cookie.toString();
        QAdLog.info(TAG, "getCookie end, length:" + ret.length());
        return ret;
    }
}

package com.tencent.videolite.android.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class H5Utils {

    /**
     * Both sync methods lock on this, so a platform rebuild and an smtt rebuild never interleave;
     * clearAllCookies does not take it.
     */
    private static final Object syncLock = new Object();
    /**
     * Every accepted name=value pair is written under both the dotted and the bare domain.
     */
    private static final String[] cookieDomains = new String[]{".qq.com", "qq.com"};

    public static void syncCookies(Context context) {
        if (context != null) {
            // Passing a null view skips the third-party cookie setting in that store and only
            // rewrites its cookies.
            syncSysWebCookies(context.getApplicationContext(), (WebView) null);
            syncMttWebCookies(context.getApplicationContext(), (com.tencent.smtt.sdk.WebView) null);
        }
    }

    /**
     * The given view gets third-party cookies enabled only in the platform store; the smtt store
     * is rebuilt without a view.
     */
    public static void syncCookies(Context context, WebView sysWebView) {
        if (context != null) {
            syncMttWebCookies(context.getApplicationContext(), (com.tencent.smtt.sdk.WebView) null);
            syncSysWebCookies(context.getApplicationContext(), sysWebView);
        }
    }

    public static void syncCookies(Context context, com.tencent.smtt.sdk.WebView mttWebView) {
        if (context != null) {
            syncMttWebCookies(context.getApplicationContext(), mttWebView);
            syncSysWebCookies(context.getApplicationContext(), (WebView) null);
        }
    }

    /**
     * When logged out, the store is wiped and given the default cookies with main_login=none. When
     * logged in, it gets the base cookie, the id cookies and the settings cookie string.
     * Per-domain extra cookies follow, then a sync. Any exception is logged and swallowed, so
     * writes done before it stay in place.
     */
    public static void syncMttWebCookies(Context context, com.tencent.smtt.sdk.WebView webView) {
        synchronized (syncLock) {
            Log.i("H5Utils", "-->syncMttWebCookies()");
            try {
                com.tencent.smtt.sdk.CookieSyncManager.createInstance(context.getApplicationContext());
                CookieManager instance = com.tencent.smtt.sdk.CookieManager.getInstance();
                instance.setAcceptCookie(true);
                if (webView != null) {
                    // Wrapped on its own so a failure here does not abort the cookie writes below.
                    try {
                        instance.setAcceptThirdPartyCookies(webView, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String cookie = "";
                if (!H5InitHelper.getSettings().isLoggedIn()) {
                    // Only the logged-out path wipes the store; the callback ignores the reported
                    // result.
                    CookieManager.getInstance().removeAllCookies(new com.tencent.smtt.sdk.ValueCallback() {

                        @Override
                        public void onReceiveValue(Object o) {
                            handleResult((Boolean) o);
                        }

                        public void handleResult(Boolean b) {
                        }
                    });

                    // For example
                    // "video_platform=3;video_omgid=<omgid>;guid=<guid>;main_login=none;".
                    cookie = buildDefaultCookies();
                } else {
                    // Each part ends with ';', so the settings string's first pair stays separate.
                    // A null settings string is appended as the text null, which has no '=' and is
                    // dropped below.
                    cookie = syncMttBaseCookie() + buildIdCookies() + H5InitHelper.getSettings().getCookie();
                }

                if (!TextUtils.isEmpty(cookie)) {
                    // Pieces are not trimmed before writing: "a=1; b=2" yields "a=1" and " b=2"
                    // with its leading space.
                    String[] cookies = cookie.split(";");
                    for (String str : cookies) {
                        if (TextUtils.isEmpty(str.trim())) {
                            continue;
                        }
                        // Segments without '=' are silently dropped.
                        if (str.contains("=")) {
                            CookieManager
                                    .getInstance()
                                    .setCookie(cookieDomains[0], str);
                            CookieManager
                                    .getInstance()
                                    .setCookie(cookieDomains[1], str);
                        }
                    }
                }
                // Keys are domains and values are ';'-separated pair lists, each pair written only
                // under its own key's domain; entries with an empty key or value are skipped.
                HashMap<String, String> extraCookies = H5InitHelper.getSettings().getCookieMap();
                if (extraCookies != null) {
                    for (Map.Entry<String, String> entry : extraCookies.entrySet()) {
                        if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                            continue;
                        }
                        String[] ecs = entry.getValue().split(";");
                        for (String str : ecs) {
                            if (TextUtils.isEmpty(str.trim())) {
                                continue;
                            }
                            if (str.contains("=")) {
                                CookieManager.getInstance().setCookie(entry.getKey(), str);
                            }
                        }
                    }
                }
                // Flushes the in-memory cookies to persistent storage after all writes.
                com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                LogUtil.debug("H5Utils", e);
            }
        }
    }

    /**
     * Does the same rebuild as syncMttWebCookies against android.webkit. Third-party cookies and
     * asynchronous removal need Lollipop, so older releases use the synchronous removeAllCookie.
     * It catches Throwable rather than only Exception.
     */
    public static void syncSysWebCookies(Context context, WebView webView) {
        synchronized (syncLock) {
            LogUtil.warn("H5Utils", "-->syncSysWebCookies()");
            try {
                android.webkit.CookieSyncManager.createInstance(context.getApplicationContext());
                android.webkit.CookieManager instance = android.webkit.CookieManager.getInstance();
                instance.setAcceptCookie(true);
                String cookie = "";
                // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
                if (webView != null && ContextUtils.isLollipopOrAbove()) {
                    android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                }

                if (!H5InitHelper.getSettings().isLoggedIn()) {
                    if (ContextUtils.isLollipopOrAbove()) {
                        instance.removeAllCookies(new android.webkit.ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                                handleResult((Boolean) o);
                            }

                            public void handleResult(Boolean b) {

                            }
                        });
                    } else {
                        instance.removeAllCookie();
                    }

                    cookie = buildDefaultCookies();
                } else {
                    String property = syncMttBaseCookie()
                            + buildIdCookies()
                            + H5InitHelper.getSettings().getCookie();
                    cookie = property;
                }
                LogUtil.warn("H5Utils", "-->syncSysWebCookies cookie length:" + cookie.length());
                if (!TextUtils.isEmpty(cookie)) {
                    String[] cookies = cookie.split(";");
                    for (String str : cookies) {
                        if (TextUtils.isEmpty(str.trim())) {
                            continue;
                        }
                        if (str.contains("=")) {
                            // Same two-domain write as the smtt path, done through the cached
                            // instance.
                            for (String cookie_domain : cookieDomains) {
                                instance.setCookie(cookie_domain, str);
                            }
                        }
                    }
                }
                HashMap<String, String> extraCookies = H5InitHelper.getSettings().getCookieMap();
                if (extraCookies != null) {
                    for (Map.Entry<String, String> entry : extraCookies.entrySet()) {
                        if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                            continue;
                        }
                        String[] ecs = entry.getValue().split(";");
                        for (String str : ecs) {
                            if (TextUtils.isEmpty(str.trim())) {
                                continue;
                            }
                            if (str.contains("=")) {
                                instance.setCookie(entry.getKey(), str);
                            }
                        }
                    }
                }
                android.webkit.CookieSyncManager.getInstance().sync();
            } catch (Throwable e) {
                LogUtil.debug("H5Utils", e);
            }
        }
    }

    /**
     * Yields "video_omgid=<omgid>;guid=<guid>;"; a null id is written as the text null.
     */
    private static String buildIdCookies() {
        StringBuilder builder = new StringBuilder();
        String vuid = H5InitHelper.getSettings().getOmgId();
        String vguid = H5InitHelper.getSettings().getGuid();
        builder.append("video_omgid")
                .append("=")
                .append(vuid)
                .append(";")
                .append("guid")
                .append("=")
                .append(vguid)
                .append(";");
        return builder.toString();
    }

    private static String syncMttBaseCookie() {
        return "video_platform=3;";
    }

    /**
     * The cookie string used when the user is not logged in, shared by both sync methods.
     */
    public static String buildDefaultCookies() {
        StringBuilder builder = new StringBuilder();
        builder.append(syncMttBaseCookie())
                .append(buildIdCookies())
                .append("main_login")
                .append("=")
                .append("none")
                .append(";");
        return builder.toString();
    }

    /**
     * Clears both stores without syncLock and without a following sync call.
     */
    public static void clearAllCookies(Context context) {
        android.webkit.CookieSyncManager.createInstance(context.getApplicationContext());
        android.webkit.CookieManager instance = android.webkit.CookieManager.getInstance();

        if (ContextUtils.isLollipopOrAbove()) {
            instance.removeAllCookies(new android.webkit.ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    handleResult((Boolean) o);
                }

                public void handleResult(Boolean b) {

                }
            });
        } else {
            instance.removeAllCookie();
        }
        // Unlike the platform call above, this passes the given context rather than the
        // application context.
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookies(new com.tencent.smtt.sdk.ValueCallback() {

            @Override
            public void onReceiveValue(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean b) {
            }
        });
    }

    public static boolean isQqUrl(String str) {
        String host = Uri.parse(str).getHost();
        return host != null && host.endsWith(".qq.com");
    }

    /**
     * Null views and empty strings are ignored; "javascript:" strings run as script, anything else
     * loads as a URL.
     */
    public static void loadUrlOrScript(CustomWebView webView, String string) {
        if (webView == null) {
            return;
        }

        if (TextUtils.isEmpty(string)) {
            return;
        }

        if (isJavascriptUrl(string)) {
            //调用js
            evaluateScript(webView, string);
        } else {
            loadUrlWithReferer(webView, string);
        }
    }

    private static void loadUrlWithReferer(com.tencent.smtt.sdk.WebView webView, String str) {
        Map<String, String> header = new HashMap<>();
        // The Referer value is the view's current URL, which can be null before any page has
        // loaded.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            header.put("Referer ", webView.getUrl());
        } else {
            header.put("Referer", webView.getUrl());
        }
        webView.loadUrl(str, header);
    }

    private static void loadUrlWithReferer(CustomWebView webView, String str) {
        Map<String, String> header = new HashMap<>();
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            header.put("Referer ", webView.getUrl());
        } else {
            header.put("Referer", webView.getUrl());
        }
        webView.loadUrl(str, header);
    }

    private static void loadUrlWithReferer(WebView webView, String str) {
        Map<String, String> header = new HashMap<>();
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            header.put("Referer ", webView.getUrl());
        } else {
            header.put("Referer", webView.getUrl());
        }
        webView.loadUrl(str, header);
    }

    /**
     * On KitKat and above the script is posted to the view's thread and evaluated with no result
     * callback. Older releases load the string as a URL instead, which runs javascript: URLs.
     */
    public static void evaluateScript(WebView webView, String jsUrl) {
        if (webView == null || TextUtils.isEmpty(jsUrl)) {
            return;
        }
        if (ContextUtils.isKitKatOrAbove()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isKitKatOrAbove()) {
                        webView.evaluateJavascript(jsUrl, null);
                    }
                }
            });
        } else {
            loadUrlWithReferer(webView, jsUrl);
        }
    }

    /**
     * Same flow as the platform overload, for the smtt view type.
     */
    public static void evaluateScript(com.tencent.smtt.sdk.WebView webView, String jsUrl) {
        if (webView == null || TextUtils.isEmpty(jsUrl)) {
            return;
        }
        if (ContextUtils.isKitKatOrAbove()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isKitKatOrAbove()) {
                        webView.evaluateJavascript(jsUrl, null);
                    }
                }
            });
        } else {
            loadUrlWithReferer(webView, jsUrl);
        }
    }

    /**
     * Same flow, but an IllegalStateException from evaluateJavascript is traced instead of thrown.
     */
    public static void evaluateScript(CustomWebView webView, String jsUrl) {
        if (webView == null || TextUtils.isEmpty(jsUrl)) {
            return;
        }
        if (ContextUtils.isKitKatOrAbove()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isKitKatOrAbove()) {
                        try {
                            webView.evaluateJavascript(jsUrl, null, null);
                        } catch (IllegalStateException e) {
                            TraceLog.illegalTraceWithCause("H5Utils", "loadJavaScript", null, e);
                        }
                    }
                }
            });
        } else {
            loadUrlWithReferer(webView, jsUrl);
        }
    }

    /**
     * "JavaScript:void(0)" gives true. Exactly "javascript:" (11 chars) gives false, since at
     * least one character must follow the colon.
     */
    private static boolean isJavascriptUrl(String urlStr) {
        //以javascript开头的保留大小写,进行不区分大小写的判断
        return urlStr.length() > 11 && urlStr.trim().substring(0, 11).toLowerCase().equals("javascript:");
    }

    /**
     * Returns the canonical path, with symlinks and ".." resolved, of an existing file named by
     * the URL's path. A missing path, a missing file or any exception gives "".
     */
    public static String getLocalFilePath(final String url) {
        String path = "";
        try {
            Uri uri = Uri.parse(url);
            if (!AndroidUtils.isEmpty(uri.getPath())) {
                File file = new File(Uri.parse(url).getPath());
                if (file.exists()) {
                    path = file.getCanonicalPath();
                }
            }
        } catch (Exception io) {
            LogUtil.debug("H5Utils", io);
        }
        return path;
    }

    public static boolean isUrlValid(String url) {
        boolean checkResult = true;
        if (TextUtils.isEmpty(url)) {
            //链接为空时
            checkResult = false;
        } else {
            String lowerCaseUrl = url.toLowerCase().trim();
            if (!lowerCaseUrl.startsWith("file:///android_asset") && lowerCaseUrl.startsWith("file://")) {
                String realPath = getLocalFilePath(url);
                LogUtil.warn("H5Utils", "realPath  : " + realPath);
                // The data directory goes through the same canonical resolution, so both sides are
                // compared as resolved paths; a failure makes this "".
                String appDataPath = getLocalFilePath(AppGlobals.getAppContext().getApplicationInfo().dataDir);
                // The separator stops a sibling such as "/data/x2/f.html" from passing for data
                // dir "/data/x", and the data directory itself also fails.
                checkResult = realPath.startsWith(appDataPath + File.separator);
            }
        }
        LogUtil.warn("H5Utils", "checkUrlValid : checkResult: " + checkResult + " url: " + url);
        return checkResult;
    }
}

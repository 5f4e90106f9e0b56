/*
 * Supplies the WebView user-agent string. It computes the value once per process and can persist
 * it in key-value storage, so later launches need not build a WebView to read it. getUA memoizes
 * the result. When the cache switch is on, getUAWithCache derives a key from WebView package
 * update times plus the build ID and reuses a stored entry whose key matches. Otherwise it reads
 * the UA from a throwaway WebView and stores it only if every group passes isUACacheable, whose
 * prefix list is filled by the static block.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebSettings;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;

import java.util.ArrayList;
import java.util.List;

public class WebUAManager {
    private static final String TAG = "WebUAManager";
    private static final String UA_CACHE_DELIMITER = "_";
    private static final String PKG_CHROME = "com.android.chrome";
    private static final String PKG_GOOGLE_WEBVIEW = "com.google.android.webview";
    private static final String PKG_HUAWEI_WEBVIEW = "com.huawei.webview";
    private static final String UA_KV_KEY = "webview_cache_user_agent";

    /**
     * Prefixes that every group of a UA must start with for the UA to be cached; filled once in
     * the static initializer and only read afterwards.
     */
    private static final List<String> sSupportedUAGroupPrefix = new ArrayList<>();

    private static final WebUAManager sInstance = new WebUAManager();

    public static WebUAManager getInstance() {
        return sInstance;
    }

    /**
     * Memoized result of getUA; it stays null until a non-null UA is obtained, so a null UA is
     * fetched again on the next call.
     */
    private String userAgent = null;

    /**
     * Builds the key from package update times, so a WebView update or a new system build gives a
     * different key and makes the stored UA stale. Example: Chrome time 100 and WebView time 200
     * give "100200"; Build.ID is appended and the string's hashCode is returned in decimal,
     * possibly with a minus sign, so the key never contains the "_" delimiter. An empty result
     * means no time was found, and caching is skipped.
     */
    private String getCacheKey(Context context) {
        StringBuilder builder = new StringBuilder();
        long chromeUpdateTime = getPackageUpdateTime(context, PKG_CHROME);
        if (chromeUpdateTime > 0) {
            builder.append(chromeUpdateTime);
        }
        long webviewUpdateTime = getPackageUpdateTime(context, PKG_GOOGLE_WEBVIEW);
        if (webviewUpdateTime > 0) {
            builder.append(webviewUpdateTime);
        }
        // The Huawei WebView package is checked only when neither Google package reported a time
        // and the brand is Huawei or Honor.
        if (builder.length() == 0) {
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
                long huaweiWebviewUpdateTime = getPackageUpdateTime(context, PKG_HUAWEI_WEBVIEW);
                if (huaweiWebviewUpdateTime > 0) {
                    builder.append(huaweiWebviewUpdateTime);
                }
            }
        }
        if (builder.length() == 0){
            return "";
        }
        return builder.append(Build.ID).toString().hashCode() + "";
    }

    /**
     * Any failure, such as a package that is not installed, is logged and mapped to -1; callers
     * count only positive values, so -1 means absent.
     */
    private long getPackageUpdateTime(Context context, String pkgName) {
        try {
            PackageInfo packageInfo =
                    InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), pkgName, 0);
            return packageInfo.lastUpdateTime;
        } catch (Exception t) {
            SGLogger.e(TAG, "Failed to query update time for package: " + pkgName);
        }
        return -1;
    }

    private String getUAFromWebView(Context context) {
        // A temporary WebView is built only to read its default UA; the finally block destroys it
        // even if reading throws.
        DtWebView webView = new DtWebView(context);
        try {
            WebSettings webSettings = webView.getSettings();
            return webSettings.getUserAgentString();
        } finally {
            webView.destroy();
        }
    }

    private String getUAWithCache(Context context) {
        String key = getCacheKey(context);
        if (TextUtils.isEmpty(key)) {
            return getUAFromWebView(context);
        }
        // The stored value is key + "_" + UA; an entry that is malformed or has another key is
        // deleted before a fresh UA is computed.
        String entry = StabilityGuardProxy.getString(UA_KV_KEY, "");
        if (!TextUtils.isEmpty(entry)) {
            Pair<String, String> uaInfo = parseUACacheInfo(entry);
            if (uaInfo != null && TextUtils.equals(key, uaInfo.first)) {
                return uaInfo.second;
            }
            StabilityGuardProxy.removeKey(UA_KV_KEY);
        }
        String UA = getUAFromWebView(context);
        // Only non-empty UAs made entirely of recognized groups are persisted; any other UA is
        // still returned but is fetched again on the next launch.
        if (!TextUtils.isEmpty(UA) && isUACacheable(UA)) {
            StabilityGuardProxy.putString(UA_KV_KEY, TextUtils.join(UA_CACHE_DELIMITER, new String[]{ key, UA }));
        }
        return UA;
    }

    /**
     * Rejects the UA as soon as one group from splitUserAgent starts with none of the supported
     * prefixes, e.g. a trailing "XYZ/1.0" group makes the whole UA uncacheable.
     */
    private boolean isUACacheable(String UA) {
        List<String> userAgentUnits = splitUserAgent(UA);
        for (String unit : userAgentUnits) {
            boolean hasSupportedPrefix = false;
            for (String prefix : sSupportedUAGroupPrefix) {
                if (unit.startsWith(prefix)) {
                    hasSupportedPrefix = true;
                    break;
                }
            }
            if (!hasSupportedPrefix) {
                SGLogger.w(TAG, "Unsupported UA group: " + unit);
                return false;
            }
        }
        return true;
    }

    /**
     * Splits only at the first "_", since the key never contains one but the UA may; an entry
     * without "_" yields null.
     */
    private Pair<String, String> parseUACacheInfo(String entry) {
        String[] segments = entry.split(UA_CACHE_DELIMITER, 2);
        if (segments.length < 2) {
            return null;
        }
        return new Pair<>(segments[0], segments[1]);
    }

    /**
     * Splits on spaces outside parentheses and keeps each parenthesised run as one group without
     * its brackets. Trace: "Mozilla/5.0 (Linux; Android 10) Chrome/90" gives "Mozilla/5.0",
     * "Linux; Android 10" and "Chrome/90". '(' does not flush pending text, so "a(b)" becomes the
     * single group "ab", and "()" adds an empty group, which matches no prefix.
     */
    private List<String> splitUserAgent(String UA) {
        List<String> groups = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean isInBrace = false;
        for (int i = 0; i < UA.length(); ++i) {
            char ch = UA.charAt(i);
            if (ch == '(') {
                isInBrace = true;
            } else if (ch == ')') {
                groups.add(sb.toString());
                sb = new StringBuilder();
                isInBrace = false;
            } else if (ch == ' ' && !isInBrace) {
                if (sb.length() > 0) {
                    groups.add(sb.toString());
                    sb = new StringBuilder();
                }
            } else {
                sb.append(ch);
            }
        }
        if (sb.length() > 0) {
            groups.add(sb.toString());
        }
        return groups;
    }

    public String getUA(Context context) {
        if (userAgent != null) {
            return userAgent;
        }
        // The cache switch is read only until a non-null UA is memoized; after that the stored
        // value is returned.
        if (StabilityGuardConfig.enableWebViewUACache()) {
            userAgent = getUAWithCache(context);
        } else {
            userAgent = getUAFromWebView(context);
        }
        return userAgent;
    }

    static {
        sSupportedUAGroupPrefix.add("Mozilla");
        sSupportedUAGroupPrefix.add("Linux");
        sSupportedUAGroupPrefix.add("Chrome");
        sSupportedUAGroupPrefix.add("Safari");
        sSupportedUAGroupPrefix.add("AppleWebKit");
        sSupportedUAGroupPrefix.add("KHTML");
        sSupportedUAGroupPrefix.add("Version/");
        sSupportedUAGroupPrefix.add("Mobile");
    }
}

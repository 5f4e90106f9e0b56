/*
 * Builds and checks the URLs, JavaScript calls and cookies that the app's H5 pages need, for both
 * the system WebView and the X5 WebView (com.tencent.smtt.sdk). For local file URLs it checks that
 * the real path lies inside the app's data directory, and for remote URLs it checks hosts against
 * an inner domain suffix plus a regex list read from config. To load, a "javascript:" string goes
 * to evaluateJavascript on the view's thread, or to loadUrl with a Referer header before KitKat.
 * Other URLs always go to loadUrl with that header. The cookie sync methods share one lock and
 * write the platform, guid and login cookies, then the extra-domain cookies, then flush.
 */
package com.tencent.submarine.basic.webview.webclient;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewProviderFactoryHooker;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class H5Utils {
    public static final String INNER_TRUSTED_URL_SUFFIX = ".qq.com";
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    public static final String JSAPI_ROOT_NAME = "SubmarineJSBridge";
    public static final String VL_JSAPI_ROOT_NAME = "TenvideoJSBridge";
    public static final String TAG = "H5Utils";

    /**
     * Each base cookie is written to both entries, so it is set for ".qq.com" and for "qq.com".
     */
    private static final String[] PLANT_COOKIE_URLS = new String[]{INNER_TRUSTED_URL_SUFFIX, "qq.com"};
    private static final ArrayList<String> EXTERNAL_TRUSTED_DEFAULT_URLS = new ArrayList<>(Arrays.asList("^(https?://)?www\\.jd\\.com([/]|$)"));

    /**
     * Filled lazily by initExternalTrustedUrls from config. It stays null until a non-empty config
     * string has been read.
     */
    private static ArrayList<String> EXTERNAL_TRUSTED_URLS = null;

    /**
     * Serializes syncMttWebCookies and syncSysWebCookies, so that one manager's remove-then-set
     * sequence is not interleaved with another sync.
     */
    private static final Object mSyncCookieLock = new Object();

    public static String getPathFromLocalUrl(String localUrl) {
        String path = null;
        if (localUrl != null) {
            path = localUrl.split("\\?")[0].split("#")[0];
            if (path.startsWith("file://")) {
                path = path.substring("file://".length());
            }
        }
        return path;
    }

    /**
     * URL检查是否合法，进入WebView容器之后，用来检查传过来的地址是否合法
     */
    public static boolean checkUrlValid(String url) {
        boolean checkResult = true;

        if (TextUtils.isEmpty(url)) {
            checkResult = false;
        } else {
            String lowerUrl = url.toLowerCase().trim();

            if (!lowerUrl.startsWith("file:///android_asset") && lowerUrl.startsWith("file://")) {
                // getCanonicalPath returns "" for a missing file, and "" never starts with
                // "<dataDir>/", so a file URL to a nonexistent file is rejected.
                String realPath = getCanonicalPath(url);
                QQLiveLog.i(TAG, "realPath  : " + realPath);
                String appDataPath = getCanonicalPath(BasicApplication.getAppContext().getApplicationInfo().dataDir);
                // Appending the separator means a sibling such as "<dataDir>-x/..." does not count
                // as inside the data directory.
                checkResult = realPath.startsWith(appDataPath + File.separator);
            }
        }

        QQLiveLog.i(TAG, "checkUrlValid : checkResult: " + checkResult + " url: " + url);

        return checkResult;
    }

    public static boolean checkUrlValid(Uri url) {
        boolean result = false;

        if (url != null) {
            // A null Uri is invalid; otherwise its string form goes through the String overload.
            String uri = url.toString();
            result = checkUrlValid(uri);
        }

        return result;
    }

    public static boolean isLocalUrl(String url) {
        boolean isLocalUrl = false;
        if (url != null) {
            isLocalUrl = url.trim().toLowerCase().startsWith("file://");
        }
        return isLocalUrl;
    }

    public static boolean isFileExists(String fileName) {
        // A missing or unparsable path yields "", and File("") does not exist, so the result is
        // false.
        String realPath = getCanonicalPath(fileName);
        File f = new File(realPath);
        return f.exists();
    }

    public static boolean isNotExistLocalFile(String url) {
        if (isLocalUrl(url) && !isFileExists(url)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean interceptWebRequest(WebResourceRequest request) {
        if (request == null || request.getUrl() == null) {
            return false;
        }

        String url = request.getUrl().toString();
        QQLiveLog.i(TAG, "shouldInterceptRequest:" + url);

        // A plain substring test on the whole URL, so the match can fall in the host, the path or
        // the query.
        if (url.contains("pianduoduo.qq.com")) {
            return true;
        }
        return false;
    }

    /**
     * 同步系统WebView与X5 WebView的cookie
     */
    public static void syncCookies(Context context) {
        if (context != null) {
            // The application context is passed down, so the singletons created inside are tied to
            // the app and not to an Activity.
            syncSysWebCookies(context.getApplicationContext(), null);
            syncMttWebCookies(context.getApplicationContext(), null);
        }
    }

    public static void clearCookie(Context context) {
        // Clears the system store with the Lollipop+ async API and ignores its result callback;
        // older releases use the legacy synchronous call.
        android.webkit.CookieSyncManager.createInstance(context.getApplicationContext());
        android.webkit.CookieManager systemCookieManager = android.webkit.CookieManager.getInstance();
        if (AndroidUtils.hasLollipop()) {
            systemCookieManager.removeAllCookies(value -> {
            });
        } else {
            systemCookieManager.removeAllCookie();
        }

        com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookies(value -> {
        });
    }

    /**
     * 向X5 WebView的CookieManager种入cookie
     */
    public static void syncMttWebCookies(Context context, com.tencent.smtt.sdk.WebView webview) {
        synchronized (mSyncCookieLock) {
            Log.i(TAG, "-->syncMttWebCookies()");
            try {
                // The sync manager instance is created before CookieManager.getInstance() and
                // before the final getInstance().sync(), which needs that instance.
                com.tencent.smtt.sdk.CookieSyncManager.createInstance(context.getApplicationContext());
                com.tencent.smtt.sdk.CookieManager mttCookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
                mttCookieManager.setAcceptCookie(true);
                // Mtt设置第三方cookie
                if (webview != null) {
                    try {
                        mttCookieManager.setAcceptThirdPartyCookies(webview, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String cookies;
                // When logged out, every X5 cookie is removed first, so cookies from a previous
                // login are gone before the guest set is written.
                if (!H5InitHelper.getCallback().isLogin()) {
                    mttCookieManager.removeAllCookies(value -> {
                    });

                    cookies = getUnLoginCookie();
                } else {
                    // Platform, guid and login strings are concatenated. The first two end in ';',
                    // so the split below keeps the login cookies separate.
                    cookies = getPlatform() + getGuidInfo() + H5InitHelper.getCallback().getLoginCookies();
                }

                if (!TextUtils.isEmpty(cookies)) {
                    // Example: "guid=g;main_login=none;" splits into "guid=g" and
                    // "main_login=none". A trailing empty piece would fail the check below.
                    String[] split = cookies.split(";");

                    for (String cookie : split) {
                        // cookies为空或者cookie里面不含"="都是不合法的cookie
                        if (!TextUtils.isEmpty(cookie.trim()) && cookie.contains("=")) {
                            mttCookieManager.setCookie(PLANT_COOKIE_URLS[0], cookie);
                            mttCookieManager.setCookie(PLANT_COOKIE_URLS[1], cookie);
                        }
                    }
                }

                // 处理额外域名的cookie
                handleExtraDomainCookie(null, mttCookieManager);

                com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
            }
        }
    }

    /**
     * 向系统WebView的CookieManager种入cookie
     */
    public static void syncSysWebCookies(Context context, WebView webview) {
        synchronized (mSyncCookieLock) {
            QQLiveLog.i(TAG, "-->syncSysWebCookies()");
            try {
                CookieSyncManager.createInstance(context.getApplicationContext());
                android.webkit.CookieManager systemCookieManager = android.webkit.CookieManager.getInstance();
                systemCookieManager.setAcceptCookie(true);

                // The third-party setting is applied only on Lollipop+ and only when a view is
                // given. The cookie writes below run on every release.
                if (webview != null && AndroidUtils.hasLollipop()) {
                    android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
                }
                String cookies;
                if (!H5InitHelper.getCallback().isLogin()) {
                    if (AndroidUtils.hasLollipop()) {
                        systemCookieManager.removeAllCookies(value -> {
                        });
                    } else {
                        systemCookieManager.removeAllCookie();
                    }

                    cookies = getUnLoginCookie();
                } else {
                    cookies = getPlatform() + getGuidInfo() +
                            H5InitHelper.getCallback().getLoginCookies();
                }

                // Logs only the length, so cookie values stay out of the log.
                QQLiveLog.i(TAG, "-->syncSysWebCookies cookie length:" + cookies.length());

                if (!TextUtils.isEmpty(cookies)) {
                    String[] split = cookies.split(";");
                    for (String cookie : split) {
                        // cookies为空或者cookie里面不含"="都是不合法的cookie
                        if (!TextUtils.isEmpty(cookie.trim()) && cookie.contains("=")) {
                            // Unlike the X5 path, this loops over every entry of
                            // PLANT_COOKIE_URLS, so it follows any change to that array.
                            for (String urlmatch : PLANT_COOKIE_URLS) {
                                systemCookieManager.setCookie(urlmatch, cookie);
                            }
                        }
                    }
                }

                // 处理额外域名的cookie
                handleExtraDomainCookie(systemCookieManager, null);

                // Flushing goes through the hook wrapper, so the provider hook is installed before
                // sync on Lollipop+.
                callCookieSyncManagerSync(CookieSyncManager.getInstance());
            } catch (Throwable throwAble) {
                QQLiveLog.e(TAG, throwAble);
            }
        }

    }

    private static String getPlatform() {
        H5InitHelper.Callback callback = H5InitHelper.getCallback();
        // Each name=value pair ends with ';', so the callers' split(";") gives one piece per pair.
        // Values are inserted as returned, without escaping.
        return "video_platform=3;"
                + "vversion_platform=3;"
                + "vdevice_qimei36=" + callback.getQimei36() + ";"
                + "vdevice_screen_width=" + DeviceUtil.getCurrentDeviceWidth() + ";"
                + "vdevice_screen_height=" + DeviceUtil.getCurrentDeviceHeight() + ";"
                + "vdevice_density_dpi=" + DeviceUtil.getDensityDpi() + ";"
                + "vdevice_model=" + DeviceUtil.getModel() + ";"
                + "vdevice_type=" + DeviceUtil.getDeviceType() + ";"
                + "vdevice_manufacturer=" + DeviceUtil.getManufacturer() + ";"
                + "vversion_name=" + AppUtils.getVersionName() + ";"
                + "vversion_code=" + AppUtils.getAppVersionCode() + ";"
                + "vversion_channel_id=" + callback.getChannelId() + ";"
                + "vlocation_country_code=" + DeviceUtil.getLang() + ";"
                + "vlocation_lang_code=" + DeviceUtil.getCountry() + ";"
                + "os_name=android;"
                + "phone_name=" + DeviceUtil.getDeviceName() + ";"
                + "package_name=" + BasicApplication.getAppContext().getPackageName() + ";"
                + "os_version=" + DeviceUtil.getOSVersion() + ";"
                + "taid_ticket=" + DeviceUtil.getTuringTicket() + ";"
                + "oaid_ticket=" + DeviceUtil.getOAIDTicket() + ";"
                + "openid_ticket=" + DeviceUtil.getOpenIdTicket() + ";";
    }

    private static String getGuidInfo() {
        String guid = H5InitHelper.getCallback().getGuid();
        // The same guid value is written under two cookie names.
        return "guid=" + guid + ";" + "vdevice_guid=" + guid + ";";
    }

    public static String getUnLoginCookie() {
        // The guest cookie string: platform info and guid, then "main_login=none;".
        return getPlatform() + getGuidInfo() + "main_login=none;";
    }

    /**
     * The annotations name loadUrl on the X5 WebView and skip WebViewHooker. This method reports
     * the load to WebViewHooker before delegating, and loadUrlByReferer calls it directly.
     */
    @HookCaller("loadUrl")
    @HookClass(value = "com.tencent.smtt.sdk.WebView", scope = Scope.ALL_SELF)
    @Skip(value = {"com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker"})
    public static void callX5WebViewLoadUrlHooked(com.tencent.smtt.sdk.WebView webview, String url, Map<String, String> map) {
        WebViewHooker.onX5LoadUrl(webview, url);
        webview.loadUrl(url, map);
    }

    @HookCaller("loadUrl")
    @HookClass(value = "android.webkit.WebView", scope = Scope.ALL_SELF)
    @Skip(value = {"com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker"})
    public static void callWebViewLoadUrlHooked(WebView webview, String url, Map<String, String> map) {
        // For the system WebView the hook is started on the view before the load is reported and
        // performed.
        WebViewHooker.startWebViewHook(webview);
        WebViewHooker.onLoadUrl(webview, url);
        webview.loadUrl(url, map);
    }

    @HookCaller("sync")
    @HookClass(value = "android.webkit.CookieSyncManager", scope = Scope.SELF)
    @Skip(value = {"com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cookie.CookieSyncManagerWeaver"})
    public static void callCookieSyncManagerSync(CookieSyncManager syncManager) {
        // Lollipop及以上先安装WebView provider的hook，再同步Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebViewProviderFactoryHooker.startHook();
        }
        syncManager.sync();
    }

    /**
     * 往X5 WebView注入javascript: ....;
     */
    public static void loadJavaScript(final com.tencent.smtt.sdk.WebView webview, final String javascript) {
        // Null views and empty scripts are ignored.
        if (webview == null || TextUtils.isEmpty(javascript)) { // safe
            return;
        }
        if (ContextUtils.isKitKatOrAbove()) {
            // Posting runs evaluateJavascript on the view's thread even when this is called from
            // another thread. The string, including any "javascript:" prefix, is passed as is.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isKitKatOrAbove()) {
                        webview.evaluateJavascript(javascript, null);
                    }
                }
            });
        } else {
            // Before KitKat the string goes to loadUrl with a Referer header instead.
            loadUrlByReferer(webview, javascript);
        }
    }

    public static void loadJavaScript(final CustomWebView webview, final String javascript) {
        if (webview == null || TextUtils.isEmpty(javascript)) { // safe
            return;
        }
        if (ContextUtils.isKitKatOrAbove()) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isKitKatOrAbove()) {
                        try {
                            // IllegalStateException from the custom view is reported through
                            // SimpleTracer instead of escaping the posted runnable.
                            webview.evaluateJavascript(javascript, null, null);
                        } catch (IllegalStateException e) {
                            SimpleTracer.throwOrTrace(TAG, "loadJavaScript", null, e);
                        }
                    }
                }
            });
        } else {
            loadUrlByReferer(webview, javascript);
        }
    }

    public static void loadJavaScript(final WebView webview, final String javascript) {
        if (webview == null || TextUtils.isEmpty(javascript)) { // safe
            return;
        }
        if (ContextUtils.isKitKatOrAbove()) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isKitKatOrAbove()) {
                        webview.evaluateJavascript(javascript, null);
                    }
                }
            });
        } else {
            loadUrlByReferer(webview, javascript);
        }
    }

    /**
     * 同步cookie，X5 WebView允许第三方cookie。
     */
    public static void syncCookies(Context context, com.tencent.smtt.sdk.WebView webview) {
        // The X5 view gets the third-party cookie setting, and the system store is synced without
        // a view. The two calls take the lock separately, not as one unit.
        if (context != null) {
            syncMttWebCookies(context.getApplicationContext(), webview);
            syncSysWebCookies(context.getApplicationContext(), null);
        }
    }


    public static void syncCookies(Context context, WebView webview) {
        // The mirror of the X5 overload: the system view gets the third-party setting and the X5
        // store is synced without a view.
        if (context != null) {
            syncMttWebCookies(context.getApplicationContext(), null);
            syncSysWebCookies(context.getApplicationContext(), webview);
        }
    }

    private static boolean isJavascipt(String url) {
        // The input must be longer than "javascript:" (11 characters). Example: "javascript:f()"
        // gives true, while "javascript:" alone gives false and is loaded as a plain URL.
        if (url.length() > JAVASCRIPT_PREFIX.length()) {
            // The comparison ignores case, so "JavaScript:..." also counts.
            String prefix = url.trim().substring(0, JAVASCRIPT_PREFIX.length()).toLowerCase();
            return prefix.equals(JAVASCRIPT_PREFIX);
        } else {
            return false;
        }
    }

    /**
     * 带上Referer头加载url。
     * 在4.4.3和4.4.4上 referer写法不同
     */
    private static void loadUrlByReferer(com.tencent.smtt.sdk.WebView webView, String scriptAndUrl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        String sdkVersion = Build.VERSION.RELEASE;
        // The header key has a trailing space only when Build.VERSION.RELEASE is exactly "4.4.3"
        // or "4.4.4". Its value is the view's current URL.
        if ("4.4.3".equals(sdkVersion) || "4.4.4".equals(sdkVersion)) {
            extraHeaders.put("Referer ", webView.getUrl());
        } else {
            extraHeaders.put("Referer", webView.getUrl());
        }
        callX5WebViewLoadUrlHooked(webView, scriptAndUrl, extraHeaders);
    }

    private static void loadUrlByReferer(CustomWebView webView, String scriptAndUrl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        String sdkVersion = Build.VERSION.RELEASE;
        if ("4.4.3".equals(sdkVersion) || "4.4.4".equals(sdkVersion)) {
            extraHeaders.put("Referer ", webView.getUrl());
        } else {
            extraHeaders.put("Referer", webView.getUrl());
        }
        // The custom view calls its own loadUrl directly rather than going through a hook wrapper.
        webView.loadUrl(scriptAndUrl, extraHeaders);
    }

    private static void loadUrlByReferer(WebView webView, String scriptAndUrl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        String sdkVersion = Build.VERSION.RELEASE;
        if ("4.4.3".equals(sdkVersion) || "4.4.4".equals(sdkVersion)) {
            extraHeaders.put("Referer ", webView.getUrl());
        } else {
            extraHeaders.put("Referer", webView.getUrl());
        }
        // Goes through callWebViewLoadUrlHooked, so the system view is hooked and the load is
        // reported first.
        callWebViewLoadUrlHooked(webView, scriptAndUrl, extraHeaders);
    }

    public static void loadUrl(com.tencent.smtt.sdk.WebView webView, String scriptUrl) {
        if (webView == null || TextUtils.isEmpty(scriptUrl)) { // safe
            return;
        }
        // JavaScript strings are evaluated and any other string is navigated to. Both paths go
        // through the KitKat and Referer handling above.
        if (isJavascipt(scriptUrl)) { // 前端H5app通信
            loadJavaScript(webView, scriptUrl);
        } else { // load h5 url
            loadUrlByReferer(webView, scriptUrl);
        }
    }

    public static void loadUrl(CustomWebView webView, String scriptUrl) {
        if (webView == null || TextUtils.isEmpty(scriptUrl)) { // safe
            return;
        }
        if (isJavascipt(scriptUrl)) { // 前端H5app通信
            loadJavaScript(webView, scriptUrl);
        } else { // load h5 url
            loadUrlByReferer(webView, scriptUrl);
        }
    }

    /**
     * 发送消息到h5
     */
    public static void publishEventToH5(H5ViewManager viewManager, String msg) {
        if (viewManager != null) {
            // msg is inserted raw between the parentheses, so it must already be a valid
            // JavaScript expression such as a JSON literal. Example: msg "{}" gives
            // "javascript:SubmarineJSBridge._handleMessageFromQQLive({})".
            String format = "javascript:" + JSAPI_ROOT_NAME + "." + H5Utils.JSAPI_JS_EVENT_HANDLER + "(" + msg + ")";
            QQLiveLog.d(TAG, format);
            try {
                // Exceptions from the view manager are logged so that the caller continues.
                viewManager.loadUrl(format);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * 在Android 4.2上关闭无障碍功能
     * @param context
     */
    public static void disableAccessibility(Context context) {
        // Runs only when SDK_INT is exactly 17 and a context is given. Every other release is left
        // untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && context != null) {
            try {
                AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                // Nothing is done when accessibility is already off.
                if (!am.isEnabled()) {
                    return;
                }
                // Calls the hidden setState(int) by reflection with 0. Any reflection failure is
                // printed and otherwise ignored.
                Method set = am.getClass().getDeclaredMethod("setState", int.class);
                set.setAccessible(true);
                set.invoke(am, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件的路径
     */
    public static String getCanonicalPath(String filePath) {
        String realPath = "";
        try {
            Uri uri = Uri.parse(filePath);
            String assetName = uri.getPath();

            if (!Utils.isEmpty(assetName)) {
                File fileToCheck = new File(assetName);
                // Returns "" when the path is empty, the file is missing, or parsing or
                // canonicalizing throws. Callers treat "" as no file.
                if (fileToCheck.exists()) {
                    realPath = fileToCheck.getCanonicalPath();
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }

        return realPath;
    }

    private static void initExternalTrustedUrls() {
        // Runs at most once successfully: once the list exists, even empty, the config is not read
        // again.
        if (EXTERNAL_TRUSTED_URLS != null) {
            QQLiveLog.i(TAG, "initExternalTrustedUrls already init");
            return;
        }

        String trustedUrl = TabManagerHelper.getConfigString("h5_external_trusted_url");
        // An empty config leaves the field null, so the next call tries again.
        if (TextUtils.isEmpty(trustedUrl)) {
            QQLiveLog.i(TAG, "initExternalTrustedUrls trustedUrl empty");
            return;
        }

        try {
            JSONArray resultJson = new JSONArray(trustedUrl);
            // The list is created only after the JSON parses. A parse failure leaves it null,
            // while a failure partway through the loop keeps the entries added so far.
            EXTERNAL_TRUSTED_URLS = new ArrayList<>();

            int length = resultJson.length();
            for (int i = 0; i < length; i++) {
                // Empty entries are dropped, so an array of only empty strings leaves an empty
                // list and isTrustedUrl uses the defaults.
                if (!TextUtils.isEmpty(resultJson.getString(i))) {
                    EXTERNAL_TRUSTED_URLS.add(resultJson.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        QQLiveLog.i(TAG, "initExternalTrustedUrls trustedUrl: " + trustedUrl + ", externalTrustedUrls: " + (EXTERNAL_TRUSTED_URLS != null ? EXTERNAL_TRUSTED_URLS.toString() : " null"));
    }

    /**
     * 判断url是否是内部域名或外部白名单中的地址
     */
    public static boolean isTrustedUrl(@NonNull String url) {

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // URLs without a host, such as file or javascript strings, return false.
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // Example: host "v.qq.com" passes here. Host "qq.com" lacks the leading dot, so it falls
        // through to the regex list.
        if (host.endsWith(INNER_TRUSTED_URL_SUFFIX)) {
            return true;
        }
        initExternalTrustedUrls();
        // The config list wins only when it is non-null and non-empty; otherwise the built-in
        // default list is used.
        List<String> trustedOutUrls = (EXTERNAL_TRUSTED_URLS != null && EXTERNAL_TRUSTED_URLS.size() != 0) ? EXTERNAL_TRUSTED_URLS : EXTERNAL_TRUSTED_DEFAULT_URLS;
        for (String trustedOutUrl : trustedOutUrls) {
            // Each pattern is compiled on every call and searched with find() against the full URL
            // string, not only the host, so unanchored patterns can match anywhere.
            Pattern pattern = Pattern.compile(trustedOutUrl);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将额外域名的cookie写入系统和X5的CookieManager
     */
    private static void handleExtraDomainCookie(@Nullable android.webkit.CookieManager systemManager,
                                                @Nullable com.tencent.smtt.sdk.CookieManager mttManager) {
        // Keys are passed to setCookie as the cookie URL or domain, and values hold ';'-separated
        // cookies for that key.
        HashMap<String, String> cookies = H5InitHelper.getCallback().getThirdCookies();
        if (cookies != null) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;// 错误cookies跳过
                }
                // Pieces are not trimmed before setCookie, so a leading space after ';' is passed
                // on as is.
                String[] cookieList = entry.getValue().split(";");
                for (String cookie : cookieList) {
                    if (TextUtils.isEmpty(cookie.trim()) || !cookie.contains("=")) {
                        continue;// 错误cookies跳过
                    }
                    // A null manager skips that store, which is how each sync method limits writes
                    // to its own store.
                    if (systemManager != null)
                        systemManager.setCookie(entry.getKey(), cookie);
                    if (mttManager != null)
                        mttManager.setCookie(entry.getKey(), cookie);
                }
            }
        }
    }
}

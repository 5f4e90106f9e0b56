/*
 * Serves H5 resources that match configured patterns from an on-disk cache, downloading them again
 * when the cached copy is missing or its MD5 differs from the one in the remote URL. For other
 * requests it asks an intercept listener and then an optional external WebViewClient. Both
 * shouldInterceptRequest overloads funnel into interceptRequest, so the lookup order is the same
 * on every API level. The other page callbacks run the framework default first and then forward to
 * the external client, which must be set with setExternWebViewClient before loading. The resource
 * map must be set with setH5Resources before loading. The cache root is computed once and shared
 * statically.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadcore.js.InterceptRequestListener;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QADAdCoreBaseWebViewClient extends WebViewClient {
    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER; // js cache dir under cacheDir
    private static final String CACHE_JS_SUFFIX = ".js"; // js cache suffix
    /**
     * Matched as a plain substring of the request URL, not as a true suffix, when picking the
     * response MIME type.
     */
    private static final String JS_FILE_NAME = ".js";
    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER; // css cache dir under cacheDir
    private static final String CACHE_CSS_SUFFIX = ".css"; // css cache suffix
    private static final String CSS_FILE_NAME = ".css";
    public static final String JS_FILE = "js";
    public static final String CSS_FILE = "css";
    public static final String JS_MIME_TYPE = "application/x-javascript";
    public static final String CSS_MIME_TYPE = "text/css";
    private static final String TAG = "AdJs.QADAdCoreBaseWebViewClient";
    public InterceptRequestListener mRequestListener = null;
    private static String cacheDir;
    /**
     * Maps the type key picked in interceptRequest to a MIME type; a null type looks up null, so
     * the response carries no MIME type.
     */
    private static Map<String, String> cacheFileMime = new HashMap<>();
    /**
     * Keys are regular expressions searched in the request URL; values are the remote URLs whose
     * content is served for a match. Null or empty disables H5 interception.
     */
    private HashMap<String, String> h5Resources = null;

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    public QADAdCoreBaseWebViewClient(InterceptRequestListener requestListener) {
        mRequestListener = requestListener;
    }

    /**
     * Fetches url, writes the whole body to downloadFile, and returns a fresh stream over the
     * written file rather than the network stream. It returns null for a null url or a failed
     * fetch. On any exception it closes the fetched stream, deletes the partial file and returns
     * null.
     */
    public static InputStream doJsRequest(String url, String downloadFile) {
        if (url == null) {
            return null;
        }
        final String areaUrl = url;
        InputStream in = AdCoreUtils.fetchUrl(areaUrl);
        if (in == null) {
            return null;
        }

        File file = new File(downloadFile);
        try {
            // Failure to create the parent or the file is only logged; a real write failure
            // surfaces from inputStream2File and lands in the catch.
            if (!file.exists()) {
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                    }
                }
                if (!file.createNewFile()) {
                    QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                }
            }
            AdCoreUtils.inputStream2File(in, downloadFile);
            return new FileInputStream(downloadFile);
        } catch (Exception e) {
            QAdLog.i(TAG, e.getMessage());
            try {
                in.close();
            } catch (Exception ignored) {
            }
            if(file.exists() && !file.delete()) {
                QAdLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
            }
            return null;
        }
    }

    /**
     * Builds <cacheDir>css_cache/<md5 of url>.css without creating the directory, or returns null
     * when no cache root is available yet.
     */
    public static String getCacheCssFileName(final String url) {
        String strDir = getCacheDir();
        if (strDir == null) {
            return null;
        }

        String md5str = AdCoreUtils.toMd5(url);
        return strDir + CACHE_CSS_DIR + md5str + CACHE_CSS_SUFFIX;
    }

    /**
     * Lazily resolves <external files dir>/ad/h5/ and keeps it in the static field. While
     * AdCoreUtils.CONTEXT or the external dir is null it returns null and retries on the next
     * call.
     */
    public static String getCacheDir() {
        if (cacheDir == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                File tmpCacheFile = getExternalFilesDir(context, null);
                if (tmpCacheFile != null) {
                    cacheDir = tmpCacheFile.getAbsoluteFile() + CHARACTER_DIVIDER + "ad" + CHARACTER_DIVIDER + "h5" + CHARACTER_DIVIDER;
                    File file = new File(cacheDir);
                    if (!file.exists()) {
                        if (!file.mkdirs()) {
                            QAdLog.d(TAG, "getCacheDir make path failed:" + file.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return cacheDir;
    }

    /**
     * Same scheme as the CSS variant: the same URL always maps to one file, such as
     * <cacheDir>js_cache/<md5>.js.
     */
    public static String getCacheJsFileName(final String url) {
        String strDir = getCacheDir();
        if (strDir == null) {
            return null;
        }

        String md5str = AdCoreUtils.toMd5(url);
        return strDir + CACHE_JS_DIR + md5str + CACHE_JS_SUFFIX;
    }

    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @HookCaller("getExternalFilesDir")
    public static File getExternalFilesDir(Context context, String type) {
        // Outside pre-call mode this is a direct pass-through to the given context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked locking, so only one thread resolves and stores the shared directory. It
        // is resolved from pathPreCaller's context, not from the context argument.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        } else {
            return ContextPathHooker.externalFilesDir;
        }
    }

    public final String getMd5FromUrl(String downloadFileUrl) {
        if (TextUtils.isEmpty(downloadFileUrl)) {
            return null;
        }
        String keyStr = "?md5=";
        int position = downloadFileUrl.indexOf(keyStr);
        if (position < 0) {
            keyStr = "&md5=";
            position = downloadFileUrl.indexOf(keyStr);
        }
        if (position > 0) {
            String md5 = downloadFileUrl.substring(position + keyStr.length());
            int end = md5.indexOf('&');
            return end >= 0 ? md5.substring(0, end) : md5;
        }
        return null;
    }

    /**
     * Returns the first usable response in this order: cached or fresh H5 resource, the listener's
     * stream, then the external client's response. It returns null when none applies so callers
     * fall back to the framework default.
     */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        QAdLog.d(TAG,"interceptRequest: "+ url);
        // h5资源拦截
        if (h5Resources != null && h5Resources.size() > 0) {
            Iterator iter = h5Resources.entrySet().iterator();
            String type = null;
            // ".js" is checked first, so a URL containing both substrings is typed as js.
            if (url.indexOf(JS_FILE_NAME) > -1) {
                type = JS_FILE;
            } else if (url.indexOf(CSS_FILE_NAME) > -1) {
                type = CSS_FILE;
            }
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Patterns are compiled for each entry on every request; entries are tried in
                // HashMap iteration order, which is not defined.
                Pattern p = Pattern.compile((String) entry.getKey());
                Matcher m = p.matcher(url);
                boolean isFind = m.find();
                if (isFind) {
                    InputStream is = null;
                    String areaUrl = (String) entry.getValue();
                    String downloadFileRemoteMD5 = getMd5FromUrl(areaUrl);
                    QAdLog.i(TAG, "h5 resource regex matched: " + entry.getKey() + " with url: " + areaUrl);

                    // local cache file path
                    String downloadFile = getCacheJsFileName(areaUrl);
                    // Null means no cache root is available; this entry is skipped and the
                    // remaining entries are still tried.
                    if (downloadFile == null) {
                        continue;
                    }

                    File cacheFile = new File(downloadFile);
                    if (cacheFile.exists()) {
                        // 如果线上和本地文件的md5不同，那么重新去线上拉文件
                        String cacheFileMD5 = AdCoreUtils.getFileMD5(cacheFile);
                        // If the remote URL has no md5 parameter, the expected value is null and
                        // the comparison is false. The cached file is then always deleted and
                        // fetched again.
                        if (cacheFileMD5 != null && cacheFileMD5.equalsIgnoreCase(downloadFileRemoteMD5)) {
                            try {
                                is = new FileInputStream(cacheFile);
                                QAdLog.i(TAG, "h5 resource cache hint successfully: " + downloadFile);
                                return new WebResourceResponse(cacheFileMime.get(type), "utf-8", is);
                            } catch (Exception e) {
                                QAdLog.e(TAG, "Read cache exception : " + e.getMessage());
                            }
                        }
                        QAdLog.i(TAG, "h5 resource cache hint failed: " + downloadFile);
                        // A stale or unreadable cache file is removed before the download
                        // recreates it at the same path.
                        if (!cacheFile.delete()) {
                            QAdLog.d(TAG, "h5 resource cache delete file failed:" + cacheFile.getAbsolutePath());
                        }
                    }

                    is = doJsRequest(areaUrl, downloadFile);
                    if (is != null) {
                        QAdLog.i(TAG, "load h5 resource to: " + downloadFile);
                        return new WebResourceResponse(cacheFileMime.get(type), "utf-8", is);
                    }
                }
            }
        }
        if (null != mRequestListener) {
            InputStream in = mRequestListener.handleInterceptRequest(url);
            if (in != null) {
                // Listener streams are always labelled as JavaScript, whatever the URL.
                return new WebResourceResponse("text/javascript", "UTF-8", in);
            }
        }
        // 传递给外部的WebViewClient
        if (mExternWebViewClient != null) {
            // Uses the string overload of the external client even when the request came in as a
            // WebResourceRequest.
            WebResourceResponse resourceResponse = mExternWebViewClient.shouldInterceptRequest(view, url);
            if (resourceResponse != null) {
                return resourceResponse;
            }
        }
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mExternWebViewClient != null){
            mExternWebViewClient.onLoadResource(view, url);
        }
        QAdLog.d(TAG,"onLoadResource: "+ url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mExternWebViewClient != null){
            mExternWebViewClient.onPageFinished(view, url);
        }
        QAdLog.d(TAG,"onPageFinished: "+ url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The injector is notified before the default handling and before the external client sees
        // the page start.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mExternWebViewClient != null){
            mExternWebViewClient.onPageStarted(view, url, favicon);
        }
        QAdLog.d(TAG,"onPageStarted: "+ url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mExternWebViewClient != null){
            mExternWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The external client receives HTTP errors only on API 23 and above.
        if (mExternWebViewClient != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mExternWebViewClient.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        if (mExternWebViewClient != null){
            mExternWebViewClient.onReceivedSslError(view, handler, error);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // When AdCoreUtils reports the loss as handled, the short-circuit skips the default, which
        // would otherwise report it as unhandled.
        boolean check = AdCoreUtils.onRenderProcessGone(view, detail.didCrash());
        return check || super.onRenderProcessGone(view, detail);
    }

    private WebViewClient mExternWebViewClient;

    /**
     * Passing null stops all forwarding to an external client.
     */
    public void setExternWebViewClient(WebViewClient client) {
        mExternWebViewClient = client;
    }

    public void setH5Resources(HashMap<String, String> resources) {
        // The map is kept by reference, so later changes to the caller's map change matching.
        h5Resources = resources;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri requestUrl = request.getUrl();
        QAdLog.d(TAG,"shouldInterceptRequest WebResourceRequest: "+ requestUrl);
        if (requestUrl != null) {
            WebResourceResponse resourceResponse = interceptRequest(view, requestUrl.toString());
            if (resourceResponse != null) {
                return resourceResponse;
            }
        }
        // Reached when interceptRequest finds nothing or the request has no URL.
        return super.shouldInterceptRequest(view, request);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // On this overload the external client fully decides URL overriding; the string overload
        // below never consults it.
        if (mExternWebViewClient != null){
            return mExternWebViewClient.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        QAdLog.d(TAG, "shouldInterceptRequest: "+ url);
        WebResourceResponse resourceResponse = interceptRequest(view,url);
        if (resourceResponse != null) {
            return resourceResponse;
        }
        return super.shouldInterceptRequest(view, url);
    }
}

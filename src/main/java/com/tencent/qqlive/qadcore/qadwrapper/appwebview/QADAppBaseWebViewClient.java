/*
 * Serves selected web resources from a local MD5-checked file cache and otherwise delegates
 * requests and page events to an optional external WebViewClient. Both shouldInterceptRequest
 * variants funnel into interceptRequest. It first tries the h5Resources table, where a regex on
 * the requested URL maps to a source URL carrying an md5 parameter, then the
 * InterceptRequestListener, then the external client. Cache files live under the external files
 * directory in ad/h5/js_cache and are named by the MD5 of the source URL. A file is served only
 * when its content hash equals the md5 parameter; otherwise it is deleted and downloaded again
 * through doJsRequest. Once resolved, the cache directory path is kept in a static field shared by
 * all instances.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadcore.js.InterceptRequestListener;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class QADAppBaseWebViewClient extends WebViewClient {
    private static final String CACHE_CSS_SUFFIX = ".css";
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String CACHE_JS_DIR = ("js_cache" + CHARACTER_DIVIDER);
    private static final String CACHE_CSS_DIR = ("css_cache" + CHARACTER_DIVIDER);
    public static final String CSS_FILE = "css";
    private static final String CSS_FILE_NAME = ".css";
    public static final String CSS_MIME_TYPE = "text/css";
    public static final String JS_FILE = "js";
    private static final String JS_FILE_NAME = ".js";
    public static final String JS_MIME_TYPE = "application/x-javascript";
    private static final String TAG = "AdJs.QADAppBaseWebViewClient";
    /**
     * Ends with a separator, for example <external files dir>/ad/h5/. It stays null until both a
     * context and an external directory are available, so getCacheDir keeps retrying until then.
     */
    private static String cacheDir = null;
    /**
     * Maps the file type chosen in interceptRequest ("js" or "css") to the MIME type sent with a
     * cached or downloaded response.
     */
    private static Map<String, String> cacheFileMime = new HashMap();
    /**
     * Optional client, may be null. It receives page callbacks after this class's own handling and
     * is the last fallback for request interception.
     */
    private WebViewClient mExternWebViewClient;
    public InterceptRequestListener mRequestListener = null;
    /**
     * Keys are regular expressions searched for in each requested URL. Values are the source URLs
     * to serve instead, and their md5 query parameter is the expected hash of the downloaded file.
     * A null or empty map disables cache interception.
     */
    private HashMap<String, String> h5Resources = null;

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put("css", CSS_MIME_TYPE);
    }

    public QADAppBaseWebViewClient(InterceptRequestListener interceptRequestListener) {
        this.mRequestListener = interceptRequestListener;
    }

    // Routes Context.getExternalFilesDir through the launch-speeder path cache when it is active.
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirCompat(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked locking resolves the shared directory only once, even when several
        // threads arrive together. A null type returns that base directory itself.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        return type != null ? ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type) : ContextPathHooker.externalFilesDir;
    }

    /**
     * Downloads url into the file at filePath and returns a stream over that file. Returns null if
     * url is null, the fetch fails or writing throws. Failing to create the parent or the file is
     * only logged; the write itself decides success.
     */
    public static InputStream doJsRequest(String url, String filePath) {
        if (url == null) {
            return null;
        }
        InputStream fetchUrl = AdCoreUtils.fetchUrl(url);
        if (fetchUrl == null) {
            return null;
        }
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                // Logs only when the path has a parent that is missing and mkdirs fails to create
                // it.
                if (!(file.getParentFile() == null || file.getParentFile().exists() || file.getParentFile().mkdirs())) {
                    QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                }
                if (!file.createNewFile()) {
                    QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                }
            }
            // Copies the fetched stream into the file, then reopens that file so the WebView reads
            // the stored copy rather than the network stream.
            AdCoreUtils.inputStream2File(fetchUrl, filePath);
            return new FileInputStream(filePath);
        } catch (Exception e) {
            QAdLog.i(TAG, e.getMessage());
            // On failure the network stream is closed and any partly written file is removed, so a
            // later request starts without a leftover file.
            try {
                fetchUrl.close();
            } catch (Exception closeException) {
                QAdLog.d(TAG, "doJsRequest close stream failed:" + closeException.getMessage());
            }
            if (file.exists() && !file.delete()) {
                QAdLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
            }
            return null;
        }
    }

    public static String getCacheCssFileName(String url) {
        String cacheDirPath = getCacheDir();
        if (cacheDirPath == null) {
            return null;
        }
        // Same layout as getCacheJsFileName, but under css_cache with a .css suffix.
        return cacheDirPath + CACHE_CSS_DIR + AdCoreUtils.toMd5(url) + CSS_FILE_NAME;
    }

    public static String getCacheDir() {
        // Once set, the cached path is returned without touching the file system. With no
        // AdCoreUtils.CONTEXT and nothing cached the result is null, and a later call tries again.
        if (cacheDir != null || AdCoreUtils.CONTEXT == null) {
            return cacheDir;
        }
        File externalFilesDirCompat = getExternalFilesDirCompat(AdCoreUtils.CONTEXT, null);
        if (externalFilesDirCompat == null) {
            return null;
        }
        // cacheDir is assigned before the directory is created. A failed mkdirs is therefore only
        // logged, and the same path is still returned now and on every later call.
        cacheDir = ((String.valueOf(externalFilesDirCompat.getAbsoluteFile()) + CHARACTER_DIVIDER) + "ad" + CHARACTER_DIVIDER) + "h5" + CHARACTER_DIVIDER;
        File file = new File(cacheDir);
        if (file.exists() || file.mkdirs()) {
            return cacheDir;
        }
        QAdLog.d(TAG, "getCacheDir make path failed:" + file.getAbsolutePath());
        return cacheDir;
    }

    public static String getCacheJsFileName(String url) {
        String cacheDirPath = getCacheDir();
        if (cacheDirPath == null) {
            return null;
        }
        // Example: with cache dir D, a source URL u maps to D + js_cache/ + md5(u) + .js. The file
        // name therefore depends on the whole URL, including its md5 parameter.
        return cacheDirPath + CACHE_JS_DIR + AdCoreUtils.toMd5(url) + JS_FILE_NAME;
    }

    /**
     * Returns the value after "md5=" up to the next "&": "a.js?md5=ab12" and "a.js?md5=ab12&v=1"
     * both give "ab12". A match at index 0 is ignored.
     */
    public final String getMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int indexOf = url.indexOf("?md5=");
        if (indexOf < 0) {
            indexOf = url.indexOf("&md5=");
        }
        if (indexOf > 0) {
            // Both markers are five characters long, so this offset skips either one. In
            // "a.js?md5=ab12&v=1" the match is at 4, so the substring starts at 9.
            String md5 = url.substring(indexOf + "&md5=".length());
            int end = md5.indexOf('&');
            return end >= 0 ? md5.substring(0, end) : md5;
        }
        return null;
    }

    /**
     * Returns a response for the first h5Resources entry whose pattern is found in url and whose
     * file can be served from cache or downloaded. If none succeeds it falls back to
     * mRequestListener, then to the external client, and returns null when all of them decline.
     */
    public WebResourceResponse interceptRequest(WebView webView, String url) {
        String fileType;
        QAdLog.d(TAG, "interceptRequest: " + url);
        HashMap<String, String> hashMap = this.h5Resources;
        if (hashMap != null && hashMap.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = this.h5Resources.entrySet();
            if (url.indexOf(".js") > -1) {
                fileType = "js";
            } else {
                fileType = url.indexOf(CSS_FILE_NAME) > -1 ? "css" : null;
            }
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                // find() lets the pattern match anywhere in the URL. Entries are tried in HashMap
                // iteration order, so when patterns overlap, which one is tried first is not
                // fixed.
                if (Pattern.compile(next.getKey()).matcher(url).find()) {
                    String value = next.getValue();
                    // The expected hash is the md5 parameter of the source URL. If that URL has
                    // none, md5FromUrl is null and no cached file can match, so the file is
                    // deleted and downloaded again on each request.
                    String md5FromUrl = getMd5FromUrl(value);
                    QAdLog.i(TAG, "h5 resource regex matched: " + next.getKey() + " with url: " + value);
                    // JS and CSS entries alike are cached under js_cache with a .js name; only the
                    // MIME type sent back differs.
                    String cacheJsFileName = getCacheJsFileName(value);
                    if (cacheJsFileName != null) {
                        File file = new File(cacheJsFileName);
                        if (file.exists()) {
                            String fileMD5 = AdCoreUtils.getFileMD5(file);
                            // Case is ignored, so upper- and lower-case hex digests compare equal.
                            // A null result from AdCoreUtils.getFileMD5 counts as a miss.
                            if (fileMD5 != null && fileMD5.equalsIgnoreCase(md5FromUrl)) {
                                try {
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    QAdLog.i(TAG, "h5 resource cache hint successfully: " + cacheJsFileName);
                                    return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", fileInputStream);
                                } catch (Exception e) {
                                    QAdLog.e(TAG, "Read cache exception \uff1a " + e.getMessage());
                                }
                            }
                            // Reached on a hash mismatch or when opening the file threw. The stale
                            // file is removed before a fresh copy is downloaded.
                            QAdLog.i(TAG, "h5 resource cache hint failed: " + cacheJsFileName);
                            if (!file.delete()) {
                                QAdLog.d(TAG, "h5 resource cache delete file failed:" + file.getAbsolutePath());
                            }
                        }
                        // A null result, from no network data or a write error, leaves this entry,
                        // and the loop moves on to the next matching pattern.
                        InputStream doJsRequest = doJsRequest(value, cacheJsFileName);
                        if (doJsRequest != null) {
                            QAdLog.i(TAG, "load h5 resource to: " + cacheJsFileName);
                            return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", doJsRequest);
                        }
                    }
                }
            }
        }
        if (this.mRequestListener != null) {
            // Whatever stream the listener returns is sent as text/javascript, regardless of the
            // requested resource's type.
            InputStream handleInterceptRequest = this.mRequestListener.handleInterceptRequest(url);
            if (handleInterceptRequest != null) {
                return new WebResourceResponse("text/javascript", "UTF-8", handleInterceptRequest);
            }
        }
        if (this.mExternWebViewClient == null) {
            return null;
        }
        // Calls the external client's String-URL variant, even when this call started from the
        // WebResourceRequest variant.
        WebResourceResponse shouldInterceptRequest = this.mExternWebViewClient.shouldInterceptRequest(webView, url);
        return shouldInterceptRequest != null ? shouldInterceptRequest : null;
    }

    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        if (this.mExternWebViewClient != null) {
            this.mExternWebViewClient.onLoadResource(webView, url);
        }
        QAdLog.d(TAG, "onLoadResource: " + url);
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.mExternWebViewClient != null) {
            this.mExternWebViewClient.onPageFinished(webView, url);
        }
        QAdLog.d(TAG, "onPageFinished: " + url);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The JS injector is notified before the superclass and the external client see the page
        // start.
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, url, bitmap);
        if (this.mExternWebViewClient != null) {
            this.mExternWebViewClient.onPageStarted(webView, url, bitmap);
        }
        QAdLog.d(TAG, "onPageStarted: " + url);
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (this.mExternWebViewClient != null) {
            this.mExternWebViewClient.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // The superclass always runs first. The external client's HTTP error callback is forwarded
        // only on API level 23 and above.
        if (this.mExternWebViewClient != null && Build.VERSION.SDK_INT >= 23) {
            this.mExternWebViewClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        if (this.mExternWebViewClient != null) {
            this.mExternWebViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    public boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail renderProcessGoneDetail) {
        // If AdCoreUtils handles the loss, true reports it as dealt with and the superclass is
        // skipped; otherwise the superclass decides.
        if (AdCoreUtils.onRenderProcessGone(webView, renderProcessGoneDetail.didCrash())) {
            return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    public void setExternWebViewClient(WebViewClient webViewClient) {
        this.mExternWebViewClient = webViewClient;
    }

    public void setH5Resources(HashMap<String, String> hashMap) {
        this.h5Resources = hashMap;
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        QAdLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + url);
        // A request without a URL, or one that interceptRequest declines, goes to the superclass.
        if (url != null) {
            WebResourceResponse interceptRequest = interceptRequest(webView, url.toString());
            if (interceptRequest != null) {
                return interceptRequest;
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // With an external client set, its decision replaces the superclass entirely.
        return this.mExternWebViewClient != null ? this.mExternWebViewClient.shouldOverrideUrlLoading(webView, webResourceRequest) : super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Unlike the WebResourceRequest variant above, this String variant does not consult the
        // external client.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        QAdLog.d(TAG, "shouldInterceptRequest: " + url);
        WebResourceResponse interceptRequest = interceptRequest(webView, url);
        return interceptRequest != null ? interceptRequest : super.shouldInterceptRequest(webView, url);
    }
}

/*
 * Intercepts the resource requests of an X5 WebView in three stages, returning the first non-null
 * response. First, urls matching a regex from setH5Resources are served from an on-disk cache,
 * checked against the md5 carried in the resource URL, or downloaded into it. Next, the
 * AdCoreJsBridge may supply a script, and last, an optional external client is asked. Both
 * shouldInterceptRequest overloads route through interceptRequest, and a null result there hands
 * the request back to the base class. Page lifecycle callbacks run the base class first and are
 * then forwarded to the external client.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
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

/**
 * X5 内核下的 js 注入 WebViewClient：与系统内核的 QADAdCoreJsWebViewClient 相同，缓存并替换页面的 h5 资源，
 * 把 MRAID 桥的脚本请求交给 AdCoreJsBridge。
 */
public class QADAppJsWebViewClient extends WebViewClient {
    private static final String TAG = "AdJs.AdJsWebViewClient";
    /**
     * Maps a regex pattern to a resource URL; null or empty skips the cache stage entirely. The
     * URL's md5 query parameter is the expected hash of the cached file.
     */
    private HashMap<String, String> h5Resources = null;
    /**
     * Cache root, resolved lazily and shared by all instances; it stays null while no context or
     * external dir is available, so every call tries again.
     */
    private static String cacheDir = null;
    /**
     * Optional client that is consulted last for interception and notified after the base class on
     * page events.
     */
    private WebViewClient mExternWebViewClient;
    public AdCoreJsBridge adJsBridge = null;
    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CACHE_CSS_SUFFIX = ".css";
    public static final String JS_MIME_TYPE = "application/x-javascript";
    public static final String CSS_MIME_TYPE = "text/css";
    public static final String JS_FILE = "js";
    private static final String JS_FILE_NAME = ".js";
    public static final String CSS_FILE = "css";
    private static final String CSS_FILE_NAME = ".css";

    /**
     * Maps the file type key ("js" or "css") to the MIME type served with a cached response.
     */
    private static Map<String, String> cacheFileMime = new HashMap<>();

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    public QADAppJsWebViewClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    /**
     * Downloads url into fileName, creating the parent dirs and the file when missing, and returns
     * a stream that reads the saved file. A null url, a failed fetch or any exception yields null;
     * on exception the network stream is closed and any partial file is deleted.
     */
    public static InputStream doJsRequest(String url, String fileName) {
        if (url != null) {
            InputStream inputStream = AdCoreUtils.fetchUrl(url);
            if (null == inputStream) {
                return null;
            }
            File file = new File(fileName);
            try {
                if (!file.exists()) {
                  if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        QAdLog.i(TAG, "doJsRequest make parent failed:" +file.getAbsolutePath());
                    }
                  }
                  if (!file.createNewFile()) {
                      QAdLog.i(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                  }
                }
                AdCoreUtils.inputStream2File(inputStream, fileName);
                return new FileInputStream(fileName);
            } catch (Exception e) {
                QAdLog.i(TAG, e.getMessage());
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                    QAdLog.i(TAG, "doJsRequest close stream failed:" + closeException.getMessage());
                }
                if (file.exists() && !file.delete()) {
                    QAdLog.i(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Path is <cacheDir>css_cache/<md5 of cssUrl>.css; null when no cache dir could be resolved.
     */
    public static String getCacheCssFileName(String cssUrl) {
        String cacheDir = getCacheDir();
        if (cacheDir != null) {
            return cacheDir + CACHE_CSS_DIR + AdCoreUtils.toMd5(cssUrl) + CACHE_CSS_SUFFIX;
        }
        return null;
    }

    /**
     * Builds <external files dir>/ad/h5/ on the first successful call and keeps it. A mkdirs
     * failure is only logged, so the returned path may not exist yet.
     */
    public static String getCacheDir() {
        if (cacheDir != null) {
            return cacheDir;
        }

        Context ctx = AdCoreUtils.CONTEXT;
        if (ctx != null) {
            // Goes through the hooked getExternalFilesDir helper at the bottom of this class, not
            // Context directly.
            File dir = getExternalFilesDir(ctx, null);
            if (dir != null) {
                cacheDir = dir.getAbsoluteFile() + CHARACTER_DIVIDER + "ad"
                        + CHARACTER_DIVIDER + "h5" + CHARACTER_DIVIDER;
                dir = new File(cacheDir);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        QAdLog.i(TAG, "getCacheDir make path failed:" + dir.getAbsolutePath());
                    }
                }
            }
        }
        return cacheDir;
    }

    /**
     * Path is <cacheDir>js_cache/<md5 of jsUrl>.js; null when no cache dir could be resolved.
     */
    public static String getCacheJsFileName(String jsUrl) {
        String cacheDir = getCacheDir();
        if (cacheDir != null) {
            return cacheDir + CACHE_JS_DIR + AdCoreUtils.toMd5(jsUrl) + CACHE_JS_SUFFIX;
        }
        return null;
    }

    /**
     * Returns the value of the md5 query parameter, looking for "?md5=" first and then "&md5=",
     * and cuts it at the next '&'. Example: "a.js?md5=ab12&v=3" finds the key at 4, takes
     * "ab12&v=3" and returns "ab12". Returns null for an empty url or when no key is found.
     */
    public final String getMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String MD5_KEY = "?md5=";
        int index = url.indexOf(MD5_KEY);

        if (index<0) {
            MD5_KEY = "&md5=";
            index = url.indexOf(MD5_KEY);
        }

        // A key found at position 0 counts as not found.
        if (index > 0) {
            String md5 = url.substring(index + MD5_KEY.length());
            int end = md5.indexOf('&');
            return end >= 0 ? md5.substring(0, end) : md5;
        } else {
            return null;
        }
    }

    /**
     * Tries the h5 cache, then the JS bridge, then the external client, and returns null when none
     * answers. A matched pattern whose resource can't be served falls through to the remaining
     * patterns.
     */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        InputStream inputStream = null;

        QAdLog.i(TAG, "interceptRequest: " + url);

        if (h5Resources != null && h5Resources.size() > 0) {

            Iterator it = h5Resources.entrySet().iterator();
            //判断当前url请求的是js还是css
            String fileType = null;
            // A url containing neither ".js" nor ".css" leaves fileType null, and cacheFileMime
            // then yields no MIME type for the response.
            if (url.indexOf(JS_FILE_NAME) > -1) {
                fileType = JS_FILE;
            } else if (url.indexOf(CSS_FILE_NAME) > -1) {
                fileType = CSS_FILE;
            }

            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                // Each key is compiled on every request and matched with find(), so it can hit
                // anywhere in the url.
                Pattern p = Pattern.compile((String) pairs.getKey());
                Matcher m = p.matcher(url);
                if (m.find()) {
                    String fullFileName = (String) pairs.getValue();
                    String md5 = getMd5FromUrl(fullFileName);
                    QAdLog.i(TAG, "h5 resource regex matched: " + pairs.getKey() + " with url: " + fullFileName);
                    // The cache name derives from the resource URL in the map, not from the
                    // requested url, so every url matching one pattern shares one file.
                    String fileName = getCacheJsFileName(fullFileName);

                    if (fileName != null) {
                        File fd = new File(fileName);
                        if (fd.exists()) {
                            String currentMd5 = AdCoreUtils.getFileMD5(fd);
                            // Served only when the file hash equals the md5 from the URL, ignoring
                            // case. A URL without md5 gives null, which never matches, so that
                            // resource is deleted and fetched again on each request.
                            if (currentMd5 != null && currentMd5.equalsIgnoreCase(md5)) {
                                try {
                                    inputStream = new FileInputStream(fd);
                                    QAdLog.i(TAG, "h5 resource cache hint successfully: " + fileName);
                                    return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", inputStream);
                                } catch (Exception e) {
                                    QAdLog.e(TAG, "Read cache exception : " + e.getMessage());
                                }
                            }

                            // Reached for a mismatched hash or a read failure; the copy is removed
                            // before downloading again.
                            QAdLog.i(TAG, "h5 resource cache hint failed: " + fileName);
                            if (!fd.delete()) {
                                QAdLog.i(TAG, "h5 resource cache delete file failed:"+fd.getAbsolutePath());
                            }
                        }
                        // On download failure the loop moves on to the next pattern and then to
                        // the bridge.
                        inputStream = doJsRequest(fullFileName, fileName);
                        if (inputStream != null) {
                            QAdLog.i(TAG, "load h5 resource to: " + fileName);
                            return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", inputStream);
                        }
                    }
                }
            }
        }

        // The bridge's script is always served as text/javascript, independent of the h5 MIME
        // mapping.
        if (adJsBridge != null) {
            inputStream = adJsBridge.handleInterceptRequest(url);
            if (inputStream != null) {
                return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
            }
        }

        if (mExternWebViewClient != null) {
            WebResourceResponse ret = mExternWebViewClient.shouldInterceptRequest(view, url);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onLoadResource(view, url);
        }
        QAdLog.i(TAG, "onLoadResource: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageFinished(view, url);
        }
        QAdLog.i(TAG, "onPageFinished: " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The injector sees the page start before the base class and the external client do.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageStarted(view, url, favicon);
        }
        QAdLog.i(TAG, "onPageStarted: " + url);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        // The base class is asked only when AdCoreUtils does not handle the gone render process.
        return AdCoreUtils.onRenderProcessGone(view, detail.didCrash()) || super.onRenderProcessGone(view, detail);
    }

    public void setExternWebViewClient(WebViewClient client) {
        this.mExternWebViewClient = client;
    }

    /**
     * Keeps the caller's map by reference, so later changes to it affect interception.
     */
    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        QAdLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + uri);
        if (uri != null) {
            // A null uri, or no response from interceptRequest, leaves the request to the base
            // class.
            WebResourceResponse response = interceptRequest(view, uri.toString());
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        QAdLog.i(TAG, "shouldInterceptRequest: " + url);

        WebResourceResponse response = interceptRequest(view, url);
        if (response != null) {
            return response;
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Returns the context's own dir unless ContextPathHooker's pre-caller is active. In that case
     * it resolves the root external files dir once from the pre-caller's context and builds the
     * typed subpath from that root.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDir(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }

        // Double-checked locking on the shared lock: only the first caller to find the dir null
        // resolves it.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }

        // A null type returns the root dir itself, as Context.getExternalFilesDir(null) does.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }

        return ContextPathHooker.externalFilesDir;
    }
}

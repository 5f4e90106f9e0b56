/*
 * A WebViewClient base that can answer a page's resource requests from a local file cache.
 * h5Resources maps URL regexes to resource URLs carrying an md5 parameter. On a match, the cached
 * file is served if its MD5 agrees; otherwise the file is downloaded again, stored and served.
 * Requests not served that way go to the bridge's handleInterceptRequest, then to the external
 * client, then to the default. Lifecycle callbacks are forwarded to the external client. The cache
 * root is computed lazily and shared by every instance through a static field.
 */
package com.tencent.qqlive.qadcore.js;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AdCoreJsWebViewClient extends WebViewClient 
{
    private static final String CACHE_CSS_SUFFIX = ".css";
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CHARACTER_DIVIDER = File.separator;
    public static final String CSS_FILE = "css";
    public static final String CSS_MIME_TYPE = "text/css";
    private static final String TAG = "AdJs.AdJsWebViewClient";
    public static final String JS_FILE = "js";
    public static final String JS_MIME_TYPE = "application/x-javascript";
    /**
     * Maps a type key ("js" or "css") to its MIME type. A null type looks up null, so the response
     * is then created with a null MIME type.
     */
    private static Map<String, String> cacheFileMime = new HashMap<String, String>();
    private static final String CSS_FILE_NAME = ".css";
    private static final String JS_FILE_NAME = ".js";
    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;
    private AdCoreJsBridge adJsBridge = null;
    /**
     * Shared across instances. It stays null while no context or external storage is available, so
     * a later getCacheDir() call tries again.
     */
    private static String cacheDir;
    private WebViewClient mExternWebViewClient;
    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }
    private HashMap<String, String> h5Resources = null;
    
    public AdCoreJsWebViewClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }
    
    /**
     * Downloads requestUrl, writes it to cacheFileName and returns a stream over the written file.
     * It returns null if the URL is null, the fetch yields null, or any later step throws; in that
     * last case a partly written file is deleted. Failing to create the parent directories or the
     * file is only logged, and the copy step then decides success.
     */
    public static InputStream doJsRequest(String requestUrl, String cacheFileName) {
    	if (requestUrl == null) {
    		return null;
    	}else {
    		InputStream is = AdCoreUtils.fetchUrl(requestUrl);
    		if (null == is) {
    			return null;
    		}
    		File file = new File(cacheFileName);
			try {
	    		if (!file.exists()) {
					if (file.getParentFile()!=null) {
						if (!file.getParentFile().exists()) {
							if(!file.getParentFile().mkdirs()) {
								QAdLog.d(TAG,"doJsRequest make parent failed:"+file.getAbsolutePath());
							}
						}
					}
					if(!file.createNewFile()) {
						QAdLog.d(TAG,"doJsRequest make new file failed:"+file.getAbsolutePath());
					}
				}
	    		AdCoreUtils.inputStream2File(is, cacheFileName);
				return new FileInputStream(cacheFileName);
			}
			catch (Exception e) {
				QAdLog.i(TAG, e.getMessage());
				try {
					is.close();
				} catch (Exception ignored) {
				}
				//下载出问题的时候，将文件删除
				if (file != null && file.exists()) {
					if(!file.delete()) {
						QAdLog.d(TAG,"doJsRequest delete file failed:"+file.getAbsolutePath());
					}
				}
				return null;
			}
    	}
    }
    
    /**
     * Uses the same naming as the JS variant: cacheDir + "css_cache/" + MD5 of the URL + ".css".
     * Returns null when no cache directory can be resolved.
     */
    public static String getCacheCssFileName(String url) 
    {
        String cacheDir = getCacheDir();
        
        if (cacheDir == null) {
            return null;
        }
        
        String file = AdCoreUtils.toMd5(url);
        return cacheDir + CACHE_CSS_DIR + file + CACHE_CSS_SUFFIX;
    }
    
    public static String getCacheDir() 
    {
        if (cacheDir == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context == null) {
                return null;
            }
            
            File cache = context.getExternalFilesDir(null);
            if (cache == null) {
                return null;
            }

            // For example, an external files dir "/x/files" gives "/x/files/ad/h5/". The trailing
            // separator lets file names be appended directly.
            cacheDir = String.valueOf(cache.getAbsoluteFile()) + CHARACTER_DIVIDER + "ad" + CHARACTER_DIVIDER + "h5" + CHARACTER_DIVIDER;
            File dir = new File(cacheDir);
            if (!dir.exists()) {
            	// A mkdirs failure is only logged and cacheDir is still kept. Later writes under
            	// it then fail inside doJsRequest, which returns null.
            	if(!dir.mkdirs()) {
            		QAdLog.d(TAG,"getCacheDir make path failed:"+dir.getAbsolutePath());
            	}
            }
        }
        
        return cacheDir;    	
    }
    
    /**
     * The same URL always maps to the same file name, so a cached copy is found again on later
     * page loads.
     */
    public static String getCacheJsFileName(String url) 
    {
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        
        String file = AdCoreUtils.toMd5(url);
        return cacheDir + CACHE_JS_DIR + file + CACHE_JS_SUFFIX;
    }

    /**
     * Delegates to the helper. When AdCoreUtils reports the crash as not handled, the default
     * WebViewClient behaviour decides the result.
     */
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return handleRenderProcessGone(view, detail);
    }

    /**
     * RenderProcessGoneDetail.didCrash() needs API 26, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean handleRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        boolean result = AdCoreUtils.onRenderProcessGone(view, detail.didCrash());
        if (!result) {
            return super.onRenderProcessGone(view, detail);
        }
        return result;
    }
    
    /**
     * 从URL中解析MD5值
     */
    public final String getMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        
        // Takes the value after the first "?md5=" (else "&md5=") up to the next "&", e.g.
        // "x.js?md5=ab12&v=1" gives "ab12". A match at index 0 is not accepted.
        int pos = url.indexOf("?md5=");
        if (pos < 0) pos = url.indexOf("&md5=");
        if (pos > 0) {
            // The offset 5 skips the five-character marker, either "?md5=" or "&md5=".
            int end = url.indexOf('&', pos + 5);
            return end >= 0 ? url.substring(pos + 5, end) : url.substring(pos + 5);
        }
        
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Each lifecycle callback runs the default handling first and then forwards to the
        // external client, if one is set.
        super.onLoadResource(view,url);
        if(mExternWebViewClient != null){
            mExternWebViewClient.onLoadResource(view,url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view,url);
        if(mExternWebViewClient != null){
            mExternWebViewClient.onPageFinished(view,url);
        }
        
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JsInjector is told about the page start before the default and external handlers run.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view,url,favicon);
        if(mExternWebViewClient != null){
            mExternWebViewClient.onPageStarted(view,url,favicon);
        }
    }

    public void setExternWebViewClient(WebViewClient mExternWebViewClient) {
        this.mExternWebViewClient = mExternWebViewClient;
    }

    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }

    /**
     * Declared final, so subclasses cannot change the lookup order: h5Resources cache, then
     * bridge, then external client, then default.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) 
    {
        // 加载自行下载的JS文件
        if (h5Resources != null && h5Resources.size() > 0) 
        {
            Iterator<Map.Entry<String, String>> iterator = h5Resources.entrySet().iterator();
            String type = null;
            // The type is found by substring, checking ".js" before ".css". For example,
            // "a/b.css?v=2" gives CSS. A URL containing neither gives a null type.
            if (url.indexOf(JS_FILE_NAME) > -1) {
                type = JS_FILE;
            }else if (url.indexOf(CSS_FILE_NAME) > -1) {
                type = CSS_FILE;
            }

            while(iterator.hasNext()) 
            {
                Map.Entry<String, String> entry = iterator.next();
                // Each key is compiled as a regex on every request, and find() accepts a match
                // anywhere in the URL. HashMap iteration order is unspecified, so when several
                // keys match, the entry that wins is not fixed.
                Pattern pattern = Pattern.compile(entry.getKey());
                Matcher matcher = pattern.matcher(url);

                // 不做每一个文件的类型判断
                if (matcher.find()) {
                	String regjs = entry.getValue();
                    // The expected hash comes from the value's md5 parameter. If that parameter is
                    // missing, the hash is null, the comparison below fails, and the file is
                    // always fetched again.
                    String consistentMD5 = getMd5FromUrl(regjs);
                    QAdLog.i(TAG, "h5 resource regex matched: " + entry.getKey() + " with url: " + regjs);
                    
                    // The cache file is named from the resource URL in the map value, not the
                    // request URL. CSS files are stored under the JS cache path too.
                    String cacheFileName = getCacheJsFileName(regjs);
                    if (null != cacheFileName) 
                    {
                        // 每次都检测一次缓存是否存在
                        File file = new File(cacheFileName);
                        if (file.exists()) 
                        {
                            String fileMD5 = AdCoreUtils.getFileMD5(file);
                            if (fileMD5 != null && fileMD5.equalsIgnoreCase(consistentMD5)) {
                                try {
                                    InputStream in = new FileInputStream(cacheFileName);
                                    QAdLog.i(TAG, "h5 resource cache hint successfully: " + cacheFileName);
                                    return new WebResourceResponse(cacheFileMime.get(type), "utf-8", in);
                                }catch(Exception e) {
                                    QAdLog.e(TAG,"Read cache exception" + e.getMessage());
                                }
                            }
                        
                            // Reached when the hashes differ or the file could not be opened.
                            // Deleting the stale copy lets doJsRequest write a fresh one.
                            QAdLog.i(TAG, "h5 resource cache hint failed: " + cacheFileName);
                            //删除该文件，重新加载
                            if(!file.delete()) {
                            	QAdLog.d(TAG,"h5 resource cache delete file failed:"+ file.getAbsolutePath());
                            }
                        }

                        // If the download fails (null), the loop goes on to later entries and then
                        // to the fallbacks below.
                        InputStream in = doJsRequest(regjs,  cacheFileName);
                        if (in != null) {
                            QAdLog.i(TAG, "load h5 resource to: " + cacheFileName);
                            return new WebResourceResponse(cacheFileMime.get(type), "utf-8", in);
                        }
                    }
                }
            }
        }

        if (adJsBridge != null) 
        {
        	InputStream stream = adJsBridge.handleInterceptRequest(url);
            if (stream != null) 
            {
                // Any stream from the bridge is served as JavaScript, whatever the URL.
                return new WebResourceResponse("text/javascript", "UTF-8", stream);
            }
        }
        if (mExternWebViewClient != null) {
            // The external client is asked only when neither the cache nor the bridge produced a
            // response.
            WebResourceResponse response = mExternWebViewClient.shouldInterceptRequest(view, url);
            if(response != null)
                return response;
        }
        return super.shouldInterceptRequest(view, url);
    }
}

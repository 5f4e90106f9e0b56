/*
 * Preloads landing pages for ads. loadPageData runs on an IO thread and serves a page's JSON from
 * a disk cache keyed by the MD5 of its URL; otherwise it downloads the page with fetchUrl, stores
 * it and hands the text to VNPreloadManager. buildUrl and getPageId turn an ad landing URL into a
 * CDN page URL, getImageList picks up to three large image URLs from the page JSON, and loadImage
 * prefetches them into Fresco's disk cache. The cache is the ad_cache.vn folder under the external
 * cache directory, whose path is resolved once into mCacheDir. updateCacheFiles prunes that folder
 * by age and count before each new file is written.
 */
package com.tencent.qqlive.qadcore.videonative;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileManager;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class VNPreloadUtils {
    private static final String TAG = VNPreloadUtils.class.getSimpleName();

    /**
     * 7,200,000 ms; updateCacheFiles deletes any cache file last modified longer ago than this.
     */
    private static final long MAX_CACHE_DURATION = 2 * 60 * 60 * 1000L;// 两小时
    private static final int MAX_CACHE_COUNT = 10; // 最大缓存页面个数
    private static final int MAX_PRELOAD_IMAGE_COUNT = 3; // 最大预加载图片数量
    /**
     * Compared with each image's "size" field, so an image needs a size of at least 102400 to be
     * preloaded.
     */
    private static final int MIN_PRELOAD_IMAGE_SIZE = 100 * 1024; // 最小预加载图片尺寸
    private static final String CACHE_DIR = "ad_cache.vn";
    private static final String XJ_HOST = "h5.gdt.qq.com";
    private static final String XJ_PATH = "xjviewer";
    private static final String CDN_HOST_DEFAULT = "https://xj-landing.gdtimg.com";
    private static final String CDN_PATH = "/player/page/";
    private static final String CDN_PATH_DEFAULT = "/player/cdn/";

    /**
     * Module "type" values whose config.images arrays getImageList scans; modules of any other
     * type are ignored.
     */
    private static final String[] XJ_IMAGE_MODULES = new String[] {
            "XJAPPH5Images",
            "XJDEFAULTImagesCarousel",
            "XJImages",
            "XJImagesCarousel"
    };
    private static final String XJ_PAGE_ID_DEFAULT = "default";
    private static final String USER_AGENT = "TencentVideo_AndroidPhone VideoNative Preload";
    /**
     * Cache root path with a trailing separator, set on the first lookup that finds an app context
     * and external cache dir, then reused; it stays null until then.
     */
    private static String mCacheDir = null;

    @HookCaller("getExternalCacheDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalCacheDir(Context context) {
        // Outside the pre-call path mode this simply asks the given Context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalCacheDir();
        }
        // Otherwise the directory comes from ContextPathHooker's own context and is shared through
        // its static field; the double-checked lock makes concurrent first callers look it up only
        // once.
        if (ContextPathHooker.externalCacheDir == null) {
            synchronized (ContextPathHooker.externalCacheDirLock) {
                if (ContextPathHooker.externalCacheDir == null) {
                    ContextPathHooker.externalCacheDir = ContextPathHooker.pathPreCaller.getContext().getExternalCacheDir();
                }
            }
        }
        return ContextPathHooker.externalCacheDir;
    }

    public static String buildUrl(String aid, String url, String cdnId, String channelId) {
        // Only URLs that getPageId recognises yield a page id; for any other URL, including null
        // or empty, the empty string is returned unchanged.
        String pageId = getPageId(url);
        if (TextUtils.isEmpty(pageId)) {
            return "";
        }
        final String cdnHost = getCDNHost();
        String pageUrl = cdnHost + CDN_PATH + pageId;
        // Example: page id 123 gives <host>/player/page/123, while the default page ignores the id
        // and uses <host>/player/cdn/<cdnId>/0; both then get aid, channelId and
        // xjCodeType=apiCode appended as query parameters.
        if (TextUtils.equals(pageId, XJ_PAGE_ID_DEFAULT)) {
            pageUrl = cdnHost + CDN_PATH_DEFAULT + cdnId + "/0";
        }
        Uri.Builder builder = Uri.parse(pageUrl).buildUpon();
        builder.appendQueryParameter("aid", aid);
        builder.appendQueryParameter("channelId", channelId);
        builder.appendQueryParameter("xjCodeType", "apiCode");
        return builder.toString();
    }

    public static InputStream fetchUrl(String url) {
        try {
            URL target = new URL(url);
            // The connection follows redirects and uses 5 s connect and read timeouts.
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            conn.setRequestProperty("User-Agent", USER_AGENT);
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            conn.connect();
            // Only a 200 response yields a stream, which the caller must close; any other status,
            // or any exception, returns null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return conn.getInputStream();
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "fetchUrl failed: " + url);
        }
        return null;
    }

    public static String getCachePath(String url) {
        String cacheDir = getCacheRootDir();
        if (cacheDir != null) {
            // The root path already ends with a separator, so the file name is the MD5 hash of the
            // URL placed directly inside the cache folder.
            return cacheDir + AdCoreUtils.toMd5(url);
        }
        return null;
    }

    public static String getCDNHost() {
        // A non-empty vNPreloadCDNHost from the loading-view config overrides the default host; a
        // missing config or an empty value falls back to the default.
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        if (config != null) {
            if (!TextUtils.isEmpty(config.vNPreloadCDNHost)) {
                return config.vNPreloadCDNHost;
            }
        }
        return CDN_HOST_DEFAULT;
    }

    public static String getCacheRootDir() {
        if (mCacheDir == null) {
            final Application application = QADUtilsConfig.getAppContext();
            if (application == null) {
                return null;
            }
            File cacheDirFile = getExternalCacheDir(application);
            if (cacheDirFile == null) {
                return null;
            }
            // mCacheDir is assigned before the folder is created, so a failed mkdirs is only
            // logged, and the same path is still returned on this call and on later ones.
            final String cacheDir = cacheDirFile.getAbsoluteFile() + File.separator;
            mCacheDir = cacheDir + CACHE_DIR + File.separator;
            File root = new File(mCacheDir);
            if (!root.exists() && !root.mkdirs()) {
                QAdLog.d(TAG, "getCacheRootDir make path failed:" + root.getAbsolutePath());
            }
        }
        return mCacheDir;
    }

    public static ArrayList<String> getImageList(String xml) {
        ArrayList<String> allImages = new ArrayList<>();
        try {
            // Despite the parameter name, the input is parsed as JSON; a non-zero "code" means no
            // images are returned.
            JSONObject jsonObject = new JSONObject(xml);
            if (jsonObject.getInt("code") != 0) {
                return allImages;
            }
            // Any missing key or wrong type along data.pageData.content.modules, or inside a
            // module, throws; the catch below then returns the URLs collected up to that point.
            JSONObject contentJson = jsonObject.getJSONObject("data").getJSONObject("pageData").getJSONObject("content");
            JSONArray modulesJson = contentJson.getJSONArray("modules");
            for (int i = 0; i < modulesJson.length(); i++) {
                JSONObject moduleJson = modulesJson.getJSONObject(i);
                String type = moduleJson.getString("type");
                if (Arrays.asList(XJ_IMAGE_MODULES).contains(type)) {
                    JSONArray imagesJson = moduleJson.getJSONObject("config").getJSONArray("images");
                    for (int j = 0; j < imagesJson.length(); j++) {
                        JSONObject imageJson = imagesJson.getJSONObject(j);
                        String url = imageJson.getJSONObject("image").getString("url");
                        // 只预加载不小于指定尺寸的图片
                        int size = imageJson.getJSONObject("image").getInt("size");
                        // An image is kept only if it has a non-empty URL, a size of at least
                        // MIN_PRELOAD_IMAGE_SIZE, and fewer than three are already taken. For
                        // example, a size of 102400 is kept and 102399 is skipped. Images after
                        // the third are still parsed, so a malformed one still ends the scan.
                        if (!TextUtils.isEmpty(url)
                                && size >= MIN_PRELOAD_IMAGE_SIZE
                                && allImages.size() < MAX_PRELOAD_IMAGE_COUNT) {
                            allImages.add(url);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return allImages;
    }

    public static String getPageId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only URLs containing both the XJ host and the XJ path are recognised, and any of those
        // that also contain "default" anywhere map to the default page.
        if (url.contains(XJ_HOST) && url.contains(XJ_PATH)) {
            // 针对default页，id都为0直接处理
            if (url.contains(XJ_PAGE_ID_DEFAULT)) {
                return XJ_PAGE_ID_DEFAULT;
            }
            // The page id is the last segment after "/". String.split drops trailing empty
            // strings, so a URL ending in a slash yields the segment before it. A query string, if
            // present, stays attached to that segment.
            String[] paths = url.split("/");
            if (paths.length == 0) {
                return "";
            }
            return paths[paths.length - 1];
        }
        return "";
    }

    public static String inputStreamToString(InputStream in) {
        try {
            InputStreamReader isr = new InputStreamReader(in, "UTF-8");
            String line;
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(isr);
            // readLine strips line terminators, so the lines are joined with no separator; the
            // stream is closed by doRequest, not here.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            // Read or decoding errors are logged, and the method returns null.
            QAdLog.e(TAG, e, "inputStreamToString failed");
        }
        return null;
    }

    public static void loadImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Only fetches the image into Fresco's disk cache; nothing is decoded into memory.
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(imageUrl),QADUtilsConfig.getAppContext());
    }

    public static void loadPageData(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // All disk and network work happens on the IO thread, and results reach callers only
        // through VNPreloadManager.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                String cachePath = getCachePath(url);
                if (TextUtils.isEmpty(cachePath)) {
                    return;
                }
                File file = new File(cachePath);
                // An existing cache file is used whatever its age, since expiry is handled only by
                // updateCacheFiles. If the file is empty, the task ends without a new download.
                if (file.exists()) {
                    String content = QADFileUtil.read(cachePath);
                    if (!TextUtils.isEmpty(content)) {
                        VNPreloadManager.getInstance().putPageData(url, content);
                    }
                    return;
                }
                String content = doRequest(url, file);
                // Any failure in doRequest comes back as an empty string, so the manager drops
                // whatever entry it held for this URL.
                if (TextUtils.isEmpty(content)) {
                    VNPreloadManager.getInstance().removePageData(url);
                    return;
                }
                VNPreloadManager.getInstance().putPageData(url, content);
            }
        });
    }

    private static String doRequest(String url, File file) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A null stream means a non-200 response or an error; once a stream exists, the finally
        // block closes it even if reading throws.
        InputStream inputStream = fetchUrl(url);
        if (inputStream == null) {
            return "";
        }
        String content;
        try {
            content = inputStreamToString(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                QAdLog.i(TAG, e.getMessage());
            }
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content.getBytes());
        try {
            if (!file.exists()) {
                // Missing parent folders and the empty target file are created first; if either
                // step fails, the method returns empty and nothing is cached.
                if (file.getParentFile() != null
                        && !file.getParentFile().exists()
                        && !file.getParentFile().mkdirs()) {
                    QAdLog.d(TAG, "doRequest make parent failed:" + file.getAbsolutePath());
                    return "";
                }
                if (!file.createNewFile()) {
                    QAdLog.d(TAG, "doRequest make new file failed:" + file.getAbsolutePath());
                    return "";
                }
            }
            // Pruning runs after the new, still empty file exists, so that file counts among the
            // fresh files before its content is written.
            updateCacheFiles();
            QAdFileManager.saveFile(byteArrayInputStream, file.getPath(), false);
        } catch (Exception e) {
            // On any write error the partly written file is deleted, so a later loadPageData does
            // not treat it as a cache hit, and empty is returned.
            QAdLog.i(TAG, e.getMessage());
            try {
                if (file.exists() && !file.delete()) {
                    QAdLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
                }
            } catch (Exception e1) {
                QAdLog.i(TAG, e1.getMessage());
            }
            return "";
        }
        return content;
    }

    // 清理过期缓存文件
    public static void updateCacheFiles() {
        String cacheDir = getCacheRootDir();
        if (cacheDir == null) {
            return;
        }
        File root = new File(cacheDir);
        if (!root.exists()) {
            return;
        }
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        File oldFile = null;
        // Counts the files younger than MAX_CACHE_DURATION and tracks which of them has the
        // smallest last-modified time.
        int validCount = 0;
        long curTimestamp = System.currentTimeMillis();
        for (File file : files) {
            if (file == null) {
                continue;
            }
            long lastModifyTimestamp = file.lastModified();
            // Example: a file last modified 7,200,001 ms ago is deleted and skipped, while one at
            // exactly 7,200,000 ms is kept and counted.
            if ((curTimestamp - lastModifyTimestamp) > MAX_CACHE_DURATION) { // 删除过期文件
                if (!file.delete()) {
                    QAdLog.d(TAG, "updateCacheFiles delete file failed:" + file.getAbsolutePath());
                }
                continue;
            }
            validCount++;
            if (oldFile == null) {
                oldFile = file;
            } else if (oldFile.lastModified() > lastModifyTimestamp) { // 记录当前最旧文件
                oldFile = file;
            }
        }
        // oldFile is set whenever validCount is above zero. Only the single oldest fresh file is
        // removed per call, so with 12 fresh files one is deleted and 11 remain.
        if (validCount > MAX_CACHE_COUNT && !oldFile.delete()) { // 删除最旧文件
            QAdLog.d(TAG, "updateCacheFiles delete file failed:" + oldFile.getAbsolutePath());
        }
    }
}

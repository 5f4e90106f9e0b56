/*
 * Helpers for a local cache of ad page resources keyed by a profile url. Paths are laid out as
 * root/md5(profileUrl)/md5(resourceUrl) plus a "mapping" file per profile, under a root that
 * getCacheRootDir resolves from the ProfileManager context and keeps in a static field. The other
 * helpers decide from the url path whether and how to serve a resource, fetch content from a file
 * or over HTTP, write strings and streams to cache files, hand work to the ad thread manager and
 * clear cached directories. The two scripts are JavaScript expressions that return page timing
 * values.
 */
package com.tencent.qqlive.qadcore.profile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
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
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ProfileUtils {
    private static final String TAG = ProfileUtils.class.getSimpleName();

    /**
     * Evaluates to loadEventEnd minus navigationStart in milliseconds, or null when the difference
     * is negative, as it is while loadEventEnd is still 0 before load ends, or when
     * window.performance is missing.
     */
    public static final String LOAD_END_SCRIPT = "(function getLoadEndTime() {\n" +
            "\n" +
            "let pageLoadTime = null;\n" +
            "\n" +
            "if (window.performance) {\n" +
            "\n" +
            "let performance = window.performance;\n" +
            "\n" +
            "let duration = (performance.timing.loadEventEnd - performance.timing.navigationStart);\n" +
            "\n" +
            "return duration >=0 ? duration : null;\n" +
            "\n" +
            "} else {\n" +
            "\n" +
            "console.log(\"Performance timing isn't supported.\");\n" +
            "\n" +
            "}\n" +
            "\n" +
            "return pageLoadTime;\n" +
            "\n" +
            "})();";

    /**
     * Evaluates to the startTime of the paint entry named first-contentful-paint, or null when
     * there is none or window.performance is missing.
     */
    public static final String FCP_SCRIPT = "(function getFirstContentfulPaintTiming() {\n" +
            "\n" +
            "let fcp = null;\n" +
            "\n" +
            "if (window.performance) {\n" +
            "\n" +
            "let performance = window.performance;\n" +
            "\n" +
            "let performanceEntries = performance.getEntriesByType(\"paint\");\n" +
            "\n" +
            "performanceEntries.forEach(performanceEntry => {\n" +
            "\n" +
            "if (performanceEntry.name === \"first-contentful-paint\") {\n" +
            "\n" +
            "fcp = performanceEntry.startTime;\n" +
            "\n" +
            "}\n" +
            "\n" +
            "});\n" +
            "\n" +
            "} else {\n" +
            "\n" +
            "console.log(\"Performance entry isn't supported.\");\n" +
            "\n" +
            "}\n" +
            "\n" +
            "return fcp;\n" +
            "\n" +
            "})();";

    /**
     * Set by the first getCacheRootDir call that resolves a directory and reused after that; it
     * always ends with a separator.
     */
    private static String mCacheDir;

    /**
     * Returns null only when all three inputs are null. orderId is always written, as the text
     * null when missing, fields are joined with no separator, and only the first destination url
     * counts: ("1", "2", ["u", "v"]) gives "orderId=1creativeId=2destUrl=u".
     */
    public static String makeProfileKey(String orderID, String creativeID, ArrayList<String> destUrl){
        if (orderID == null && creativeID == null && destUrl == null) {
            return null;
        }
        StringBuilder pvBuilder = new StringBuilder();
        pvBuilder.append("orderId=").append(orderID);
        if (creativeID != null) {
            pvBuilder.append("creativeId=").append(creativeID);
        }
        if (destUrl != null) {
            if (destUrl.size() > 0) {
                pvBuilder.append("destUrl=").append(destUrl.get(0));
            }
        }
        return pvBuilder.toString();
    }

    /**
     * Yields root + md5(profileUrl) + separator + md5(resourceUrl), so all resources of one
     * profile share a directory; null when either url is empty, no root resolves or the hash is
     * empty.
     */
    public static String getCacheResourceFile(String profileUrl, String resourceUrl) {
        if (TextUtils.isEmpty(profileUrl) || TextUtils.isEmpty(resourceUrl)) {
            return null;
        }

        String dir = getCacheDir(profileUrl);
        String md5 = AdCoreUtils.toMd5(resourceUrl);
        if (dir != null && !TextUtils.isEmpty(md5)) {
            return dir + File.separator + md5;
        }

        return null;
    }

    /**
     * Lives in the same profile directory as the resource files, under the fixed name mapping.
     */
    public static String getCacheMappingFile(String profileUrl) {
        if (TextUtils.isEmpty(profileUrl)) {
            return null;
        }

        String dir = getCacheDir(profileUrl);
        if (dir != null) {
            return dir + File.separator + "mapping";
        }

        return null;
    }

    /**
     * Appends the hash straight to the root, which already ends with a separator; the directory
     * itself is not created here.
     */
    public static String getCacheDir(String profileUrl) {
        String root = getCacheRootDir();
        if (root != null) {
            String md5 = AdCoreUtils.toMd5(profileUrl);
            return root + md5;
        }

        return null;
    }

    /**
     * Matches by substring on the url path alone, so the query is ignored and a path such as
     * /a.json also matches .js; anything else returns false, as does a url with no path.
     */
    public static boolean isNeedCache(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }

        if (path.contains(".css")) {
            return true;
        }

        if (path.contains(".js")) {
            return true;
        }

        if (path.contains(".jpg") ||
                path.contains(".gif") ||
                path.contains(".png") ||
                path.contains(".jpeg") ||
                path.contains(".webp") ||
                path.contains(".bmp")) {
            return true;
        }

        return false;
    }

    /**
     * Returns null without caching when ProfileManager has no context or no external files dir is
     * available. A failed mkdirs is only logged and the path is still cached and returned, and
     * creation is tried only on that first resolve.
     */
    public static String getCacheRootDir() {
        if (mCacheDir == null) {
            Context context = ProfileManager.getInstance().getContext();
            if (context == null) {
                return null;
            }

            File sdCard = ProfileUtils.getExternalFilesDirForProfile(context, null);
            if (sdCard == null) {
                return null;
            }

            mCacheDir = sdCard.getAbsoluteFile() + File.separator + "ad" + File.separator + "preload" + File.separator;

            File dir = new File(mCacheDir);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    QAdLog.d(TAG, "getCacheRootDir make path failed:" + dir.getAbsolutePath());
                }
            }
        }

        return mCacheDir;
    }

    /**
     * Returns null when the file cannot be opened; the caller owns and closes the stream.
     */
    public static InputStream fetchFile(File file) {
        try {
            return new FileInputStream(file);
        } catch (Exception e) {
            QAdLog.e(TAG, e, "fetchFile failed");
        }

        return null;
    }

    /**
     * Uses 3000 ms for both connect and socket timeouts. A 200 body is read fully into memory
     * before the finally block shuts the connection manager, so the returned stream no longer
     * needs the connection; other statuses and errors give null.
     */
    public static InputStream fetchUrl(String url) {
        HttpClient client = null;
        try{
            HttpGet httpGet = new HttpGet(url);
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 3000);
            HttpConnectionParams.setSoTimeout(params, 3000);
            client = new DefaultHttpClient(params);
            HttpResponse response = client.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "fetchUrl failed: " + url);
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    public static String inputStreamToString(InputStream stream) {
        try {
            InputStreamReader input = new InputStreamReader(stream, "UTF-8");
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(input);
            String data;

            // readLine drops line breaks, so lines are joined with none between them; the stream
            // is not closed here and null is returned on error.
            for (data = reader.readLine();data != null;data = reader.readLine()) {
                sb.append(data);
            }

            return sb.toString();
        } catch (Exception e) {
            QAdLog.e(TAG, e, "inputStreamToString failed");
        }

        return null;
    }

    public static void cacheStringToFile(String data, String path) {
        try {
            // getBytes uses the platform default charset, and a null data throws inside the try
            // and is only logged.
            InputStream stream = new ByteArrayInputStream(data.getBytes());

            // An empty or null path returns before anything is saved.
            if (TextUtils.isEmpty(path)){
                return;
            }
            QAdFileManager.saveFile(stream, path, false);
        } catch (Exception e) {
            QAdLog.e(TAG, e, "cacheStringToFile failed");
        }
    }

    /**
     * True only when a file is given and saveFile returns without throwing.
     */
    public static boolean cacheInputStreamToFile(InputStream data, File outPutFile) {
        boolean ret = false;

        if (outPutFile == null) {
            return ret;
        }

        try {

            QAdFileManager.saveFile(data, outPutFile.getPath(), false);

            ret = true;
        } catch (Exception e) {
            QAdLog.e(TAG, e, "cacheInputStreamToFile failed");
        }

        return ret;
    }

    /**
     * Checks in the same order as isNeedCache, so /a.json gives application/x-javascript, and
     * anything unmatched, html pages included, is served as text/html.
     */
    public static String getMime(String url) {
        String path = Uri.parse(url).getPath();

        if (path.contains(".css")) {
            return "text/css";
        }

        if (path.contains(".js")) {
            return "application/x-javascript";
        }

        if (path.contains(".jpg") ||
                path.contains(".gif") ||
                path.contains(".png") ||
                path.contains(".jpeg") ||
                path.contains(".webp") ||
                path.contains(".bmp")) {
            return "image/*";
        }

        return "text/html";
    }

    public static boolean isWifi() {
        return AdCoreSystemUtil.isWifiConnected();
    }

    /**
     * When ContextPathHooker's pre-caller is active, resolves the base external files dir once
     * from the pre-caller's context and shares it through ContextPathHooker.externalFilesDir,
     * using externalFilesDirLock with a second null check so racing threads look it up once, then
     * adds type through buildPath; otherwise asks the given context.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirForProfile(Context context, String type) {
        if (ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            if (ContextPathHooker.externalFilesDir == null) {
                synchronized (ContextPathHooker.externalFilesDirLock){
                    if (ContextPathHooker.externalFilesDir == null) {
                        // Always fetched with null so the shared value is the base directory that
                        // any type is later built onto.
                        ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                    }
                }
            }
            if (type != null) {
                File subFile = ContextPathHooker.externalFilesDir;
                return ContextPathHooker.buildPath(subFile, type);
            }
            return ContextPathHooker.externalFilesDir;
        }
        return context.getExternalFilesDir(type);
    }

    /**
     * execTask and execIo hand work to the matching QAdThreadManager method, which decides where
     * it runs.
     */
    public static void execTask(Runnable task) {
        QAdThreadManager.INSTANCE.execTask(task);
    }

    public static void execIo(Runnable task) {
        QAdThreadManager.INSTANCE.execIo(task);
    }

    /**
     * A url clears that profile's directory; null clears every entry under the root. Returns false
     * only when the directory cannot be resolved. Entries are deleted at once, with their contents.
     */
    public static boolean clearCacheDir(String url) {
        if (url != null) {
            String dir = getCacheDir(url);
            if (dir == null) {
                return false;
            }
            File file = new File(dir);
            AdCoreUtils.deleteFile(file);
            QAdLog.d(TAG, "clear cache url: " + url + ", file: " + file);
        } else {
            String root = getCacheRootDir();
            if (TextUtils.isEmpty(root)) {
                return false;
            }
            File dir = new File(root);
            // A root that does not exist counts as cleared and still returns true; the root itself
            // is kept so the cached root path stays usable.
            if (dir.exists()) {
                File[] subFiles = dir.listFiles();
                if (subFiles != null) {
                    for (File curFile:subFiles) {
                        if (curFile != null) {
                            QAdLog.d(TAG, "clear file: " + curFile);
                            AdCoreUtils.deleteFile(curFile);
                        }
                    }
                }
            }
        }
        return true;
    }

    public static String getFileMD5(File file) {
        return AdCoreUtils.getFileMD5(file);
    }

}

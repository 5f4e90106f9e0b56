/*
 * Unpacks zipped bundles shipped in the app assets under vlbundle into a per-bundle directory
 * under the file root, and reports that directory through a callback. The cached copy is extracted
 * again when the asset zip's entry time is newer. openBundleRes runs on an IO thread and returns a
 * path already recorded in a shared map unless an update is forced. Otherwise it calls loadBundle,
 * which checks or extracts the bundle and then records the path. Lookups and stores synchronize on
 * the map itself because they happen on IO threads.
 */
package com.tencent.vectorlayout.dimpl.input.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.vectorlayout.vnutil.VLEnvironment;
import com.tencent.vectorlayout.vnutil.tool.ResUtils;
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipInputStream;

public class SimpleBundleResManager {
    /**
     * Only the first listed file's modification time is compared with the asset time. A cache time
     * equal to or later than the asset time keeps the cache, for example 1000 against 900. An
     * empty directory forces extraction, and an asset time of 0 from a failed read keeps any
     * cached file.
     */
    private static void checkReplace(File bundlePathDir, String bundleName) {
        long assetsBundleDate = getAssetsInfoJsonLastModified(bundleName);
        boolean needStorageApk = true;
        File[] files = bundlePathDir.listFiles();
        if (files != null && files.length > 0) {
            File file = files[0];
            long cacheBundleDate = file.lastModified();
            if (cacheBundleDate >= assetsBundleDate) {
                needStorageApk = false;
            }
        }

        if (needStorageApk) {
            extractAssetBundle(bundleName, bundlePathDir.getAbsolutePath());
        }
    }

    private static void extractAssetBundle(String bundleName, String assetSrcDir) {
        InputStream input = null;
        try {
            // Clears the whole target directory before unzipping so no files from an older bundle
            // remain. Failures in open or unzip are printed rather than thrown, so the caller
            // proceeds either way.
            VLFileUtil.deleteAllFolders(assetSrcDir);

            Context context = VLEnvironment.getApplicationContext();
            AssetManager assetManager = context.getAssets();
            input = assetManager.open(getAssetPath(bundleName));
            ResUtils.uncompressZip(input, assetSrcDir);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final String ASSETS_ROOT_DIR = "vlbundle";

    private static final String VLBUNDLE_DIRS = ASSETS_ROOT_DIR + "/dirs/";

    public static String getAssetPath(String bundleName) {
        // For example, bundle home maps to vlbundle/home.zip, joined with the platform file
        // separator.
        return ASSETS_ROOT_DIR + File.separator + bundleName + ".zip";
    }

    /**
     * Reads the time through ResUtils.readZipEntryModifyTime with a null second argument; any
     * failure, including a missing asset, returns 0.
     */
    public static long getAssetsInfoJsonLastModified(String bundleName) {
        long lastModify = 0;
        InputStream open = null;
        java.util.zip.ZipInputStream zi = null;
        try {
            Context context = VLEnvironment.getApplicationContext();
            AssetManager am = context.getAssets();
            open = am.open(getAssetPath(bundleName));
            InputStream in = new BufferedInputStream(open);
            zi = new ZipInputStream(in);
            lastModify = ResUtils.readZipEntryModifyTime(zi, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The zip stream that wraps the asset stream is closed first, then the raw asset
                // stream.
                if (zi != null) {
                    zi.close();
                }
                if (open != null) {
                    open.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lastModify;
    }

    public static String getVLBundleDir(String bundleName) {
        // The file root, vlbundle/dirs/ and the bundle name are concatenated directly, so the
        // root's trailing separator comes from VLFileUtil.
        return VLFileUtil.getFileRootPath() + VLBUNDLE_DIRS + bundleName;
    }

    /**
     * Maps a bundle name to its extracted directory. Entries are only ever added, so later
     * non-forced opens reuse the stored path without touching disk.
     */
    private static final HashMap<String, String> stringStringHashMap = new HashMap<>();


    public interface IOpenBundleCallback {
        /**
         * 打开资源包之后的回调，
         *
         * @param bundleId    资源包对应的ID
         * @param errorCode   错误码
         * @param fileRootDir bundle资源对应的解压路径，快捷路径
         */
        void onOpenBundleFinish(String bundleId, int errorCode, String fileRootDir);
    }

    /**
     * 解压资源包，并通过回调返回解压后的路径
     */
    public static void loadBundle(String bundleName, IOpenBundleCallback callback) {
        String dirs = getVLBundleDir(bundleName);
        File dirFile = new File(dirs);
        // An existing directory is refreshed only when it is stale; a missing path, or a file at
        // that path, triggers a full extraction.
        if (dirFile.exists() && dirFile.isDirectory()) {
            //判断资源包是不是最新
            checkReplace(dirFile, bundleName);
        } else {
            extractAssetBundle(bundleName, dirs);
        }
        synchronized (stringStringHashMap) {
            stringStringHashMap.put(bundleName, dirs);
        }
        // Reports code 0 and the directory on the calling thread, after the map has been updated.
        callback.onOpenBundleFinish(bundleName, 0, dirs);
    }

    public static void openBundleRes(final String bundleId, final IOpenBundleCallback callback) {
        openBundleRes(bundleId, callback, false);
    }

    public static void openBundleRes(final String bundleId, final IOpenBundleCallback callback, final boolean forceUpdate) {
        // All work, including the callback, runs on the IO thread, so callers must switch threads
        // themselves before any UI work.
        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String path;
                synchronized (stringStringHashMap) {
                    path = stringStringHashMap.get(bundleId);
                }
                // forceUpdate skips the recorded path and reruns loadBundle. loadBundle still
                // keeps an up-to-date cache rather than extracting unconditionally.
                if (!forceUpdate && !TextUtils.isEmpty(path)) {
                    callback.onOpenBundleFinish(bundleId, 0, path);
                    return;
                }
                loadBundle(bundleId, callback);
            }
        });
    }
}

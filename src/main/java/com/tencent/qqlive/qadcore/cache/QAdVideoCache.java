/*
 * Builds and checks cache paths for ad videos. getVideoFileName picks a strategy by cache type,
 * asks it for a directory and a suffix, and joins them around vid_defn; getCacheFileName then
 * returns that path only when a non-empty file is there. getVids and getCacheFiles work the other
 * way, listing the general directory oldest first and recovering vids from file names. The default
 * suffix follows a runtime switch, so files written under one suffix are not found by these
 * lookups while the other suffix is active.
 */
package com.tencent.qqlive.qadcore.cache;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 广告视频缓存文件的命名与查找。文件名为 vid_清晰度 加后缀；缓存类型 2（MaxView）放在 MaxView 目录，
 * 其余类型（0 普通、1 预加载、3 信息流）放在通用视频缓存目录。
 */
public class QAdVideoCache {
    private static final String TAG = "QAdVideoCache";
    public static final String PATH_DIV = File.separator;

    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String VIDEO_HIDE_SUFFIX = ".frag";
    private static final String NAME_DIV = "_";
    public static final int CACHE_TYPE_MAX_VIEW = 2;

    /**
     * Each call re-reads the directory and the hide switch, so both follow the current state
     * rather than the state at class load.
     */
    private static final ICacheStrategy DEFAULT_STRATEGY = new ICacheStrategy() {
        @Override
        public String getDir() {
            return getCacheDir();
        }

        @Override
        public String getSuffixPath() {
            return AdCoreUtils.isEnableAdHideVideoFile() ? VIDEO_HIDE_SUFFIX : VIDEO_SUFFIX;
        }
    };
    private static final ICacheStrategy MAX_VIEW_STRATEGY = new QAdMaxViewCacheStrategy();

    /**
     * 通用视频缓存目录：广告存储目录（<应用外部文件目录>/ad/）下的 video/；没有外部存储时为 null。
     */
    public static String getCacheDir() {
        String root = AdCoreUtils.getExternalStoragePath();
        if (TextUtils.isEmpty(root)) {
            return null;
        }
        // Ensures exactly one separator: a root of "/a/ad" becomes "/a/ad/video/".
        if (!root.endsWith(PATH_DIV)) {
            root = root + PATH_DIV;
        }
        String dirPath = root + "video" + PATH_DIV;
        // The path is returned even if creating the directory fails; getCacheFiles then gets no
        // listing for it and returns null.
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        AdCoreUtils.createNoMediaFile(dirPath);
        return dirPath;
    }

    /**
     * Only type 2 has its own strategy; any other value, known or not, falls to the default.
     */
    private static ICacheStrategy getStrategy(int cacheType) {
        return cacheType == CACHE_TYPE_MAX_VIEW ? MAX_VIEW_STRATEGY : DEFAULT_STRATEGY;
    }

    /**
     * 视频应缓存到的完整路径（不论文件是否已存在）；没有缓存目录或 vid 为空时为 null。
     */
    public static String getVideoFileName(String vid, String defn, int cacheType) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        ICacheStrategy strategy = getStrategy(cacheType);
        String dir = strategy.getDir();
        if (dir == null) {
            return null;
        }
        // A null defn still leaves the divider: vid "abc" with defn null and suffix ".mp4" gives
        // dir + "abc_.mp4", and with defn "hd" gives dir + "abc_hd.mp4".
        return dir + vid + NAME_DIV + (defn == null ? "" : defn) + strategy.getSuffixPath();
    }

    /**
     * 已缓存的视频文件路径；未缓存时为 null。
     */
    public static String getCacheFileName(String vid, String defn, int cacheType) {
        String path = getVideoFileName(vid, defn, cacheType);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // A zero-length file counts as not cached.
        return file.exists() && file.length() > 0 ? path : null;
    }

    /**
     * Type 0 takes the default strategy, the same as every type other than 2.
     */
    public static String getFileName(String vid, String defn) {
        return getCacheFileName(vid, defn, 0);
    }

    public static String getMaxViewFileName(String vid, String defn) {
        return getCacheFileName(vid, defn, CACHE_TYPE_MAX_VIEW);
    }

    /**
     * 通用缓存目录里已缓存视频的 vid 列表。
     */
    public static ArrayList<String> getVids() {
        ArrayList<String> vids = new ArrayList<>();
        ArrayList<File> files = getCacheFiles(getCacheDir());
        if (files == null) {
            return vids;
        }
        // Only names with the current default suffix count; files with the other suffix are
        // skipped.
        String suffix = DEFAULT_STRATEGY.getSuffixPath();
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(suffix)) {
                continue;
            }
            // The vid is everything before the last underscore, so "a_b_hd.mp4" gives "a_b"; names
            // with no underscore (div -1) or one at the start (div 0) are skipped. contains drops
            // the same vid cached in other definitions and keeps the first-seen, oldest-first
            // order.
            int div = name.lastIndexOf(NAME_DIV);
            if (div > 0) {
                String vid = name.substring(0, div);
                if (!vids.contains(vid)) {
                    vids.add(vid);
                }
            }
        }
        return vids;
    }

    /**
     * 目录下的文件，按修改时间从旧到新排列；目录不存在或不可读时为 null。
     */
    public static ArrayList<File> getCacheFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<File> result = new ArrayList<>();
        for (File file : files) {
            // Subdirectories and names starting with a dot are left out.
            if (file != null && file.isFile() && !file.getName().startsWith(".")) {
                result.add(file);
            }
        }
        // Oldest modification time first; files with equal times keep their listing order, since
        // Collections.sort is stable.
        Collections.sort(result, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return result;
    }
}

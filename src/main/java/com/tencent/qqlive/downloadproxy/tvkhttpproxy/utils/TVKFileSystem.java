package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.content.Context;

import java.io.File;

/**
 * Directories of the download proxy: the external cache when mounted, else the internal one.
 */
public class TVKFileSystem {
    public static File getProperCacheDirectory(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return makeDir(new File(base, name));
    }

    public static File getInternalDirectory(Context context, String name) {
        return makeDir(new File(context.getFilesDir(), name));
    }

    /** The file name in dir under the proper cache directory; null without a context. */
    public static File getProperFile(Context context, String dir, String name) {
        if (context == null) {
            return null;
        }
        return new File(getProperCacheDirectory(context, dir), name);
    }

    private static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

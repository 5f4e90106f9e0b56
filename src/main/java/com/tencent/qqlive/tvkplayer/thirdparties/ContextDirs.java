/*
 * Resolves app-private directories as File objects without creating them on disk. getDir picks the
 * external files tree when StorageUtils2 enables it and the internal cache tree otherwise, then
 * appends a path segment and a dirName. Each builder returns null when its root is unavailable,
 * and the next layer passes that null on. The hooked lookup shares ContextPathHooker's cached
 * external root across threads.
 */
package com.tencent.qqlive.tvkplayer.thirdparties;

import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.tvkplayer.tools.utils.StorageUtils2;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

public class ContextDirs {


    // Uses the cached external files dir of ContextPathHooker when path pre-calling is active
    @HookCaller(value = "getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirHooked(Context context, String type) {
        // When path pre-calling is active, the answer comes from the shared cache and not from the
        // given context.
        if (ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            if (ContextPathHooker.externalFilesDir == null) {
                synchronized (ContextPathHooker.externalFilesDirLock) {
                    // Rechecking under the lock keeps a thread that waited from fetching the
                    // directory a second time.
                    if (ContextPathHooker.externalFilesDir == null) {
                        // Passing null caches the root directory, so any type is appended per call
                        // instead of being cached.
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
        // Without pre-calling, the caller's own context answers as usual.
        return context.getExternalFilesDir(type);
    }


    public static File getExternalFilesDir2(Context context) {

        return getExternalFilesDirHooked(context, null);
    }

    public static File getCacheDir(Context context) {
        File cacheDir = null;
        try {
            // Any Throwable here yields null, which the path builders below check for.
            cacheDir = context.getCacheDir();
        } catch (Throwable ignore) {
        }
        return cacheDir;
    }

    public static File getDir(Context context, String path, String dirName) {
        // Enabling external dirs changes which root every getDir caller gets.
        if (StorageUtils2.isExternalDirEnabled()) {
            return getExternalFile(context, path, dirName);
        }
        return getCacheFile(context, path, dirName);
    }

    public static File getExternalPath(Context context, String path) {
        File appCacheFile = getExternalFilesDir2(context);
        if (appCacheFile == null) {
            return null;
        }

        // For a root of /root/files and path "a", this gives /root/files/a.
        return new File(appCacheFile.getAbsolutePath() + File.separator + path);
    }

    public static File getCachePath(Context context, String path) {
        File cacheDir = getCacheDir(context);
        if (cacheDir == null) {
            return null;
        }

        return new File(cacheDir.getAbsolutePath() + File.separator + path);
    }

    public static File getExternalFile(Context context, String path, String dirName) {
        File vidPlayerPrivateDir = getExternalPath(context, path);
        if (vidPlayerPrivateDir == null) {
            return null;
        }

        // Both path and dirName nest under the root, e.g. /root/files/a/dirName.
        return new File(vidPlayerPrivateDir, dirName);
    }

    public static File getCacheFile(Context context, String path, String dirName) {
        File vidPlayerPrivateDir = getCachePath(context, path);
        if (vidPlayerPrivateDir == null) {
            return null;
        }
        return new File(vidPlayerPrivateDir, dirName);
    }
}

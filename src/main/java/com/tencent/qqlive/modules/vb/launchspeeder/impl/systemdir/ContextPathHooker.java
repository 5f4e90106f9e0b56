/*
 * Replaces calls to the external-storage directory methods of Context with versions that return
 * values cached from the application context. While SystemPathPreCaller's context-path switch is
 * off, each hook runs the original call. Otherwise the first caller fetches the value once, under
 * a per-method lock with double-checked locking, and later calls return the same cached object.
 * The typed variants cache only the untyped base directory; they derive a typed path by appending
 * the type and creating the directories.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir;

import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

@Skip({"-com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller", "-com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker"})
public class ContextPathHooker {
    /**
     * 方法结果缓存,防止重复调用
     */
    public static volatile File externalFilesDir;
    // Volatile, so the unlocked null check sees a value fully written under the lock. A cached
    // value is never cleared. If the platform returns null, the cache stays null and the platform
    // is asked again on the next call.
    public static volatile File[] externalFilesDirs;
    public static volatile File externalCacheDir;
    public static volatile File[] externalCacheDirs;
    public static volatile File[] externalMediaDirs;
    public static final Object externalFilesDirLock = new Object();
    // One lock per cache, so filling one cache does not block callers of another.
    public static final Object externalFilesDirsLock = new Object();
    public static final Object externalCacheDirLock = new Object();
    public static final Object externalCacheDirsLock = new Object();
    public static final Object externalMediaDirsLock = new Object();

    // Read at class load; because it is the singleton, a later init call changes what the hooks
    // see.
    public static SystemPathPreCaller pathPreCaller = SystemPathPreCaller.getInstance();

    /**
     * 拼接下级目录，当父目录为null的时候以第一个子路径为起点
     * @param parent    父路径
     * @param child     路径数组
     */
    public static File buildPath(File parent, String...child) {
        // buildPath(null, "a", "b") gives "a" and then "a/b"; buildPath(/x, "Music") gives
        // /x/Music. With no child names, the parent is returned unchanged.
        for(String name : child) {
            if (parent == null) {
                parent = new File(name);
            } else {
                parent = new File(parent, name);
            }
        }
        return parent;
    }

    /**
     * 创建子目录集合对象
     * @param parent    父路径
     * @param child     路径数组
     */
    public static File[] buildPaths(File[] parent, String...child) {
        // One result slot per parent; a null parent entry yields a relative path that starts at
        // the first child name.
        File[] result = new File[parent.length];

        for (int i = 0; i < parent.length; i++) {
            result[i] = buildPath(parent[i], child);
        }
        return result;
    }


    @HookCaller("getExternalMediaDirs")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public File[] getExternalMediaDirs() {
        // isPreCallContextPath is true only after init, so getContext below already holds the
        // application context.
        if (!pathPreCaller.isPreCallContextPath()) {
            return Origin.call();
        }
        if (externalMediaDirs == null) {
            synchronized (externalMediaDirsLock) {
                if (externalMediaDirs == null) {
                    // Asks the application context stored by init, not the object the hooked call
                    // was made on.
                    externalMediaDirs = pathPreCaller.getContext().getExternalMediaDirs();
                }
            }
        }
        return externalMediaDirs;
    }

    @HookCaller("getExternalFilesDirs")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public File[] getExternalFilesDirs(String type) {
        if (!pathPreCaller.isPreCallContextPath()) {
            return Origin.call();
        }
        if (externalFilesDirs == null) {
            synchronized (externalFilesDirsLock) {
                if (externalFilesDirs == null) {
                    // Always fetches the untyped list; the requested type is applied below, so one
                    // cache serves every type.
                    externalFilesDirs = pathPreCaller.getContext().getExternalFilesDirs(null);
                }
            }
        }
        if (type == null) {
            return externalFilesDirs;
        }
        // Cached [/sd/files, null] with type "Music" gives [/sd/files/Music, null]; mkdirs creates
        // each missing folder, and its result is ignored.
        File[] typedDirs = buildPaths(externalFilesDirs, type);
        for (int i = 0; i < typedDirs.length; i++) {
            // An unavailable volume stays null, as the platform call leaves it.
            if (externalFilesDirs[i] == null) {
                typedDirs[i] = null;
            } else {
                typedDirs[i].mkdirs();
            }
        }
        return typedDirs;
    }

    @HookCaller("getExternalFilesDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public File getExternalFilesDir(String type) {
        if (!pathPreCaller.isPreCallContextPath()) {
            return Origin.call();
        }
        if (externalFilesDir == null) {
            synchronized (externalFilesDirLock) {
                if (externalFilesDir == null) {
                    // Cached without a type, like the array version, so every type shares one
                    // lookup.
                    externalFilesDir = pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        // If the cached directory is null, null is returned whatever the type.
        if (type == null || externalFilesDir == null) {
            return externalFilesDir;
        }
        // Cached /x/files with type "Pictures" returns /x/files/Pictures; the path is returned
        // even if mkdirs fails.
        File typedDir = buildPath(externalFilesDir, type);
        typedDir.mkdirs();
        return typedDir;
    }

    @HookCaller("getExternalCacheDirs")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public File[] getExternalCacheDirs() {
        if (!pathPreCaller.isPreCallContextPath()) {
            return Origin.call();
        }
        if (externalCacheDirs == null) {
            synchronized (externalCacheDirsLock) {
                if (externalCacheDirs == null) {
                    // Filled once under its own lock; the returned array is the cached object
                    // itself.
                    externalCacheDirs = pathPreCaller.getContext().getExternalCacheDirs();
                }
            }
        }
        return externalCacheDirs;
    }

    @HookCaller("getExternalCacheDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public File getExternalCacheDir() {
        if (!pathPreCaller.isPreCallContextPath()) {
            return Origin.call();
        }
        if (externalCacheDir == null) {
            synchronized (externalCacheDirLock) {
                if (externalCacheDir == null) {
                    // Filled once under its own lock.
                    externalCacheDir = pathPreCaller.getContext().getExternalCacheDir();
                }
            }
        }
        return externalCacheDir;
    }
}

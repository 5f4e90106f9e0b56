/*
 * Fills androidx FileProvider's static path-strategy cache in advance, so later lookups by
 * authority find a ready strategy. inject gets a list of provider configurations by calling a
 * static buildProvider method on a ProviderInfoBuilder class in ProviderStruct's package. For each
 * authority it builds a FileProvider$SimplePathStrategy, adds one root per path item through its
 * addRoot method, and puts the result into FileProvider's sCache map under that authority. The
 * reflected constructor and method and the resolved directories are kept in instance fields after
 * first use, and the context given to inject supplies every app directory.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.contentprovider;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.tencent.qqlive.modules.vb.launchspeeder.export.contentprovider.ProviderStruct;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * fileprovider优化提速工具
 */
class FileProviderInjector {

    /**
     * FileProvider's own sCache map, read reflectively in the constructor; null when that lookup
     * failed.
     */
    private static HashMap sCache;
    private Context context;
    /**
     * Root of the device file system. This is not meant to be set manually.
     */
    private static final File DEVICE_ROOT = new File("/");

    public static final String TAG = FileProviderInjector.class.getSimpleName();
    /**
     * The name of the tag containing the file-paths root.
     */
    private static final String TAG_CACHE_PATH = "cache-path";
    /**
     * These strings are the element names used in FileProvider path configurations; getTargetFile
     * maps each to a base directory.
     */
    private static final String TAG_EXTERNAL_CACHE = "external-cache-path";
    private static final String TAG_EXTERNAL = "external-path";
    private static final String TAG_EXTERNAL_FILES = "external-files-path";
    private static final String TAG_EXTERNAL_MEDIA = "external-media-path";
    private static final String TAG_FILES_PATH = "files-path";
    private static final String TAG_ROOT_PATH = "root-path";

    private File cacheDir;
    private File filesDir;
    private File externalCacheDir;
    private File externalMediaDir;
    private File externalFilesDir;
    private File externalStorageDirectory;
    /**
     * Reflected SimplePathStrategy(String) constructor and addRoot(String, File) method; looked up
     * on first use, and looked up again on a later call if a lookup returned null.
     */
    private Constructor pathStrategyConstructor;
    private Method addRootMethod;

    private static final String GENERATED_METHOD = "buildProvider";
    private static final String GENERATED_CLASS = "ProviderInfoBuilder";

    private FileProviderInjector() {
        // sCache is static but set here; the holder class runs this constructor once, on the first
        // getInstance call.
        sCache = getCache();
    }

    public static class FileProviderInjectorHolder {
        private static final FileProviderInjector instance = new FileProviderInjector();

        private FileProviderInjectorHolder() {
        }
    }

    public static FileProviderInjector getInstance() {
        return FileProviderInjector.FileProviderInjectorHolder.instance;
    }

    public void inject (Context context) {
        // Must be stored before building strategies, because the directory getters read it.
        this.context = context;
        List<ProviderStruct> infoList = buildProviderInfo();
        // A null list comes from a failed reflective call; in both cases nothing is added to the
        // cache.
        if (infoList == null || infoList.size() == 0) {
            Logger.i(TAG, "provider list is empty, inject failed");
            return;
        }
        Object pathStrategy;
        for (ProviderStruct info : infoList) {
            pathStrategy = buildSimplePathStrategy(info);
            // A null strategy, from a missing constructor, is stored under the authority as it is,
            // since HashMap accepts null values.
            sCache.put(info.authority, pathStrategy);
        }
    }

    /**
     * 通过反射调用构建时生成的ProviderInfoBuilder.buildProvider，获取provider配置列表
     *
     * @return provider配置列表，失败时返回null
     */
    private List<ProviderStruct> buildProviderInfo() {
        try {
            // Builds the class name from ProviderStruct's package plus ".ProviderInfoBuilder";
            // invoke(null) works only for a static method, and the cast assumes it returns a List
            // of ProviderStruct.
            Method method = Class.forName(ProviderStruct.class.getPackage().getName() + "." + GENERATED_CLASS)
                .getDeclaredMethod(GENERATED_METHOD);
            method.setAccessible(true);
            return (List<ProviderStruct>) method.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException e) {
            e.printStackTrace();
            Logger.e(TAG, "buildProviderInfo failed:" + e.toString());
        }
        return null;
    }

    /**
     * 创建androidx.core.content.FileProvider.SimplePathStrategy,<br>
     *     相当于手动注入过FileProvider的parsePathStrategy
     *
     * @return 返回的就是一个"androidx.core.content.FileProvider$SimplePathStrategy"地址
     */
    private Object buildSimplePathStrategy(ProviderStruct providerStructs) {
        //1. create pathstragy
        Object pathStrategy = createSimplePathStrategy(providerStructs.authority);
        if (pathStrategy == null) {
            return null;
        }
        //2. add all path to pathStrategy
        String tag;
        String name;
        String dir_name;
        File target_dir;
        // Each item's tag picks the base directory and its path is appended below it; the item's
        // name becomes the root name given to addRoot. Items with an unknown tag are skipped.
        for (ProviderStruct.PathItem pathItem : providerStructs.pathItems) {
            tag = pathItem.tag;
            name = pathItem.name;
            dir_name = pathItem.path;
            target_dir = getTargetFile(tag);
            if (target_dir != null) {
                // For example, tag "cache-path" with path "images" gives <cacheDir>/images, while
                // a null path leaves the base directory unchanged.
                File dir = buildPath(target_dir, dir_name);
                invokeAddPath(pathStrategy, name, dir);
            }
        }
        return pathStrategy;
    }

    /**
     * 构建SimplePathStrategy
     */
    private Object createSimplePathStrategy(String authority) {
        if (pathStrategyConstructor == null) {
            pathStrategyConstructor = getPathStrategyConstructor();
        }
        if (pathStrategyConstructor != null) {
            try {
                // Construction failures are logged and become null, which buildSimplePathStrategy
                // returns without adding roots.
                return pathStrategyConstructor.newInstance(authority);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
                Logger.e(TAG, "createSimplePathStrategy failed:" + e.toString());
            }
        }
        return null;
    }

    private Constructor getPathStrategyConstructor() {
        try {
            // The nested class is named with $, as Class.forName requires; setAccessible allows
            // calls from outside its package.
            Class<?> clazzz = Class.forName("androidx.core.content.FileProvider$SimplePathStrategy");
            Constructor constructor = clazzz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
            Logger.e(TAG, "getPathStrategyConstructor failed:" + e.toString());
        }
        return null;
    }

    /**
     * 构造path
     */
    private static File buildPath(final File base, final String... segments) {
        File cur = base;
        for (String segment : segments) {
            if (segment != null) {
                cur = new File(cur, segment);
            }
        }
        return cur;
    }

    private void invokeAddPath(Object pathStrategy, String name, File dir) {
        if (addRootMethod == null) {
            addRootMethod = getAddRootMethod();
        }
        if (addRootMethod != null) {
            try {
                // A failing addRoot only loses this root; the loop in buildSimplePathStrategy
                // still adds the remaining items.
                addRootMethod.invoke(pathStrategy, name, dir);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                Logger.e(TAG, "invokeAddPath failed:" + e.toString());
            }
        }
    }

    /**
     * 构造add root方法
     */
    private Method getAddRootMethod() {
        try {
            Class<?> clazz = Class.forName("androidx.core.content.FileProvider$SimplePathStrategy");
            Method method = clazz.getDeclaredMethod("addRoot", String.class, File.class);
            method.setAccessible(true);
            return method;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
            Logger.e(TAG, "getAddRootMethod failed:" + e.toString());
        }
        return null;
    }

    /**
     * 通过名字获取所属的目录
     */
    private File getTargetFile(String tag) {
        File target_dir;
        // The media tag resolves only on API 21 or higher; below that, and for any unlisted tag,
        // the result is null and the item is skipped.
        if (TAG_ROOT_PATH.equals(tag)) {
            target_dir = DEVICE_ROOT;
        } else if (TAG_FILES_PATH.equals(tag)) {
            target_dir = getFilesDir();
        } else if (TAG_CACHE_PATH.equals(tag)) {
            target_dir = getCacheDir();
        } else if (TAG_EXTERNAL.equals(tag)) {
            target_dir = getExternalStorageDirectory();
        } else if (TAG_EXTERNAL_FILES.equals(tag)) {
            target_dir = getExternalFilesDir();
        } else if (TAG_EXTERNAL_CACHE.equals(tag)) {
            target_dir = getExternalCacheDir();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
            && TAG_EXTERNAL_MEDIA.equals(tag)) {
            target_dir = getExternalMediaDir();
        } else {
            target_dir = null;
        }
        return target_dir;
    }

    private File getCacheDir() {
        if (cacheDir == null) {
            // Kept after the first call; a null result is fetched again on the next call.
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    private File getFilesDir() {
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir;
    }

    private File getExternalCacheDir() {
        if (externalCacheDir != null) {
            return externalCacheDir;
        }
        // Takes the first entry of the per-volume array, the primary external volume; an empty
        // array leaves the field null, so the next call asks again.
        File[] dirs = ContextCompat.getExternalCacheDirs(context);
        if (dirs.length > 0) {
            externalCacheDir = dirs[0];
        }
        return externalCacheDir;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private File getExternalMediaDir() {
        if (externalMediaDir != null) {
            return externalMediaDir;
        }
        // Goes through the static helper at the end of this class instead of Context, so the array
        // can come from ContextPathHooker's shared field.
        File[] dirs = INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_launchspeeder_impl_contentprovider_FileProviderInjector_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalMediaDirs(context);
        if (dirs.length > 0) {
            externalMediaDir = dirs[0];
        }
        return externalMediaDir;
    }

    private File getExternalFilesDir() {
        if (externalFilesDir != null) {
            return externalFilesDir;
        }
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (dirs.length > 0) {
            externalFilesDir = dirs[0];
        }
        return externalFilesDir;
    }

    private File getExternalStorageDirectory() {
        if (externalStorageDirectory == null) {
            // Goes through the static helper below, which may return the value cached in
            // EnvironmentPathHooker.
            externalStorageDirectory = INVOKESTATIC_com_tencent_qqlive_modules_vb_launchspeeder_impl_contentprovider_FileProviderInjector_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_EnvironmentPathHooker_getExternalStorageDirectory();
        }
        return externalStorageDirectory;
    }

    private HashMap getCache() {
        HashMap map = null;
        try {
            // FileProvider looks up path strategies in this static map by authority, so entries
            // put here are used instead of newly parsed ones.
            Class<?> clazz = Class.forName("androidx.core.content.FileProvider");
            Field sCacheField = clazz.getDeclaredField("sCache");
            sCacheField.setAccessible(true);
            map = (HashMap) sCacheField.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            Logger.e(TAG, "getCache failed:" + e.toString());
        }
        return map;
    }

    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File INVOKESTATIC_com_tencent_qqlive_modules_vb_launchspeeder_impl_contentprovider_FileProviderInjector_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_EnvironmentPathHooker_getExternalStorageDirectory() {
        // Until SystemPathPreCaller reports the Environment path as pre-called, Environment is
        // queried directly; after that the value is filled once into EnvironmentPathHooker and
        // shared.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    @HookCaller("getExternalMediaDirs")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File[] INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_launchspeeder_impl_contentprovider_FileProviderInjector_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalMediaDirs(Context context) {
        // Follows the same pattern, but the shared field is filled under externalMediaDirsLock
        // with a second null check, so concurrent first callers query once. That query uses the
        // pre-caller's stored context, not the argument.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalMediaDirs();
        }
        if (ContextPathHooker.externalMediaDirs == null) {
            synchronized (ContextPathHooker.externalMediaDirsLock) {
                if (ContextPathHooker.externalMediaDirs == null) {
                    ContextPathHooker.externalMediaDirs = ContextPathHooker.pathPreCaller.getContext().getExternalMediaDirs();
                }
            }
        }
        return ContextPathHooker.externalMediaDirs;
    }
}

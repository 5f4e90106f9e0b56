/*
 * Puts a native library folder at the front of a class loader's native search path by rewriting
 * the loader's internal fields through reflection. installNativeLibraryPath picks an installer by
 * API level: V25 above 25 or on a 25 preview build, V23 from 23, and V14 below that. On failure it
 * falls back one step to the older variant, and any exception from that fallback propagates to the
 * caller. Each installer drops an existing entry equal to the folder before prepending it, so
 * repeated installs keep a single copy at the head. Both overloads are static synchronized, so
 * concurrent installs do not interleave their read-modify-write of the loader fields.
 */
package com.tencent.dynamicso.impl.internal;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.rdelivery.reshub.LogDebug;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Installs a native library folder into a class loader's search path.
 */
public class LoadLibraryUtil {
    private static final String TAG = "LoadLibraryUtil";

    /**
     * 通过folder安装
     *
     * @param classLoader classLoader
     * @param folder      folder
     * @throws Throwable Throwable
     */
    public static synchronized boolean installNativeLibraryPath(ClassLoader classLoader, String folder) throws Throwable {
        // Wraps the string as a File; the existence check happens in the File overload.
        return installNativeLibraryPath(classLoader, new File(folder));
    }

    /**
     * 预览SDK
     *
     * @return whether the preview SDK int is non-zero
     */
    private static boolean isPreviewSdk() {
        // Build.VERSION.PREVIEW_SDK_INT is 0 on release builds and non-zero on preview builds.
        return getPreviousSdkInt() != 0;
    }

    @TargetApi(23)
    private static int getPreviousSdkInt() {
        // Starts at 1, so if the field cannot be read the build is treated as a preview.
        int previousSdkInt = 1;
        try {
            previousSdkInt = Build.VERSION.PREVIEW_SDK_INT;
        } catch (Throwable e) {
            LogDebug.e(TAG, "getPreviousSdkInt error:" + e.getMessage());
        }
        return previousSdkInt;
    }

    public static synchronized boolean installNativeLibraryPath(ClassLoader classLoader, File folder) throws Throwable {
        // A missing folder returns false without touching the loader. Every other path returns
        // true or throws.
        if (folder == null || !folder.exists()) {
            LogDebug.e(TAG, "installNativeLibraryPath, folder %s is illegal" + folder);
            return false;
        }
        final int currentApkLevel = Build.VERSION.SDK_INT;
        // For example, an SDK 25 release build goes to V23, while an SDK 25 preview build or SDK
        // 26 and above go to V25.
        if ((currentApkLevel == 25 && isPreviewSdk()) || (currentApkLevel > 25)) { // >7.1
            try {
                V25.install(classLoader, folder);
            } catch (Throwable thr) {
                LogDebug.e(
                        TAG
                        , "installNativeLibraryPath, v25 fail, sdk:" + Build.VERSION.SDK_INT
                                + ", error: %s, try to fallback to V23"  + thr.getMessage());
                V23.install(classLoader, folder);
            }
        } else if (currentApkLevel >= 23) { // >6
            try {
                V23.install(classLoader, folder);
            } catch (Throwable thr) {
                LogDebug.e(
                        TAG
                        , "installNativeLibraryPath, v23 fail, sdk: " + Build.VERSION.SDK_INT
                                + " error: %s, try to fallback to V14"  + thr.getMessage());
                V14.install(classLoader, folder);
            }
        } else {
            // Below 23 only V14 is tried, and its failure propagates to the caller.
            V14.install(classLoader, folder);
        }

        return true;
    }


    /**
     * Prepends the library path to libPath and libraryPathElements.
     */
    public static final class V4 {

        private V4() {
        }

        private static void install(ClassLoader loader, File lib) throws Throwable {

            String libPath = lib.getPath();

            final Field pathField = ReflectUtil.findField(loader, "libPath");

            final StringBuilder resultPathBuilder = new StringBuilder(libPath);

            final String originPath = (String) pathField.get(loader);
            final String[] originPaths = originPath.split(":");

            for (String path : originPaths) {
                if (path != null && !libPath.equals(path)) {
                    resultPathBuilder.append(':').append(path);
                }
            }

            pathField.set(loader, resultPathBuilder.toString());

            final Field libraryPathElementsFiled = ReflectUtil.findField(loader, "libraryPathElements");


            final List<String> libraryPathElementsList = (List<String>) libraryPathElementsFiled.get(loader);

            final Iterator<String> it = libraryPathElementsList.iterator();
            while (it.hasNext()) {
                final String path = it.next();
                if (libPath.equals(path)) {
                    it.remove();
                    break;
                }
            }

            libraryPathElementsList.add(0, libPath);

            libraryPathElementsFiled.set(loader, libraryPathElementsList);
        }

    }


    /**
     * Below 6.0
     */
    public static final class V14 {
        private V14() {
        }

        private static void install(ClassLoader loader, File lib) throws Throwable {
            final Object pathList = ReflectUtil.findField(loader, "pathList").get(loader);
            final Field nativeLibraryDirectoriesField = ReflectUtil
                    .findField(pathList, "nativeLibraryDirectories");

            final File[] originLibraryDirectories = (File[]) nativeLibraryDirectoriesField.get(pathList);

            // The capacity leaves room for the new folder. lib goes first and any existing equal
            // entry is skipped, so [a, lib, b] becomes [lib, a, b].
            final List<File> resultLibraryDirectories = new ArrayList<>(originLibraryDirectories.length + 1);

            resultLibraryDirectories.add(lib);

            for (File directory : originLibraryDirectories) {
                if (!lib.equals(directory)) {
                    resultLibraryDirectories.add(directory);
                }
            }

            // A new array has to be set because a Java array cannot grow in place.
            nativeLibraryDirectoriesField.set(pathList, resultLibraryDirectories.toArray(new File[0]));
        }
    }

    /**
     * 6.0++
     */
    public static final class V23 {
        private V23() {
        }

        private static void install(ClassLoader loader, File lib) throws Throwable {
            final Object pathList = ReflectUtil.findField(loader, "pathList").get(loader);
            final Field nativeLibraryDirectoriesField = ReflectUtil
                    .findField(pathList, "nativeLibraryDirectories");

            // Here the field is a List and is edited in place. A null field is replaced by a local
            // empty list.
            List<File> orginNativeLibraryDirectories = (List) nativeLibraryDirectoriesField.get(pathList);
            if (null == orginNativeLibraryDirectories) {
                orginNativeLibraryDirectories = new ArrayList<>(2);
            }
            final Iterator<File> libIt = orginNativeLibraryDirectories.iterator();
            while (libIt.hasNext()) {
                final File libDirectory = libIt.next();
                // Only the first equal entry is removed, and then lib is put at index 0, so [a,
                // lib] becomes [lib, a].
                if (lib.equals(libDirectory)) {
                    libIt.remove();
                    break;
                }
            }
            orginNativeLibraryDirectories.add(0, lib);
            // The system directory list is only read here, to be appended after the app
            // directories, and is left unchanged.
            final Field systemNativeLibraryDirectoriesField = ReflectUtil.findField(pathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField.get(pathList);
            if (systemNativeLibraryDirectories == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            }
            // The combined list holds the app directories first and the system ones after. The
            // path elements are built from it, so lib is searched before all the others.
            List<File> allNativeLibraryDirectories = new ArrayList<>(
                    orginNativeLibraryDirectories.size() + systemNativeLibraryDirectories.size()
                            + 1);
            allNativeLibraryDirectories.addAll(orginNativeLibraryDirectories);
            allNativeLibraryDirectories.addAll(systemNativeLibraryDirectories);
            // The null second argument and the fresh third list fill the extra parameters of this
            // three-argument makePathElements form.
            final Method makeElements = ReflectUtil.findMethod(pathList, "makePathElements",
                    List.class, File.class, List.class);
            final Object[] elements = (Object[]) makeElements.invoke(pathList, allNativeLibraryDirectories, null,
                    new ArrayList<>());
            // The loader's native library lookup walks nativeLibraryPathElements, so the rebuilt
            // array must replace it; editing the directory list alone would not change the search.
            final Field nativeLibraryPathElements = ReflectUtil.findField(pathList, "nativeLibraryPathElements");
            nativeLibraryPathElements.set(pathList, elements);
        }
    }

    /**
     * 7.1+
     */
    public static final class V25 {
        private V25() {
        }

        private static void install(ClassLoader loader, File lib) throws Throwable {
            final Object pathList = ReflectUtil.findField(loader, "pathList").get(loader);
            final Field nativeLibraryDirectoriesField = ReflectUtil
                    .findField(pathList, "nativeLibraryDirectories");

            List<File> orginNativeLibraryDirectories = (List) nativeLibraryDirectoriesField.get(pathList);

            // Null and duplicate handling is the same as in V23.
            if (null == orginNativeLibraryDirectories) {
                orginNativeLibraryDirectories = new ArrayList<>(2);
            }
            final Iterator<File> libIt = orginNativeLibraryDirectories.iterator();
            while (libIt.hasNext()) {
                final File libDirectory = libIt.next();
                if (lib.equals(libDirectory)) {
                    libIt.remove();
                    break;
                }
            }

            orginNativeLibraryDirectories.add(0, lib);

            final Field systemNativeLibraryDirectoriesField =
                    ReflectUtil.findField(pathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField.get(pathList);

            if (systemNativeLibraryDirectories == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            }

            List<File> allNativeLibraryDirectories = new ArrayList<>(
                    orginNativeLibraryDirectories.size() + systemNativeLibraryDirectories.size()
                            + 1);
            allNativeLibraryDirectories.addAll(orginNativeLibraryDirectories);
            allNativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            // This lookup is the only difference from V23: it uses the one-argument
            // makePathElements(List). If that method is absent, the exception sends
            // installNativeLibraryPath to the V23 fallback.
            final Method makeElements = ReflectUtil.findMethod(pathList, "makePathElements",
                    List.class);
            final Object[] elements = (Object[]) makeElements.invoke(pathList, allNativeLibraryDirectories);

            final Field nativeLibraryPathElements = ReflectUtil.findField(pathList, "nativeLibraryPathElements");

            nativeLibraryPathElements.set(pathList, elements);

        }
    }
}

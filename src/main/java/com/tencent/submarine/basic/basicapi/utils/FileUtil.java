/*
 * Static helpers for file and directory work on Android: locating app storage roots, creating,
 * reading, writing, copying, deleting and sizing files, serializing objects, unzipping archives,
 * gzip-compressing bytes and checking MD5 digests. Most folder getters go through
 * getCommonRootDir, which picks the external files directory when external storage reports mounted
 * and the internal files directory otherwise; getPath then creates the folder on demand. Mount
 * state is read once into isSdcardExist, guarded by isInited, and reused until checkSDCardState
 * runs again. Two methods stand in for platform path lookups and keep the first result in static
 * fields of the hooker classes when pre-calling is enabled. Many operations report failure through
 * a false, null, empty or zero return after printing the stack trace rather than throwing.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.logger.Logger;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {
    /**
     * Used only in getCommonRootDir's fallback, where it is appended to a fixed sdcard prefix.
     */
    public static final String APP_SDCARD_AMOUNT_ROOT_PATH = "/tencent/submarine";
    public static final String APP_SDCARD_UNAMOUNT_ROOT_PATH = "";
    private static final String TAG = "FileUtil";
    /**
     * Read chunk size for MD5 hashing of files: 524288 bytes, that is 512 KiB per read.
     */
    private static final int BUFFER_LEN = 524288;
    /**
     * Cached result of the last mount check; only meaningful once isInited is true.
     */
    private static boolean isSdcardExist;
    /**
     * Set false at the start of checkSDCardState and true only after the state has been read, so a
     * check that throws leaves it false and the next isSDCardExist call tries again.
     */
    private static boolean isInited;
    public static final String PLUGIN_DIR_NAME = "plugin";
    /**
     * These folder names match the literals the getters pass to getCommonPath; each starts with a
     * separator because getCommonPath concatenates it directly onto the root.
     */
    public static final String APK_DIT_PATH = "/apk";
    public static final String FONT_DIR_PATH = "/font";
    public static final String LOG_DIR_PATH = "/log";
    public static final String WCS_CONFIG_DIR_PATH = "/wcsconfig";
    public static final String CACHE_DIR_PATH = "/cache";
    public static final String PERMISSION_DIR_PATH = "/permission";
    public static final String APK_TMP_CACHE_PATH = "/apk/tmp";
    public static final String WEBVIEW_CACHE_PATH = "/webview_cache";

    // Hooked replacement for Environment.getExternalStorageDirectory() that caches the result when pre-calling is on
    @HookClass("android.os.Environment")
    @HookCaller("getExternalStorageDirectory")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalStorageDirectory() {
        // With pre-calling off, each call goes straight to the platform and nothing is cached.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        // The first call stores the platform result in a shared static field, and later calls
        // return that same File without asking the platform again.
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    // Hooked replacement for Context.getExternalFilesDir() that caches the base directory when pre-calling is on
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @HookCaller("getExternalFilesDir")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDir(final Context context, final String path) {
        // With pre-calling off, the given context answers directly and path is passed through
        // unchanged.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(path);
        }
        // The inner recheck under externalFilesDirLock stops a thread that waited on the lock from
        // fetching the base directory a second time.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    // The base is taken from the pre-caller's stored context with a null type, not
                    // from the context argument, so every caller shares one base directory.
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir((String) null);
                }
            }
        }
        // A non-null path, including the empty string this class's own callers pass, is resolved
        // against the cached base by buildPath; only null returns the base unchanged.
        if (path != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, path);
        }
        return ContextPathHooker.externalFilesDir;
    }

    /**
     * Appends data to the end of fileName, creating the file first if needed. Returns false for
     * null data, an empty name, or when creating or writing fails; empty data still returns true
     * once the file opens.
     */
    public static boolean append2File(final byte[] data, final String fileName) {
        if (data != null && !TextUtils.isEmpty((CharSequence) fileName)) {
            final File f = new File(fileName);
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    return false;
                }
            }
            // Seeking to the current length before writing is what makes this an append, because
            // rw mode opens at offset 0 and would overwrite the start of the file.
            try (final RandomAccessFile rf = new RandomAccessFile(fileName, "rw")) {
                rf.seek(rf.length());
                rf.write(data);
                return true;
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The state string must equal mounted exactly, so a read-only mount counts as absent.
     */
    public static void checkSDCardState() {
        try {
            FileUtil.isInited = false;
            FileUtil.isSdcardExist = "mounted".equals(Environment.getExternalStorageState());
            FileUtil.isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the direct entries of a folder under the internal cache directory, e.g. logs gives
     * cacheDir/logs because the cache path already ends with a separator. File.delete fails on
     * non-empty subfolders, so those stay along with their contents.
     */
    public static void clearInternalCache(final String cacheFolderName) {
        final File dir = new File(getInternalCachePath() + cacheFolderName);
        if (dir.exists()) {
            final File[] dirs = dir.listFiles();
            if (dirs != null) {
                for (final File d : dirs) {
                    d.delete();
                }
            }
        }
    }

    /**
     * Ignores null and reports any Throwable from close to the tracer instead of rethrowing it.
     */
    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            SimpleTracer.trace("FileUtil", "", t.getMessage());
        }
    }

    /**
     * Encodes img into a byte array in the given format and quality; img must not be null. Closing
     * a ByteArrayOutputStream has no effect, so the bytes are already complete before the close.
     */
    public static byte[] compressBitmap(final Bitmap img, final Bitmap.CompressFormat format, final int quality) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        img.compress(format, quality, baos);
        final byte[] imgByte = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgByte;
    }

    /**
     * Copies src to dst in 4096-byte chunks, creating or truncating dst. Returns false if src does
     * not exist or on any I/O error; both streams are closed in finally however the copy ends.
     */
    public static boolean copy(final File src, final File dst) {
        if (!src.exists()) {
            return false;
        }
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            try {
                in = new BufferedInputStream(new FileInputStream(src));
                out = new BufferedOutputStream(new FileOutputStream(dst));
                final byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Flushing inside the try means a failing final write is caught and becomes a
                // false return, rather than showing up only in the close in finally, where it is
                // just printed.
                out.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces strFile with a file of exactly nFileLength bytes by deleting any existing file and
     * calling setLength. Returns false on any exception or OutOfMemoryError; for example, a
     * negative length makes setLength throw.
     */
    public static boolean createFileWithSpecialSize(final String strFile, final long nFileLength) {
        final File f = new File(strFile);
        if (f.exists()) {
            f.delete();
        }
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(strFile, "rw");
            rf.setLength(nFileLength);
            try {
                rf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing rf after the explicit close stops the finally block from closing it a
            // second time.
            rf = null;
            return true;
        } catch (Exception | OutOfMemoryError ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes a file, or a directory tree depth first: children go through recursion before the
     * directory itself, since File.delete only removes empty directories. A missing path is a
     * no-op, and an exception ends the walk at the level where it occurred.
     */
    public static void deleteAllFolders(final String path) {
        final File f = new File(path);
        if (!f.exists()) {
            return;
        }
        try {
            if (f.isFile()) {
                f.delete();
                return;
            }
            if (f.isDirectory()) {
                final File[] subFile = f.listFiles();
                if (subFile == null || subFile.length == 0) {
                    f.delete();
                    return;
                }
                for (final File temp : subFile) {
                    deleteAllFolders(temp.getAbsolutePath());
                }
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only regular files; directories and missing paths return false and nothing changes.
     */
    public static boolean deleteFile(final String emFile) {
        final File f = new File(emFile);
        if (f.exists() && f.isFile()) {
            return f.delete();
        }
        return false;
    }

    /**
     * Clears files at every depth through deleteOldFiles with a limit of 0, but leaves all
     * directories in place.
     */
    public static void deleteFiles(final String dir) {
        deleteOldFiles(dir, 0L);
    }

    /**
     * Deletes each direct child of parentDirPath with a single delete call, so only files and
     * already empty subfolders are removed. A path that is not a directory is ignored.
     */
    public static void deleteFoldersInDirectory(final String parentDirPath) {
        try {
            final File parentDir = new File(parentDirPath);
            if (parentDir.isDirectory()) {
                final String[] children = parentDir.list();
                if (children != null && children.length > 0) {
                    for (final String child : children) {
                        new File(parentDir, child).delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks parentFile depth first and deletes every regular file while keeping all directories. A
     * negative leastRemainSize skips the walk entirely.
     */
    private static void recursiveDelete(final File parentFile, final long leastRemainSize) {
        Logger.i("FileUtil", "deleteFiles start...");
        if (parentFile.exists() && leastRemainSize >= 0L) {
            final File[] files = parentFile.listFiles();
            // Logs -1 when listFiles returns null, which happens for a path that is not a
            // directory or cannot be read.
            Logger.i("FileUtil", "delete file totalCount-->" + ((files == null) ? -1 : files.length));
            if (files != null) {
                for (final File file : files) {
                    if (file.isDirectory()) {
                        recursiveDelete(file, leastRemainSize);
                    } else if (!file.delete()) {
                        Logger.i("FileUtil", "delete file " + file.getPath() + " failed");
                    }
                }
            }
            Logger.i("FileUtil", "deleteFiles end...");
        }
    }

    public static boolean exists(final String name) {
        final File f = new File(name);
        return f.exists();
    }

    /**
     * From Nougat onward the Uri comes from FileProvider with the authority
     * packageName.fileprovider, which must match a provider declared in the manifest; on older
     * systems a plain file Uri is returned. A null context returns null.
     */
    public static Uri file2Uri(final Context context, final File file) {
        if (context == null) {
            return null;
        }
        if (AndroidUtils.hasNougat()) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static long getDirectorySize(final String dirPath) {
        return getDirectorySize(new File(dirPath));
    }

    /**
     * Sums file lengths over the whole tree by recursion; a missing path gives 0 and a plain file
     * gives its own length. For example, a folder holding files of 100 and 50 bytes plus an empty
     * subfolder returns 150.
     */
    public static long getDirectorySize(final File dir) {
        if (!dir.exists()) {
            return 0L;
        }
        long size = 0L;
        if (dir.isDirectory()) {
            final File[] files = dir.listFiles();
            if (files != null) {
                for (final File child : files) {
                    size += getDirectorySize(child);
                }
            }
        } else {
            size += dir.length();
        }
        return size;
    }

    /**
     * Returns everything after the first dot of the last path segment, or null if that segment has
     * no dot. For example, /a/b.tar.gz gives tar.gz, and /a.b/c gives null because only the text
     * after the last slash is checked.
     */
    public static String getFileExtension(final String path) {
        final int lastSlashIndex = path.lastIndexOf("/");
        final String fileName = path.substring(lastSlashIndex + 1);
        if (fileName.contains(".")) {
            final int dotIndex = fileName.indexOf(".");
            return fileName.substring(dotIndex + 1);
        }
        return null;
    }

    /**
     * Returns 0 for a null or missing path, otherwise the modification time in milliseconds since
     * the epoch.
     */
    public static long getFileLastModified(final String path) {
        long fileDate = 0L;
        if (path != null) {
            final File file = new File(path);
            if (file.exists()) {
                fileDate = file.lastModified();
            }
        }
        return fileDate;
    }

    /**
     * Strips the directory part and only the last extension, e.g. /a/b.tar.gz gives b.tar. A name
     * without a dot comes back whole, and .nomedia gives the empty string.
     */
    public static String getFileName(final String path) {
        final int lastSlashIndex = path.lastIndexOf("/");
        final String fileName = path.substring(lastSlashIndex + 1);
        if (fileName.contains(".")) {
            final int lastDotIndex = fileName.lastIndexOf(".");
            return fileName.substring(0, lastDotIndex);
        }
        return fileName;
    }

    /**
     * When storage is mounted, uses the external files directory, falling back to the external
     * storage root if that lookup throws, for example on a null result. Otherwise it uses the
     * internal cache directory, falling back to the data directory. Each branch appends a
     * separator, unlike getRootDir and getCommonRootDir, and no folder is created here.
     */
    public static String getFileRootPath() {
        String rootPath;
        if (isSDCardExist()) {
            try {
                rootPath = getExternalFilesDir(BasicConfig.getContext(), "").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                rootPath = getExternalStorageDirectory().getPath() + File.separator;
            }
        } else {
            try {
                rootPath = BasicConfig.getContext().getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                rootPath = Environment.getDataDirectory().getPath() + File.separator;
            }
        }
        return rootPath;
    }

    /**
     * A missing file gives 0, otherwise File.length.
     */
    public static long getFileSize(final String fileName) {
        final File file = new File(fileName);
        if (!file.exists()) {
            return 0L;
        }
        return file.length();
    }

    /**
     * Returns the apk folder under the common root, created if absent, with no trailing separator;
     * the other getCommonPath wrappers below behave the same way.
     */
    public static String getAPKDir() {
        return getCommonPath("/apk");
    }

    /**
     * Nested under the apk folder; mkdirs creates both levels on first use.
     */
    public static String getAPKTmpCacheDir() {
        return getCommonPath("/apk/tmp");
    }

    /**
     * Context.getDir creates an app-private app_plugin folder under the data directory (mode 0 is
     * MODE_PRIVATE), so this stays internal even when external storage is mounted.
     */
    public static String getPluginDir() {
        final File file = BasicConfig.getContext().getDir("plugin", 0);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Keeps a trailing separator so callers can append a name directly, as clearInternalCache
     * does; the folder is created if missing.
     */
    public static String getInternalCachePath() {
        final String strCachePath = BasicConfig.getContext().getCacheDir() + File.separator;
        final File file = new File(strCachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return strCachePath;
    }

    public static String getFontDir() {
        return getCommonPath("/font");
    }

    /**
     * Always under the internal files directory regardless of mount state, unlike the
     * getCommonPath based folders.
     */
    public static String getWcsConfigDir() {
        final String configDirPath = BasicConfig.getContext().getFilesDir().getAbsolutePath() + "/wcsconfig";
        final File configDirFile = new File(configDirPath);
        if (!configDirFile.exists()) {
            configDirFile.mkdirs();
        }
        return configDirFile.getAbsolutePath();
    }

    public static String getLogDir() {
        return getCommonPath("/log");
    }

    public static String getCacheDir() {
        return getCommonPath("/cache");
    }

    public static String getPermissiomDir() {
        return getCommonPath("/permission");
    }

    /**
     * Creates basePath with all its parents when it does not exist and returns the absolute form.
     * The .nomedia marker, which tells the Android media scanner to skip the folder, is written
     * only when the folder is newly created here, so an existing folder never gains one.
     */
    public static String getPath(final String basePath, final boolean isCreateNoMedia) {
        final File file = new File(basePath);
        if (!file.exists()) {
            file.mkdirs();
            if (isCreateNoMedia) {
                final File fNoMedia = new File(basePath + File.separator + ".nomedia");
                try {
                    fNoMedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Chooses the same root as getCommonRootDir but without its fallback, so any exception from
     * the external lookup reaches the caller.
     */
    public static String getRootDir() {
        final String sRoot = isSDCardExist() ? getExternalFilesDir(BasicConfig.getContext(), "").getAbsolutePath() : BasicConfig.getContext().getFilesDir().getAbsolutePath();
        final File f = new File(sRoot);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    /**
     * Root shared by getCommonPath: the external files directory when storage is mounted,
     * otherwise the internal files directory. If the external lookup throws anything, a fixed path
     * built from a hard-coded sdcard prefix and APP_SDCARD_AMOUNT_ROOT_PATH is used instead. The
     * folder is created if missing and returned without a trailing separator.
     */
    public static String getCommonRootDir() {
        String sRoot = "";
        if (isSDCardExist()) {
            try {
                sRoot += getExternalFilesDir(BasicConfig.getContext(), "").getAbsolutePath();
            } catch (Throwable e) {
                e.printStackTrace();
                sRoot = "/storage/sdcard0/" + APP_SDCARD_AMOUNT_ROOT_PATH;
            }
        } else {
            sRoot += BasicConfig.getContext().getFilesDir().getAbsolutePath();
        }
        final File f = new File(sRoot);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    /**
     * Concatenates pathName onto the common root with no separator added, e.g. /log gives
     * root/log; a null or empty name yields the root itself. The result is created if absent.
     */
    public static String getCommonPath(String pathName) {
        final String sRoot = getCommonRootDir();
        if (!TextUtils.isEmpty((CharSequence) pathName)) {
            pathName = sRoot + pathName;
        } else {
            pathName = sRoot;
        }
        return getPath(pathName, false);
    }

    /**
     * Returns the text from the last dot onward, dot included, or an empty string for empty input
     * or no dot, e.g. a/b.tar.gz gives .gz. The dot is searched across the whole path, so a/b.c/d
     * gives .c/d.
     */
    public static String getSuffix(final String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        final int suffixDotIndex = path.lastIndexOf(".");
        if (suffixDotIndex < 0) {
            return "";
        }
        return path.substring(suffixDotIndex);
    }

    /**
     * Probes names until one does not exist, inserting a counter before the last dot or appending
     * it when there is no dot. The counter is added to the already changed name, so a.txt, then
     * a0.txt, a01.txt and a012.txt are tried in turn.
     */
    public static String getUnusedFilePath(final String path) {
        String unusedPath = path;
        int i = 0;
        while (true) {
            final File file = new File(unusedPath);
            if (!file.exists()) {
                break;
            }
            if (unusedPath.contains(".")) {
                final int fileSuffixDot = unusedPath.lastIndexOf(".");
                unusedPath = unusedPath.substring(0, fileSuffixDot) + i + unusedPath.substring(fileSuffixDot);
            } else {
                unusedPath = unusedPath + i;
            }
            ++i;
        }
        return unusedPath;
    }

    public static String getWebViewCacheDir() {
        return getCommonPath("/webview_cache");
    }

    /**
     * Runs the mount check on first use and then returns the cached flag; later mount changes are
     * seen only after checkSDCardState is called again.
     */
    public static boolean isSDCardExist() {
        if (!FileUtil.isInited) {
            checkSDCardState();
        }
        return FileUtil.isSdcardExist;
    }

    /**
     * Returns true when path ends with any listed suffix, and also when path is empty or the list
     * is null or empty, so having no filter accepts everything. A null entry makes endsWith throw;
     * that is caught and gives false unless an earlier entry already matched.
     */
    public static boolean isSpecfiedSuffixExist(final String path, final List<String> whiteList) {
        if (TextUtils.isEmpty((CharSequence) path) || whiteList == null || whiteList.isEmpty()) {
            return true;
        }
        try {
            for (final String suffix : whiteList) {
                if (path.endsWith(suffix)) {
                    return true;
                }
            }
        } catch (NullPointerException ex) {}
        return false;
    }

    public static long length(final String path) {
        if (exists(path)) {
            return new File(path).length();
        }
        return 0L;
    }

    /**
     * Makes targetFile and every ancestor up to the filesystem root readable, writable and
     * executable for all users. Each setter's result is ignored, so folders the app may not change
     * are simply left as they are.
     */
    public static void openFilePermission(final File targetFile) {
        if (targetFile == null) {
            return;
        }
        File file = targetFile;
        targetFile.setReadable(true, false);
        targetFile.setExecutable(true, false);
        targetFile.setWritable(true, false);
        while (file.getParentFile() != null) {
            file = file.getParentFile();
            file.setReadable(true, false);
            file.setExecutable(true, false);
            file.setWritable(true, false);
        }
    }

    /**
     * Returns only the first line, without its line terminator. A missing file or a read error
     * gives an empty string, and an existing empty file gives null because readLine returns null
     * at end of stream.
     */
    public static String read(final String fileName) {
        final File f = new File(fileName);
        if (!f.exists()) {
            return "";
        }
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(f);
            br = new BufferedReader(fr);
            final String sStrLine = br.readLine();
            return sStrLine;
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Appends the whole file to the caller's stream in 4096-byte chunks. The result is true
     * whenever the stream holds any bytes afterwards, so bytes already there before the call, or a
     * partial read before an error, also count; an empty file into an empty stream gives false.
     */
    public static boolean readFile(final String filename, final ByteArrayOutputStream byteArrayOutputStream) {
        final File file = new File(filename);
        if (byteArrayOutputStream == null || !file.exists()) {
            return false;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            final byte[] buffer = new byte[4096];
            int l = 0;
            while (-1 != (l = is.read(buffer))) {
                byteArrayOutputStream.write(buffer, 0, l);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArrayOutputStream.size() > 0;
    }

    /**
     * Parses an ini-style settings file in the common root, decoded as GB2312, into a map of
     * trimmed keys to values. Blank lines and lines starting with # are skipped, and text after a
     * # is dropped before splitting on =. A missing file or any exception, such as a line with no
     * = leaving no value at index 1, ends parsing and returns the entries read so far.
     */
    public static Map<String, String> readIni() {
        final Map<String, String> result = new HashMap<String, String>();
        final String sFilePath = getCommonPath(null) + File.separator + "assistant_setting.ini";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(sFilePath), "gb2312"));
            while (true) {
                final String sStrLine = br.readLine();
                if (sStrLine == null) {
                    break;
                }
                if (sStrLine.length() == 0 || sStrLine.startsWith("#")) {
                    continue;
                }
                final String[] tmpStr = sStrLine.split("#");
                if (tmpStr.length < 1) {
                    continue;
                }
                final String[] keyValue = tmpStr[0].split("=");
                result.put(keyValue[0].trim(), keyValue[1].trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Deserializes one object with Java serialization; the caller casts it to the expected type.
     * Returns null for an empty name, a missing file, an I/O error or a class that cannot be
     * found.
     */
    public static Object readObjFromFile(final String fileName) {
        if (TextUtils.isEmpty((CharSequence) fileName)) {
            return null;
        }
        final File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            final Object obj = ois.readObject();
            return obj;
        } catch (IOException | ClassNotFoundException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Hex-encodes each byte as two lowercase digits, masking with 0xFF so that -1 becomes ff and
     * padding values below 16 with a zero. sBase follows every byte including the last, e.g. 0x0A
     * and 0xFF with separator : give 0a:ff:.
     */
    public static String toHexString(final byte[] b, final String sBase) {
        final StringBuilder sb = new StringBuilder();
        for (final byte aB : b) {
            final int d = aB & 0xFF;
            if (d < 16) {
                sb.append("0" + Integer.toHexString(d));
                sb.append(sBase);
            } else {
                sb.append(Integer.toHexString(d));
                sb.append(sBase);
            }
        }
        return sb.toString();
    }

    /**
     * Streams the file through MD5 in 512 KiB chunks and returns 32 lowercase hex digits. Returns
     * null if the path is not a regular file or any read or digest error occurs; closeQuietly
     * closes the file on every path.
     */
    private static String toMd5(final File file) {
        if (!file.isFile()) {
            SimpleTracer.trace("FileUtil", "", "toMd5, is not file.");
            return null;
        }
        MessageDigest digest = null;
        RandomAccessFile in = null;
        byte buffer[] = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new RandomAccessFile(file, "r");
            buffer = new byte[BUFFER_LEN];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHexString(digest.digest(), "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return null;
    }

    /**
     * Hashes the string's bytes in the platform default charset, so the digest of non-ASCII text
     * depends on that charset. Null or empty input gives an empty string rather than the MD5 of
     * zero bytes.
     */
    public static String toMd5(final String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            return toHexString(md.digest(), "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Extracts every entry under outputDirectory, creating folders as needed and overwriting
     * existing files. Returns false when the archive cannot be opened or read, when an entry fails
     * to write, or when the archive has no entries. Extraction stops at the first failure, and
     * files already written stay.
     */
    public static boolean uncompressZip(final String zipFilename, final String outputDirectory) {
        ZipInputStream inputZip = null;
        BufferedOutputStream bufout = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(zipFilename);
            inputZip = new ZipInputStream(stream);
            ZipEntry ze = null;
            boolean flag = false;
            final byte buf[] = new byte[8192];
            final File baseDir = new File(outputDirectory, "");
            while ((ze = inputZip.getNextEntry()) != null) {
                // Any entry counts, including ones skipped below
                flag = true;
                final String szName = ze.getName();
                final File file = new File(outputDirectory, szName);
                // Entries whose resolved path falls outside outputDirectory, such as a name
                // starting with ../, are skipped so nothing is written beyond that folder.
                if (!isInsideDirectory(baseDir, file)) {
                    continue;
                }
                if (ze.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    inputZip.closeEntry();
                } else {
                    // Parent folders are created for file entries too, because an archive need not
                    // list directory entries before the files inside them.
                    final File fileParent = new File(file.getParentFile().getPath());
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                    bufout = new BufferedOutputStream(new FileOutputStream(file));
                    int readBytes = 0;
                    while ((readBytes = inputZip.read(buf)) != -1) {
                        bufout.write(buf, 0, readBytes);
                    }
                    // Closing here releases each output file before the next entry reassigns
                    // bufout; the close in finally only matters for an entry cut short by an
                    // exception.
                    bufout.close();
                    inputZip.closeEntry();
                }
            }
            if (!flag) {
                QQLiveLog.e("FileUtil", "no entry");
                return false;
            }
            return true;
        } catch (Exception e2) {
            QQLiveLog.e("FileUtil", Log.getStackTraceString((Throwable) e2));
            return false;
        } finally {
            try {
                if (bufout != null) {
                    bufout.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (inputZip != null) {
                    inputZip.close();
                }
            } catch (IOException e3) {
                QQLiveLog.e("FileUtil", Log.getStackTraceString((Throwable) e3));
            } catch (Exception e4) {
                QQLiveLog.e("FileUtil", Log.getStackTraceString((Throwable) e4));
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, so a name that
     * climbs out of dir is caught. The added separator stops /out from accepting /outside, and the
     * second test lets an entry naming dir itself through. A canonicalization failure throws, and
     * uncompressZip turns that into a false return.
     */
    private static boolean isInsideDirectory(final File dir, final File file) throws IOException {
        String base = dir.getCanonicalPath();
        final String target = file.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return target.startsWith(base) || (target + File.separator).equals(base);
    }

    /**
     * Returns false for missing paths and directories, otherwise whatever renameTo returns.
     */
    public static boolean renameFile(final String oldName, final String newName) {
        final File oldFile = new File(oldName);
        if (oldFile.exists() && !oldFile.isDirectory()) {
            final File newFile = new File(newName);
            return oldFile.renameTo(newFile);
        }
        return false;
    }

    /**
     * lastModified is unboxed, so a null value throws NullPointerException, but only when the file
     * exists, because && stops at a missing file.
     */
    public static boolean updateFileLastModified(final String fileName, final Long lastModified) {
        final File f = new File(fileName);
        return f.exists() && f.setLastModified((long) lastModified);
    }

    /**
     * Replaces the file with data through FileWriter, which encodes with the platform default
     * charset. The parent folder must already exist; otherwise createNewFile throws and the result
     * is false.
     */
    public static boolean write(final String fileName, final String data) {
        final File f = new File(fileName);
        if (f.exists()) {
            f.delete();
        }
        FileWriter fr = null;
        try {
            f.createNewFile();
            fr = new FileWriter(f);
            fr.write(data);
            fr.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Writes the stream's bytes only when fileName does not exist yet. An existing file is left
     * untouched and still reported as true, unlike the byte[] overload, which replaces it.
     */
    public static boolean write2File(final ByteArrayOutputStream byteos, final String fileName) {
        if (byteos == null) {
            return false;
        }
        final File f = new File(fileName);
        if (f.exists()) {
            return true;
        }
        FileOutputStream fos = null;
        try {
            f.createNewFile();
            fos = new FileOutputStream(f);
            byteos.writeTo(fos);
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Deletes any existing file first, then writes data in one call; the parent folder must
     * already exist.
     */
    public static boolean write2File(final byte[] data, final String fileName) {
        if (data == null) {
            return false;
        }
        final File f = new File(fileName);
        if (f.exists()) {
            deleteFile(fileName);
        }
        FileOutputStream fos = null;
        try {
            f.createNewFile();
            fos = new FileOutputStream(f);
            fos.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Creates dirName first, then behaves like the byte[] write2File; fileName is used as a full
     * path and is not joined to dirName.
     */
    public static boolean writeData2File(final String dirName, final byte[] data, final String fileName) {
        if (data == null) {
            return false;
        }
        final File dir = new File(dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File f = new File(fileName);
        if (f.exists()) {
            deleteFile(fileName);
        }
        FileOutputStream fos = null;
        try {
            f.createNewFile();
            fos = new FileOutputStream(f);
            fos.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Serializes object into the file, creating or truncating it. A non-serializable graph makes
     * writeObject throw NotSerializableException, an IOException that is only printed, and the
     * file keeps the stream header already written. Nothing is reported to the caller.
     */
    public static void writeObj2File(final Object object, final String fileName) {
        if (TextUtils.isEmpty((CharSequence) fileName)) {
            return;
        }
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            final File file = new File(fileName);
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Writes data to file, truncating it first; returns false if the file cannot be opened or
     * written. Unlike write2File, it deletes no existing file and creates no parent folder.
     */
    public static boolean writeToFile(final File file, final byte[] data) {
        FileOutputStream fileOutput = null;
        try {
            fileOutput = new FileOutputStream(file);
            fileOutput.write(data);
            return true;
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Closing the buffered stream also closes the GZIP stream, which writes its trailer, so
     * toByteArray must come after close or the output would be incomplete. Null input or any
     * failure returns null.
     */
    public static byte[] zipByteBuffer(final byte[] bytes) {
        byte[] result = null;
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final BufferedOutputStream os = new BufferedOutputStream(new GZIPOutputStream(baos));
            os.write(bytes, 0, bytes.length);
            os.close();
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * A missing file returns false, and an empty expected value returns true without hashing.
     * Otherwise the file's MD5 is compared with verifyValue ignoring case, so upper-case hex also
     * matches; a directory or read error makes toMd5 return null, which never equals a non-empty
     * value.
     */
    public static boolean verifyFileMd5(final String filePath, final String verifyValue) {
        final File file = new File(filePath);
        if (!file.exists()) {
            SimpleTracer.trace("FileUtil", "", "validateFileMd5, return 0, file not exist.");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) verifyValue)) {
            return true;
        }
        final String fileMd5 = toMd5(file);
        SimpleTracer.trace("FileUtil", "", "verifyFileMd5, fileMd5 = " + fileMd5 + ", verifyValue = " + verifyValue);
        if (verifyValue.equalsIgnoreCase(fileMd5)) {
            SimpleTracer.trace("FileUtil", "", "validateFileMd5 succeed");
            return true;
        }
        SimpleTracer.trace("FileUtil", "", "validateFileMd5 failed");
        return false;
    }

    public static void deleteFiles(final File dir) {
        deleteOldFiles(dir, 0L);
    }

    /**
     * True only if every name exists; an empty array gives true.
     */
    public static boolean exists(final String[] fileNames) {
        for (final String name : fileNames) {
            if (!exists(name)) {
                return false;
            }
        }
        return true;
    }


    public static void deleteOldFiles(final String dir, final long leastRemainSize) {
        deleteOldFiles(new File(dir), leastRemainSize);
    }

    /**
     * Catches StackOverflowError from very deep trees and OutOfMemoryError so that a failed
     * cleanup does not crash the caller; files deleted before the error stay deleted.
     */
    public static void deleteOldFiles(final File dir, final long leastRemainSize) {
        try {
            recursiveDelete(dir, leastRemainSize);
        } catch (StackOverflowError e2) {
            Logger.i("FileUtil", e2.getMessage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty paths give false before any File is built; otherwise the File overload does
     * the copy.
     */
    public static boolean copy(final String srcPath, final String dstPath) {
        if (TextUtils.isEmpty((CharSequence) srcPath) || TextUtils.isEmpty((CharSequence) dstPath)) {
            return false;
        }
        return copy(new File(srcPath), new File(dstPath));
    }

    /**
     * Free space on the external storage root in whole MiB, truncated toward zero: available
     * blocks times block size divided by 1048576. For example, 1000 blocks of 4096 bytes is about
     * 3.9 MiB and returns 3. Doing the product in double keeps it from overflowing int.
     */
    public static int freeSpaceOnSd() {
        final StatFs stat = new StatFs(getExternalStorageDirectory().getPath());
        final double sdFreeMB = stat.getAvailableBlocks() * (double) stat.getBlockSize() / 1048576.0;
        return (int) sdFreeMB;
    }

    /**
     * Collects canonical paths of all regular files under path, recursing into subfolders, and
     * keeps a file when isSpecfiedSuffixExist accepts it, so a null or empty whiteList keeps every
     * file. Returns null for an empty or missing path, and an empty list for a plain file, since
     * listFiles then returns null.
     */
    public static List<String> scanFile(final String path, final List<String> whiteList) {
        if (TextUtils.isEmpty((CharSequence) path)) {
            return null;
        }
        final File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        final List<String> collectedFileList = new ArrayList<String>();
        final File[] files = file.listFiles();
        if (files != null) {
            for (final File dF : files) {
                String sPath = "";
                try {
                    sPath = dF.getCanonicalPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (dF.isFile()) {
                    if (isSpecfiedSuffixExist(sPath, whiteList)) {
                        collectedFileList.add(sPath);
                    }
                } else if (dF.isDirectory() && !sPath.contains("/.")) {
                    final List<String> subCollectedFileList = scanFile(sPath, whiteList);
                    if (subCollectedFileList != null && !subCollectedFileList.isEmpty()) {
                        collectedFileList.addAll(subCollectedFileList);
                    }
                }
            }
        }
        return collectedFileList;
    }
}

/*
 * Static helpers for file paths and file I/O on Android: joining and splitting path strings,
 * reading a file or stream fully into a ByteArrayOutputStream, writing byte arrays or JPEG bitmaps
 * to disk, deleting whole trees, and finding the app's storage roots. Reading runs readDataForPath
 * → readFile(String) → readFile(File) → readInputStream. Each layer returns false or null on
 * failure instead of throwing and sends the error to VLLogger. External-storage state is kept in
 * two static flags, filled lazily by checkSDCardState. The two *Caller methods wrap the
 * Environment and Context directory lookups and return a cached directory when the launch-speeder
 * pre-call flags are set.
 */
package com.tencent.vectorlayout.vnutil.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VLFileUtil {
    private static final String TAG = "VLFileUtil";

    /**
     * isInited stays false until checkSDCardState finishes without an exception, and isSDCardExist
     * re-checks only while it is false.
     */
    private static boolean isInited = false;
    private static boolean isSdcardExist = false;

    /**
     * Joins two path pieces, treating '/' and '\\' alike and dropping one separator when both
     * sides supply one. ("a/", "/b") gives "a/b", ("a", "/b") gives "a/b", and ("a", "b") gives
     * "a" + File.separatorChar + "b". A null or empty side returns the other side unchanged.
     */
    public static String appendFilePath(String basePath, String relatedPath) {
        if (TextUtils.isEmpty(basePath)) {
            return relatedPath;
        } else if (TextUtils.isEmpty(relatedPath)) {
            return basePath;
        } else {
            if ((basePath.endsWith("/") || basePath.endsWith("\\")) && (relatedPath.startsWith("/") || relatedPath.startsWith("\\"))) {
                return basePath + relatedPath.substring(1);
            } else if ((basePath.endsWith("/") || basePath.endsWith("\\")) || (relatedPath.startsWith("/") || relatedPath.startsWith("\\"))) {
                return basePath + relatedPath;
            } else {
                return basePath + File.separatorChar + relatedPath;
            }
        }
    }

    /**
     * isInited is reset first so that an exception from getExternalStorageState leaves it false,
     * and isSDCardExist retries on its next call; isSdcardExist then keeps its previous value.
     * Only the exact state "mounted" counts as present, so read-only media count as absent.
     */
    public static void checkSDCardState() {
        try {
            isInited = false;
            isSdcardExist = "mounted".equals(Environment.getExternalStorageState());
            isInited = true;
        } catch (Exception ex) {
            VLLogger.e(TAG, "checkSDCardState", ex);
        }
    }

    /**
     * Returns the cached result after the first successful check; call checkSDCardState directly
     * to refresh it after storage changes.
     */
    public static boolean isSDCardExist() {

        if (!isInited)
            checkSDCardState();

        return isSdcardExist;
    }


    /**
     * Deletes a file, or a directory tree depth-first. Children go first because File.delete fails
     * on a directory that is not empty. Delete results are ignored, so a child that can't be
     * removed leaves its parents in place without any report. Every recursive call logs one info
     * line, and an exception is caught and logged only at the level where it is thrown.
     */
    public static void deleteAllFolders(String directory) {
        File file = new File(directory);
        boolean isExist = file.exists();
        VLLogger.i(TAG, "FileUtil:deleteAllFolders: directory = " + directory + "; existed=" + isExist);
        if (!isExist) {
            return;
        }
        try {
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                // listFiles returns null on an I/O error; that case is treated like an empty
                // directory and a delete is attempted.
                if (fileList == null || fileList.length == 0) {
                    file.delete();
                    return;
                }
                for (int i = 0; i < fileList.length; i++) {
                    deleteAllFolders(fileList[i].getAbsolutePath());
                }
                file.delete();
            }
        } catch (Exception e) {
            VLLogger.e(TAG, "deleteAllFolders", e);
        }
    }


    /**
     * Broadcasts a media-scanner scan request for this file through the current application, so
     * media providers can index it.
     */
    public static void notifFileAdd(String filePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        AndroidUtils.getCurrentApplication().sendBroadcast(mediaScanIntent);
    }

    /**
     * Appends the file's bytes to byteOutputStream and keeps what it already held. Returns false
     * for a null stream, a missing file or a read error. f must not be null, since f.exists() is
     * called on it. The input stream is closed in finally on every path.
     */
    public static boolean readFile(File f, ByteArrayOutputStream byteOutputStream) {
        if (byteOutputStream == null) return false;

        if (!f.exists()) {
            VLLogger.w(TAG, "readFile() File not exist: " + f);
            return false;
        }

        boolean bRet = false;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(f);
            bRet = readInputStream(fin, byteOutputStream);
        } catch (Exception ex) {
            VLLogger.e(TAG, "readFile error", ex);
        } finally {
            if (fin != null)
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return bRet;
    }

    /**
     * dirPath is only created (with its parents) and is never joined to filePath, so filePath must
     * be the full target path. The mkdirs result is ignored: if the directory is still missing,
     * createNewFile throws, and the method logs and returns false. It returns true once write
     * completes, even if close fails afterwards. An empty array gives an empty file and true.
     */
    public static boolean writeData2File(String dirPath, byte[] data, String filePath) {
        if (data == null) {
            return false;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File newFile = new File(filePath);

        // deleteFile removes only regular files; if filePath is a directory it stays, and opening
        // the output stream then fails, giving false.
        if (newFile.exists()) {
            deleteFile(filePath);
        }

        boolean bRet = false;
        FileOutputStream fout = null;
        try {
            newFile.createNewFile();
            fout = new FileOutputStream(newFile);
            fout.write(data);
            bRet = true;
        } catch (IOException ex) {
            VLLogger.e(TAG, "writeData2File", ex);
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bRet;
    }

    /**
     * Despite the parameter name, the path must name a file, not a directory.
     */
    public static boolean readFile(String dirPath, ByteArrayOutputStream byteOutputStream) {
        return readFile(new File(dirPath), byteOutputStream);
    }

    /**
     * A zero-length file yields an empty array, while a missing or unreadable file yields null, so
     * callers can tell the two apart.
     */
    public static byte[] readDataForPath(String filePath) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        byte[] returnData;

        if (readFile(filePath, bao)) {
            returnData = bao.toByteArray();
        } else {
            returnData = null;
        }

        try {
            bao.close();
        } catch (IOException e) {
            VLLogger.e(TAG, "readDataForPath", e);
        }

        return returnData;
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1. A 20,000-byte stream writes 8192,
     * 8192, then 3616 bytes. The stream is not closed; the caller owns it. If an exception occurs
     * mid-read, false is returned, but the bytes already copied stay in byteOutputStream.
     */
    public static boolean readInputStream(InputStream is, ByteArrayOutputStream byteOutputStream) {
        boolean bRet = false;

        if (byteOutputStream == null || is == null) {
            return bRet;
        }

        try {
            byte[] temp = new byte[1024 * 8];
            int size = 0;
            while ((size = is.read(temp)) >= 0) {
                byteOutputStream.write(temp, 0, size);
            }
            bRet = true;
        } catch (Exception ex) {
            VLLogger.e(TAG, "readInputStream error", ex);
        }
        return bRet;
    }

    /**
     * Returns true only if a regular file existed and File.delete succeeded; directories and
     * missing paths give false.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * A missing path gives 0, the same as an empty file.
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        long totalFileSize = file.length();
        return totalFileSize;
    }

    /**
     * Splits at the last File.separator ("/" on Android), so backslashes are not treated as
     * separators. "/a/b.txt" gives "/a", while "/b.txt" gives "" (the index is 0), the same as a
     * path with no separator.
     */
    public static String getParentPath(String filePath) {
        int index = filePath.lastIndexOf(File.separator);
        if (index != -1) {
            return filePath.substring(0, index);
        } else {
            return "";
        }
    }

    /**
     * "/a/b.txt" gives "b.txt"; a path ending in a separator, such as "/a/", gives "".
     */
    public static String getFileName(String filePath) {
        int index = filePath.lastIndexOf(File.separator);
        if (index != -1) {
            return filePath.substring(index + 1);
        } else {
            return filePath;
        }
    }

    /**
     * Searches for a literal "/"; with none, lastIndexOf gives -1, and +1 makes the whole string
     * the name. "dir.v1/name.tar.gz" gives "gz", and "a/README" gives "".
     */
    public static String getFileExtension(String filePath) {
        String name = filePath.substring((filePath.lastIndexOf("/")) + 1);
        if (name.contains(".")) {
            return name.substring(name.lastIndexOf(".") + 1);
        } else {
            return "";
        }
    }

    /**
     * Cuts at the first '.' in the whole string, not the last one and not only within the file
     * name. "name.tar.gz" gives "name", and "dir.v1/file.txt" gives "dir". Pass a bare file name
     * to get its base name.
     */
    public static String getFileSimpleName(String filePath) {
        int extensionPos = filePath.indexOf('.');
        if (extensionPos < 0) {
            return filePath;
        }
        return filePath.substring(0, extensionPos);
    }

    /**
     * Passes "" as the type, which takes the buildPath route in pre-call mode. Any exception,
     * including a null directory reaching getAbsolutePath, falls back to the external storage
     * root, whose path has no trailing separator.
     */
    private static String getExternalFileRootPath() {
        try {
            String filePath = getExternalFilesDirCaller(AndroidUtils.getCurrentApplication(), "").getAbsolutePath() + File.separator;
            return filePath;
        } catch (Exception err) {
            VLLogger.e(TAG, "getExternalFileRootPath", err);
            return getExternalStorageDirectoryCaller().getPath();
        }
    }

    /**
     * Normally returns the internal files directory with a trailing separator. The fallback, the
     * data directory path, has none, so join onto either form with appendFilePath, which handles
     * both.
     */
    public static String getInternalFileRootPath() {
        try {
            String filePath = AndroidUtils.getCurrentApplication().getFilesDir().getAbsolutePath() + File.separator;
            return filePath;
        } catch (Exception err) {
            VLLogger.e(TAG, "getInternalFileRootPath", err);
            return Environment.getDataDirectory().getPath();
        }
    }

    /**
     * Uses update = true, so the saved image is announced to the media scanner.
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String imagePath, int quality) {
        return saveBitmapFile(bitmap, imagePath, quality, true);
    }

    /**
     * Always writes JPEG, whatever extension imagePath has; a quality above 100 is clamped to 100.
     * A missing parent directory gives FileNotFoundException, which is logged, returns false and
     * deletes nothing. Any other failure, including compress returning false, deletes the partly
     * written file.
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String imagePath, int quality, boolean update) {
        if (bitmap == null) {
            return false;
        }

        if (quality > 100) {
            quality = 100;
        }
        File ret = new File(imagePath);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(ret));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)) {
                throw new IOException("bitmap compress returned false");
            }
            // The stream is closed before the media scan so the data is flushed when the scanner
            // reads the file; a failure of the second close in finally is caught.
            bos.close();
            if (update) {
                notifFileAdd(imagePath);
            }
            return true;
        } catch (FileNotFoundException e) {
            VLLogger.e(TAG, "saveBitmapFile", e);
        } catch (Exception e) {
            ret.delete();
            VLLogger.e(TAG, "saveBitmapFile", e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * return app root file path
     **/
    public static String getFileRootPath() {
        // The app root is always the internal files root; external storage is not considered here.
        String rootPath = getInternalFileRootPath();

        return rootPath;
    }

    /**
     * When SystemPathPreCaller reports that pre-calling is off, Environment is queried on every
     * call. Otherwise the first call stores the result in
     * EnvironmentPathHooker.externalStorageDirectory and later calls return that stored File.
     */
    @HookClass("android.os.Environment")
    @HookCaller("getExternalStorageDirectory")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalStorageDirectoryCaller() {
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    /**
     * Outside pre-call mode this is a plain pass-through to the given context. In pre-call mode
     * the given context is ignored: the base directory is fetched once with
     * getExternalFilesDir(null) from pathPreCaller's context, guarded by double-checked locking on
     * externalFilesDirLock. A non-null type is then appended through ContextPathHooker.buildPath,
     * and a null type returns the base itself.
     */
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @HookCaller("getExternalFilesDir")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirCaller(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        return type != null ? ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type) : ContextPathHooker.externalFilesDir;
    }
}

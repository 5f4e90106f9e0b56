/*
 * Static helpers for file paths and file I/O on Android: joining and splitting path strings,
 * choosing a storage root, reading whole files into byte arrays, writing byte arrays or JPEG
 * bitmaps to disk, and deleting files or directory trees. The storage root depends on a cached
 * external-storage check: isSDCardExist runs checkSDCardState once, then getFileRootPath picks the
 * app's external files dir or its cache dir. Reading goes readDataForPath, then both readFile
 * overloads, then readInputStream, each layer reporting failure as false or null rather than
 * throwing. Most exceptions are logged through VNLogger and swallowed.
 */
package com.tencent.videonative.vnutil.tool;

import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.vectorlayout.vnutil.tool.AndroidUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VNFileUtil {

    private static final String TAG = "VNFileUtil";
    /**
     * Cached result of the last external-storage check; it is only meaningful once isInited is
     * true.
     */
    private static boolean isSdcardExist = false;
    private static boolean isInited = false;

    /**
     * Joins two path pieces with exactly one separator between them; if either piece is empty the
     * other is returned unchanged. For example "a/" + "/b" gives "a/b", "a" + "b" gives "a" +
     * File.separatorChar + "b", and "a/" + "b" gives "a/b".
     */
    public static String appendFilePath(String path, String subDir) {
        if (TextUtils.isEmpty(path)) {
            return subDir;
        }
        if (TextUtils.isEmpty(subDir)) {
            return path;
        }
        // Both sides carry a separator, so one is dropped by cutting the first character of
        // subDir; only one is removed, so "a//" + "/b" still gives "a///b".
        if ((path.endsWith("/") || path.endsWith("\\"))
                && (subDir.startsWith("/") || subDir.startsWith("\\"))) {
            return path + subDir.substring(1);
        }
        if (!path.endsWith("/") && !path.endsWith("\\")
                && !subDir.startsWith("/") && !subDir.startsWith("\\")) {
            return path + File.separatorChar + subDir;
        }
        // Exactly one side already has a separator, so plain concatenation is enough.
        return path + subDir;
    }

    /**
     * 检查SDCard状态
     */
    public static void checkSDCardState() {
        try {
            // isInited is cleared first so that if getExternalStorageState throws, the next
            // isSDCardExist call retries instead of trusting a stale value.
            isInited  = false;
            isSdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            isInited = true;
        } catch (Exception e) {
            VNLogger.e(TAG, "checkSDCardState", e);
        }
    }

    /**
     * 删除全部文件
     */
    public static void deleteAllFolders(String directory) {
        // Deletes depth-first, removing children before their directory, because File.delete does
        // not remove a non-empty directory. The return values of delete are ignored, so a partial
        // failure goes unreported.
        boolean dirExist = new File(directory).exists();
        VNLogger.i(TAG, "FileUtil:deleteAllFolders: directory = " + directory + "; existed=" + dirExist);
        if (!dirExist) {
            return;
        }
        try {
            File file = new File(directory);
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] fileArr = file.listFiles();
                // listFiles returns null when the directory cannot be listed; that case and an
                // empty directory both go straight to deleting the directory itself.
                if (fileArr == null || fileArr.length == 0) {
                    file.delete();
                    return;
                }

                for (int i = 0; i < fileArr.length; i++) {
                    deleteAllFolders(fileArr[i].getAbsolutePath());
                }
                file.delete();
            }
        } catch (Exception e) {
            VNLogger.e(TAG, "deleteAllFolders", e);
        }
    }

    /**
     * 删除文件
     *
     * @param srlFile 源文件文件路径
     * @return true:执行成功;false:执行失败
     */
    public static boolean deleteFile(String srlFile) {
        // Returns false for a missing path or a directory; only a regular file is deleted.
        File file = new File(srlFile);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns the app's external files dir with a trailing separator. If that lookup throws, it
     * falls back to the external storage directory path, to which no trailing separator is
     * appended.
     */
    private static String getExternalFileRootPath() {
        try {
            return VLFileUtil.getExternalFilesDirCaller(AndroidUtils.getCurrentApplication(), "").getAbsolutePath() + File.separator;
        } catch (Exception e) {
            VNLogger.e(TAG, "getExternalFileRootPath", e);
        }
        return VLFileUtil.getExternalStorageDirectoryCaller().getPath();
    }

    /**
     * Takes the text after the last '/' and then the text after the last '.', so "a/b.tar.gz"
     * gives "gz", "dir.v/file" gives "" and "a/.hidden" gives "hidden".
     */
    public static String getFileExtension(String path) {
        int beginIndex = path.lastIndexOf("/") + 1;
        String name = path.substring(beginIndex);
        String ret = "";
        if (name.contains(".")) {
            ret = name.substring(name.lastIndexOf(".") + 1);
        }
        return ret;
    }

    /**
     * 根据Path返回文件名
     *
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileName(String path) {
        String fileName = path;
        // Splits on File.separator, which is "/" on Android; a path with no separator is returned
        // whole.
        int pos = path.lastIndexOf(File.separator);
        if (pos != -1) {
            fileName = path.substring(pos + 1);
        }
        return fileName;
    }

    public static String getFileRootPath() {
        if (isSDCardExist()) {
            return getExternalFileRootPath();
        }
        return getInternalFileRootPath();
    }

    public static String getFileSimpleName(String fileName) {
        // Cuts at the first dot, unlike getFileExtension, which uses the last one: "a.tar.gz"
        // gives "a".
        int indexOfDot = fileName.indexOf('.');
        if (indexOfDot < 0) {
            return fileName;
        } else {
            return fileName.substring(0, indexOfDot);
        }
    }

    /**
     * 获取文件大小，单位为 byte
     */
    public static long getFileSize(String srlFile) {
        File file = new File(srlFile);
        // A missing file reports size 0, the same as an empty file.
        if(!file.exists()){
            return 0;
        }
        return file.length();
    }

    public static String getInternalFileRootPath() {
        try {
            // The cache dir path gets a trailing separator; the /data fallback below does not.
            return AndroidUtils.getCurrentApplication().getCacheDir().getAbsolutePath() + File.separator;
        } catch (Exception e) {
            VNLogger.e(TAG, "getInternalFileRootPath", e);
        }
        return Environment.getDataDirectory().getPath(); // /data
    }

    /**
     * 根据文件路径返回父文件路径
     *
     * @param path 文件路径
     * @return 父文件路径
     */
    public static String getParentPath(String path) {
        String parentPath = "";
        // With no separator the result is ""; "/a" also gives "", because the separator sits at
        // index 0.
        int pos = path.lastIndexOf(File.separator);
        if (pos != -1) {
            parentPath = path.substring(0, pos);
        }
        return parentPath;
    }

    public static boolean isSDCardExist() {
        // Lazy initialisation: the storage state is queried once and then cached until
        // checkSDCardState is called again.
        if (!isInited) {
            checkSDCardState();
        }
        return isSdcardExist;
    }

    /**
     * 通知系统数据库更新
     */
    public static void notifFileAdd(String filePathString) {
        // Broadcasts a media-scanner request so the system media database picks up the new file.
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        localIntent.setData(Uri.fromFile(new File(filePathString)));
        AndroidUtils.getCurrentApplication().sendBroadcast(localIntent);
    }

    public static byte[] readDataForPath(String strPath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmp = null;
        boolean result = readFile(strPath, bos);
        // On any read failure the method returns null rather than an empty array.
        if (result) {
            tmp = bos.toByteArray();
        }
        try {
            bos.close();
        } catch (IOException e) {
            VNLogger.e(TAG, "readDataForPath", e);
        }
        return tmp;
    }

    public static boolean readFile(String strPath, ByteArrayOutputStream bos) {
        return readFile(new File(strPath), bos);
    }

    public static boolean readFile(File file, ByteArrayOutputStream bos) {
        // A null buffer or a missing file returns false before any stream is opened; a missing
        // file also logs a warning.
        if (bos == null) {
            return false;
        }

        if (!file.exists()) {
            VNLogger.w(TAG, "readFile() File not exist: " + file);
            return false;
        }

        FileInputStream fis = null;
        boolean bRet = false;
        try {
            fis = new FileInputStream(file);
            bRet = readInputStream(fis, bos);
        } catch (Exception e) {
            VNLogger.e(TAG, "readFile error", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return bRet;
    }

    /**
     * Appends the whole stream to bos in 8192-byte chunks until read returns a negative count at
     * end of stream. The result is true only when that loop finishes without an exception. The
     * input stream is not closed here, so the caller still owns it.
     */
    public static boolean readInputStream(InputStream is, ByteArrayOutputStream bos) {
        boolean result = false;
        if (bos != null && is != null) {
            try {
                int read = 0;
                byte[] buffer = new byte[8192];
                boolean complete = true;
                do {
                    read = is.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    bos.write(buffer, 0, read);
                } while (true);
                result = complete;
            } catch (Exception e) {
                VNLogger.e(TAG, "readInputStream error", e);
            }
        }
        return result;
    }

    public static boolean saveBitmapFile(Bitmap zp, String filePath, int quailty) {
        // Defaults to notifying the media scanner.
        return saveBitmapFile(zp, filePath, quailty, true);
    }

    public static boolean saveBitmapFile(Bitmap zp, String filePath, int quailty, boolean toGallery) {
        if (zp == null) {
            return false;
        }
        // Quality is only clamped from above; lower values go to Bitmap.compress unchanged. The
        // output is always JPEG, whatever extension filePath has.
        if (quailty > 100) {
            quailty = 100;
        }
        File file = new File(filePath);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            if (!zp.compress(Bitmap.CompressFormat.JPEG, quailty, out)) {
                throw new IOException("bitmap compress returned false");
            }
            // The stream is closed before the media-scanner broadcast so the file is complete on
            // disk when it is indexed.
            out.close();
            // 通知相机刷新相册
            if (toGallery) {
                VNFileUtil.notifFileAdd(filePath);
            }
            return true;
        } catch (FileNotFoundException e) {
            VNLogger.e(TAG, "saveBitmapFile", e);
        } catch (Exception e) {
            // Any other failure, including compress returning false, removes the partly written
            // file.
            file.delete();
            VNLogger.e(TAG, "saveBitmapFile", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * strdir is only created with mkdirs; strFile is opened as a full path of its own and is not
     * joined to strdir, so the caller must pass a path inside strdir. An existing file is deleted
     * and recreated before the data is written.
     */
    public static boolean writeData2File(String strdir, byte[] data, String strFile) {
        if (data == null) {
            return false;
        }

        File dir = new File(strdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(strFile);
        if (file.exists()) {
            deleteFile(strFile);
        }

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);

            fos.write(data);

            return true;
        } catch (IOException e) {
            VNLogger.e(TAG, "writeData2File", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

}

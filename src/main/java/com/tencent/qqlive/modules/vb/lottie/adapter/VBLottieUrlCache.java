/*
 * Maps a Lottie URL to paths under the download directory and handles the files there. A URL
 * ending in .json maps to one file named by the URL's hashCode. Any other URL maps to an archive
 * file, and its extraction folder is that path without its extension. That folder is searched
 * breadth-first for the first .json file, whose parent folder serves as the image directory.
 * Helpers also delete files and folders and unpack zip archives, skipping entries whose names
 * contain ../.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class VBLottieUrlCache {

    private static final String TAG = "VBUrlCache";


    public String getCachedFileForUrl(@NonNull String url) {
        String downloadDir = VBLottieManager.getDownloadDir();
        String result = "";
        // A .json URL keeps none of its name, so any such URL becomes downloadDir/<hashCode>.json,
        // and the hash may carry a minus sign.
        if (url.endsWith(".json")) {
            result = downloadDir + "/" + url.hashCode() + ".json";
        } else {
            int beginIndex = url.lastIndexOf("/");
            String filePath;
            if (beginIndex != -1) {
                filePath = url.hashCode() + url.substring(beginIndex + 1);
            } else {
                filePath = "" + url.hashCode();
            }
            if (url.indexOf(".", beginIndex) == -1) {
                filePath += ".unknow";
            }
            result = downloadDir + "/" + filePath;
        }
        return result;
    }


    /**
     * 根据url获取json文件的路径
     *
     * @return Lottie文件所在路径的json文件路径
     */
    public String getJsonPathForUrl(@NonNull String url) {
        String cachedFilePath = getCachedFileForUrl(url);
        // A .json URL resolves to the cached file itself. Any other URL resolves to the first
        // .json found under its extraction folder, or to empty if there is none.
        if (cachedFilePath.endsWith(".json")) {
            return cachedFilePath;
        }
        String unzipFilePath = getUnZipDir(cachedFilePath);
        if (unzipFilePath == null) {
            return "";
        }
        return getJsonFilePath(unzipFilePath);
    }

    /**
     * 根据url获取图片目录的路径
     *
     * @return Lottie文件所在路径的图片目录路径(url为.UNKNOW)，如果是json(url为.json)则返回空
     */
    @Nullable
    public String getImageDirForUrl(@NonNull String url) {
        String cachedFilePath = getCachedFileForUrl(url);
        // A plain .json download has no image folder, so the result is empty.
        if (cachedFilePath.endsWith(".json")) {
            return "";
        }
        String unzipFilePath = getUnZipDir(cachedFilePath);
        if (unzipFilePath == null) {
            return "";
        }
        String jsonFilePath = getJsonFilePath(unzipFilePath);
        // The image folder is the parent of the JSON that was found, which may sit in a subfolder
        // of the extraction folder.
        if (!TextUtils.isEmpty(jsonFilePath)) {
            return getImageDir(jsonFilePath);
        }
        return "";
    }

    /**
     * 根据文件路径获取图片目录
     *
     * @return 文件所在目录的路径，以"/"结尾
     */
    public String getImageDir(String filePath) {
        String result = "";
        // Empty input gives empty output, which lets a missing JSON pass through as empty.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            result = file.getParent() + "/";
        }
        return result;
    }

    /**
     * 根据文件路径获取解压目录
     *
     * @return UNKNOWN zip解压文件的目录
     */
    public String getUnZipDir(String filePath) {
        // This takes the first dot after the last slash, so dots in folder names are ignored. For
        // example, /d/123anim.zip gives /d/123anim/ and /d/a.b.zip gives /d/a/. A name with no dot
        // gets dir appended, so /d/123 gives /d/123dir/.
        int index = filePath.indexOf(".", filePath.lastIndexOf("/"));
        String unzipPath = (index != -1) ? filePath.substring(0, index) + "/" : filePath + "dir/";
        return unzipPath;
    }

    /**
     * 根据文件路径获取json路径
     *
     * @return UNKNOWN zip解压文件的目录的json文件路径
     */
    public String getJsonFilePath(String filePath) {
        String result = "";
        File file = new File(filePath);
        // A missing path, a plain file or an empty folder each give empty.
        if (file.exists() && file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null && list.length > 0) {
                result = findJSONFile(list);
            }
        }
        return result;
    }

    public String findJSONFile(File[] list) {
        // The array is copied into a queue so that folders can be expanded breadth-first. Entries
        // at one depth are checked before their children, and the first path ending in .json wins.
        // Order within a folder follows listFiles, which guarantees no order.
        List<File> allFiles = new LinkedList<File>(Arrays.asList(list));
        while (allFiles.size() > 0) {
            File file = allFiles.remove(0);
            if (file.getAbsolutePath().endsWith(".json")) {
                return file.getAbsolutePath();
            }
            if (file.isDirectory()) {
                File[] list2 = file.listFiles();
                if (list2 != null && list2.length > 0) {
                    allFiles.addAll(Arrays.asList(list2));
                }
            }
        }
        return "";
    }

    public boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Only regular files are removed, and folders and missing paths return false.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static void deleteDir(File directory) {
        if (directory.exists()) {
            // Contents are cleared depth-first because File.delete removes only empty folders.
            // Failed deletes are ignored, so a folder that still holds an entry stays in place.
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteDir(f);
                    }
                }
            }
            directory.delete();
        }
    }

    /**
     * Returns true only when the archive has at least one entry and reading and writing raise no
     * exception. unCompressDirPath is joined to entry names with no separator, so it must end with
     * /, as getUnZipDir's result does.
     */
    public static boolean uncompressZipFile(String zipFilePath, String unCompressDirPath) {
        FileInputStream fileInputStream = null;
        ZipInputStream inZip = null;
        BufferedOutputStream bos = null;
        boolean hasEntry = false;
        try {
            fileInputStream = new FileInputStream(zipFilePath);
            inZip = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = null;
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                // This is set before the ../ check, so an archive whose entries are all skipped
                // still counts as non-empty.
                hasEntry = true;
                szName = zipEntry.getName();
                // 防止路径跳转漏洞
                if (szName.contains("../")) {
                    continue;
                }
                File file = new File(unCompressDirPath + szName);
                if (zipEntry.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    inZip.closeEntry();
                } else {
                    // Parent folders are created for file entries too, since an archive may list
                    // files without their folder entries.
                    File dirPath = new File(file.getParentFile().getPath());
                    if (!dirPath.exists()) {
                        dirPath.mkdirs();
                    }
                    // bos is held in the outer variable so that the finally block closes it if
                    // copying throws partway through an entry.
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    // 循环从输入流读取interger字节
                    int len = 0;
                    byte[] buffer = new byte[1024 * 8];
                    while ((len = inZip.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.close();
                    inZip.closeEntry();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing archive or a write error, is logged and returned as
            // false. Files already unpacked stay on disk.
            VBLottieLog.e(TAG, Log.getStackTraceString(e));
            return false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inZip != null) {
                    inZip.close();
                }
            } catch (IOException e) {
                VBLottieLog.e(TAG, Log.getStackTraceString(e));
            } catch (Exception e) {
                VBLottieLog.e(TAG, Log.getStackTraceString(e));
            }

        }
        if (!hasEntry) {
            //空的zip无法直接通过解压判断，单独处理
            VBLottieLog.e(TAG, "no entry");
            return false;
        }
        return true;
    }
}

/*
 * Keeps the template cache root in a volatile static that initRootPath sets and every path builder
 * reads, so initRootPath must run before any paths are built. Folder paths are the root plus each
 * name, joined by the separator and created on demand. Objects go to files through Java
 * serialization (convertObj2Bytes, then writeBytes2File) and come back through
 * readObjFromByteFile. The zip helpers search an in-memory archive for one entry by file name and
 * return its bytes or its UTF-8 text. I/O and serialization failures are logged and returned as
 * null or false instead of being thrown.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import android.content.Context;

import com.tencent.qqlive.qadsplash.dynamic.utils.FileUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the dynamic templates: the cache root (set by initRootPath), one folder per ad type
 * (and template id), serialized models and entries read out of downloaded zip archives.
 */
public class CacheFileUtil {
    private static final String TAG = "CacheFileUtil";
    private static final String TEMPLATE_DIR = "qad_template";

    /**
     * Empty until initRootPath runs. It is volatile so that a root set on one thread is seen by
     * path builders on other threads. With the empty root, generateCacheFileDir("a") gives "/a".
     */
    private static volatile String sRootPath = "";

    public static void initRootPath(Context context) {
        // A null context leaves the current root as it is.
        if (context == null) {
            return;
        }
        sRootPath = FileUtil.getTemplateRootPatch(context) + File.separator + TEMPLATE_DIR;
    }

    /**
     * The cache root that reports name as their download category.
     */
    public static String getCatchPath() {
        return sRootPath;
    }

    /**
     * For root R and names ("t", "42") the result is R/t/42. The folders are created if they are
     * missing, and a failed mkdirs is only logged, so the caller still gets the path.
     */
    public static String generateCacheFileDir(String... names) {
        StringBuilder builder = new StringBuilder(sRootPath);
        if (names != null) {
            for (String name : names) {
                builder.append(File.separator).append(name);
            }
        }
        String path = builder.toString();
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            QAdLog.w(TAG, "generateCacheFileDir, mkdirs failed: " + path);
        }
        return path;
    }

    public static String generateFilePath(String folderPath, String fileName) {
        return folderPath + File.separator + fileName;
    }

    /**
     * Returns null both for a null object and when serialization fails, for example when the
     * object graph holds a non-serializable member.
     */
    public static byte[] convertObj2Bytes(Object obj) {
        if (obj == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        } catch (IOException e) {
            QAdLog.e(TAG, e);
            return null;
        }
        return bytes.toByteArray();
    }

    public static boolean writeObj2File(Object obj, String path) {
        return writeBytes2File(convertObj2Bytes(obj), path);
    }

    /**
     * Missing parent folders are created first. The result of mkdirs is ignored, so a failure
     * there only shows up as the IOException from opening the stream. Returns true only after the
     * write and the flush have both succeeded.
     */
    public static boolean writeBytes2File(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            QAdLog.e(TAG, e);
            return false;
        }
    }

    /**
     * Returns null for a missing file, a read error or a stored class that can no longer be found.
     */
    public static Object readObjFromByteFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            QAdLog.e(TAG, e);
            return null;
        }
    }

    public static byte[] getBytesFromZipBytes(byte[] zipBytes, String entryName) {
        if (zipBytes == null || entryName == null) {
            return null;
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipBytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Matches on the last path segment only, so the entry "res/a.json" answers the
                // name "a.json". Folders are skipped and the first match in archive order wins.
                if (!entry.isDirectory() && entryName.equals(new File(entry.getName()).getName())) {
                    // The stream is positioned at this entry, and read returns -1 at the entry's
                    // end, so only this entry's bytes are copied.
                    return readAll(zip);
                }
            }
        } catch (IOException e) {
            QAdLog.e(TAG, e);
        }
        // Also reached when no entry matches.
        return null;
    }

    public static String getContentFromZipBytes(byte[] zipBytes, String entryName) {
        byte[] bytes = getBytesFromZipBytes(zipBytes, entryName);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}

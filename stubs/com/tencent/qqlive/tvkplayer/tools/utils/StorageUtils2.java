// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StorageUtils2 {
    public static boolean isExternalDirEnabled() {
        return false;
    }

    /** Deletes the directory's content, keeping the directory. */
    public static void deleteFiles(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /** Deletes a file or a whole directory. */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            deleteFiles(file);
        }
        file.delete();
    }

    /** Moves the files of src whose names end with suffix into dest; false when one fails. */
    public static boolean moveFiles(File src, File dest, String suffix) {
        File[] children = src.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isFile() && child.getName().endsWith(suffix)
                    && !child.renameTo(new File(dest, child.getName()))) {
                return false;
            }
        }
        return true;
    }

    public static String getFileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Extracts the zip into dir; entries that would leave dir are refused. */
    public static void unzip(String zipPath, String dir) throws IOException {
        File base = new File(dir).getCanonicalFile();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(base, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /** The path of libFileName under moduleDir's "version/arch" folders for the arch, or null. */
    public static String findLibPath(String libFileName, String cpuArch, File moduleDir) {
        File[] versions = moduleDir.listFiles();
        if (versions == null) {
            return null;
        }
        for (File version : versions) {
            File lib = new File(new File(version, cpuArch), libFileName);
            if (lib.isFile()) {
                return lib.getAbsolutePath();
            }
        }
        return null;
    }
}

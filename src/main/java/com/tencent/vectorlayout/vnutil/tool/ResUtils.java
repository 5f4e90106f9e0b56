/*
 * Two static helpers read zip streams. One extracts every entry under a destination folder. The
 * other scans entries for a modification time. Both move the stream forward with getNextEntry, so
 * an entry the stream has already passed cannot be seen again.
 */
package com.tencent.vectorlayout.vnutil.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ResUtils {

    /**
     * Unpacks the zip read from input into destDir, creating its folders; the caller closes input.
     */
    public static void uncompressZip(InputStream input, String destDir) throws IOException {
        ZipInputStream zipInput = new ZipInputStream(input);
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zipInput.getNextEntry()) != null) {
            File file = new File(destDir, entry.getName());
            String destPath = new File(destDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links, so an entry such as "../x" that
            // lands outside destDir throws before anything is written. The separator suffix stops
            // a sibling folder such as "/data/out2" from passing a prefix check against
            // "/data/out".
            if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
                throw new IOException("Zip entry outside destination folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                OutputStream output = new FileOutputStream(file);
                try {
                    int count;
                    // At the end of the current entry, read returns -1, not at the end of the
                    // whole stream, so only this entry's bytes are copied.
                    while ((count = zipInput.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                } finally {
                    output.close();
                }
            }
            zipInput.closeEntry();
        }
    }

    /**
     * The modification time of the entry named entryName, or with a null name the latest time of
     * all entries; 0 when no entry matches.
     */
    public static long readZipEntryModifyTime(ZipInputStream zipInput, String entryName) throws IOException {
        long modifyTime = 0;
        ZipEntry entry;
        while ((entry = zipInput.getNextEntry()) != null) {
            if (entryName == null) {
                modifyTime = Math.max(modifyTime, entry.getTime());
            } else if (entryName.equals(entry.getName())) {
                // The first entry with a matching name wins, and the rest of the stream is left
                // unread.
                return entry.getTime();
            }
        }
        return modifyTime;
    }
}

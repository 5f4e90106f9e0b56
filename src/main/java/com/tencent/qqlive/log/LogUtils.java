package com.tencent.qqlive.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志打包
 */
class LogUtils {
    /**
     * Zips the log files in the given order, stopping before a file that would take the total
     * past logPkgMaxLength (0 or less means no limit); with useAppenderCache the appender's own
     * files are added after them.
     */
    static void writeLogPackage(OutputStream oStream, boolean useAppenderCache, List<File> logFiles,
                                long logPkgMaxLength, List<File> appenderLogs) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(oStream);
        long total = 0;
        if (logFiles != null) {
            for (File file : logFiles) {
                if (logPkgMaxLength > 0 && total + file.length() > logPkgMaxLength) {
                    break;
                }
                total += file.length();
                addEntry(zip, file);
            }
        }
        if (useAppenderCache && appenderLogs != null) {
            for (File file : appenderLogs) {
                addEntry(zip, file);
            }
        }
        zip.finish();
    }

    static void addEntry(ZipOutputStream zip, File file) throws IOException {
        if (file == null || !file.isFile()) {
            return;
        }
        zip.putNextEntry(new ZipEntry(file.getName()));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                zip.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        zip.closeEntry();
    }
}

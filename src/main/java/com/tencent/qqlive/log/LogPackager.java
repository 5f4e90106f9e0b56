package com.tencent.qqlive.log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipOutputStream;

/**
 * Packs the log files into one zip: the files of {@link LoggerConfig#getLogFolder()} (and of the
 * cache log folder when asked), newest first, plus the extra files given, skipping each file that
 * would take the total past the size limit.
 */
public final class LogPackager {

    public interface LogPackageCallback {
        /**
         * @param log       the zip bytes, or null when packing failed
         * @param throwable why packing failed, or null
         */
        void onGetLogPackage(byte[] log, Throwable throwable);
    }

    private LogPackager() {
    }

    /**
     * Packs the logs on the calling thread and hands the result to the callback.
     */
    public static void getLogPackage(LogPackageCallback callback, boolean includeCacheFolder, long maxSize,
                                     List<File> extraFiles) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeLogPackage(out, includeCacheFolder, maxSize, extraFiles);
        } catch (IOException e) {
            if (callback != null) {
                callback.onGetLogPackage(null, e);
            }
            return;
        }
        if (callback != null) {
            callback.onGetLogPackage(out.toByteArray(), null);
        }
    }

    /**
     * Writes the zip to the stream; the stream is finished but not closed.
     */
    public static void writeLogPackage(OutputStream outputStream, boolean includeCacheFolder, long maxSize,
                                       List<File> extraFiles) throws IOException {
        List<File> files = new ArrayList<>(listFiles(LoggerConfig.getLogFolder()));
        if (includeCacheFolder) {
            files.addAll(listFiles(LoggerConfig.getCacheLogFolder()));
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        if (extraFiles != null) {
            for (File file : extraFiles) {
                if (file != null && file.isFile()) {
                    files.add(file);
                }
            }
        }
        ZipOutputStream zip = new ZipOutputStream(outputStream);
        long total = 0;
        for (File file : files) {
            if (maxSize > 0 && total + file.length() > maxSize) {
                continue;
            }
            total += file.length();
            LogUtils.addEntry(zip, file);
        }
        zip.finish();
    }

    private static List<File> listFiles(String folder) {
        if (folder == null) {
            return Collections.emptyList();
        }
        File[] files = new File(folder).listFiles(File::isFile);
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }
}

package com.tencent.videolite.android.basicapi.utils;

import java.io.Closeable;

/**
 * Closing helpers.
 */
public class FileUtils {

    /** Closes a stream, cursor or response that may be null, ignoring the failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}

package com.ss.android.socialbase.downloader.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small working replacement for the outside downloader's stream helper.
 */
public class IoUtils {
    /**
     * Closes each non-null closeable, going on past one that fails.
     */
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
                // the others are still closed
            }
        }
    }
}

package com.tencent.rfix.loader.utils;

import java.io.Closeable;

public class PatchFileUtils {

    /**
     * Closes a stream, ignoring null and any error on close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}

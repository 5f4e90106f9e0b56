package com.tencent.submarine.basic.basicapi.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流等资源的工具类
 */
public class CloseableUtils {

    /**
     * Closes the resource if it is not null; an IOException while closing is swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

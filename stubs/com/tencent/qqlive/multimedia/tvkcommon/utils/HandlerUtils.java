// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HandlerUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return POOL;
    }

    public static ExecutorService getThreadPool() {
        return POOL;
    }
}

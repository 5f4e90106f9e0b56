package com.tencent.qqlive.qadsplash.dynamic.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One lock object per template file path, so that readers and writers of one file never
 * interleave.
 */
public class QAdTemplateFileLock {

    private static final ConcurrentHashMap<String, Object> sLockMap = new ConcurrentHashMap<>();

    public static Object getLock(String path) {
        String key = path == null ? "" : path;
        Object lock = sLockMap.get(key);
        if (lock == null) {
            Object newLock = new Object();
            lock = sLockMap.putIfAbsent(key, newLock);
            if (lock == null) {
                lock = newLock;
            }
        }
        return lock;
    }
}

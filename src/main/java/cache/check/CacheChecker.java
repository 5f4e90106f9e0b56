/*
 * Answers whether a cache is usable; the check returns false for every input.
 */
package cache.check;

import com.tencent.submarine.business.mvvm.cache.api.Cache;

/**
 * 缓存管理
 */
public final class CacheChecker {

    public static boolean isCacheAvailable(Cache cache) {
        return false;
    }

}

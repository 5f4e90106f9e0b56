package com.tencent.qimei.A;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 策略信息缓存
 *
 */
public class ConfigCache {

    /**
     * 缓存变量
     */
    public static Map<String, String> cache = new ConcurrentHashMap<>();

    /**
     * 通过key 获取配置
     * @param key 配置key
     * @return 配置信息
     */
    public static String get(String key) {
        // Keys are appKeys written by ConfigFetcher.saveConfig. Returns null when nothing has been
        // stored for the key.
        return cache.get(key);
    }
}

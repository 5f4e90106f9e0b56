/*
 * Keeps one AppInstance per appKey in a static map, each holding a ConfigData built from that key,
 * and creates it on first lookup.
 */
package com.tencent.qimei.A;

import com.tencent.qimei.C.ConfigData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
    管理多个配置实例（如果在单应用的场景下，这里装载的实例也只有一个）
    根据appKey 动态管理
    支持：根据appKey 获取相应的ConfigData
 */
public class AppInstance {

    // 多个配置
    public static final Map<String, AppInstance> instances = new ConcurrentHashMap<>();
    public final String appKey;
    public final ConfigData config;

    public AppInstance(String appKey) {
        this.appKey = appKey;
        config = new ConfigData(appKey);
    }

    /**
     * Synchronized so two threads asking for the same new key at once do not build two instances;
     * the concurrent map still lets code read instances directly.
     */
    public static synchronized AppInstance getInstance(String appKey){
        Map<String, AppInstance> instances = AppInstance.instances;
        AppInstance instance = instances.get(appKey);
        if (instance == null) {
           // 初始化
            instance = new AppInstance(appKey);
            instances.put(appKey, instance);
        }
        return instance;
    }

    public ConfigData getConfig() {
        return config;
    }

}

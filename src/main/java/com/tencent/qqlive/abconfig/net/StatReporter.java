/*
 * No-op reporting hooks with empty bodies; subclass it and pass it to CacheConfig.setReporter to
 * observe the load, request and cache stages.
 */
package com.tencent.qqlive.abconfig.net;

import java.util.HashMap;

public class StatReporter {

    /**
     * 初始化上报
     */
    public void init() {
    }

    /**
     * 请求间隔上报
     */
    public void reportDuration(long durationMs) {
    }

    /**
     * 配置加载上报
     */
    public void reportData(Object config) {
    }

    /**
     * 加载过程阶段上报
     */
    public void reportStage(String stage) {
    }

    /**
     * 实验桶上报
     */
    public void reportBucket(String buckId, int retryTimes) {
    }

    /**
     * Called by AbConfigStore.loadCache before and after the SharedPreferences read, with the
     * cached string at the end.
     */
    public void reportEvent(String stage, String data) {
    }

    public void reportRequest(HashMap<String, String> params, int retryTimes) {
    }

    public void reportResponse(boolean succ, Object config, int retryTimes) {
    }

    /**
     * Called by AbConfigStore.saveResponse around serialization, while markEvent wraps the
     * SharedPreferences write.
     */
    public void markPhase(String tag) {
    }

    public void markEvent(String name, String data) {
    }
}

/*
 * Static entry points that hand a library list, with an optional callback, to the
 * AsyncPreLoadSoHelper singleton and start its background preload in one chain. Each call appends
 * to the helper's list, replaces its callback (with null when none is given) and queues another
 * preload task.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.so;

import com.tencent.qqlive.modules.vb.launchspeeder.export.so.PreloadCallback;

import java.util.List;

/**
 * SO预加载工具类
 */
public class SoPreLoadKit {

    /**
     * 将指定so列表设置到预加载队列，并在子线程做预加载操作
     *
     * @param libs   待加载列表（依赖库须按顺序添加）
     */
    public static void loadSo(String[] libs) {
        // A null callback clears any callback set by an earlier call.
        SoPreLoadKit.loadSo(libs, null);
    }

    /**
     * 将指定so列表设置到预加载队列，并在子线程做预加载操作
     *
     * @param libs      待加载列表（依赖库须按顺序添加）
     */
    public static void loadSo(List<String> libs) {
        SoPreLoadKit.loadSo(libs, null);
    }

    /**
     * 将指定so列表设置到预加载队列，并在子线程做预加载操作
     *
     * @param libs      待加载列表（依赖库须按顺序添加）
     * @param callback  加载回调
     */
    public static void loadSo(String[] libs, PreloadCallback callback) {
        // initSoConfig must come before preLoadSo, which throws if the list is empty; libraries
        // load in list order, so dependencies must come first.
        AsyncPreLoadSoHelper.getInstance()
                .initSoConfig(libs)
                .setLoadCallback(callback)
                .preLoadSo();
    }

    /**
     * 将指定so列表设置到预加载队列，并在子线程做预加载操作
     *
     * @param libs      待加载列表（依赖库须按顺序添加）
     * @param callback  加载回调
     */
    public static void loadSo(List<String> libs, PreloadCallback callback) {
        AsyncPreLoadSoHelper.getInstance()
                .initSoConfig(libs)
                .setLoadCallback(callback)
                .preLoadSo();
    }
}

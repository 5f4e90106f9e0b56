/*
 * Entry point that must run before any store is opened. It initializes MMKV with the data
 * directory and a library loader that forwards to pathCallback. It then stores the process name
 * and executor that StorageRegistry passes to every KeyValueStore, installs the logger, and starts
 * cross-process notification. The getters throw until init has stored their values.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class KvInitializer {

    private static TaskExecutor threadImpl;
    private static String processName;

    /**
     * 初始化VBMMKV
     *
     * @param app             Context
     * @param rootDir         MMKV数据路径
     * @param currentProcess  当前进程名
     * @param pathCallback    SO库加载回调
     * @param threadService   线程调度外部依赖
     * @param logService      日志外部依赖
     * @param reportImpl      事件上报外部依赖
     */
    public static void init(Context app, String rootDir, String currentProcess, final StringCallback pathCallback, TaskExecutor threadService, Logger logService, StatisticsReporter reportImpl) {
        MMKV.initialize(rootDir, new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String pathToDownload) {
                pathCallback.accept(pathToDownload);
            }
        });
        // Process name and executor are validated and stored before CrossProcessNotifier.init,
        // which checks them again and throws on null or empty values.
        setProcessName(currentProcess);
        setThreadImpl(threadService);
        KvLog.setLogger(logService);
        // 1000 ms is the lowest interval CrossProcessNotifier accepts; smaller values are raised
        // to it.
        CrossProcessNotifier.init(app, currentProcess, threadService, reportImpl, 1000);
    }

    private static void setThreadImpl(TaskExecutor service) {
        if (service == null) {
            throw new RuntimeException("threadImpl must not be null");
        }
        threadImpl = service;
    }

    /**
     * Throws instead of returning null, so a store cannot be created without an executor.
     */
    public static TaskExecutor getThreadImpl() {
        if (threadImpl == null) {
            throw new RuntimeException("VBKVInitTask#init must be called at first");
        }
        return threadImpl;
    }

    private static void setProcessName(String currentProcessName) {
        if (TextUtils.isEmpty(currentProcessName)) {
            throw new IllegalArgumentException("processName must not empty");
        }
        processName = currentProcessName;
    }

    public static String getProcessName() {
        if (TextUtils.isEmpty(processName)) {
            throw new RuntimeException("VBKVInitTask#init must be called at first");
        }
        return processName;
    }

}

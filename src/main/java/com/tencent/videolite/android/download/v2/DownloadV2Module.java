/*
 * Static configuration point for the V2 download module. init must run first: it stores the
 * executor provider and type provider that the getters check for, and adds a storage usage
 * provider. register then wires one TaskStore per DownloadParams class into StoreRegistry and a
 * new DownloadManagerV2 into DownloadRegistry, and starts it. The remaining state is a persisted
 * network level, an in-memory wifi-only flag, a lazily defaulted URL resolver and a task factory,
 * which shouldPauseDownload and the handlers read.
 */
package com.tencent.videolite.android.download.v2;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.task.ExecutorProvider;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Level;
import com.tencent.videolite.android.download.v2.dl.scheduler.TaskFactory;
import com.tencent.videolite.android.download.v2.dl.url.DefaultUrlResolver;
import com.tencent.videolite.android.download.v2.dl.url.UrlResolver;
import com.tencent.videolite.android.download.v2.impl.DownloadManagerV2;
import com.tencent.videolite.android.download.v2.task.StoreRegistry;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.storage.StorageRegistry;

import java.util.List;

public class DownloadV2Module {

    /**
     * V2使用前需要先调用init初始化，并为每种DownloadParams调用register注册对应的TaskStore
     */

    public interface DownloadTypeProvider {
        int getMaxTasks();
        String getName(DownloadParams params);
        Class getDataClass();
    }

    private static ExecutorProvider instance;
    private static DownloadTypeProvider handler;
    /**
     * Persisted level value, defaulting to the WIFI level's value until setLevel stores another.
     */
    public static KvIntValue levelPref = new KvIntValue("kv_download_level", DownloadV2Level.WIFI.getValue());

    public static void init(ExecutorProvider instance2, DownloadTypeProvider handler) {
        instance = instance2;
        DownloadV2Module.handler = handler;
        StorageRegistry.addUsageProvider(new StorageRegistry.UsageProvider() {
            @Override
            public long getUsedSize() {
                // Sums totalFileSize over every record of every registered store on each call,
                // skipping null records and records without params; with no stores it reports 0.
                long totalSize = 0;
                List<TaskStore> all = StoreRegistry.getAll();
                if (AndroidUtils.isEmpty(all)) return totalSize;
                for (TaskStore taskStore : all) {
                    List<? extends DownloadRecord> allRecords = taskStore.getAllRecords();
                    for (DownloadRecord record : allRecords) {
                        if (record != null && record.downloadParams != null) {
                            totalSize += record.downloadParams.totalFileSize();
                        }
                    }
                }
                return totalSize;
            }
        });
    }

    public static void register(Class<? extends DownloadParams> clazz, TaskStore store) {
        // Order matters: the store is registered first, then a manager over the same store, so the
        // getHandler lookup below cannot throw and onStart runs on the new manager.
        StoreRegistry.register(clazz, store);
        DownloadRegistry.register(clazz, new DownloadManagerV2(store));
        DownloadRegistry.getHandler(clazz).onStart();
    }

    private static TaskFactory dispatcher;

    public static void setDispatcher(TaskFactory taskFactory) {
        DownloadV2Module.dispatcher = taskFactory;
    }

    /**
     * Volatile so readers on other threads see the latest flag; unlike the level, it is not
     * persisted.
     */
    private static volatile boolean downloadOnlyWifi = false;

    public static void setWifiOnly(boolean wifiOnly) {
        DownloadV2Module.downloadOnlyWifi = wifiOnly;
        // Every registered handler is stopped after the flag is written, whether or not its value
        // changed.
        List<DownloadCallback2> downloadCallback2List = DownloadRegistry.getAllHandlers();
        if (AndroidUtils.isEmpty(downloadCallback2List)) return;
        for (DownloadCallback2 callback : downloadCallback2List) {
            callback.onStop();
        }
    }

    public static void setLevel(DownloadV2Level downloadV2Level) {
        DownloadV2Module.levelPref.setValue(downloadV2Level.getValue());
    }

    public static DownloadV2Level getLevel() {
        return DownloadV2Level.convert(DownloadV2Module.levelPref.get());
    }

    public static boolean isWifiOnly() {
        return DownloadV2Module.downloadOnlyWifi;
    }

    private static UrlResolver taskManager;

    public static void setTaskManager(UrlResolver taskManager1) {
        DownloadV2Module.taskManager = taskManager1;
    }

    /**
     * Falls back to a DefaultUrlResolver on first access when none was set.
     */
    public static UrlResolver getTaskManager() {
        if (DownloadV2Module.taskManager == null) {
            DownloadV2Module.taskManager = new DefaultUrlResolver();
        }

        return DownloadV2Module.taskManager;
    }

    public static TaskFactory getDispatcher() {
        // Checks for init, not for setDispatcher, so this returns null if no factory was set.
        if (instance == null) {
            throw new RuntimeException("you must call DownloadV2Module.init at first");
        }
        return DownloadV2Module.dispatcher;
    }

    public static ExecutorProvider getInstance() {
        if (instance == null) {
            throw new RuntimeException("you must call DownloadV2Module.init at first");
        }
        return instance;
    }

    public static DownloadTypeProvider getHandler() {
        if (handler == null) {
            throw new RuntimeException("you must call DownloadV2Module.init at first");
        }
        return DownloadV2Module.handler;
    }

    // 非ALL等级时：无网络暂停，WiFi下继续，移动网络下取决于仅WiFi开关
    public static boolean shouldPauseDownload() {
        // ALL skips every network check, so downloads continue even with no network; at other
        // levels, mobile data with wifi-only off also returns false.
        if (getLevel() == DownloadV2Level.ALL) {
            return false;
        }
        if (!AppNetworkUtils.isNetworkAvailableCached()) {
            return true;
        }
        if (AppNetworkUtils.isWifi()) {
            return false;
        }
        if (isWifiOnly()) {
            return true;
        }
        return false;
    }
}

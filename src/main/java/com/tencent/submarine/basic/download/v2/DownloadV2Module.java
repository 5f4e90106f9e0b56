/*
 * Static setup and policy point for the second download system. init stores the thread proxy and
 * config and registers a storage reporter. injectDB then wires each DownloadParams class to its
 * database and to a new DownloadMgrApiImpl, whose tasks start at once. The persisted download
 * level and the free-carrier flag together decide whether downloads must pause, and changing the
 * flag resets the tasks of every registered manager.
 */
package com.tencent.submarine.basic.download.v2;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.DownloadDBServer;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.key.DefaultKeyGenerator;
import com.tencent.submarine.basic.download.v2.dl.key.DownloadKeyGenerator;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Level;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskSupplier;
import com.tencent.submarine.basic.download.v2.impl.DownloadMgrApiImpl;
import com.tencent.submarine.basic.injector.proxy.ThreadProxy;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.storage.StorageModule;

import java.util.List;

public class DownloadV2Module {

    /**
     * Persisted int form of the download level, defaulting to the WIFI value; level() converts it
     * back to a DownloadV2Level.
     */
    public static KVInteger KV_DOWNLOAD_LEVEL = new KVInteger("kv_download_level", DownloadV2Level.WIFI.getValue());

    private static DownloadConfig sDownloadConfig;

    /**
     * volatile so that a value written by onSwitchFreeCarrier on one thread is seen by
     * needPauseByCarrier on other threads.
     */
    private static volatile boolean sFreeCarrier;

    private static DownloadKeyGenerator sKeyGenerator;

    private static DownloadTaskSupplier sTaskSupplier;

    private static ThreadProxy sThreadProxy;

    public interface DownloadConfig {

        int getMaxRunningTaskNum();

        String getDefaultSavePath();

        String makeFileName(DownloadParams params);

        Class getHttpFileTaskClz();
    }

    public static DownloadConfig config() {
        if (sDownloadConfig == null) {
            throw new RuntimeException("you must call DownloadV2Module.init at first");
        }
        return sDownloadConfig;
    }

    public static void init(ThreadProxy threadProxy, DownloadConfig downloadConfig) {
        sThreadProxy = threadProxy;
        sDownloadConfig = downloadConfig;
        // Reports temporary storage as the sum of totalFileSize over every record in every
        // registered DB, read synchronously. Null records and records with null params are
        // skipped, and with no DBs the result is 0. For example, two records of 10 and 30 bytes in
        // different DBs give 40.
        StorageModule.registerStorage(new StorageModule.BusinessStorage() {
            @Override
            public long getTmpStorage() {
                List<DownloadDBApi> dbApis = DownloadDBServer.getAllDB();
                if (Utils.isEmpty(dbApis)) {
                    return 0L;
                }
                long storage = 0;
                for (DownloadDBApi dbApi : dbApis) {
                    List<DownloadV2Record> downloadRecords = dbApi.synQueryAll();
                    for (DownloadV2Record downloadRecord : downloadRecords) {
                        if (downloadRecord != null && downloadRecord.downloadParams != null) {
                            storage += downloadRecord.downloadParams.totalFileSize();
                        }
                    }
                }
                return storage;
            }
        });
    }

    /**
     * The DB is registered first, then a manager built on it, and initDownloadTask runs right away
     * on the instance just stored in DownloadMgrServer.
     */
    public static void injectDB(Class<? extends DownloadParams> clz, DownloadDBApi dbApi) {
        DownloadDBServer.register(clz,dbApi);
        DownloadMgrServer.register(clz, new DownloadMgrApiImpl(dbApi));
        DownloadMgrServer.get(clz).initDownloadTask();
    }

    public static void injectTaskSupplier(DownloadTaskSupplier taskSupplier) {
        sTaskSupplier = taskSupplier;
    }

    public static boolean isFreeCarrier() {
        return sFreeCarrier;
    }

    /**
     * Creates a DefaultKeyGenerator on first use unless setKeyGenerator has already installed one.
     */
    public static DownloadKeyGenerator keyGenerator() {
        if (sKeyGenerator == null) {
            sKeyGenerator = new DefaultKeyGenerator();
        }
        return sKeyGenerator;
    }

    public static DownloadV2Level level() {
        int levelValue = KV_DOWNLOAD_LEVEL.get();
        return DownloadV2Level.convert(levelValue);
    }

    /**
     * The checks run in this order. Level ALL never pauses. For any other level, no active network
     * means pause, Wi-Fi means continue, and any other network pauses unless the carrier is free.
     * For example, a non-ALL level on mobile data with the free flag false returns true.
     */
    public static boolean needPauseByCarrier() {
        if (level() == DownloadV2Level.ALL) {
            return false;
        }
        if (!NetworkUtil.isNetworkActiveWithoutRefresh()) {
            return true;
        }
        if (NetworkUtil.isWifi()) {
            return false;
        }
        return !isFreeCarrier();
    }

    /**
     * The flag is stored before any manager is reset, so a reset that consults isFreeCarrier or
     * needPauseByCarrier already sees the new value. With no managers registered, only the flag
     * changes.
     */
    public static void onSwitchFreeCarrier(boolean free) {
        sFreeCarrier = free;
        List<DownloadMgrApi> apis = DownloadMgrServer.getAllMgr();
        if (Utils.isEmpty(apis)) {
            return;
        }
        for (DownloadMgrApi api : apis) {
            api.resetAllDownloadTask();
        }
    }

    public static void setKeyGenerator(DownloadKeyGenerator keyGenerator) {
        sKeyGenerator = keyGenerator;
    }

    public static void setLevel(DownloadV2Level level) {
        KV_DOWNLOAD_LEVEL.put(level.getValue());
    }

    /**
     * The guard checks sThreadProxy, not sTaskSupplier, so after init this returns null until
     * injectTaskSupplier has been called.
     */
    public static DownloadTaskSupplier taskSupplier() {
        if (sThreadProxy == null) {
            throw new RuntimeException("you must call DownloadV2Module.init at first");
        }
        return sTaskSupplier;
    }

    public static ThreadProxy threadProxy() {
        if (sThreadProxy == null) {
            throw new RuntimeException("you must call DownloadV2Module.init at first");
        }
        return sThreadProxy;
    }
}

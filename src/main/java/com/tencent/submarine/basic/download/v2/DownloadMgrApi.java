/*
 * Abstract manager for the second download system, with one instance registered per DownloadParams
 * class and built around the DownloadDBApi given to its constructor. Downloads start from
 * DownloadParams and are then addressed by key, or in batches of records. Queries go through DB
 * callbacks or through syncQuery. DownloadV2Module.injectDB registers a manager and calls
 * initDownloadTask at once, and resetAllDownloadTask runs on every manager whenever the
 * free-carrier flag changes.
 */
package com.tencent.submarine.basic.download.v2;

import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.db.callback.DownloadDBAllCallback;
import com.tencent.submarine.basic.download.v2.db.callback.DownloadDBSingleCallback;
import com.tencent.submarine.basic.download.v2.dl.callback.DownloadV2Callback;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;

import java.util.List;

public abstract class DownloadMgrApi {

    /**
     * The same DownloadDBApi instance that injectDB registers with DownloadDBServer for this
     * params class.
     */
    public DownloadDBApi mDBApi;

    public DownloadMgrApi(DownloadDBApi dbApi) {
        mDBApi = dbApi;
    }

    public abstract void query(String key, DownloadDBSingleCallback callback);

    public abstract void query(DownloadStateV2 stateV2, boolean con, DownloadDBAllCallback callback);

    public abstract void queryAll(DownloadDBAllCallback callback);

    public abstract DownloadV2Record syncQuery(String key);

    public abstract void start(DownloadParams params);

    public abstract void delete(String key);

    public abstract void deleteAfterInstalled(String key);

    public abstract void batchDelete(List<? extends DownloadV2Record> records);

    public abstract void batchStart(List<? extends DownloadV2Record> records);

    public abstract void pause(String key);

    public abstract void batchPause(List<? extends DownloadV2Record> records);

    public abstract void resume(String key);

    public abstract void initDownloadTask();

    public abstract void resetAllDownloadTask();

    public abstract void registerCallback(DownloadV2Callback callback);

    public abstract void unregisterCallback(DownloadV2Callback callback);
}

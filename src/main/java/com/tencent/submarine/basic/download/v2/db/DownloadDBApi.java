/*
 * Storage contract for download records, typed by the app's params and record classes.
 * StartCommand shows the calls it relies on: synQuery finds a record by its generated key, and
 * synDelete removes it. create builds a record from params, a state and an error code.
 */
package com.tencent.submarine.basic.download.v2.db;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;

import java.util.List;

public interface DownloadDBApi<P extends DownloadParams, T extends DownloadV2Record> {


    T create(P downloadParams, DownloadStateV2 downloadState, DownloadErrorCode errorCode);

    T createErrRecord(String key, DownloadStateV2 downloadState, DownloadErrorCode errorCode);

    boolean synAdd(T record);

    boolean synUpdate(T record);

    T synDelete(String key);

    T synDeleteByPkg(String packageName);

    T synQuery(String key);

    List<T> synQueryState(DownloadStateV2 downloadState, boolean ignorePreDownload);

    List<T> synQueryAll();

}

/*
 * Declares the watch record service contract that callers use to preload, query, add or update,
 * delete, upload and clear watch history records, and to register state listeners. Queries return
 * VBWatchRecord items, and a single record is found by its lid, cid, vid and pid values. Updates
 * accept either a VBWatchRecord or a WatchRecordUiData. Deletion reports its result through an
 * IVBWatchRecordDeleteCallback. Only the method signatures are declared here.
 */
package com.tencent.submarine.business.watchrecord.api;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.protocol.pb.WatchRecordUiData;

import java.util.List;

/**
 * The isLocal flag on deleteWatchRecords and needTVProjectBCallTimer on both updateWatchRecord
 * overloads are passed through to the implementation, which gives them meaning.
 */
public interface IWatchRecordService {
    /**
     * 服务预加载
     */
    void prepare();

    /**
     * 数据改变时需要刷新的调用方式
     */
    void refreshWatchRecords();

    /**
     * 获取所有的观看记录
     */
    List<VBWatchRecord> getAllWatchRecords();

    /**
     * 获取最后一条观看记录
     */
    VBWatchRecord getLastWatchRecord();

    /**
     * 获取相应的记录
     */
    VBWatchRecord getWatchRecord(String lid, String cid, String vid, String pid);

    /**
     * 记录是否存在在观看历史中
     *
     * @param vbWatchRecord 观看记录
     * @return 是否存在
     */
    boolean hasExistInWatchRecord(VBWatchRecord vbWatchRecord);

    /**
     * 更新或插入记录
     */
    void updateWatchRecord(VBWatchRecord record, boolean needTVProjectBCallTimer);

    /**
     * 更新或插入记录
     */
    void updateWatchRecord(WatchRecordUiData watchRecord, boolean needTVProjectBCallTimer);

    /**
     * 删除记录
     */
    void deleteWatchRecords(List<VBWatchRecord> records, boolean isLocal, IVBWatchRecordDeleteCallback callback);

    /**
     * 上报数据
     */
    void uploadWatchRecords();

    /**
     * 全部上报一次未上报的数据
     */
    void uploadAllWatchRecord();

    /**
     * 检测是否存在非导入数据的更改历史
     *
     * @return true 为存在
     */
    boolean checkHasWatchRecordUpdated();

    /**
     * 清理本地历史数据
     */
    void clearAllLocalWatchRecord();

    /**
     * 注册记录状态监听
     */
    void registerRecordStateCallback(IVBWatchRecordStateCallback callback);

    /**
     * 取消记录状态监听
     */
    void unregisterRecordStateCallback(IVBWatchRecordStateCallback callback);
}

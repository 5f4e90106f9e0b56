package com.tencent.qqlive.modules.vb.watchhistory.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBCloudDataMergeMonitor;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordUpdateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;

import java.util.List;

/**
 * Watch history API for callers. Obtain it through VBWatchHistoryServiceFactory.create(). In
 * VBWatchHistoryService, every call goes to the shared VBWatchHistoryManager instance, except
 * setup, which goes to the static VBWatchHistoryManager.setup. All instances therefore see the
 * same records and callbacks.
 */
public interface IVBWatchHistoryService {

    /**
     * 清除所有本地缓存的历史记录
     */
    void clearAllLocalData();

    /**
     * 批量删除稿件
     *
     * @param watchRecords        稿件
     * @param needDeleteAtServer  是否需要删除后端
     * @param watchRecordCallback 删除回调
     */
    void deleteWatchRecords(List<VBWatchRecord> watchRecords, boolean needDeleteAtServer, @Nullable IVBWatchRecordDeleteCallback watchRecordCallback);

    /**
     * 获取所有的历史记录
     *
     * @return 所有的历史记录
     */
    List<VBWatchRecord> getAllWatchRecords();

    /**
     * 获取本地缓存的历史记录数量
     *
     * @return 历史记录数量
     */
    int getTotalRecordsCount();

    /**
     * 从当前的本地数据 查找需要获取的具体的历史记录
     *
     * @param cid  cid
     * @param vid  vid
     * @param type vtype
     * @param pid  pid
     * @return 对应的历史记录
     */
    VBWatchRecord getWatchRecord(
            String cid,
            String vid,
            String type,
            String pid
    );

    /**
     * 监听合并云端数据的操作
     *
     * @param cloudDataMergeMonitor 监听
     */
    void monitorCloudDataMergeAction(
            IVBCloudDataMergeMonitor cloudDataMergeMonitor
    );

    /**
     * 准备，初始化一些资源
     */
    void prepare();

    /**
     * 刷新历史记录
     */
    void refreshWatchRecords();

    /**
     * 注册稿件的状态监听回调
     *
     * @param watchRecordStateCallback 监听
     */
    void registerWatchRecordStateCallback(@NonNull IVBWatchRecordStateCallback watchRecordStateCallback);

    /**
     * 初始化接口
     *
     * @param configProvider 相关的配置信息
     */
    void setup(@Nullable IVBWatchHistoryConfigProvider configProvider);

    /**
     * 反注册稿件的状态监听回调
     *
     * @param watchRecordStateCallback 监听
     */
    void unregisterWatchRecordStateCallback(@NonNull IVBWatchRecordStateCallback watchRecordStateCallback);

    /**
     * 更新某一个稿件
     *
     * @param watchRecord         稿件
     * @param watchRecordCallback 更新回调
     */
    void updateWatchRecord(
            @NonNull VBWatchRecord watchRecord,
            @Nullable IVBWatchRecordUpdateCallback watchRecordCallback
    );

    /**
     * 上传所有的稿件
     */
    void uploadAllWatchRecords();
}

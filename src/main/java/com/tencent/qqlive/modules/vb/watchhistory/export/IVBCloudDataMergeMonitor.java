package com.tencent.qqlive.modules.vb.watchhistory.export;

import java.util.List;

/**
 * 云端数据合并监控
 */
public interface IVBCloudDataMergeMonitor {

    /**
     * 当拉取到云端数据时，且合并完成后回调此方法
     *
     * @param changeFrom            拉取的来源
     * @param lhwValid              本地资源文件是否有效
     * @param cloudVersionTimeStamp 本次拉取成功的最新云端版本号
     * @param mergeToLocal          合并到本地的资源列表
     * @param finalRemove           最终从云端移除的资源列表
     */
    void onCloudDataMerge(String changeFrom, boolean lhwValid, long cloudVersionTimeStamp, List<VBWatchRecord> mergeToLocal, List<VBWatchRecord> finalRemove);
}

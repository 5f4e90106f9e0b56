package com.tencent.qqlive.modules.vb.watchhistory.export;

/**
 * VideoBase - 观看历史中数据状态执行监听回调
 */
public interface IVBWatchRecordStateCallback {

    /**
     * 数据库读取准备完成后回调
     */
    void onDataReady();

    /**
     * 数据改变时回调
     */
    void onDataChange();

    /**
     * 拉取云端数据至本地后刷新完成
     */
    void onDataRefreshed();
}

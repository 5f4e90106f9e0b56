package com.tencent.qqlive.modules.vb.watchhistory.export;

/**
 * VideoBase - 观看记录更新回调
 */
public interface IVBWatchRecordUpdateCallback {

    /**
     * 记录更新时回调
     */
    void onRecordUpdated(VBWatchRecord record);
}

package com.tencent.qqlive.modules.vb.watchhistory.export;

import java.util.List;

/**
 * VideoBase - 观看记录删除回调
 */
public interface IVBWatchRecordDeleteCallback {

    /**
     * @param isOK   是否删除操作(执行)成功
     * @param list   对应删除列表的记录列表
     * @param isFull 是否是删除全部记录
     */
    void onRecordDeleted(boolean isOK, List<VBWatchRecord> list, boolean isFull);
}

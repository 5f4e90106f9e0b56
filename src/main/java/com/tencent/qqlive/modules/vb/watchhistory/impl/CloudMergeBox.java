/*
 * Carries one batch of changes pulled from the cloud: its data version, the records updated and
 * deleted there, and a clear-all flag with the time before which all records count as removed.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从云端拉取的数据
 */
class CloudMergeBox {
    /** 此次拉取的数据ver */
    public long dataVer = 0;

    /** 云端更新的记录项 */
    public List<VBWatchRecord> updateList = new ArrayList<>();

    /** 云端删除的记录项 */
    public List<VBWatchRecord> deletedList = new ArrayList<>();

    /** 云端是否全删（全删的意义就是 传入的lastClearAllTime 此时间前的所有记录项 都被删除 ） */
    public boolean isUpdateAll;

    /** 最新的全删时间 */
    public long lastClearAllTime;

    /**
     * Valid with any updated or deleted record or a positive clear-all time; dataVer and
     * isUpdateAll are not checked.
     */
    public boolean isValid() {
        return !Utils.isEmpty(updateList) || !Utils.isEmpty(deletedList) || lastClearAllTime > 0;
    }
}

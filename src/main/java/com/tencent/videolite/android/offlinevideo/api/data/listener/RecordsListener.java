/*
 * Callback that receives a whole list of OfflineGroup results at once.
 */
package com.tencent.videolite.android.offlinevideo.api.data.listener;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;

import java.util.List;

public interface RecordsListener {
    void onRecords(List<OfflineGroup> result);
}

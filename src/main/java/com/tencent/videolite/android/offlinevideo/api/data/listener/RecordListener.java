/*
 * Callback that receives a single OfflineGroup result.
 */
package com.tencent.videolite.android.offlinevideo.api.data.listener;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;

public interface RecordListener {
    void onGroup(OfflineGroup result);
}

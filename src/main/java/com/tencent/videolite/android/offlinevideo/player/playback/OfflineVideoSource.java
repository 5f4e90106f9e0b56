/*
 * Supplies one group's downloaded records to the offline player: an asynchronous load with a
 * callback, then lookups by vid and cid, the next item, the full list and the starting index.
 */
package com.tencent.videolite.android.offlinevideo.player.playback;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;

import java.util.List;

public interface OfflineVideoSource {
    interface LoadCallback {
        void onLoaded();
    }

    void load(String vid, String cid, int index, LoadCallback callback);

    OfflineRecord getNextItem(String vid, String cid);

    OfflineRecord getItem(String vid, String cid);

    List<OfflineRecord> getItems();

    int getIndex();
}

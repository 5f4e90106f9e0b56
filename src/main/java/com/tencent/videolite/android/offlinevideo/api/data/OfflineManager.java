package com.tencent.videolite.android.offlinevideo.api.data;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.List;

/**
 * Description: 离线数据管理器
 */
public interface OfflineManager {

    /**
     * Get the implementation through OfflineManagerHolder, whose getInstance can still return
     * null.
     */
    OfflineRecord queryByVid(String vid);

    List<OfflineGroup> queryAllGroups();

    List<OfflineGroup> queryGroups(OfflineDownloadState state, boolean added);

    boolean updateRecord(OfflineRecord record);

    boolean insertRecord(OfflineRecord record, String albumName, String coverUrl);

    /**
     * Removes one row (vid and groupId), a vid in every group (vid alone) or a group with its rows (groupId alone).
     */
    boolean removeRecord(String vid, String groupId);

    OfflineGroup queryGroup(String groupId);

    OfflineRecord queryRecord(String vid, String groupId);
}

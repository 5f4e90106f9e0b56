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
    OfflineRecord getRecord(String vid);

    List<OfflineGroup> getAllGroups();

    List<OfflineGroup> getGroups(OfflineDownloadState state, boolean added);

    boolean hasRecordFor(OfflineRecord record);

    boolean updateRecord(OfflineRecord record, String vid, String definition);

    /**
     * Overload of hasRecordFor keyed by vid and groupId instead of a whole record.
     */
    boolean hasRecordFor(String vid, String groupId);

    OfflineGroup getGroup(String groupId);

    OfflineRecord findRecord(String vid, String definition);
}

package com.tencent.qqlive.modules.vb.personalize.export;

import java.util.List;

/**
 * Told when the personalization data from the server changes: buckets, flags, portraits or the
 * user status.
 */
public interface IVBPersonalizeCallback {
    void onBucketInfoUpdated(VBBucketInfo bucketInfo);

    void onFlagInfoUpdated(VBFlagInfo flagInfo);

    void onPortraitInfoUpdated(List<VBPortraitInfo> portraitInfoList);

    void onUserStatusInfoUpdated(VBUserStatusInfo userStatusInfo);
}

/*
 * Supplies personalization data: a list of portrait infos plus bucket, flag and user-status info,
 * each returned as the personalize module's export types.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.List;

public interface PbPersonalizeInfo {

    List<VBPortraitInfo> getPortraitInfos();

    VBBucketInfo getBucketInfo();

    VBFlagInfo getFlagInfo();

    VBUserStatusInfo getUserStatusInfo();
}

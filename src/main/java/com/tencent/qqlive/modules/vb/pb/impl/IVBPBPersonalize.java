package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * IVBPBPersonalize: the operations that its implementations in the project provide.
 */
public interface IVBPBPersonalize {
    VBPBBucketInfo getBucketInfo();

    VBPBFlagInfo getFlagInfo();

    List<VBPBPortraitInfo> getPortraitInfoList();

    VBPBUserStatusInfo getUserStatusInfo();
}

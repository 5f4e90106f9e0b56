/*
 * Declares reads, writes and change subscription for four kinds of personalization data: the
 * bucket, the flags, the portrait list and the user status. Each kind has a get method, a syncGet
 * method and a set method. registerCallback and unregisterCallback report their outcome as a
 * boolean.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import java.util.List;

/**
 * IVBPersonalizeService: the operations that its implementations in the project provide.
 */
public interface IVBPersonalizeService {
    VBBucketInfo getBucketInfo();

    VBFlagInfo getFlagInfo();

    List<VBPortraitInfo> getPortraitInfoList();

    VBUserStatusInfo getUserStatusInfo();

    /**
     * IVBPersonalizeCallback has one update method for each of the four kinds settable here.
     */
    boolean registerCallback(IVBPersonalizeCallback personalizeCallback);

    void setBucketInfo(VBBucketInfo vbBucketInfo);

    void setFlagInfo(VBFlagInfo vbFlagInfo);

    void setPortraitInfoList(List<VBPortraitInfo> list);

    void setUserStatusInfo(VBUserStatusInfo vbUserStatusInfo);

    VBBucketInfo syncGetBucketInfo();

    VBFlagInfo syncGetFlagInfo();

    List<VBPortraitInfo> syncGetPortraitInfoList();

    VBUserStatusInfo syncGetUserStatusInfo();

    boolean unregisterCallback(IVBPersonalizeCallback personalizeCallback);
}

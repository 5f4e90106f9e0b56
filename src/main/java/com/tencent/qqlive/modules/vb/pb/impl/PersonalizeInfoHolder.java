/*
 * Static access point to one replaceable PbPersonalizeInfo provider. Each getter reads the field
 * once into a local, so the null check and the call see the same reference. When no provider is
 * set, a getter returns a newly built empty object or an empty list. Calling setProvider(null)
 * brings back these defaults.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.ArrayList;
import java.util.List;

class PersonalizeInfoHolder {

    private static PbPersonalizeInfo provider;

    static void setProvider(PbPersonalizeInfo p) {
        provider = p;
    }

    static VBBucketInfo getBucketInfo() {
        PbPersonalizeInfo current = provider;
        return current == null ? new VBBucketInfo() : current.getBucketInfo();
    }

    static VBFlagInfo getFlagInfo() {
        PbPersonalizeInfo current = provider;
        return current == null ? new VBFlagInfo() : current.getFlagInfo();
    }

    static List<VBPortraitInfo> getPortraitInfos() {
        PbPersonalizeInfo current = provider;
        return current == null ? new ArrayList<VBPortraitInfo>() : current.getPortraitInfos();
    }

    static VBUserStatusInfo getUserStatusInfo() {
        PbPersonalizeInfo current = provider;
        return current == null ? new VBUserStatusInfo() : current.getUserStatusInfo();
    }
}

/*
 * Each of the four getters checks the shared sPersonalize before forwarding, so they can be called
 * before any implementation is installed.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * Static facade over the installed IVBPBPersonalize; until one is set, getters return null.
 */
class VBPBPersonalize {
    private static IVBPBPersonalize sPersonalize;

    /**
     * Replaces sPersonalize; passing null makes every getter return null again.
     */
    public static void setDeviceInfoImpl(IVBPBPersonalize personalizeImpl) {
        sPersonalize = personalizeImpl;
    }

    public static VBPBBucketInfo getBucketInfo() {
        return sPersonalize == null ? null : sPersonalize.getBucketInfo();
    }

    public static VBPBFlagInfo getFlagInfo() {
        return sPersonalize == null ? null : sPersonalize.getFlagInfo();
    }

    public static List<VBPBPortraitInfo> getPortraitInfoList() {
        // The implementation's list is returned as is, not copied.
        return sPersonalize == null ? null : sPersonalize.getPortraitInfoList();
    }

    public static VBPBUserStatusInfo getUserStatusInfo() {
        return sPersonalize == null ? null : sPersonalize.getUserStatusInfo();
    }
}

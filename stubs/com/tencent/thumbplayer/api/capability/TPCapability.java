// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.capability;

import com.tencent.thumbplayer.api.TPNativeException;

/** Without the native player core no codec or DRM is supported; black and white lists are taken and dropped. */
public class TPCapability {
    public static boolean isVCodecCapabilityCanSupport(int codecId, int decoderType, int width, int height,
                                                       int profile, int level, int codecLevel) throws TPNativeException {
        return false;
    }

    public static boolean isDRMsupport(int drmType) {
        return false;
    }

    public static void addDRMLevel1Blacklist(int drmType) {
    }

    public static void addHDRWhiteList(int hdrType, TPHDRVersionRange range) {
    }

    public static void addHDRBlackList(int hdrType, TPHDRVersionRange range) {
    }

    public static void addHDRVideoDecoderTypeWhiteList(int hdrType, int decoderType, TPHDRVersionRange range) {
    }

    public static void addACodecBlacklist(int decoderType, int codecId, TPACodecCapabilityForSet capability) throws TPNativeException {
    }
}

// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.drm;

/** Whether the device can play a DRM type; the stand-in device has no DRM module. */
public class TVKDrmCapability {
    private static final TVKDrmCapability INSTANCE = new TVKDrmCapability();

    public static TVKDrmCapability getInstance() {
        return INSTANCE;
    }

    public boolean isDrmCapable(int drmType, boolean enabled) {
        return false;
    }
}

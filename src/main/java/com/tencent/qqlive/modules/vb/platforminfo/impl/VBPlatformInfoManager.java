/*
 * Process-wide holder for the device-info and version-info objects and a background flag. The
 * single instance is built when getInstance first touches the holder class, and its constructor
 * creates both info objects immediately. Other calls delegate to those objects.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.core.DeviceInfoImpl;

public class VBPlatformInfoManager {

    /**
     * volatile, so a switch notified on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile boolean mIsAppBackground = false;
    private IVBPlatformInfoDeviceInfo mDeviceInfo;
    private IVBPlatformInfoVersionInfo mVersionInfo;

    public static class VBPlatformInfoManagerInstanceHolder {
        private static VBPlatformInfoManager mInstance = new VBPlatformInfoManager();

        private VBPlatformInfoManagerInstanceHolder() {
        }
    }

    public VBPlatformInfoManager() {
        init();
    }

    public static VBPlatformInfoManager getInstance() {
        return VBPlatformInfoManagerInstanceHolder.mInstance;
    }

    private void init() {
        // The version-info constructor registers its KV change listener at once. If this runs
        // before VBPlatformInfoKV.setKVImpl, that registration is dropped.
        mVersionInfo = new VBPlatformInfoVersionInfo();
        mDeviceInfo = new DeviceInfoImpl();
    }

    public IVBPlatformInfoDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public IVBPlatformInfoVersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    public boolean isAppBackground() {
        return mIsAppBackground;
    }

    public void notifySwitchedToBackground() {
        this.mIsAppBackground = true;
    }

    public void notifySwitchedToForeground() {
        this.mIsAppBackground = false;
    }

    public void setAppContext(Context context) {
        mDeviceInfo.setAppContext(context);
    }

    public void storeChannelId(int channelId) {
        if(mVersionInfo == null) {
            return;
        }
        mVersionInfo.storeChannelId(channelId);
    }
}

/*
 * Version details of the running app: version code and name, app, platform and channel ids written
 * through the store and setter methods and read back through the getters, plus registration of
 * listeners for the channel id.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.ChannelIdListener;

/**
 * IVBPlatformInfoVersionInfo: the operations that its implementations in the project provide.
 */
public interface IVBPlatformInfoVersionInfo {
    int getAppId();

    int getChannelId();

    int getPlatformId();

    String getPlatformVersion();

    int getVersionCode();

    String getVersionName();

    boolean registerChannelIdInfoCallBack(ChannelIdListener channelIdInfoCallBack);

    /**
     * VBPlatformInfoInitTask sets this default before it hands over the callback that supplies the
     * platform id in effect.
     */
    void setDefaultPlatformId(int defaultPlatformId);

    void setVersionInfoCallBack(VersionInfoCallBack versionInfoCallBack);

    void storeAppId(int appId);

    void storeChannelId(int channelId);

    void storeVersionCode(int versionCode);

    void storeVersionName(String versionName);

    String toString();

    boolean unregisterChannelIdInfoCallBack(ChannelIdListener channelIdInfoCallBack);
}

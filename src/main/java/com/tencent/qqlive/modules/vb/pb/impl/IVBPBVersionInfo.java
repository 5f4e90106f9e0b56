package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * IVBPBVersionInfo: the operations that its implementations in the project provide.
 */
public interface IVBPBVersionInfo {
    int getAppId();

    int getChannelId();

    int getPlatformId();

    String getPlatformVersion();

    int getVersionCode();

    String getVersionName();
}

package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * IVBJCEVersionInfo: the operations that its implementations in the project provide.
 */
public interface IVBJCEVersionInfo {
    int getAppId();

    int getChannelId();

    String getPlatformVersion();

    int getVersionCode();

    String getVersionName();
}

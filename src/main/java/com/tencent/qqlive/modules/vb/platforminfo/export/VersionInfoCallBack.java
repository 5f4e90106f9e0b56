package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * Supplied by the app at init: the platform id in effect.
 */
public interface VersionInfoCallBack {
    int getPlatformId();
}

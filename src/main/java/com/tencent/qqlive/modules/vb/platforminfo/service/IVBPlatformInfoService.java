package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.core.DeviceInfo2;
import com.tencent.qqlive.modules.vb.platforminfo.core.VersionInfo2;

/**
 * Facade over the shared platform info. init passes ids and versions on, and the store calls
 * persist values that callers supply.
 */
public interface IVBPlatformInfoService {

    void init(int platformId,
              String proName,
              int proVer,
              int apiLevel);

    void storeChannelId(int channelId);

    /**
     * 存储最大ui尺寸
     */
    void storeMaxUiSize(float maxUiSize);

    /**
     * 存储当前窗口ui尺寸
     */
    void storeCurrentWindowUiSize(float currentWindowUiSize);

    VersionInfo2 getVersionInfo();

    DeviceInfo2 getDeviceInfo();
}

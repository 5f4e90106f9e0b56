package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;

/**
 * Facade over the shared platform info. init passes ids and versions on, and the store calls
 * persist values that callers supply.
 */
public interface IVBPlatformInfoService {

    void init(int platformId,
              String proName,
              int proVer,
              int apiLevel);

    /**
     * As the four-argument init, plus the platform id used when none is stored and the app's
     * callbacks for device type, ui size types and platform id.
     */
    void init(int versionCode, String versionName, int platformId, int defaultPlatformId, int appId,
              DeviceInfoCallBack deviceInfoCallBack, VersionInfoCallBack versionInfoCallBack);

    void storeChannelId(int channelId);

    /**
     * 存储最大ui尺寸
     */
    void storeMaxUiSize(float maxUiSize);

    /**
     * 存储当前窗口ui尺寸
     */
    void storeCurrentWindowUiSize(float currentWindowUiSize);

    IVBPlatformInfoVersionInfo getVersionInfo();

    IVBPlatformInfoDeviceInfo getDeviceInfo();
}

/*
 * Implements IVBPlatformInfoService by passing each call to shared, process-wide state. The
 * four-value init goes to PlatformInfoInitializer, and the store and get methods go to the
 * PlatformInfoManager singleton. The seven-argument init first runs the four-argument one, then
 * sets the default platform id and the two callbacks on the version and device info objects the
 * manager returns. The getters narrow the interface's return types to the concrete VersionInfo and
 * DeviceInfo.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.core.DeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.core.PlatformInfoManager;
import com.tencent.qqlive.modules.vb.platforminfo.core.VersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;

public class VBPlatformInfoService implements IVBPlatformInfoService {

    /**
     * Package-private, so code outside this package cannot construct it directly.
     */
    VBPlatformInfoService() {

    }

    @Override
    public void init(int platformId, String proName, int proVer, int apiLevel) {
        PlatformInfoInitializer.initialize(platformId, proName, proVer, apiLevel);
    }

    /**
     * The setters run after the base init, on the objects getVersionInfo and getDeviceInfo return
     * at that moment.
     */
    @Override
    public void init(int versionCode, String versionName, int platformId, int defaultPlatformId, int appId,
                     DeviceInfoCallBack deviceInfoCallBack, VersionInfoCallBack versionInfoCallBack) {
        init(versionCode, versionName, platformId, appId);
        getVersionInfo().setDefaultPlatformId(defaultPlatformId);
        getVersionInfo().setVersionInfoCallBack(versionInfoCallBack);
        getDeviceInfo().setDeviceInfoCallBack(deviceInfoCallBack);
    }

    @Override
    public void storeChannelId(int channelId) {
        PlatformInfoManager.getInstance().setChannelId(channelId);
    }

    @Override
    public void storeMaxUiSize(float maxUiSize) {
        PlatformInfoManager.getInstance().setMaxUiSize(maxUiSize);
    }

    @Override
    public void storeCurrentWindowUiSize(float currentWindowUiSize) {
        PlatformInfoManager.getInstance().setCurrentWindowUiSize(currentWindowUiSize);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return PlatformInfoManager.getInstance().getVersionInfo();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return PlatformInfoManager.getInstance().getDeviceInfo();
    }

}

package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;

/**
 * Sets up VBPlatformInfoManager: the KV and log implementations first, because the version info
 * registers its KV listener when the manager is built, then the context, the versions and the app's
 * callbacks.
 */
public class VBPlatformInfoInitTask {

    public static void init(Context context, int versionCode, String versionName, int platformId,
                            int defaultPlatformId, int appId, DeviceInfoCallBack deviceInfoCallBack,
                            VersionInfoCallBack versionInfoCallBack, IVBPlatformInfoKV platformInfoKV,
                            IVBPlatformInfoLog platformInfoLog) {
        platformInfoKV.init("vb_platformInfo");
        VBPlatformInfoKV.setKVImpl(platformInfoKV);
        VBPlatformInfoLog.setLogImpl(platformInfoLog);

        VBPlatformInfoManager manager = VBPlatformInfoManager.getInstance();
        manager.setAppContext(context.getApplicationContext());
        IVBPlatformInfoVersionInfo versionInfo = manager.getVersionInfo();
        versionInfo.storeVersionCode(versionCode);
        versionInfo.storeVersionName(versionName);
        versionInfo.storeAppId(appId);
        versionInfo.setDefaultPlatformId(defaultPlatformId);
        versionInfo.setVersionInfoCallBack(versionInfoCallBack);
        manager.getDeviceInfo().setDeviceInfoCallBack(deviceInfoCallBack);
    }
}

/*
 * Registers the app's version code, version name, app id and two callbacks with the platform info
 * service obtained through RAFT. The service can then ask the callbacks for device traits. Each
 * callback asks the adaptive UI utilities about the app context from QADUtilsConfig on every call,
 * so no answer is cached. The device callback reports the same size class for both the current
 * window and the maximum.
 */
package com.tencent.qqlive.qadcore.network.init;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.raft.raftframework.RAFT;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;

import com.tencent.qqlive.modules.adaptive.AdaptiveUIUtils;

public class QAdVBPlatformInitTask {
    /**
     * Init passes the phone id for both platform id arguments; the version callback later reports
     * the tablet id instead when the device is a tablet.
     */
    public static final int ANDROID_PLATFORM_ID = 3;
    public static final int APAD_PLAYER_PLATFORM_ID = 6;

    /**
     * These callback instances are created when the class loads and are reused by every init call.
     */
    private static final PlatformDeviceInfoCallBack sPlatformDeviceInfoCallBack = new PlatformDeviceInfoCallBack();
    private static final PlatformVersionInfoCallBack sPlatformVersionInfoCallBack = new PlatformVersionInfoCallBack();

    public static void init(@NonNull QAdBuildConfigInfo adConfigInfo) {
        RAFT.get(IVBPlatformInfoService.class).init(adConfigInfo.getVersionCode(), adConfigInfo.getVersionName(),
                ANDROID_PLATFORM_ID, ANDROID_PLATFORM_ID, adConfigInfo.getAppId(), sPlatformDeviceInfoCallBack, sPlatformVersionInfoCallBack);
    }

    public static class PlatformVersionInfoCallBack implements VersionInfoCallBack {

        @Override
        public int getPlatformId() {
            return AdaptiveUIUtils.isTablet(QADUtilsConfig.getAppContext())
                    ? APAD_PLAYER_PLATFORM_ID : ANDROID_PLATFORM_ID;
        }
    }

    public static class PlatformDeviceInfoCallBack implements DeviceInfoCallBack {

        @Override
        public UISizeType getCurrentWindowUISizeType() {
            return getUISizeType();
        }

        @Override
        public int getDeviceType() {
            // Device type code is 2 for a tablet and 1 otherwise, matching isPad below.
            return AdaptiveUIUtils.isTablet(QADUtilsConfig.getAppContext()) ? 2 : 1;
        }

        @Override
        public UISizeType getMaxUISizeType() {
            return getUISizeType();
        }

        @Override
        public boolean isPad() {
            return AdaptiveUIUtils.isTablet(QADUtilsConfig.getAppContext());
        }

        private UISizeType getUISizeType() {
            // Maps the adaptive size type of the app context (same four classes, in the same order)
            // to a UISizeType enum.
            return UISizeType.fromValue(
                    AdaptiveUIUtils.getUISizeType(QADUtilsConfig.getAppContext()).ordinal()
            );
        }
    }
}

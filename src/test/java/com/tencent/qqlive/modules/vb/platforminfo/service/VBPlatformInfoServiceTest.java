/*
 * Initialises the RAFT platform info service the way the app does on a tablet, then checks that
 * device and version info report the values passed in. RAFT is started only if no earlier test in
 * the JVM has started it, and the KV service is set up before the platform info init. The callback
 * answers the device questions, and the version code and name come from the test application's own
 * package info.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBPlatformInfoServiceTest {

    @Test
    public void initAsTheAppDoesGivesDeviceAndVersionInfo() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        // Version code and name are read from the test application's package and must come back
        // unchanged; the init call also passes 1200018, which must return as the app id.
        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);

        // as PlatformInfoConfig.initPlatformInfoService does, on a pad
        RAFT.get(IVBPlatformInfoService.class).init(packageInfo.versionCode, packageInfo.versionName, 3, 6, 1200018,
                new DeviceInfoCallBack() {
                    // The callback answers the device questions; getDeviceType and
                    // getMaxUISizeType are the ones asserted below.
                    @Override public UISizeType getCurrentWindowUISizeType() { return UISizeType.LARGE; }
                    @Override public int getDeviceType() { return 2; }
                    @Override public UISizeType getMaxUISizeType() { return UISizeType.HUGE; }
                    @Override public boolean isPad() { return true; }
                }, () -> 6);

        IVBPlatformInfoDeviceInfo deviceInfo = RAFT.get(IVBPlatformInfoService.class).getDeviceInfo();
        // The device model comes from the platform's Build.MODEL, not from the callback.
        assertEquals(Build.MODEL, deviceInfo.getDeviceModel());
        assertEquals(2, deviceInfo.getDeviceType());
        assertEquals(UISizeType.HUGE, deviceInfo.getMaxUiSizeType());
        IVBPlatformInfoVersionInfo versionInfo = RAFT.get(IVBPlatformInfoService.class).getVersionInfo();
        assertEquals(packageInfo.versionCode, versionInfo.getVersionCode());
        assertEquals(packageInfo.versionName, versionInfo.getVersionName());
        assertEquals(1200018, versionInfo.getAppId());
        // The platform id must be 6, the value of both the fourth init argument and the supplier.
        assertEquals(6, versionInfo.getPlatformId());
    }
}

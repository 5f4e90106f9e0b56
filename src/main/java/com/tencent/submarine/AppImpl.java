/*
 * Implements the IApp proxy by forwarding each call to an app-side source. The home-screen check
 * is a type test, and the environment flags come from the server-environment manager and a debug
 * key-value setting. Version data comes from the generated BuildConfig, and log uploads go to
 * LogReporter's asynchronous methods.
 */
package com.tencent.submarine;

import android.app.Activity;

import com.tencent.submarine.basic.log.TDLogUploadListener;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.log.LogReporter;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.ui.activity.HomeActivity;

public class AppImpl implements IApp {
    @Override
    public boolean isHomeActivity(Activity activity) {
        // True for HomeActivity and any subclass of it; false for null, because instanceof rejects
        // null.
        return activity instanceof HomeActivity;
    }

    @Override
    public boolean isTestEnv() {
        return ServerEnvMgr.INSTANCE.isTestEnv();
    }

    @Override
    public boolean isPlayTestEnv() {
        // Reads the debug key-value setting on each call instead of caching it.
        return DebugConfigKV.KV_DEBUG_ENABLE_PLAY_TEST_ENV.get();
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getBucketId() {
        // Fixed value; the bucket id depends on no state.
        return "0";
    }

    @Override
    public void uploadLog(String scene, String logPath, boolean passThroughMsg) {
        LogReporter.asyncReportWithErrorDes(scene, logPath, passThroughMsg);
    }

    @Override
    public void uploadLogWithScene(String scene) {
        LogReporter.asyncReportWithScene(scene);
    }

    @Override
    public void uploadLogWithListener(String scene, TDLogUploadListener luploadListener) {
        LogReporter.asyncReportWithListener(scene, luploadListener);
    }

    @Override
    public void onDiagnosePush() {
        LogReporter.onDiagnosePush();
    }
}

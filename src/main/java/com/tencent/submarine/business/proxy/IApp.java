/*
 * Contract for app-wide services that business modules call: test-environment flags, a
 * home-activity check, version data, diagnose-push handling, log upload in three forms, and a
 * bucket id.
 */
package com.tencent.submarine.business.proxy;

import android.app.Activity;

import com.tencent.submarine.basic.log.TDLogUploadListener;

public interface IApp {
    boolean isPlayTestEnv();

    boolean isTestEnv();

    boolean isHomeActivity(Activity activity);

    int getVersionCode();

    String getVersionName();

    void onDiagnosePush();

    void uploadLog(String logTime, String uploadDir,
                   boolean needUpCache);

    void uploadLogWithScene(String logScene);

    void uploadLogWithListener(String fromWhere,
                               TDLogUploadListener listener);

    String getBucketId();
}

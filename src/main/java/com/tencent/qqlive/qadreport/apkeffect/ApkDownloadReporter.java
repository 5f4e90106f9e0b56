/*
 * Declares the three download stages an apk effect reporter must report: start, finish and
 * install.
 */
package com.tencent.qqlive.qadreport.apkeffect;

public interface ApkDownloadReporter {
    void reportStart();

    void reportFinish();

    void reportInstall();
}

/*
 * Called by ReportHandler after each result. type is the factory's reportType, and desc is null on
 * failure.
 */
package com.tencent.videolite.android.ad.report.error;

public interface ResultListener {
    void onComplete(int type, String desc, int errorCode);
}

/*
 * Receives the outcome of a report send; ReportHandler implements it to decide what happens to the
 * stored event.
 */
package com.tencent.videolite.android.ad.report.error;

public interface ReportCallback {

    /**
     * @param error 等于0时表示成功
     */
    void onResult(int error, String desc);
}

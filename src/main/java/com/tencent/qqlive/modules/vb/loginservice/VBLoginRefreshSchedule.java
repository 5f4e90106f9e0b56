/*
 * Fixed refresh schedule that refreshes 10 seconds ahead, allows three retries whatever the error
 * code, and spaces retries by an interval that grows linearly up to a cap.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public class VBLoginRefreshSchedule implements IVBLoginRefreshSchedule {

    private static final String TAG = "VBLoginRefreshSchedule";

    @Override
    public int aheadRefreshMs() {
        return 10000;
    }

    @Override
    public int refreshRetryCount(int errCode_) {
        LoginLog.i(TAG, "refreshRetryCount errCode : " + errCode_);
        return 3;
    }

    @Override
    public int refreshRetryIntervalMs(int count_) {
        LoginLog.i(TAG, "refreshRetryIntervalMs count : " + count_);
        // Max over min is 180000 / 30000 = 6, so count 2 gives 2 * 30000 = 60000 ms, and count 10
        // is capped at 6 * 30000 = 180000 ms.
        return Math.min(Math.round((float) refreshRetryIntervalMaxMs() / refreshRetryIntervalMinMs()), count_) * refreshRetryIntervalMinMs();
    }

    public int refreshRetryIntervalMaxMs() {
        return 3 * 60 * 1000;
    }

    public int refreshRetryIntervalMinMs() {
        return 30 * 1000;
    }
}

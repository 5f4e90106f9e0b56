package com.tencent.rmonitor.base.reporter;

import com.tencent.rmonitor.base.reporter.data.ReportData;

/**
 * Sends one report and tells the caller how it went.
 */
public interface IReporter {

    /**
     * Sends data now, on the reporter thread.
     */
    void reportNow(ReportData data, ReportCallback callback);

    interface ReportCallback {

        void onSuccess(int action);

        void onFailure(int errorCode, String errorMsg, int action);

        /**
         * The report was kept to be sent later.
         */
        void onCached();
    }
}

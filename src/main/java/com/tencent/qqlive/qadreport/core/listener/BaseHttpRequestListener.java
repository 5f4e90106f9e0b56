/*
 * Base callback for ad report HTTP requests. onFinish uses the result code to decide whether the
 * stored ReportEvent is dropped, stored again for another try, or given up on. Subclasses supply
 * doReport to record a failure that is final.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

public abstract class BaseHttpRequestListener implements IQADHttpReportListener {
    private final int reporterType;
    private final boolean needRetry;
    private final ReportEvent reportEvent;
    private final ReportListener listener;

    public BaseHttpRequestListener(@NonNull ReportEvent reportEvent, @Nullable ReportListener listener,
                                   boolean needRetry, int reporterType) {
        this.reporterType = reporterType;
        this.reportEvent = reportEvent;
        this.needRetry = needRetry;
        this.listener = listener;
    }

    @Override
    public void onFinish(int code, String msg) {
        // Code 0 is success. Any other value is a failure.
        boolean isSuccess = code == 0;
       if(isSuccess) {
           ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
       } else if(needRetry) {
           // The count is raised before the check, so the failure that brings the count to 5 is
           // the one that gives up.
           reportEvent.increaseFailedCount();
           // 失败不足 5 次时放回存储等待重试
           if(reportEvent.getFailedCount() < 5) {
               ReportManager.INSTANCE.addEventToStorage(reportEvent);
           } else {
               // On giving up, doReport runs before the event leaves storage, the same order as in
               // the no-retry branch.
               doReport(code, reportEvent);
               ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
           }
       } else {
           doReport(code, reportEvent);
           ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
       }
        // The listener is called on every finish, including failures that will still be retried,
        // with the answer on success and the error message on failure.
        if(listener != null) {
            listener.onReportFinish(reporterType,  msg, code);
        }
    }

    public abstract void doReport(int errorCode, ReportEvent reportEvent);
}

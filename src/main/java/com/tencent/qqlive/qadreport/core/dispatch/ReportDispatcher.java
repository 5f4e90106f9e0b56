/*
 * Handles the send result for one report event. Success removes the event from ReportManager
 * storage. A failure either stores the event again for another try or, once retries are used up or
 * not allowed, calls the subclass's reportError and removes the event. The caller's callback is
 * told afterwards in every case.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportManager;

public abstract class ReportDispatcher implements ReportResultListener {
    private final ReportCallback callback;
    private final int requestCode;
    private final ReportEvent event;
    private final boolean retryable;

    ReportDispatcher(ReportEvent event, ReportCallback callback, boolean retryable, int requestCode){
        this.requestCode = requestCode;
        this.event = event;
        this.retryable = retryable;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        // Only code 0 counts as success; any other value, negative included, is a failure.
        boolean success = code == 0;
        if(success){
            ReportManager.INSTANCE.removeEventFromStorage(this.event);
        } else {
            if(retryable) {
                // The count rises before the check, so the failure that brings it to 5 reports and
                // removes the event instead of storing it.
                event.increaseFailedCount();
                // keep the event for another attempt until it has failed 5 times
                if(event.getFailedCount() < 5) {
                    ReportManager.INSTANCE.addEventToStorage(this.event);
                } else {
                    reportError(code, this.event);
                    ReportManager.INSTANCE.removeEventFromStorage(this.event);
                }
            } else {
                reportError(code, this.event);
                ReportManager.INSTANCE.removeEventFromStorage(this.event);
            }
        }
        if(callback != null) {
            // The message is passed only on success; on failure the callback gets null along with
            // the nonzero code and the request code.
            callback.onResult(this.requestCode, success ? msg : null, code);
        }
    }

    protected abstract void reportError(int code, ReportEvent event);
}

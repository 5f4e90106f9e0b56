/*
 * Type 10 dispatcher: storage, retry and callback handling in the base class still run, but a
 * final failure leaves no error log.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;

public class NoOpDispatcher extends ReportDispatcher {

    NoOpDispatcher(ReportEvent event, ReportCallback callback, boolean retryable, int requestCode) {
        super(event, callback, retryable, requestCode);
    }

    @Override
    protected void reportError(int code, ReportEvent event) {
        //do nothing
    }
}

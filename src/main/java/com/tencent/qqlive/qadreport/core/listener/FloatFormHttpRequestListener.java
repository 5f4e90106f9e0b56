package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class FloatFormHttpRequestListener extends BaseHttpRequestListener{
    public FloatFormHttpRequestListener(@NonNull ReportEvent reportEvent, @Nullable ReportListener listener,
                                        boolean needRetry, int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    /**
     * Final failures of this type are not reported anywhere. Storage and listener handling still
     * happen in the base class.
     */
    @Override
    public void doReport(int errorCode, ReportEvent reportEvent) {

    }
}

/*
 * Sends a cycle-card interactive report by requesting the prebuilt URL stored in its AdReport. The
 * URL is also split into domain and body for the base class's report building. All other
 * base-class arguments are passed as null.
 */
package com.tencent.qqlive.qadfeed.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

public class QADCycleCardInteractiveReportInfo extends QADStandardReportBaseInfo {


    public QADCycleCardInteractiveReportInfo(@NonNull AdReport adReport ) {
        super(adReport, null, null, null, null, null, null);
    }

    @Override
    public String buildReportBody() {
        String url=null;
        // A null AdReport or URL leaves url null, and that null is handed to QAdUrlUtil as is.
        if(adReport!=null && adReport.url!=null){
            url=adReport.url;
        }
        return QAdUrlUtil.getUrlBody(url);
    }

    @Override
    public String buildReportDomain() {
        String url=null;
        if(adReport!=null && adReport.url!=null){
            url=adReport.url;
        }
        return QAdUrlUtil.getUrlDomain(url);
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // Without a URL nothing is requested. A listener, if given, is told the report finished
        // with arguments 0, null and -1. A null listener gets no callback.
        if(adReport!=null && adReport.url!=null){
            QAdReporter.reportURL(adReport.url, reportListener);
        }else{
            if(reportListener!=null){
                reportListener.onReportFinish(0,null,-1);
            }
        }
    }
}

package com.tencent.qqlive.qadreport.adaction.downgrade;

import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;

/**
 * What a failed open hands on to the downgrade action: whether the open dialog was already shown,
 * the click report reply, and whether the redirect context is to be saved.
 */
public class QAdDowngradeConfig {

    private boolean mHasShowDialog;
    private QADClickAdReportResponseInfo mClickAdReportResponseInfo;
    private boolean mWriteRedictContext;

    public boolean isHasShowDialog() {
        return mHasShowDialog;
    }

    public void setHasShowDialog(boolean hasShowDialog) {
        mHasShowDialog = hasShowDialog;
    }

    public QADClickAdReportResponseInfo getClickAdReportResponseInfo() {
        return mClickAdReportResponseInfo;
    }

    public void setClickAdReportResponseInfo(QADClickAdReportResponseInfo clickAdReportResponseInfo) {
        mClickAdReportResponseInfo = clickAdReportResponseInfo;
    }

    public boolean isWriteRedictContext() {
        return mWriteRedictContext;
    }

    public void setWriteRedictContext(boolean writeRedictContext) {
        mWriteRedictContext = writeRedictContext;
    }
}

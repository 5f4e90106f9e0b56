/*
 * Holds the url, JS API name, H5 report info and retain dialog info through plain getters and
 * setters. openAdLandPageH5Activity takes this holder when the host opens an ad's H5 page.
 */
package com.tencent.qqlive.bridge.info;

import com.tencent.qqlive.qadcore.h5.info.QAdRetainDialogInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;

/**
 * What the host's landing page needs to open an ad's H5 page.
 */
public class QADLandingPageInfo {
    /**
     * Every field starts null and changes only through its setter; nothing here checks or copies
     * the values.
     */
    private String mUrl;
    private String mJsApiName;
    private QAdH5ReportInfo mQAdH5ReportInfo;
    private QAdRetainDialogInfo mRetainDialogInfo;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getJsApiName() {
        return mJsApiName;
    }

    public void setJsApiName(String jsApiName) {
        mJsApiName = jsApiName;
    }

    public QAdH5ReportInfo getQAdH5ReportInfo() {
        return mQAdH5ReportInfo;
    }

    public void setQAdH5ReportInfo(QAdH5ReportInfo qAdH5ReportInfo) {
        mQAdH5ReportInfo = qAdH5ReportInfo;
    }

    public QAdRetainDialogInfo getRetainDialogInfo() {
        return mRetainDialogInfo;
    }

    public void setRetainDialogInfo(QAdRetainDialogInfo retainDialogInfo) {
        mRetainDialogInfo = retainDialogInfo;
    }
}

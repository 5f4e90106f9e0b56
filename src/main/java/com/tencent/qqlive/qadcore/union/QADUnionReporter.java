/*
 * Sends landing-page ad reports: wisdom events keyed by the ad's oid, MTA user events carrying a
 * page time, and web page lifecycle callbacks. The callbacks and MTA events go through only when
 * the constructor flag is true. The oid and MTA reports read the AdReportData given to
 * setAdReportData, so until it is set those reports are dropped.
 */
package com.tencent.qqlive.qadcore.union;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.data.AdReportData;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.webpage.CommonWebPageEventHandler;
import com.tencent.qqlive.qadreport.webpage.IWebPageVrReportEventHandler;
import com.tencent.qqlive.qadutils.AdLog;


public class QADUnionReporter implements IWebPageVrReportEventHandler {

    private static final String AD_PAGE_TIME = "adPageTime";
    private AdReportData mAdReportData;
    /**
     * Each interface callback below forwards to this handler only when mEnableMTAAndVRReport is
     * true; otherwise the call is ignored.
     */
    private IWebPageVrReportEventHandler vrReportEventHandler = new CommonWebPageEventHandler();

    //是否开启落地页的ams的VR上报与mta上报
    private boolean mEnableMTAAndVRReport;


    public QADUnionReporter(boolean enableMTAAndVRReport) {
        this.mEnableMTAAndVRReport = enableMTAAndVRReport;
    }

    /**
     * 按广告 oid 上报 mind ping 事件
     */
    public void doMindPing(String event) {
        if (mAdReportData == null) {
            return;
        }

        // A null or empty oid skips the report.
        if (!TextUtils.isEmpty(mAdReportData.getOid())) {
            QAdAdxWisdomReporter.reportWisdom(event, mAdReportData.getOid(), "");
        }
    }

    public boolean isMindClick(String url) {
        // Putting the constant first makes a missing value give false, and only the exact
        // lowercase "true" gives true.
        return "true".equals(AdCoreUtils.getValueFromLink(url, "tadmindclick"));
    }

    @Override
    public void onWebPageExit() {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.onWebPageExit();
        }
    }

    @Override
    public void onWebPageLoadError(int errorCode) {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.onWebPageLoadError(errorCode);
        }
    }

    @Override
    public void onWebPageLoadStart() {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.onWebPageLoadStart();
        }
    }

    @Override
    public void onWebPageProgress(int progress) {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.onWebPageProgress(progress);
        }
    }

    @Override
    public void onWebPageRefresh() {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.onWebPageRefresh();
        }
    }

    public void reportMTAEvent(String event, long time) {
        if (mAdReportData != null && mEnableMTAAndVRReport) {
            AdLog.d("蹊径广告MTA上报", "Event = " + event + " time = " + time);
            // The time goes out as a string under the adPageTime key, merged with the core params
            // built from mAdReportData; for example, 1500 is sent as "1500".
            QAdMTAReportUtils.reportUserEvent(event, QADUtil.getCoreReportParams(mAdReportData, AD_PAGE_TIME, String.valueOf(time)));
            return;
        }
    }

    public void setAdReportData(AdReportData adReportData) {
        mAdReportData = adReportData;
    }

    @Override
    public void setPageView(View webView) {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.setPageView(webView);
        }
    }

    @Override
    public void setWebUrl(String url) {
        if (mEnableMTAAndVRReport) {
            vrReportEventHandler.setWebUrl(url);
        }
    }

}

/*
 * Handles a click on an ad whose action is an intelligent jump, with reporting at each stage.
 * doClick sends a click-step report, opens a page-land funnel record and rebuilds the report URL
 * with rt=1 added to its parameters. It then hands that URL to a QAdJumpDirectHandler. When that
 * handler supplies a landing URL, the install-state parameter is appended and the page is opened
 * directly. When it fails, a GET request goes to the rebuilt URL, and QADHttpRequestTaskListener
 * reads the destination link from the response, closes the CGI funnel step and opens the same kind
 * of landing page.
 */
package com.tencent.qqlive.qadreport.adaction.intelligentjumpaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.jumpdirect.QAdJumpDirectHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportContext;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.funnelreport.PageLandParcel;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Gets sendEvent, openLandPage, sendOpenLandPageState, parseClickCGIResponse,
 * callExtraClickCgiReport and the shared qadCoreActionInfo, mContext and adExperiment fields from
 * its base handler chain.
 */
public class QADIntelligentJumpActionHandler extends QADWebActionHandler {

    private static final String TAG = "QADExternalFormActionHandler";

    public QADIntelligentJumpActionHandler(Context context, QADCoreActionInfo info) {
        super(context, info);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        // The click-step report is sent before the null check, so it goes out even when the click
        // is then dropped.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(15, reportBaseInfo);
        // pbIntelligentJumpAction is filled only for intelligent-jump actions by
        // PBConvertUtils.getPBIntelligentJumpAction. Without it, or without report info, event 15
        // is sent and nothing else happens.
        if (null == reportBaseInfo || qadCoreActionInfo.pbIntelligentJumpAction == null) {
            sendEvent(15);
            QAdLog.w(TAG, "doClick, data is empty, return.");
            return;
        }
        // Starts as an empty map so createPageLandParcel still gets a non-null map when there is
        // no video report info.
        Map<String, Object> clickReportInfo = new HashMap<>();
        if (qadCoreActionInfo.vrReportInfo != null) {
            clickReportInfo = qadCoreActionInfo.vrReportInfo.getClickReportInfo();
        }
        PageLandParcel parcel = FunnelReportContext.createPageLandParcel(getPageLandType(), clickReportInfo);
        // The parcel's click type comes from getClickJumpType, which returns 3 or 2.
        parcel.clickType = getClickJumpType(qadCoreActionInfo);
        FunnelReportManager.getInstance().onPageLandStart(parcel);

        sendEvent(10001);

        String reportUrl = reportBaseInfo.getReportUrl();
        HashMap<String, String> reportParams = reportBaseInfo.reportParams();
        // URL的Header
        String urlHead = QAdUrlUtil.getUrlHeader(reportUrl);
        // URL的Key和Value
        Map<String, String> reportInfoMap = QAdUrlUtil.getUrlParams(reportUrl);
        // rt=1 is added only when the parsed parameter map is non-empty, so a URL with no
        // parameters is rebuilt without it.
        if (!AdCoreUtils.isEmpty(reportInfoMap)) {
            reportInfoMap.put("rt", "1");
        }

        // 获取DstLink，在点击的时候还需要给Key,Value放在Url的后边
        Map<String, String> paramsMap = qadCoreActionInfo.pbIntelligentJumpAction.dstLinkUrlAppendParams;
        String packageName = qadCoreActionInfo.pbIntelligentJumpAction.pkgName;

        // The key found for the __ISINSTALL__ marker in the append params is later passed, with
        // the package name, to appendIsInstalledParam on both paths.
        String isInstallKey = QAdUrlUtil.getKey(paramsMap, "__ISINSTALL__");
        // Header plus the possibly rt-extended parameters; the same URL feeds the direct handler
        // and the fallback GET request.
        final String urlIntellectJump = QAdUrlUtil.parseMapToURL(urlHead, reportInfoMap);
        // The click id is handled before the direct handler is created and receives the shared
        // action info.
        QAdUrlUtil.handleClickId(qadCoreActionInfo, reportBaseInfo, false);
        QAdJumpDirectHandler jumpDirectHandler = new QAdJumpDirectHandler(mContext, qadCoreActionInfo);
        jumpDirectHandler.doClick(reportBaseInfo, urlIntellectJump, true, new QAdJumpDirectHandler.OpenLandingPageListener() {
            @Override
            public void onParallelOpenPage(String landingPageUrl) {
                openLandingPage(reportBaseInfo, isInstallKey, landingPageUrl, packageName);
            }

            @Override
            public void onParallelOpenFail() {
                // The CGI funnel step opens here, and every branch of
                // QADHttpRequestTaskListener.onFinish closes it with onCGIRequestEnd.
                FunnelReportManager.getInstance().onCGIRequestStart();
                doIntellectJump(reportBaseInfo, reportParams, packageName, isInstallKey, urlIntellectJump);
                // The extra click report is sent right after the request is queued, without
                // waiting for its response.
                callExtraClickCgiReport(reportBaseInfo);
            }

            @Override
            public void onReportFinish(int reportEventType, String clickId, int resultCode) {
            }
        });
    }

    /**
     * Sends the GET with a null second argument; the listener carries everything needed to open
     * the page once the response arrives.
     */
    private void doIntellectJump(QAdReportBaseInfo reportBaseInfo, HashMap<String, String> reportParams, String packageName, String key, String url) {
        IQADHttpRequestTaskListener httpRequestTaskListener = new QADHttpRequestTaskListener(reportParams, packageName, key, reportBaseInfo);
        QAdRequestHelper.sendGetRequest(url, null, httpRequestTaskListener);
    }

    /**
     * Shared by the direct path and the CGI response path, so both append the install-state
     * parameter the same way.
     */
    private void openLandingPage(QAdReportBaseInfo reportBaseInfo, String key, String url, String packageName) {
        url = QAdUrlUtil.appendIsInstalledParam(key, url, packageName);
        openLandingPageInner(reportBaseInfo, url);
    }

    private void openLandingPageInner(QAdReportBaseInfo reportBaseInfo, String url) {
        // The boolean result of the base openLandPage is passed straight to sendOpenLandPageState.
        boolean result = openLandPage(url, reportBaseInfo.adReportKey, reportBaseInfo.adReportParams, adExperiment);
        sendOpenLandPageState(result);
    }

    /**
     * Example: a jump type of 1 gives 3; any other value, including 0, gives 2.
     */
    private int getClickJumpType(QADCoreActionInfo qadCoreActionInfo) {
        int type = QAdJumpDirectHandler.getActionJumpType(qadCoreActionInfo);
        if (type == 1) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Non-static inner class, so onFinish can call the outer handler's parseClickCGIResponse and
     * openLandingPage.
     */
    public class QADHttpRequestTaskListener implements IQADHttpRequestTaskListener {

        private final HashMap<String, String> reportParams;
        private final String pkgName;
        private final String key;
        private final QAdReportBaseInfo reportBaseInfo;

        public QADHttpRequestTaskListener(HashMap<String, String> reportParams, String packageName, String key, QAdReportBaseInfo reportBaseInfo) {
            this.reportParams = reportParams;
            this.pkgName = packageName;
            this.key = key;
            this.reportBaseInfo = reportBaseInfo;
        }

        @Override
        public void onFinish(int i, Map<String, String> map, byte[] bytes) {

            // 0 is the only code treated as success; every other code closes the funnel step as
            // failed.
            if (i == 0) {
                String responseStr = null;
                try {
                    // If the decoding exception is thrown, responseStr stays null and is still
                    // passed on to parseClickCGIResponse.
                    responseStr = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                QAdActionHandler.CGIResponse cgiResponse = parseClickCGIResponse(responseStr);
                // A non-empty destination link and a non-empty package name are both required; if
                // either is missing, a well-formed response still counts as a failure.
                if (null == cgiResponse || TextUtils.isEmpty(cgiResponse.desLinkUrl)
                        || TextUtils.isEmpty(pkgName)) {
                    QAdLog.w(TAG, "click cgi error, resultStr: " + responseStr);
                    FunnelReportManager.getInstance().onCGIRequestEnd(false);
                    return;
                }
                // Success is recorded in the funnel before the landing page is opened.
                FunnelReportManager.getInstance().onCGIRequestEnd(true);
                openLandingPage(reportBaseInfo, key, cgiResponse.desLinkUrl, pkgName);
            } else {
                QAdLog.w(TAG, "click cgi error, errCode=" + i);
                FunnelReportManager.getInstance().onCGIRequestEnd(false);
            }
        }
    }
}

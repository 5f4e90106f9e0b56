/*
 * Runs a click on an ad whose action carries a VN action: it records a funnel step and fires an
 * event, then sends a signed GET request to the click URL and picks a landing page from the reply.
 * The request callback decodes the body and parses it as JSON into a ResultInfo. When parsing
 * yields an object, its destination link decides between the video native page and an ordinary
 * landing page. Otherwise, and on any request error, the openLandingPage overload taking the
 * stored report info and the listener runs instead. doClick must set mReportBaseInfo before
 * sending the request, because the callback reads it.
 */
package com.tencent.qqlive.qadreport.adaction.vnaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.qadcommon.util.QAdVNUtil;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adclick.IReturnTypeConverter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportUrlSignUtils;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VN 广告点击：先请求点击 cgi 获取跳转链接，再打开落地页
 */
public class QADVnActionHandler extends QAdActionHandler {

    private static final String TAG = "QADVnActionHandler";

    /**
     * Report info from the latest valid doClick; the request callback and openVideoNativePage read
     * it, so it is assigned before the request is sent.
     */
    private QAdReportBaseInfo mReportBaseInfo;

    /**
     * Reply from the latest click request; after every callback it is non-null, holding ret -1
     * when nothing was parsed.
     */
    private ResultInfo resultInfo;

    /**
     * Static, so it is shared by all instances: 0 means no request has been sent yet, otherwise it
     * is the id of the last one, which the next click cancels.
     */
    private static int lastRequestId = 0;

    /**
     * parseResult fills ret from the top-level "ret" and clickId and destLink from the "data"
     * object; adReportKey is not filled there.
     */
    public static class ResultInfo {
        public int ret;
        public String clickId;
        public String destLink;
        public String adReportKey;

        public String toString() {
            return ("clickId:" + clickId + " destLink:" + destLink);
        }
    }

    public QADVnActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    @Override
    public void doClick(final QAdReportBaseInfo reportBaseInfo,
                        final ReportListener reportListener) {
        // Recorded before the validity check, so invalid clicks are still counted at this step.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(13, reportBaseInfo);

        // Both the report info and the VN action must be present; without them nothing is sent or
        // opened.
        if (reportBaseInfo != null && qadCoreActionInfo.pbAdVnAction != null) {
            if (reportBaseInfo instanceof IReturnTypeConverter) {
                ((IReturnTypeConverter) reportBaseInfo).setReturnType(1);
            }
            sendEvent(10001);
            mReportBaseInfo = reportBaseInfo;
            doClickCgiRequest(reportBaseInfo.getReportUrl(), reportListener, reportBaseInfo);
        } else {
            QAdLog.w(TAG, "doClick, data invalid, return.");
        }
    }

    /**
     * 去 cgi 请求点击跳转链接
     */
    private void doClickCgiRequest(final String reqUrl, final ReportListener reportListener, final QAdReportBaseInfo reportBaseInfo) {
        QAdLog.d(TAG, "doClickCgiRequest clickUrl:" + reqUrl);

        // Every "rt=2" in the URL becomes "rt=1", so "...&rt=2&x=1" turns into "...&rt=1&x=1"; if
        // the result is empty, no request is sent.
        final String clickUrlNoRead = reqUrl.replace("rt=2", "rt=1");
        if (TextUtils.isEmpty(clickUrlNoRead)) {
            QAdLog.d(TAG, "doClickCgiRequest fail: null reqUrl");
            return;
        }

        // Cancelling first means that, of two quick clicks, only the later reply can open a page.
        if (0 != lastRequestId) {
            QAdRequestHelper.cancelRequest(lastRequestId);
        }

        // The URL is signed before sending, and the returned id is kept so a later click can
        // cancel this request.
        lastRequestId = QAdRequestHelper
                .sendGetRequest(ReportUrlSignUtils.getSignedReportUrlWhenGetReq(clickUrlNoRead),
                        null, new IQADHttpRequestTaskListener() {
                            @Override
                            public void onFinish(int resultErrorCode, Map<String, String> serverParams, byte[] resultBody) {
                                // An error code of 0 means success; if UTF-8 decoding throws,
                                // resultStr stays null, parseResult returns null and the fallback
                                // page opens.
                                if (0 == resultErrorCode) {
                                    QAdLog.i(TAG, "doClickCgiRequest - 200 Ok");

                                    String resultStr = null;
                                    try {
                                        resultStr = new String(resultBody, "UTF-8");
                                    } catch (Throwable e) {
                                        QAdLog.w(TAG, "doClickCgiRequest - make resultStr fail");
                                    }

                                    resultInfo = parseResult(resultStr);

                                    if (resultInfo != null) {
                                        // Uses the report key of the report info captured at
                                        // request time, not mReportBaseInfo.
                                        openLandingPage(resultInfo, reportBaseInfo.adReportKey);
                                    } else {
                                        openLandingPage(mReportBaseInfo, reportListener);
                                    }
                                } else {
                                    QAdLog.d(TAG, "doClickCgiRequest fail - errCode:" + resultErrorCode);

                                    openLandingPage(mReportBaseInfo, reportListener);
                                }

                                // On a failed request with no earlier reply, resultInfo is still
                                // null here, so a placeholder with ret -1 is stored.
                                if (resultInfo == null) {
                                    resultInfo = new ResultInfo();
                                    resultInfo.ret = -1;
                                }
                            }
                        });
    }

    /**
     * 跳转页面
     */
    private void openLandingPage(ResultInfo resultInfo, String reportKey) {
        // pbAdVnAction is non-null here, because doClick only sends the request after checking it.
        if (QAdVNUtil.isSupportedVideoNative(qadCoreActionInfo.pbAdVnAction.vnCanvasContent, resultInfo.destLink)) {
            openVideoNativePage(resultInfo.destLink);
        } else {
            openLandingPage(resultInfo.destLink, reportKey);
        }
    }

    /**
     * 解析点击 cgi 返回的结果
     */
    private static ResultInfo parseResult(String resultData) {
        // Stays null for empty or null input, and also when the text is not a JSON object, since
        // the exception is thrown before assignment.
        ResultInfo resultInfo = null;

        if (!TextUtils.isEmpty(resultData)) {
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                resultInfo = new ResultInfo();

                // Without "data", clickId and destLink stay null; with "data" but without a key,
                // optString gives an empty string. For example,
                // {"ret":0,"data":{"clickid":"a","dstlink":"b"}} yields ret 0, clickId "a" and
                // destLink "b".
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null) {
                    resultInfo.clickId = jsonData.optString("clickid");
                    resultInfo.destLink = jsonData.optString("dstlink");
                }

                // optInt gives 0 when "ret" is missing.
                resultInfo.ret = jsonObject.optInt("ret");

            } catch (JSONException e) {
                QAdLog.w(TAG, "parseResult fail");
            }
        }

        return resultInfo;
    }

    /**
     * 视频内嵌落地页打开逻辑
     */
    private void openVideoNativePage(String destLink) {
        // Passes the stored report info, so this depends on doClick having set mReportBaseInfo.
        QADLandPageServiceAdapter.openVNPage(destLink, qadCoreActionInfo, mReportBaseInfo);
    }

}

/*
 * Builds a negative-feedback report from either a JCE or a PB ad order item and sends it through
 * QAdReporter.reportNegativeFeedback. Both factories copy the order id, the report key and params,
 * and the feedback AdReport, whose url is later split into a domain and a body for the request.
 * They differ in where the channel and position values come from. The query parameters combine the
 * ad id and position, extra params from setOtherReportParams, and the ad report key and params,
 * with later entries overwriting earlier ones on a shared key. The factories return null when the
 * item has no feedback report, so callers must check.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedBackReportInfo extends QADStandardReportBaseInfo {

    // 负反馈自定义上报参数
    private Map<String, String> otherReportParams;

    private QAdFeedBackReportInfo() {
        // All base fields start null; the factories fill them directly afterwards.
        super(null, null, null, null, null, null, null);
    }


    public static QAdFeedBackReportInfo createFeedBackReportInfo(AdOrderItem itemJCE) {
        QAdFeedBackReportInfo instance = null;
        // A missing link anywhere in the chain down to feedBackReport gives null rather than a
        // partial report.
        if (itemJCE != null && itemJCE.adAction != null && itemJCE.adAction.actionReport != null &&
                itemJCE.adAction.actionReport.feedBackReport != null) {
            instance = new QAdFeedBackReportInfo();
            instance.adReportParams = itemJCE.adAction.actionReport.adReportParams;
            instance.adReportKey = itemJCE.adAction.actionReport.adReportKey;
            instance.adId = itemJCE.orderId;
            instance.adReport = itemJCE.adAction.actionReport.feedBackReport;

            AdPositionItem positionItem = itemJCE.positionItem;
            // Without a position item, the channel and positions are left unset.
            if (positionItem != null) {
                instance.mChannelId = positionItem.channelId;
                instance.mPos = positionItem.position;
                instance.mAbsPos = positionItem.absPosition;
            }
        }
        return instance;
    }

    //创建pb形式的负反馈上报数据
    public static QAdFeedBackReportInfo createPBFeedBackReportInfo(com.tencent.qqlive.protocol.pb.AdOrderItem itemPB) {
        // With an empty action type, the __ACT_TYPE__ macro in the URL is replaced with nothing.
        return createPBFeedBackReportInfo(itemPB, "");
    }

    public static QAdFeedBackReportInfo createPBFeedBackReportInfo(com.tencent.qqlive.protocol.pb.AdOrderItem itemPB, String act_type) {
        QAdFeedBackReportInfo instance = null;
        if (itemPB == null) {
            return instance;
        }
        // Converts the PB report of feedback type into the JCE AdReport, so both factories end up
        // storing the same report type.
        AdReport feedBackReport = PBConvertUtils.getJCEAdReport(itemPB, AdReportType.AD_REPORT_TYPE_FEEDBACK);
        if (feedBackReport == null) {
            return instance;
        }
        if (!TextUtils.isEmpty(feedBackReport.url)) {
            // Replaces every occurrence; for example, with act_type "2", "...&t=__ACT_TYPE__"
            // becomes "...&t=2".
            feedBackReport.url = feedBackReport.url.replace("__ACT_TYPE__", act_type);
        }
        instance = new QAdFeedBackReportInfo();
        instance.adReportParams = itemPB.ad_report_param;
        instance.adReportKey = itemPB.ad_report_key;
        instance.adId = itemPB.order_id;
        instance.adReport = feedBackReport;
        Map<String, String> dictionary = PBConvertUtils.getSpaReportMap(itemPB, AdReportType.AD_REPORT_TYPE_FEEDBACK);
        if (!AdCoreUtils.isEmpty(dictionary)) {
            instance.mChannelId = dictionary.get("__CHANNEL_ID__"); // 填充CHANNEL_ID参数
            // A missing or non-numeric sequence value is parsed with 0 as the fallback; the same
            // applies to ABS_SEQ below.
            instance.mPos = QADUtil.parseInt(dictionary.get("__SEQ__"), 0); //填充SEQ参数
            instance.mAbsPos = QADUtil.parseInt(dictionary.get("__ABS_SEQ__"), 0); //填充ABS_SEQ参数
        }
        return instance;
    }

    @Override
    public String buildReportBody() {
        String url = null;
        if (adReport != null) {
            url = adReport.url;
        }
        // When there is no report, the null url is passed to getUrlBody unchanged;
        // buildReportDomain handles it the same way.
        return QAdUrlUtil.getUrlBody(url);
    }

    @Override
    public String buildReportDomain() {
        String url = null;
        if (adReport != null) {
            url = adReport.url;
        }
        return QAdUrlUtil.getUrlDomain(url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }

        if (!Utils.isEmpty(otherReportParams)) {
            params.putAll(otherReportParams);
        }

        // These are added last, so the report key and params override any same-named extra or id
        // entry.
        HashMap<String, String> adKeyAndParams = adReportKeyAndParams();
        if (adKeyAndParams.size() > 0) {
            params.putAll(adKeyAndParams);
        }

        return params;
    }


    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportNegativeFeedback(this, listener);
    }

    public void setOtherReportParams(Map<String, String> otherReportParams) {
        this.otherReportParams = otherReportParams;
    }
}

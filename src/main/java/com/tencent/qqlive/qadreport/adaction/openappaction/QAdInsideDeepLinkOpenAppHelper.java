package com.tencent.qqlive.qadreport.adaction.openappaction;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

import java.util.Map;

/**
 * Saves what the effect report of an app opened from a deep link needs, for
 * {@link QAdDeepLinkOpenAppManager} to report once the app is installed or opened; the saving
 * itself is {@link DeepLinkOpenAppHelper}'s.
 */
public class QAdInsideDeepLinkOpenAppHelper {

    public static void saveDeepLinkParams(AdCorner adCorner, int unDownloadReportType, int downloadReportType,
                                          AdReport effectReportUrl, AdReport clickReportUrl, String qadReportKey,
                                          String qadReportParams, String channelId, int position, int absPosition,
                                          String adSpace, String sessionId,
                                          QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                          Map<String, String> extraReport) {
        DeepLinkOpenAppHelper.saveDeepLinkParams(adCorner, unDownloadReportType, downloadReportType, effectReportUrl,
                clickReportUrl, qadReportKey, qadReportParams, channelId, position, absPosition, adSpace, sessionId,
                clickExtraInfo, extraReport);
    }

    /**
     * Saves the click of an open-app action: its action, effect report and action type, with the
     * click's report info.
     */
    public static void saveDeepLinkParamsInside(String packageName, QADCoreActionInfo actionInfo,
                                                QAdReportBaseInfo reportBaseInfo) {
        if (actionInfo == null) {
            return;
        }
        ActionConfig actionConfig = DeepLinkOpenAppHelper.buildActionParams(actionInfo.adActionItem,
                actionInfo.effectReport, actionInfo.eAdActionType, actionInfo.oid, actionInfo.adExperimentMap);
        DeepLinkOpenAppHelper.saveDeepLinkParamsInside(packageName, actionConfig, reportBaseInfo);
    }
}

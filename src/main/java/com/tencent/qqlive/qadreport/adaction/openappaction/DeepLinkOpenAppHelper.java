/*
 * Turns ad corner and report data into an action config plus click report info, and hands them to
 * the deep link open-app manager as an AdReportContext carrying the package name.
 * saveDeepLinkParams builds these pieces through the private builders and passes them to
 * saveDeepLinkParamsInside. That method checks the preload config switch, marks the config
 * installed and gives the context to the manager singleton. The public builders buildOrderItem,
 * buildEffectActionReport and buildActionParams are also reachable from outside; the manager uses
 * the first two to rebuild an effect-report order from a stored context. Both save methods are
 * static synchronized, so they share the class lock.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.PreloadConfig;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReportContext;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class DeepLinkOpenAppHelper {
    public static synchronized void saveDeepLinkParams(AdCorner adCorner, int unDownloadReportType,
                                                       int downloadReportType, AdReport effectReportUrl, AdReport clickReportUrl,
                                                       String qadReportKey, String qadReportParams, String channelId,
                                                       int position, int absPosition, String adSpace, String sessionId,
                                                       QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, Map<String, String> extraReport) {
        // A missing corner, package name or session id aborts with only a debug log; nothing is
        // stored and the manager keeps whatever params it held before.
        if (adCorner == null || adCorner.packageName == null || sessionId == null) {
            QAdLog.debug("QAdInsideDeepLinkOpenAppHelper", "saveDeepLinkParams fail: params is wrong");
            return;
        }

        // Only packageAction, appName and packageName are copied from the corner into the open-app
        // item; other corner fields are not carried over.
        AdActionItem adActionItem = buildActionItem(adCorner);

        // The session id doubles as the order id here, and adSpace fills the position item's ad
        // space; this order's action report carries the click report, not the effect report.
        AdOrderItem insideAdOrderItem = buildOrderItemDetailed(buildClickActionReport(clickReportUrl, qadReportKey, qadReportParams),
                channelId, position, absPosition, adSpace, sessionId);

        // The effect report and unDownloadReportType go to the action config, while
        // downloadReportType goes to the click report info, so the two report types end up on
        // different objects; sessionId again serves as orderId.
        ActionConfig insideActionConfig = buildActionParams(adActionItem, effectReportUrl, unDownloadReportType, sessionId, extraReport);

        QAdStandardClickReportInfo insideAdClickReportInfo = QAdStandardClickReportInfo.createClickReportInfo(insideAdOrderItem, downloadReportType,
                1, clickExtraInfo, "");
        // Storing happens only when createClickReportInfo returns a value; buildActionParams
        // itself always returns a new config.
        if (insideActionConfig != null && insideAdClickReportInfo != null) {
            saveDeepLinkParamsInside(adCorner.packageName, insideActionConfig, insideAdClickReportInfo);
        }
    }

    public static synchronized void saveDeepLinkParamsInside(String packageName, ActionConfig actionConfig, AdReportBase adReportbase) {
        if (packageName == null || actionConfig == null || adReportbase == null) {
            QAdLog.debug("QAdInsideDeepLinkOpenAppHelper", "saveDeepLinkParamsInside fail: params is invaild");
            return;
        }
        // Checked after the argument check, so a disabled preload config drops the save silently,
        // without the debug log.
        if (!isInsideEnabled()) {
            return;
        }

        QAdLog.debug("QAdInsideDeepLinkOpenAppHelper", "saveDeepLinkParamsInside, packageName = " + packageName);
        // The config is flagged installed whatever the device state is, and this changes the
        // passed-in ActionConfig object itself.
        actionConfig.isInstalled = true;
        AdReportContext insideDeepLinkParams = new AdReportContext(packageName, actionConfig, adReportbase);
        // Replaces whatever context the manager held before, so only the latest save survives.
        QAdDeepLinkOpenAppManager.getInstance().setDeepLinkParams(insideDeepLinkParams);
    }

    // enabled unless the config explicitly turns it off
    private static boolean isInsideEnabled() {
        // The config is read on every call, so a config change takes effect on the next save.
        PreloadConfig preloadConfig = AdConfigManager.getInstance().getPreloadConfig();
        return preloadConfig == null || preloadConfig.enabled;
    }

    /**
     * For example, buildOrderItem(r, "space", "id") yields channelId "", position 0, absPosition
     * 0, adSpace "space" and orderId "id".
     */
    public static AdOrderItem buildOrderItem(AdActionReport report, String adSource, String adId) {
        return buildOrderItemDetailed(report, "", 0 ,0, adSource, adId);
    }

    private static AdOrderItem buildOrderItemDetailed(AdActionReport actionReport, String channelId, int position,
            int absPosition, String adSource, String adId) {
        AdOrderItem orderItem = new AdOrderItem();
        AdPositionItem positionItem = new AdPositionItem();
        positionItem.adSpace = adSource;
        positionItem.position = position;
        positionItem.absPosition = absPosition;
        positionItem.channelId = channelId;
        orderItem.positionItem = positionItem;
        orderItem.orderId = adId;

        AdAction adAction = new AdAction();
        adAction.actionReport = actionReport;
        orderItem.adAction = adAction;
        return orderItem;
    }

    /**
     * Fills only clickReport; buildEffectActionReport below is identical except that it fills
     * effectReport, so each report object carries just one of the two.
     */
    private static AdActionReport buildClickActionReport(AdReport clickReportUrl, String qadReportKey, String qadReportParams) {
        AdActionReport actionReport = new AdActionReport();
        actionReport.adReportKey = qadReportKey;
        actionReport.adReportParams = qadReportParams;
        actionReport.clickReport = clickReportUrl;
        return actionReport;
    }

    public static AdActionReport buildEffectActionReport(AdReport effectReportUrl, String qadReportKey, String qadReportParams) {
        AdActionReport actionReport = new AdActionReport();
        actionReport.adReportKey = qadReportKey;
        actionReport.adReportParams = qadReportParams;
        actionReport.effectReport = effectReportUrl;
        return actionReport;
    }

    private static AdActionItem buildActionItem(AdCorner corner) {
        if(corner == null){
            return null;
        }

        AdActionItem adActionItem = new AdActionItem();
        AdOpenAppItem adOpenAppItem = new AdOpenAppItem();
        adActionItem.adOpenApp = adOpenAppItem;
        adOpenAppItem.packageAction = corner.packageAction;
        adOpenAppItem.appName = corner.appName;
        adOpenAppItem.packageName = corner.packageName;
        return adActionItem;
    }

    /**
     * Every config built here is silent and requires confirmation; reportType is stored as
     * actionType, and extraReport is kept by reference rather than copied.
     */
    public static ActionConfig buildActionParams(AdActionItem actionItem, AdReport effectReport, int reportType, String orderId,
                                                 Map<String, String> extraReport) {
        ActionConfig attr = new ActionConfig();
        attr.actionItem = actionItem;
        attr.report = effectReport;
        attr.actionType = reportType;
        attr.orderId = orderId;
        attr.isSilent = true;
        attr.needConfirm = true;
        attr.extraReport = extraReport;
        return attr;
    }
}

/*
 * Builds the protocol objects a feed card's click needs from loose poster data, and maps action
 * messages to report codes. The card calls createActionItem with the poster's corner, then
 * createActionReport, then createOrderItem, which wraps both with a position item and an action.
 * createAdActionItem then turns that order into an ActionConfig, and createClickReportInfo builds
 * the click report from the same order. The order item is the shared carrier, so it must be built
 * before the last two steps.
 */
package com.tencent.qqlive.qadfeed;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppResponse;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdFeedActionConverter {
    /**
     * Copies the order's action into a fresh ActionConfig. A null order or null action gives an
     * empty config with default fields rather than null, so callers can still read it.
     */
    public static ActionConfig createAdActionItem(AdOrderItem adOrderItem, AdShareItem shareItem, String requestId, boolean conversionSearch) {
        ActionConfig adActionItem = new ActionConfig();
        if (adOrderItem == null || adOrderItem.adAction == null) {
            return adActionItem;
        }

        AdAction adAction = adOrderItem.adAction;
        adActionItem.actionItem = adAction.actionItem;// action item
        adActionItem.style = adAction.pageType;
        adActionItem.actionType = adAction.actionType;// 动作类型
        adActionItem.shareItem = shareItem;// 分享
        adActionItem.adType = adOrderItem.adType;
        // The title gets the order id too; no separate title is read from the order.
        adActionItem.title = adOrderItem.orderId;
        adActionItem.orderId = adOrderItem.orderId;
        adActionItem.requestId = requestId;
        // AdFeedItemView passes true here only from onActionTextClick, and false from onUiClick.
        adActionItem.showToast = conversionSearch;
        // True only when an action item exists and its parseType is 1. createActionItem always
        // sets parseType to 1, so orders built from it always get needConfirm true.
        adActionItem.needConfirm = adAction.actionItem != null && adAction.actionItem.parseType == 1;
        // Only the effect report is copied; the click report in the same AdActionReport is not
        // used here.
        adActionItem.report = adAction.actionReport != null ? adAction.actionReport.effectReport : null;
        return adActionItem;
    }

    public static AdReportBase createClickReportInfo(AdOrderItem adOrderItem, String requestId, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, boolean needConfirm, int clickType) {
        // needConfirm picks the third argument: 1 when a confirmation is shown, 2 otherwise. The
        // request id is passed through encryDataWithRequestId before it goes into the report.
        AdReportBase clickReportInfo = QAdStandardClickReportInfo.createClickReportInfo(adOrderItem, clickType, needConfirm ? 1
                        : 2, clickExtraInfo, QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
        return clickReportInfo;
    }

    /**
     * A null corner still yields all four parts, with their corner-derived fields left unset. The
     * fixed parseType of 1 is what makes createAdActionItem set needConfirm.
     */
    public static AdActionItem createActionItem(AdCorner corner) {
        AdActionItem adActionItem = new AdActionItem();

        AdDownloadItem adDownloadItem = createDownloadItem(corner);
        AdOpenAppItem adOpenAppItem = createOpenAppItem(corner);
        AdH5UrlItem adH5UrlItem = createH5UrlItem(corner);
        AdUrlItem adUrlItem = createUrlItem();

        adActionItem.adOpenApp = adOpenAppItem;
        adActionItem.adDownload = adDownloadItem;
        adActionItem.adH5UrlItem = adH5UrlItem;
        adActionItem.adUrl = adUrlItem;
        adActionItem.parseType = 1;

        return adActionItem;
    }

    private static AdOpenAppItem createOpenAppItem(AdCorner corner) {
        AdOpenAppItem adOpenAppItem = new AdOpenAppItem();
        if (null != corner) {
            adOpenAppItem.packageAction = corner.packageAction;
            adOpenAppItem.packageName = corner.packageName;
            adOpenAppItem.appName = corner.appName;
        }
        return adOpenAppItem;
    }

    private static AdDownloadItem createDownloadItem(AdCorner corner) {
        AdDownloadItem adDownloadItem = new AdDownloadItem();
        // With a null corner no URL item is attached either; otherwise it gets one whose url is
        // the empty string.
        if (null != corner) {
            adDownloadItem.packageName = corner.packageName;
            adDownloadItem.appIconUrl = corner.appIconUrl;
            adDownloadItem.appName = corner.appName;
            AdUrlItem adUrlItem = new AdUrlItem();
            adUrlItem.url = "";
            adDownloadItem.urlItem = adUrlItem;
        }
        return adDownloadItem;
    }

    /**
     * The corner is not read; only the webview type is set, to 2.
     */
    private static AdH5UrlItem createH5UrlItem(AdCorner corner) {
        AdH5UrlItem adh5UrlItem = new AdH5UrlItem();
        adh5UrlItem.webviewType = 2;

        return adh5UrlItem;
    }

    private static AdUrlItem createUrlItem() {
        AdUrlItem adUrlItem = new AdUrlItem();
        adUrlItem.url = "";
        return adUrlItem;
    }

    public static AdOrderItem createOrderItem(AdActionItem adActionItem, AdActionReport adActionReport, String channelId, int seq, int absSeq, String market, String orderId, int adType) {
        AdOrderItem adOrderItem = new AdOrderItem();
        adOrderItem.positionItem = createPositionItem(channelId, seq, absSeq, market);
        // adType is written twice, as the order's adType and, through createAction, as the
        // action's actionType, so on this path the two always match.
        adOrderItem.adAction = createAction(adActionItem, adActionReport, adType);
        adOrderItem.adType = adType;
        adOrderItem.orderId = orderId;
        return adOrderItem;
    }

    public static AdPositionItem createPositionItem(String channelId, int seq, int absSeq, String market) {
        AdPositionItem adPositionItem = new AdPositionItem();
        adPositionItem.adSpace = market;
        adPositionItem.position = seq;
        adPositionItem.absPosition = absSeq;
        adPositionItem.channelId = channelId;
        return adPositionItem;
    }

    public static AdAction createAction(AdActionItem adActionItem, AdActionReport adActionReport, int adType) {
        AdAction adAction = new AdAction();
        adAction.actionReport = adActionReport;
        adAction.actionItem = adActionItem;
        adAction.actionType = adType;
        return adAction;
    }

    /**
     * createAdActionItem later reads only effectReport from this object.
     */
    public static AdActionReport createActionReport(AdReport clickReport, AdReport effectReport, String adReportKey, String adReportParams) {
        AdActionReport adActionReport = new AdActionReport();
        adActionReport.adReportKey = adReportKey;
        adActionReport.adReportParams = adReportParams;
        adActionReport.clickReport = clickReport;
        adActionReport.effectReport = effectReport;
        return adActionReport;
    }

    /**
     * 按消息类型获取wisdom上报的action
     */
    public static String getWisdomReportAction(ActionMessage message) {
        if (message == null) {
            return null;
        }
        String action = null;
        // Ids 1, 2, 3, 5, 6 and 7 map to fixed codes; any other id, 4 included, logs an error and
        // returns null.
        switch (message.getId()) {
            case 1:
                action = "1000011";
                break;
            case 2:
                action = "1000012";
                break;
            case 3:
                action = "1000013";
                break;
            case 5:
                action = "1000019";
                break;
            case 6:
                action = "1000020";
                break;
            case 7:
                action = "1000021";
                break;
            default:
                QAdLog.error("QAdFeedActionConverter", "WisdomReportActionConst type error");
        }
        return action;
    }

    /**
     * 按消息类型获取action_handler_event
     */
    public static String getActionHandlerEvent(ActionMessage message) {
        if (message == null) {
            return null;
        }
        String actionHandleEvent = null;
        // Only ids 6, 7, 8 and 19 have an event code; others log and return null. Ids 6 and 7 are
        // also in getWisdomReportAction, so one message can yield both values.
        switch (message.getId()) {
            case 6:
                actionHandleEvent = "196";
                break;
            case 7:
                actionHandleEvent = "195";
                break;
            case 8:
                actionHandleEvent = "191";
                break;
            case 19:
                actionHandleEvent = "187";
                break;
            default:
                QAdLog.error("QAdFeedActionConverter", "ActionHandlerEventConst type error");
        }
        return actionHandleEvent;
    }

    public static String getOpenAppPackage(ActionMessage message) {
        // A null message, or a payload that is not an OpenAppResponse, throws inside the try, is
        // logged and gives null; a null payload also gives null.
        try {
            OpenAppResponse response = (OpenAppResponse) message.getMessage();
            if (response != null) {
                return response.packageName;
            }
        } catch (Exception e) {
            QAdLog.error("QAdFeedActionConverter", "QADClickAdReportResponseInfo type error");
        }
        return null;
    }
}

/*
 * Turns ad protobuf data into the structures a click needs: it fills ActionParams from an action
 * and its order, picks the first report of a given type, builds a standard click report, maps
 * event ids from ActionMessage to report id strings, and unpacks an action's Any payload into the
 * message class that fits its type. All methods are static and keep no state; page and parse type
 * enums become the small integer codes that ActionParams stores.
 */
package com.tencent.videolite.android.ad.action.converter;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.protocol.pb.AdParseType;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.utils.Utils;
import com.tencent.videolite.android.ad.action.message.ActionMessage;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.AdReportResult;
import com.tencent.videolite.android.ad.report.datamodel.AdStandardClickReportInfo;
import com.tencent.videolite.android.ad.util.AdLinkUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;

public class AdActionConverter {
    /**
     * 从各种广告请求接口下发的数据组装点击广告的数据
     */
    public static ActionParams buildActionParams(AdAction action, AdShareItem shareItem, AdOrderItem orderItem, int position, String sessionId, int sourceType,
                                                 int index, boolean needForceOpenPage) {
        // A null action still returns this object with only its field defaults set, rather than
        // null.
        ActionParams actionParams = new ActionParams();
        if (action == null) {
            return actionParams;
        }
        actionParams.action = action;
        actionParams.actionType = action.action_type;
        actionParams.shareItem = shareItem;
        actionParams.halfPageItem = action.half_page_item;
        actionParams.pageType = pageTypeCode(action.page_type);
        actionParams.position = position;
        // Both itemId and orderId take the order id here.
        actionParams.itemId = orderItem.order_id;
        actionParams.orderId = orderItem.order_id;
        actionParams.pageId = sessionId;
        actionParams.sourceType = sourceType;
        actionParams.index = index;
        actionParams.forceAction = needForceOpenPage;
        // needParse is true only for AD_PARSE_TYPE_NEED_PARSE, which parseTypeCode maps to 1; null
        // or any other value gives false.
        actionParams.needParse = parseTypeCode(action.parse_type) == 1;
        // Attaches the first effect-type report of the order, or null when there is none.
        actionParams.report = getReport(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
        actionParams.experimentParams = orderItem.ad_experiment;
        return actionParams;
    }

    /**
     * Looks up report_dict by the report type's integer value and returns only the first entry of
     * that list; a null order, null type, empty dict, missing key or empty list all give null.
     */
    public static AdReport getReport(AdOrderItem adOrderItem, AdReportType reportType) {
        AdReport adReport = null;
        if (adOrderItem != null && reportType != null) {
            if (!Utils.isEmpty(adOrderItem.report_dict)) {
                AdReportList reportList = adOrderItem.report_dict.get(reportType.getValue());
                if (reportList != null && !Utils.isEmpty(reportList.report_list)) {
                    adReport = reportList.report_list.get(0);
                }
            }
        }
        return adReport;
    }

    /**
     * 添加点击参数
     */
    public static AdReportBase buildClickReportInfo(AdOrderItem adOrderItem, String url, AdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                                    boolean isOpenLandingPage, int itemPosition, boolean enableJumpOpt) {
        // The click type argument is 1 when a landing page opens and 2 otherwise; the URL goes
        // through AdLinkUtils.formatUrl, and the remaining fixed strings are passed as they stand.
        return AdStandardClickReportInfo.build(adOrderItem, itemPosition, isOpenLandingPage ? 1 : 2,
                clickExtraInfo, AdLinkUtils.formatUrl(url), "1", "1", "success",
                enableJumpOpt);
    }

    /**
     * 将事件id转换为点击上报id
     */
    public static String getWisdomReportId(ActionMessage actionMessage) {
        if (actionMessage == null) {
            return null;
        }
        // Only ids 1, 2, 3, 5, 6 and 7 have a report id; any other id, such as 4, is logged and
        // gives null.
        int actionId = actionMessage.getActionId();
        switch (actionId) {
            case 1:
                return "1000011";
            case 2:
                return "1000012";
            case 3:
                return "1000013";
            case 5:
                return "1000019";
            case 6:
                return "1000020";
            case 7:
                return "1000021";
            default:
                LogUtil.info("AdActionConverter", "WisdomReportActionConst type error");
                break;
        }
        return null;
    }

    /**
     * 将处理器事件id转换为点击上报id
     */
    public static String getHandlerEventId(ActionMessage actionMessage) {
        if (actionMessage == null) {
            return null;
        }
        String actionId = null;
        // Only 19, 8, 7 and 6 map to a string, e.g. 8 gives "191"; others are logged and return
        // null. The same id 7 gives "195" here but "1000021" in getWisdomReportId.
        int eventId = actionMessage.getActionId();
        switch (eventId) {
            case 19: {
                actionId = "187";
                break;
            }
            case 8: {
                actionId = "191";
                break;
            }
            case 7: {
                actionId = "195";
                break;
            }
            case 6: {
                actionId = "196";
                break;
            }
            default:
                LogUtil.info("AdActionConverter", "ActionHandlerEventConst type error");
        }
        return actionId;
    }

    /**
     * 获取点击上报响应中的落地页链接
     */
    public static String getClickResponseLink(ActionMessage actionMessage) {
        // Any exception here, whether from a null actionMessage or a payload that is not an
        // AdReportResult, is logged and leaves the result null, so the method returns null.
        AdReportResult adReportResult = null;
        try {
            adReportResult = (AdReportResult) actionMessage.getMessage();
        } catch (Exception e) {
            LogUtil.info("AdActionConverter", "QADClickAdReportResponseInfo type error");
        }
        if (adReportResult != null) {
            return adReportResult.destLink;
        }
        return null;
    }

    /**
     * 对外跳转Web和对外跳转JdH5属于h5一类的跳转类型
     */
    public static boolean isOpenH5Type(AdActionType actionType) {
        return actionType == AdActionType.AD_ACTION_TYPE_OPEN_H5 || actionType == AdActionType.AD_ACTION_TYPE_OPEN_JDH5;
    }

    /**
     * Maps null and unknown to 0, split to 1 and half landing page to 2; any other enum value also
     * falls to 0.
     */
    private static int pageTypeCode(AdPageType pageTypeCode) {
        if (pageTypeCode == null) {
            return 0;
        }
        switch (pageTypeCode) {
            case AD_PAGE_TYPE_UNKNOWN:
                return 0;
            case AD_PAGE_TYPE_SPLIT:
                return 1;
            case AD_PAGE_TYPE_HALF_LANDING_PAGE:
                return 2;
        }
        return 0;
    }

    private static int parseTypeCode(AdParseType adParseType) {
        if (adParseType == null) {
            return 0;
        }
        switch (adParseType) {
            case AD_PARSE_TYPE_NONE:
                return 0;
            case AD_PARSE_TYPE_NEED_PARSE:
                return 1;
        }
        return 0;
    }

    // -------- action_data 解析 --------
    public static Message parseActionData(AdAction adAction) {
        // Chooses the protobuf class by action type and decodes adAction.data into it: open-app
        // and double-link open-app into AdOpenAppAction, the two H5 types and intelligent jump
        // into AdWebAction, download into AdDownloadAction. Any other type, or a null action or
        // type, returns null; callers cast the result to the class they expect.
        if (adAction == null || adAction.action_type == null) {
            return null;
        }
        Message ret = null;
        switch (adAction.action_type) {
            case AD_ACTION_TYPE_OPEN_APP:
            case AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP:
                ret = PBParseUtils.parseAnyData(AdOpenAppAction.class, adAction.data);
                break;

            case AD_ACTION_TYPE_OPEN_H5:
            case AD_ACTION_TYPE_OPEN_JDH5:
            case AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP:
                ret = PBParseUtils.parseAnyData(AdWebAction.class, adAction.data);
                break;

            case AD_ACTION_TYPE_DOWNLOAD:
                ret = PBParseUtils.parseAnyData(AdDownloadAction.class, adAction.data);
                break;
        }
        return ret;
    }
}

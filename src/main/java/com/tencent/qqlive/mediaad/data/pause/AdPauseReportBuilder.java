/*
 * Turns pause ad data into ActionConfig objects for click handling and into report objects for
 * exposure, click and effect reporting. A pause type of 1 selects the adx path, which uses
 * encrypted cookie data, the share item, the soid and the adid. A type of 2 selects the spa path,
 * which uses the order id and wisdom ids. Unmatched types yield null. buildAdxReport and
 * buildSpaReport both pull fields through AdPauseItemUtils and meet in buildReport, which copies
 * order and action fields into a new config. Every method is static and keeps no state. The
 * UI-info creators only delegate to AdPauseUiInfo.
 */
package com.tencent.qqlive.mediaad.data.pause;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppResponse;
import com.tencent.qqlive.qadreport.adclick.AdClickReport;
import com.tencent.qqlive.qadreport.adclick.AdEffectReporter;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.exposure.ExposureReport;
import com.tencent.qqlive.qadreport.exposure.ExposureReportFactory;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

//负责构建ActionConfig及暂停页的各类上报
public class AdPauseReportBuilder {
    public static AdPauseUiInfo createAdxUiInfo(Context context, AdInsideCoolAdxPauseItem item, String reportData, String extraData, int index) {
        return AdPauseUiInfo.createAdxUiInfo(context, item, reportData, extraData, index);
    }

    public static AdPauseUiInfo createSpaUiInfo(Context context, AdInsideCoolSpaPauseItem item, int index) {
        return AdPauseUiInfo.createSpaUiInfo(context, item, index);
    }

    /**
     * 构建暂停页里各种ActionConfig
     *
     * @param spaPauseItem
     * @param adxAdItem
     * @param pauseType
     * @param index
     * @param actionItem
     * @param wisdomAdID
     * @return
     */
    public static ActionConfig buildPauseReport(AdInsideCoolSpaPauseItem spaPauseItem, AdInsideCoolAdxPauseItem adxAdItem, int pauseType, String index, AdAction actionItem, int wisdomAdID) {
        ActionConfig actionConfig = null;
        // Type 1 reads only adxAdItem and type 2 only spaPauseItem, so the other item may be null.
        // Any other type returns null.
        switch (pauseType) {
            case 1:
                actionConfig = buildAdxReport(adxAdItem, index, actionItem, wisdomAdID);
                break;
            case 2:
                actionConfig = buildSpaReport(spaPauseItem, index, actionItem, wisdomAdID);
                break;
            default:
                break;

        }
        return actionConfig;

    }

    /**
     * SPA暂停页构建ActionConfig
     *
     * @param spaPauseItem
     * @param index
     * @param wisdomAdID
     * @return
     */
    private static ActionConfig buildSpaReport(AdInsideCoolSpaPauseItem spaPauseItem, String index, AdAction actionItem, int wisdomAdID) {
        // The spa path has no share item or soid, so subOrderId ends up null. The order id, not an
        // adid, is what lands in title.
        ActionConfig actionConfig = buildReport(AdPauseItemUtils.getOrderItem(spaPauseItem), null, null,
                AdPauseItemUtils.getOrderId(spaPauseItem), index, actionItem, wisdomAdID);
        return actionConfig;
    }

    /**
     * ADX暂停页构建ActionConfig
     *
     * @param adxPauseItem
     * @param index
     * @return
     */
    private static ActionConfig buildAdxReport(AdInsideCoolAdxPauseItem adxPauseItem, String index, AdAction action, int wisdomAdID) {
        // For adx, the soid becomes subOrderId and the adid becomes title. Both are empty strings
        // when extraReportItem is missing.
        ActionConfig actionConfig = buildReport(AdPauseItemUtils.getPauseOrderItem(adxPauseItem), AdPauseItemUtils.getShareItem(adxPauseItem),
                AdPauseItemUtils.getSoid(adxPauseItem), AdPauseItemUtils.getAdid(adxPauseItem), index, action, wisdomAdID);
        return actionConfig;
    }

    /**
     * 构建ActionConfig
     *
     * @param adOrderItem
     * @param adShareItem
     * @param requestID
     * @param adid
     * @param action
     * @param wisdomAdID
     * @return
     */
    private static ActionConfig buildReport(AdOrderItem adOrderItem, AdShareItem adShareItem, String requestID,
                                            String adid, String index, AdAction action, int wisdomAdID) {
        // Without an order item there is nothing to act on, so no config is built and callers get
        // null.
        if (adOrderItem == null) {
            return null;
        }

        ActionConfig actionConfig = new ActionConfig();
        actionConfig.adType = adOrderItem.adType;
        actionConfig.orderId = adOrderItem.orderId;
        //未传入action时使用orderItem自身的action
        if(action == null){
            action = adOrderItem.adAction;
        }

        if (action != null) {
            actionConfig.actionItem = action.actionItem;
            actionConfig.actionType = action.actionType;
            // needConfirm is true only for parseType 1. Without an actionItem it is not assigned
            // here.
            if (action.actionItem != null)
                actionConfig.needConfirm = action.actionItem.parseType == 1 ? true : false;

        }
        // Fields are reused here: the soid goes into subOrderId, the adid or order id into title,
        // and the caller's index string into requestId.
        actionConfig.subOrderId = requestID;
        actionConfig.title = adid;
        actionConfig.requestId = index;
        actionConfig.shareItem = adShareItem;

        actionConfig.isSilent = true;

        // Reporting is switched off only when confirmation is needed and the wisdom id is 1021.
        // For example, parseType 1 with wisdomAdID 1021 gives false, while parseType 1 with 1020
        // keeps it true.
        actionConfig.enableReport = !(actionConfig.needConfirm && isSpecialAdType(wisdomAdID));
        if (adOrderItem.adExperiment != null) {
            actionConfig.extraReport = adOrderItem.adExperiment;
        }
        // The effect report comes from the chosen action, which may be the caller's action rather
        // than the order's own.
        if (action != null && action.actionReport != null) {
            actionConfig.report = action.actionReport.effectReport;
        }
        if (action != null) {
            // Action type 1 maps to click mode 1 and type 2 to click mode 3. Other types leave
            // clickMode unassigned.
            switch (action.actionType) {
                case 1:
                    actionConfig.clickMode = 1;
                    break;
                case 2:
                    actionConfig.clickMode = 3;
                    break;
                default:
                    break;
            }
        }

        actionConfig.sourceType = 1;
        return actionConfig;
    }


    /**
     * 构建效果上报
     *
     * @param pauseAdType
     * @param orderItem
     * @param cookie
     * @return
     */
    public static AdReportBase buildEffectReport(int pauseAdType, AdOrderItem orderItem, String cookie) {
        AdReportBase base = null;
        // Type 1 puts the cookie, encrypted with its request id, under the data key and builds an
        // ExposureReport with code 1000. Type 2 goes through ExposureReportFactory with the same
        // code, an empty string and -1. Other types only log and return null.
        switch (pauseAdType) {
            case 1:
                HashMap<String, String> extras = new HashMap<>();
                extras.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(cookie));
                base = ExposureReport.create(orderItem, 1000, extras);
                break;
            case 2:
                base = ExposureReportFactory.create(orderItem, 1000, "", -1);
                break;
            default:
                QAdLog.debug("QAdPauseInfoManager","PauseAdType is unkown");
                break;
        }
        return base;
    }

    public static AdReportBase buildExposureReport(int pauseAdType,AdOrderItem orderItem){
        AdReportBase base = null;
        // Only type 2 gets a report here, built with 1001 instead of the 1000 used by
        // buildEffectReport. A null order item or any other type gives null.
        if(orderItem == null){
            return base;
        }
        switch (pauseAdType) {
            case 2:
                base =ExposureReportFactory.create(orderItem, 1001, "", -1);
                break;
            default:
                break;

        }
        return base;
    }

    /**
     * 构建点击上报
     *
     * @param pauseAdType
     * @param adOrderItem
     * @param info
     * @param cookie
     * @return
     */
    public static AdReportBase buildClickReport(int pauseAdType, AdOrderItem adOrderItem, QAdStandardClickReportInfo.ClickExtraInfo info, String cookie, int clickActionType, int wisdomID) {
        AdReportBase base = null;
        // Type 1 attaches the encrypted cookie under data and builds from the order item. Type 2
        // first converts clickActionType through resolveActionType and passes wisdomID through.
        // Other types return null.
        switch (pauseAdType) {
            case 1:
                HashMap<String, String> map = new HashMap<>();
                map.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(cookie));
                base = AdClickReport.fromOrderItem(adOrderItem, map);
                break;
            case 2:
                int clickType = resolveActionType(clickActionType, wisdomID);
                base = QAdStandardClickReportInfo.createClickReportInfo(adOrderItem, wisdomID, clickType, info, "");
                break;
            default:
                break;
        }
        return base;

    }

    /**
     * 构造打开类的EffectReport
     *
     * @param adOrderItem
     * @param actionMessage
     * @return
     */
    public static AdEffectReporter buildEffectClickReport(AdOrderItem adOrderItem, ActionMessage actionMessage) {
        // Null inputs give null. Only id values 6, 7, 8 and 19 map to an action id; anything else
        // logs and returns null.
        if (adOrderItem == null || actionMessage == null) {
            return null;
        }
        String actionID = null;
        switch (actionMessage.getId()) {
            case 6:
                actionID = "196";
                break;
            case 7:
                actionID = "195";
                break;
            case 8:
                actionID = "191";
                break;
            case 19:
                actionID = "187";
                break;
            default:
                QAdLog.error("QAdPauseInfoManager", "ActionHandlerEventConst type error");
                return null;
        }

        //获取clickID
        String clickID = null;
        // The message is expected to be an OpenAppResponse. Any other type throws a
        // ClassCastException, which the catch turns into a null result. A null message leaves
        // clickID null but still builds the reporter.
        try {
            OpenAppResponse response = (OpenAppResponse) actionMessage.getMessage();
            if (response != null) {
                clickID = response.clickId;
            }
        } catch (Exception e) {
            QAdLog.error("QAdPauseInfoManager", "QADClickAdReportResponseInfo type error");
            return null;
        }
        QAdLog.debug("QAdPauseInfoManager", "[SPA][EffectReport]" + " orderID:" +
                adOrderItem.orderId + " actionID:" + actionID + " clickID:" + clickID);
        return AdEffectReporter.create(adOrderItem, actionID, clickID);
    }

    /**
     * Unmapped id values, such as 4, log an error and fall through to null.
     */
    public static String getWisdomActionId(ActionMessage actionMessage){
        if(actionMessage == null){
            return null;
        }
        // Ids 1, 2, 3, 5, 6 and 7 are the only ones mapped. For example, id 5 returns 1000019.
        switch (actionMessage.getId()){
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
                    QAdLog.error("QAdPauseInfoManager","WisdomReportActionConst type error");
        }
        return null;
    }

    /**
     * Mutates and returns the same config. HTTP URLs set actionType 0 and any other URL sets 101.
     * Both store the url, creating actionItem and adUrl when they are missing.
     */
    public static ActionConfig withUrl(ActionConfig config, String url){
        if(config == null){
            return null;
        }
        if(AdCoreUtils.isHttpUrl(url)){
            config.actionType = 0;
        }else{
            config.actionType = 101;
        }
        // A newly created actionItem gets its adUrl at once, so the next check fires only for an
        // existing actionItem that lacks one.
        if(config.actionItem == null){
            config.actionItem = new AdActionItem();
            config.actionItem.adUrl = new AdUrlItem();
        }
        if(config.actionItem.adUrl == null){
            config.actionItem.adUrl = new AdUrlItem();
        }
        config.actionItem.adUrl.url = url;
        return config;
    }

    /**
     * Click action types 2 and 4 give 1. Type 1 gives 1 only with wisdom id 1021 and 2 otherwise,
     * and every other value gives 2. For example, (1, 1000) gives 2 and (1, 1021) gives 1.
     */
    private static int resolveActionType(int actionType, int wisdomID) {
        switch (actionType) {
            case 1:
                if (wisdomID == 1021) {
                    return 1;
                }
                return 2;
            case 2:
            case 4:
                return 1;
            default:
                return 2;
        }

    }
    /**
     * This is the same 1021 id that resolveActionType singles out. buildReport uses it to turn
     * reporting off for configs that need confirmation.
     */
    private static boolean isSpecialAdType(int aAdType) {
        return aAdType == 1021;
    }
}

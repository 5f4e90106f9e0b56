/*
 * Static helpers that turn pause-ad order data into report descriptors and click-action
 * descriptors. The int pauseAdType picks the branch throughout: 1 takes the ADX path (ADX item,
 * encrypted request id), 2 takes the SPA or standard path, and any other value gives null.
 * Exposure and click builders wrap the report classes, the two event mappers turn
 * ActionHandlerEvent ids into fixed strings, and the public createActionInfo routes through a
 * per-type overload into one builder that fills a QADCoreActionInfo.
 * createActionInfoByRichMediaUrl can then retarget that result. Nothing is shared between calls,
 * so the methods can be called in any order.
 */
package com.tencent.qqlive.mediaad.data.pausead;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.ActionHandlerUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdAdxExposureReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance state; every member is static, and TAG only labels log output.
 */
public class QAdPauseInfoManager {
    private static final String TAG = "QAdPauseInfoManager";

    /**
     * Type 1 builds an ADX exposure whose extra map carries the encrypted request id under the key
     * "data". Type 2 builds a standard exposure with an empty string and -1L. Any other type logs
     * and returns null. Both branches pass the value 1000, which createValidExposureInfo replaces
     * with 1001.
     */
    public static QAdReportBaseInfo createOriginExposureInfo(int pauseAdType, AdOrderItem adOrderItem, String requestId) {
        QAdReportBaseInfo adReportBaseInfo = null;
        switch (pauseAdType) {
            case 1:
                HashMap<String, String> exposureExternalInfo = new HashMap<>();
                // 暂停广告的上报key是固定值，只能透传requestId
                exposureExternalInfo.put("data",
                        QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
                adReportBaseInfo = QAdAdxExposureReportInfo.createExposureInfo(adOrderItem,
                        1000, exposureExternalInfo);
                break;
            case 2:
                adReportBaseInfo = QAdStandardExposureReportInfo.createExposureInfo(adOrderItem,
                        1000, "", -1L);
                break;
            default:
                QAdLog.d(TAG, "PauseAdType is unknown");
                break;
        }
        return adReportBaseInfo;
    }

    /**
     * Only type 2 with a non-null order item gets a report here, so type 1 or a null item always
     * yields null.
     */
    public static QAdReportBaseInfo createValidExposureInfo(int pauseAdType, AdOrderItem adOrderItem) {
        QAdReportBaseInfo adReportBaseInfo = null;
        if (adOrderItem != null && pauseAdType == 2) {
            adReportBaseInfo = QAdStandardExposureReportInfo.createExposureInfo(adOrderItem,
                    1001, "", -1L);
        }
        return adReportBaseInfo;
    }

    /**
     * Both branches derive the return type from getReturnType(adType, actionId). Type 1 passes the
     * encrypted request id plus an extra map. Type 2 passes an empty string and no map. Other
     * types return null.
     */
    public static QAdReportBaseInfo createAdClickReportInfo(int pauseAdType, AdOrderItem orderItem,
                                                            QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, String requestId, int adType, int actionId) {
        QAdReportBaseInfo reportBaseInfo = null;
        switch (pauseAdType) {
            case 1:
                // The map is passed empty; nothing is put into it before the call.
                HashMap<String, String> clickReportExtraInfo = new HashMap<>();
                String encryptedRequestId = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
                reportBaseInfo = QAdStandardClickReportInfo.createClickReportInfo(orderItem,
                        actionId, getReturnType(adType, actionId),
                        clickExtraInfo, encryptedRequestId, clickReportExtraInfo);

                break;
            case 2:
                reportBaseInfo = QAdStandardClickReportInfo.createClickReportInfo(orderItem,
                        actionId, getReturnType(adType, actionId),
                        clickExtraInfo, "");
                break;
            default:
                break;

        }
        return reportBaseInfo;
    }

    /**
     * 根据广告类型与上报位置得到点击上报的返回类型
     *
     * @param adType   广告类型
     * @param actionId 上报位置
     */
    private static int getReturnType(int adType, int actionId) {
        int returnType = 2;
        switch (adType) {
            case 2:
            case 4:
            case 7:
                returnType = 1;
                break;
            case 1:
                returnType = actionId == 1021 ? 1 : 2;
                break;
        }
        return returnType;
    }

    /**
     * Pure delegation; adds no pause-specific handling.
     */
    public static QAdStandardClickEffectReportInfo createClickEffectReportInfo(AdOrderItem adOrderItem, ActionHandlerEvent event) {
        return ActionHandlerUtils.createClickEffectReportInfo(adOrderItem, event);
    }
    
    /**
     * A null event returns null without logging. Ids 1, 2, 3, 5, 6 and 7 map to fixed codes. Any
     * other id, including 4 and 8, logs an error and returns null.
     */
    public static String createWisdomReportAction(ActionHandlerEvent event) {
        if (event == null) {
            return null;
        }
        switch (event.getId()) {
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
                QAdLog.e(TAG, "WisdomReportActionConst type error");
                break;
        }
        return null;
    }

    /**
     * Covers one more id than createWisdomReportAction. Ids 8 and 20 get keys here but no wisdom
     * code. An unmapped id logs an error and returns null, and a null event returns null silently.
     */
    public static String createClickMTAReportKey(ActionHandlerEvent event) {
        if (event == null) {
            return null;
        }
        switch (event.getId()) {
            case 1:
                return "QAdMiniJumpFail";
            case 2:
                return "QAdMiniDialogCancel";
            case 3:
                return "QAdMiniJumpSuccess";
            case 5:
                return "QAdOpenAppJumpFail";
            case 6:
                return "QAdOpenAppDialogCancel";
            case 7:
                return "QAdOpenAppDialogConfirm";
            case 8:
                return "QAdOpenAppJumpSuccess";
            case 20:
                return "QAdMiniDialogConfirm";
            default:
                QAdLog.e(TAG, "ActionHandlerEventConst type error");
                break;
        }
        return null;
    }

    /**
     * Delegates the SPA item straight to QAdPauseUIInfo.
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolSpaPauseItem spaInsidePauseItem, int pauseAdType) {
        return QAdPauseUIInfo.createUIInfo(context, spaInsidePauseItem, pauseAdType);
    }

    /**
     * The ADX variant also needs an explicit title and description, which are forwarded unchanged.
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolAdxPauseItem adxInsidePauseItem,
                                              String title, String description, int pauseAdType) {
        return QAdPauseUIInfo.createUIInfo(context, adxInsidePauseItem, title, description, pauseAdType);
    }

    /**
     * Only the item that matches pauseAdType is read, so the other item may be null. An unknown
     * type returns null.
     */
    public static QADCoreActionInfo createActionInfo(AdInsideCoolSpaPauseItem spaInsidePauseItem, AdInsideCoolAdxPauseItem adxInsidePauseItem, int pauseAdType,
                                                     String requestId, AdAction pauseAdAction, int actionId) {
        switch (pauseAdType) {
            case 1:
                return createActionInfo(adxInsidePauseItem, requestId, pauseAdAction, actionId);
            case 2:
                return createActionInfo(spaInsidePauseItem, requestId, pauseAdAction, actionId);
            default:
                break;
        }
        return null;
    }

    /**
     * SPA items supply no share item or soid, so both are passed as null.
     */
    private static QADCoreActionInfo createActionInfo(AdInsideCoolSpaPauseItem spaInsidePauseItem, String requestId, AdAction pauseAdAction, int actionId) {
        return createActionInfo(QAdPauseDataHelper.getOrderItem(spaInsidePauseItem), null, null, QAdPauseDataHelper.getSpaAdId(spaInsidePauseItem), requestId, pauseAdAction, actionId);
    }

    /**
     * Reads the order item, share item, soid and adid from the ADX item through
     * QAdPauseDataHelper.
     */
    private static QADCoreActionInfo createActionInfo(AdInsideCoolAdxPauseItem adxInsidePauseItem, String requestId, AdAction pauseAdAction, int actionId) {
        return createActionInfo(QAdPauseDataHelper.getOrderItem(adxInsidePauseItem), QAdPauseDataHelper.getShareItem(adxInsidePauseItem), QAdPauseDataHelper.getSoid(adxInsidePauseItem), QAdPauseDataHelper.getAdid(adxInsidePauseItem), requestId, pauseAdAction, actionId);
    }

    /**
     * Returns null when the order item is null. Otherwise it copies order identity, then takes the
     * action and landing data from the chosen action and sets fixed flags.
     */
    private static QADCoreActionInfo createActionInfo(AdOrderItem adOrderItem, AdShareItem adShareItem, String soid, String adid, String requestId,
                                                      AdAction pauseAdAction, int actionId) {
        if (adOrderItem != null) {
            QADCoreActionInfo adCoreActionInfo = new QADCoreActionInfo();
            adCoreActionInfo.adType = adOrderItem.adType;
            adCoreActionInfo.oid = adOrderItem.orderId;
            // A non-null pauseAdAction overrides the order's own action. For example, a null
            // pauseAdAction falls back to adOrderItem.adAction, and when both are null the action
            // fields keep their defaults.
            AdAction landingPageAdAction = pauseAdAction == null ? adOrderItem.adAction : pauseAdAction;
            if (landingPageAdAction != null) {
                AdActionItem adActionItem = landingPageAdAction.actionItem;
                adCoreActionInfo.adActionItem = adActionItem;
                adCoreActionInfo.eAdActionType = landingPageAdAction.actionType;
                if (adActionItem != null) {
                    // isNeedParse is set only when an action item exists, and is true only for
                    // parseType 1.
                    adCoreActionInfo.isNeedParse = adActionItem.parseType == 1;
                }
            }
            adCoreActionInfo.soid = soid;
            adCoreActionInfo.adid = adid;
            adCoreActionInfo.requestId = requestId;
            adCoreActionInfo.adShareItem = adShareItem;
            adCoreActionInfo.useOpenFailedAction = true;
            // 需要解析且点击按钮时不弹窗，其余情况都弹
            adCoreActionInfo.isNeedShowDialogWhenNeedParse = !(adCoreActionInfo.isNeedParse && isActionButton(actionId));
            Map<String, String> adExperimentMap = adOrderItem.adExperiment;
            // Assigned only when present, so a null map leaves the field at its default.
            if (null != adExperimentMap) {
                adCoreActionInfo.adExperimentMap = adExperimentMap;
            }
            if (landingPageAdAction != null) {
                AdActionReport actionReport = landingPageAdAction.actionReport;
                if (actionReport != null) {
                    // effectReport comes from the same chosen action, so an overriding
                    // pauseAdAction also supplies the effect report.
                    adCoreActionInfo.effectReport = actionReport.effectReport;
                }
            }
            // Receives the chosen action, which may be null; in that case from is left untouched.
            generateFrom(landingPageAdAction, adCoreActionInfo);
            adCoreActionInfo.landingPageAnimationOrientation = 1;
            adCoreActionInfo.clickId = QAdPauseDataHelper.getClickId(adOrderItem);
            return adCoreActionInfo;
        }
        return null;
    }

    private static boolean isActionButton(int actionId) {
        return actionId == 1021;
    }

    /**
     * actionType 1 sets from to 1, and actionType 2 sets it to 3. Other types only log, so from
     * keeps whatever value it already had.
     */
    private static void generateFrom(@Nullable AdAction pauseAdAction, @NonNull QADCoreActionInfo adCoreActionInfo) {
        if (pauseAdAction == null) {
            return;
        }
        switch (pauseAdAction.actionType) {
            case 1:
                adCoreActionInfo.from = 1;
                break;
            case 2:
                adCoreActionInfo.from = 3;
                break;
            default:
                Log.d(TAG, "adAction.actionType:" + pauseAdAction.actionType + " is unknown");
                break;
        }
    }

    /**
     * Mutates and returns the same instance, and a null input gives null.
     */
    public static QADCoreActionInfo createActionInfoByRichMediaUrl(QADCoreActionInfo coreActionInfo, String richMediaUrl) {
        if (coreActionInfo == null) {
            return null;
        }
        // http链接按落地页处理，否则写入adUrl按跳转链接处理
        if (AdCoreUtils.isHttpUrl(richMediaUrl)) {
            coreActionInfo.eAdActionType = 0;
        } else {
            // The action item and its adUrl are created only if missing, so the url can always be
            // written without a null dereference.
            coreActionInfo.eAdActionType = 101;
            if (coreActionInfo.adActionItem == null) {
                coreActionInfo.adActionItem = new AdActionItem();
                coreActionInfo.adActionItem.adUrl = new AdUrlItem();
            }
            // Kept separate from the check above, because an existing action item may still lack
            // an adUrl.
            if (coreActionInfo.adActionItem.adUrl == null) {
                coreActionInfo.adActionItem.adUrl = new AdUrlItem();
            }
            coreActionInfo.adActionItem.adUrl.url = richMediaUrl;
        }
        return coreActionInfo;
    }

}

/*
 * Runs a focus ad click. It picks the ad action from either a header item or the feed's action
 * dictionary. It then builds the core action info and the click report, sends funnel reports
 * before and after choosing the action handler, and starts the handler.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusHeaderItem;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfocus.BaseFocusAdActionEventListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.jceconverter.QAdPBActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdFocusSplitPageParamsGetter;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdSplitPageActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;

import java.util.Map;

public class UVFocusActionHelper {
    public static boolean doAdAction(UVFocusActionParams params) {
        // False means nothing happened: no report and no action.
        if (!checkParams(params)) return false;

        BaseFocusAdActionEventListener.FocusAdUIListener eventListener = params.mEventListener;
        QAdStandardClickReportInfo.ClickExtraInfo clickInfo = params.mClickInfo;
        int apkDownloadState = params.mApkDownloadState;
        int actionType = params.mActionType;
        long playedTime = params.mPlayedTime;

        AdFeedInfo adFeedInfo = params.mAdFeedInfo;

        AdFocusPoster adPoster = params.mPoster;
        Context context = params.mContext;


        AdAction adAction;
        // Header clicks use the header item at the given position; other clicks choose by action
        // type from the action dictionary.
        if (params.isFocusHeader) {
            adAction = getFocusAdHeaderAction(adPoster, params.focusHeaderPosition);
        } else {
            adAction = getAdAction(actionType, adFeedInfo);
        }
        if (adAction == null) return false;


        AdOrderItem adOrderItem = adFeedInfo.order_item;
        String vid = UVFocusDataHelper.getVid(adPoster);

        // Step 1 is reported as soon as an action exists; step 2 or 3 is reported below, once the
        // handler type is known.
        int funnelStep = 1;
        int uniAdType = QAdUNDataHelper.convertFeedUNIType(vid);
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(funnelStep, adOrderItem, actionType, uniAdType);

        String rid = AdCoreUtils.getUUID();

        boolean isActionButton = isActionButton(actionType);
        // Only a download state of 13 is treated as a confirm click.
        boolean isAPKDowanloadConfirmClick = (apkDownloadState == 13);
        String enRid = QADAdxEncryDataUtils.encryDataWithRequestId(rid);

        // Entrance style is 3 for open-app actions and 1 otherwise.
        int entranceStyle = AdActionType.AD_ACTION_TYPE_OPEN_APP == adAction.action_type ? 3 : 1;
        QADCoreActionInfo coreActionInfo = QAdPBActionHandler.makeCoreAction(adOrderItem, adAction, adPoster.share_item, rid, 102, entranceStyle, actionType, isActionButton, isAPKDowanloadConfirmClick, params.videoReportInfo);
        // Only action-button clicks may jump to the market.
        coreActionInfo.canJumpMarket = isActionButton;

        // 设置使用打开直达失败执行策略
        setUseOpenFailedAction(coreActionInfo);

        // 设置拆分页参数
        if (!TextUtils.isEmpty(vid) && UVFocusDataHelper.isSplitPageType(adAction)) {
            Map<String, Object> extraParams = null;
            QAdVrReportParams vrParams = params.mVrParams;
            if (vrParams != null) {
                extraParams = vrParams.getReportParams();
            }

            coreActionInfo.adSplitPageParams = new QAdFocusSplitPageParamsGetter(context, actionType,
                            adFeedInfo, clickInfo, playedTime, params.videoReportInfo, extraParams)
                    .buildParams();
        }


        UVFocusAdActionHandlerEventListener eventListener2Actionhandler = new UVFocusAdActionHandlerEventListener(eventListener, adOrderItem, adAction);

        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, context);

        // When isNeedParse is false this is always false; otherwise it is true for open-app and
        // hap-app handlers, and for download handlers only on action-button clicks.
        boolean isUseOpenApp = coreActionInfo.isNeedParse ? (actionHandler instanceof QADDownloadActionHandler && isActionButton) ||
                actionHandler instanceof QAdOpenAppActionHandler
                || actionHandler instanceof QAdOpenHapAppActionHandler : false;

        QAdStandardClickReportInfo qAdStandardClickReportInfo = QAdStandardClickReportInfo.createPBClickReportInfo(adOrderItem, adAction,
                actionType, isUseOpenApp ? 1 : 2, clickInfo, enRid);
        // Step 2 for a split-page handler, step 3 for any other.
        funnelStep = actionHandler instanceof QAdSplitPageActionHandler ? 2 : 3;
        if (qAdStandardClickReportInfo != null) {
            uniAdType = QAdUNDataHelper.convertFeedUNIType(vid);
            qAdStandardClickReportInfo.uniAdType = uniAdType;
        }
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(funnelStep, qAdStandardClickReportInfo);

        // The listener must be set before doClick so that it receives the handler's events.
        actionHandler.setActionHandlerEventListener(eventListener2Actionhandler);
        actionHandler.doClick(qAdStandardClickReportInfo, null);
        return true;
    }

    /**
     * The action dictionary is required here, even for header clicks, which do not read it.
     */
    public static boolean checkParams(UVFocusActionParams params) {
        return params != null
                && params.mPoster != null
                && params.mAdFeedInfo != null
                && params.mAdFeedInfo.action_dict != null;
    }

    /**
     * Action-button types read the button entry and fall back to the poster entry; for example
     * type 1021 with no button entry returns the poster action; other types read the poster entry
     * only.
     */
    public static AdAction getAdAction(int actionType, AdFeedInfo feedInfo) {
        if (feedInfo != null && feedInfo.action_dict != null) {
            int actionField = isActionButton(actionType) ?
                    AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue()
                    : AdActionField.AD_ACTION_FIELD_POSTER.getValue();
            AdAction adAction = feedInfo.action_dict.get(actionField);
            if (adAction == null) {
                adAction = feedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_POSTER.getValue());
            }
            return adAction;
        }
        return null;
    }

    /**
     * Returns null for a position outside the header list, or for a null item or structure along
     * the path.
     */
    public static AdAction getFocusAdHeaderAction(AdFocusPoster adPoster, int focusHeaderPosition) {
        AdAction adAction = null;
        if (adPoster != null
                && adPoster.header_content != null
                && adPoster.header_content.focus_header_list != null
                && focusHeaderPosition >= 0
                && focusHeaderPosition < adPoster .header_content.focus_header_list.size()) {
            AdFocusHeaderItem focusHeaderItem = adPoster.header_content.focus_header_list.get(focusHeaderPosition);
            adAction = focusHeaderItem != null ? focusHeaderItem.click_action : null;
        }
        return adAction;
    }

    /**
     * 设置使用打开失败直达策略
     */
    private static void setUseOpenFailedAction(QADCoreActionInfo actionInfo) {
        // When the shown helper allows a market jump, the open-failed strategy is forced on.
        if (QAdActionUtils.canJumpAndroidMarketWhenOpenApp(false, actionInfo)) {
            QAdLog.i("QAdFocusGestureEventHandler", "当前是厂商下载，强制设置使用应用直达失败策略");
            actionInfo.useOpenFailedAction = true;
        }
    }

    /**
     * These four action types count as action-button clicks.
     */
    public static boolean isActionButton(int actionType) {
        return actionType == 1021
                || actionType == 1031
                || actionType == 1030
                || actionType == 1023;
    }
}

/*
 * Routes a click on a focus ad either to the full-image split landing page or to the generic
 * action-handler pipeline. The public doClickAction picks the route. The split page is used when
 * the order's action has pageType 1, unless its actionType is 104 or 102. The split route builds
 * AdSplitPageParams from an AdSplitPageParamsGetter, starts AdSplitPageActivity with them, then
 * reports the click. The generic route builds a QADCoreActionInfo through FocusAdDataHelper, gets
 * a QAdActionHandler from the factory, attaches a FocusAdActionHandlerEventListener and fires
 * doClick with a click report. Everything is passed through parameters; the class holds only
 * constants.
 */
package com.tencent.qqlive.qadfocus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;

/**
 * AD点击事件处理类
 */
public class FocusAdActionHandler {

    /**
     * Log tag used when the split-page params are logged.
     */
    private static final String TAG = "FocusAdActionHandler";

    private static final int PAGE_TYPE_NORMAL = 0; // 普通页
    /**
     * isJumpSplitPage compares only against this value, so any other pageType, 0 included, falls
     * through to the generic click path.
     */
    private static final int PAGE_TYPE_SPLIT = 1; // 新cell大图落地页


    /**
     * 点击事件处理
     *
     * @param context        context
     * @param orderInfo      orderInfo
     * @param actType        actType
     * @param clickExtraInfo clickExtraInfo
     * @param listener       listener
     * @param vipTikCount    vipTikCount
     */
    public static void doClickAction(Context context, AdFocusOrderInfo orderInfo,
            int actType, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
            BaseFocusAdActionEventListener.FocusAdUIListener listener, long vipTikCount) {

        // A null order is ignored: neither route runs and nothing is reported. Each route uses
        // only part of the arguments: the split page takes vipTikCount, and the generic path takes
        // the UI listener.
        if (orderInfo != null) {
            // 以下两种事件类型不以pageType为准，仅仅以事件类型为准
            boolean isAppear = orderInfo.actionInfo != null
                    && (orderInfo.actionInfo.actionType == 104
                        || orderInfo.actionInfo.actionType == 102);

            // Example: pageType 1 with actionType 1 opens the split page, while pageType 1 with
            // actionType 104 goes to the generic handler.
            if (isJumpSplitPage(orderInfo) && !isAppear) {
                doJumpSplitPage(context, orderInfo, actType, clickExtraInfo, vipTikCount);
            } else {
                // The order is unpacked into its parts, so the generic overload works without
                // AdFocusOrderInfo.
                doClickAction(context, orderInfo.adId, orderInfo.actionInfo, actType, orderInfo.shareItem, orderInfo.positionItem,
                        orderInfo.extraReportItem, clickExtraInfo, listener);
            }
        }
    }


    /*
     * 跳转新cell大图落地页
     */
    private static void doJumpSplitPage(Context context, AdFocusOrderInfo orderInfo,
            int actType, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long vipTikCount) {

        // Both are needed, to build the params getter and the Intent; if either is missing, no
        // page is started and no report is sent.
        if (context == null || orderInfo == null) {
            return;
        }

        // 封装新落地页参数
        AdSplitPageParamsGetter pageParamsGetter = new AdSplitPageParamsGetter(context, actType, orderInfo, clickExtraInfo, vipTikCount);

        // Every value comes from the getter except openFrom, which is fixed at 0, and actType and
        // clickExtraInfo, which are passed straight through. The channel id string is converted
        // with StringUtils.toInt using 0 as the default.
        AdSplitPageParams pageParams = new AdSplitPageParams.Builder()
                .setAdReportParams(pageParamsGetter.getAdReportParams())
                .setAdEffectReport(pageParamsGetter.getAdEffectReport())
                .setAdClickReport(pageParamsGetter.getAdClickReport())
                .setAdPlayReport(pageParamsGetter.getAdPlayReport())
                .setAdReportKey(pageParamsGetter.getAdReportKey())
                .setAbsSeq(pageParamsGetter.getAbsSeq())
                .setAdPos(pageParamsGetter.getAdPos())
                .setAdId(pageParamsGetter.getAdId())
                .setSeq(pageParamsGetter.getSeq())
                .setImgUrl(pageParamsGetter.getImgUrl())
                .setUrl(pageParamsGetter.getUrl())
                .setVid(pageParamsGetter.getVid())
                .setPlayTime(pageParamsGetter.getPlayTime())
                .setAppInstalled(pageParamsGetter.isAppInstalled())
                .setVideoTitle(pageParamsGetter.getVideoTitle())
                .setPackageActionUrl(pageParamsGetter.getPackageActionUrl())
                .setCoordinatesStr(pageParamsGetter.getCoordinatesStr())
                .setPackageName(pageParamsGetter.getPackageName())
                .setAppName(pageParamsGetter.getAppName())
                .setAdLandType(pageParamsGetter.getAdType())
                .setOpenFrom(0)
                .setNeedShowDialog(pageParamsGetter.isNeedShowDialog())
                .setChannelId(StringUtils.toInt(pageParamsGetter.getChannelId(), 0))
                .setAdExperimentMap(pageParamsGetter.getAdExperimentMap())
                .setClickExtraInfo(clickExtraInfo)
                .setActType(actType)
                .setDstLinkUrlAppendParams(pageParamsGetter.getDstLinkUrlAppendParams())
                .setAdAdvertiserInfo(pageParamsGetter.getAdAdvertiserInfo())
                .setDownloadItem(pageParamsGetter.getDownloadItem())
                .build();
        QAdLog.i(TAG, "doJumpSplitPage, params=" + pageParams.toString());

        // The params travel to the activity as a single extra under the key
        // "param_ad_split_params".
        Intent intent = new Intent(context, AdSplitPageActivity.class);
        intent.putExtra("param_ad_split_params", pageParams);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the startActivity call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The click is reported after the page is started, with the same params object the page
        // received; if startActivity throws, nothing is reported.
        context.startActivity(intent);
        // 新落地页大图点击上报
        QAdReporter.reportJumpSplitPageClickEvent(pageParams);
    }

    // 是否跳新cell大图落地页
    private static boolean isJumpSplitPage(AdFocusOrderInfo adFocusOrderInfo) {
        // A missing action counts as not-split, which sends the click through the generic path.
        if (adFocusOrderInfo == null || adFocusOrderInfo.actionInfo == null) {
            return false;
        }
        return adFocusOrderInfo.actionInfo.pageType == PAGE_TYPE_SPLIT;
    }

    /**
     * 设置使用拉起失败后，再按原来的那套逻辑执行
     */
    private static void setUseOpenFailedAction(QADCoreActionInfo qadCoreActionInfo) {
        // canJumpAndroidMarketWhenOpenApp is queried with false as its first argument, and the
        // flag is only ever forced on, never off. For a non-null action, makeCoreAction has
        // already set the flag, so this check changes the result only when the action was null.
        if (QAdActionUtils.canJumpAndroidMarketWhenOpenApp(false, qadCoreActionInfo)) {
            QAdLog.i("QAdFocusGestureEventHandler", "当前是厂商下载，强制设置使用应用直达失败策略");
            qadCoreActionInfo.useOpenFailedAction = true;
        }
    }

    /**
     * 点击事件处理
     *
     * @param context       上下文
     * @param orderId       orderId
     * @param action        行为
     * @param actType       动作类型
     * @param shareItem     分享item
     * @param positionItem  position
     * @param extraInfoItem 附加信息
     * @param extraParams   附加参数
     */
    private static void doClickAction(Context context, String orderId, AdAction action,
            int actType, AdShareItem shareItem, AdPositionItem positionItem,
            AdInSideExtraReportItem extraInfoItem, QAdStandardClickReportInfo.ClickExtraInfo extraParams,
            BaseFocusAdActionEventListener.FocusAdUIListener listener) {
        // 1.构造CoreAction
        QADCoreActionInfo actionInfo = FocusAdDataHelper.makeCoreAction(orderId, action, shareItem, extraInfoItem);

        // canJumpMarket is set before setUseOpenFailedAction, which receives this same object. It
        // is true only for actType 1021, 1031, 1030 or 1023.
        actionInfo.canJumpMarket = isActionButton(actType);

        setUseOpenFailedAction(actionInfo);
        // 2.构造AdActionHandler
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, context);
        // With no handler for this action the click is dropped: no listener is attached and no
        // click report is sent.
        if (null == actionHandler) {
            return;
        }
        // 3.发起点击请求
        FocusAdActionHandlerEventListener handlerEventListener = new FocusAdActionHandlerEventListener(listener,
                orderId, action, positionItem, extraInfoItem != null && extraInfoItem.needWisdomReport);
        actionHandler.setActionHandlerEventListener(handlerEventListener);
        // The click report carries the return type that FocusAdDataHelper.getReturnType derives
        // from action and actType.
        QAdReportBaseInfo clickEventReportInfo = FocusAdDataHelper.makeClickReportInfo(orderId, action, positionItem, extraParams, actType);
        // The listener is attached before this call, so it is in place for any events doClick
        // emits.
        actionHandler.doClick(clickEventReportInfo, null);
    }

    /**
     * The argument is the click actType passed down through doClickAction, not
     * AdAction.actionType; only these four values count as button clicks.
     */
    private static boolean isActionButton(int actionType) {
        return (actionType == 1021
                || actionType == 1031
                || actionType == 1030
                || actionType == 1023);
    }
}

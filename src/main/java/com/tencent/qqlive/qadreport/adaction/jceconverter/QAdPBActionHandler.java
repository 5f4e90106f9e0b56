/*
 * Builds a QADCoreActionInfo for a click from a protobuf order, action and share item. The action,
 * share item and half-page item are converted to JCE through JCEConvertManager. Caller-supplied
 * context such as scene, origin and report action type is copied in, along with extras derived by
 * PBConvertUtils: reports, preload info, typed action beans and Hippy landing-page info. When the
 * order or the action is null, a new empty info object is returned instead of null.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicLandingPageInfo;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;

public class QAdPBActionHandler {

    /**
     * PB数据转换为JCE，并设置一些额外参数
     */
    public static QADCoreActionInfo makeCoreAction(AdOrderItem pbOrder, AdAction pbAction, AdShareItem pbShare, String requestId,
                                                   int sceneType, int from, int reportActionType, boolean isDownloadWhenNeedParse,
                                                   boolean isAdDownloadPause, VideoReportInfo vrReportInfo) {
        QADCoreActionInfo coreActionInfo = new QADCoreActionInfo();
        // Callers always get a non-null object, but with a null order or action every field keeps
        // its default.
        if (null != pbOrder && null != pbAction) {
            com.tencent.qqlive.ona.protocol.jce.AdAction jceAction = (com.tencent.qqlive.ona.protocol.jce.AdAction) JCEConvertManager.get().convert(pbAction);
            // 脉动组件配置参数
            PBAdVnAction pbAdVnAction = PBConvertUtils.getPBAdVnAction(pbOrder, pbAction);
            coreActionInfo.adShareItem = (com.tencent.qqlive.ona.protocol.jce.AdShareItem) JCEConvertManager.get().convert(pbShare);
            coreActionInfo.adHalfPageItem = (AdHalfPageItem) JCEConvertManager.get().convert(pbAction.half_page_item);
            AdActionItem actionItem = jceAction.actionItem;
            coreActionInfo.adActionItem = actionItem;
            coreActionInfo.pageType = jceAction.pageType;
            coreActionInfo.eAdActionType = jceAction.actionType;
            // 创意类型
            coreActionInfo.adType = sceneType;
            // 订单ID
            coreActionInfo.adid = pbOrder.order_id;
            // oid is set to the same order id as adid.
            coreActionInfo.oid = coreActionInfo.adid;
            // 请求ID
            coreActionInfo.requestId = requestId;
            // 区分是哪种形式的点击
            coreActionInfo.from = from;
            coreActionInfo.reportActionType = reportActionType;
            coreActionInfo.isDownloadWhenNeedParse = isDownloadWhenNeedParse;
            // Parsing is needed only when the action item exists and its parseType is 1.
            if (null != actionItem && actionItem.parseType == 1) {
                coreActionInfo.isNeedParse = true;
            } else {
                coreActionInfo.isNeedParse = false;
            }
            // Example traces: if isNeedParse is false, this is true. If isNeedParse is true with
            // from 5, it is false. With from 2 and report action type 1025 it is false; with from
            // 2 and type 1000 it is true.
            coreActionInfo.isNeedShowDialogWhenNeedParse = !coreActionInfo.isNeedParse || !isSpecialButton(from, reportActionType);
            // The effect report is the first AD_REPORT_TYPE_EFFECT entry, converted to JCE, or
            // null.
            coreActionInfo.effectReport = PBConvertUtils.getJCEAdReport(pbOrder, AdReportType.AD_REPORT_TYPE_EFFECT);
            coreActionInfo.profileExtraInfo = PBConvertUtils.getAdProfileExtraInfo(pbOrder);
            coreActionInfo.pbExternalFormAction = PBConvertUtils.getPBExternalFormAction(pbAction);
            // Non-null only for intelligent-jump actions, which
            // QADIntelligentJumpActionHandler.doClick requires before doing anything else.
            coreActionInfo.pbIntelligentJumpAction = PBConvertUtils.getPBIntelligentJumpAction(pbAction);
            coreActionInfo.adExperimentMap = pbOrder.ad_experiment;
            coreActionInfo.pbAdVnAction = pbAdVnAction;
            coreActionInfo.isAdDownloadPause = isAdDownloadPause;
            coreActionInfo.usePBConstructor = true;
            coreActionInfo.vrReportInfo = vrReportInfo;
            coreActionInfo.mVrReportMap = pbOrder.vr_report_dict;
            AdDynamicLandingPageInfo adDynamicLandingPageInfo = PBConvertUtils.getDynamicLandingPageInfo(pbOrder);
            // Parsed Hippy info is kept only when AdDynamicUtils.canUseHippyLandingPage accepts
            // it; otherwise the field keeps its default.
            if (null != adDynamicLandingPageInfo && AdDynamicUtils.canUseHippyLandingPage(adDynamicLandingPageInfo)) {
                // 满足动态组件配置，放置组件配置
                coreActionInfo.adDynamicLandingPageInfo = adDynamicLandingPageInfo;
            }
            // clickId is taken from the first click report's header_info and only when that is
            // non-empty; otherwise it is left as it was.
            AdReport adReport = PBConvertUtils.getPBAdReport(pbOrder, AdReportType.AD_REPORT_TYPE_CLICK);
            if (null != adReport && !TextUtils.isEmpty(adReport.header_info)) {
                coreActionInfo.clickId = adReport.header_info;
            }
        }
        return coreActionInfo;
    }

    /**
     * True for from 5 or any report action type accepted by isActionButton.
     */
    private static boolean isSpecialButton(int from, int reportActionType) {
        return from == 5 || isActionButton(reportActionType);
    }

    /**
     * Only these seven codes count; every other value returns false.
     */
    private static boolean isActionButton(int actionType) {
        return actionType == 1025
                || actionType == 1026
                || actionType == 1021
                || actionType == 1023
                || actionType == 1031
                || actionType == 1030
                || actionType == 1032;
    }
}

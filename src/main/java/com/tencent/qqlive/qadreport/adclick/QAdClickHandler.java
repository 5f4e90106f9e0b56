/*
 * Turns a QAdClickInfo into a performed ad click. doClick builds a QADCoreActionInfo from the
 * click data and asks QAdActionHandlerFactory for a matching handler. It then creates a standard
 * click report that carries enc_data derived from the request id and a parse flag from needParse.
 * The report's header becomes the core action's click id, and report type, action type and page
 * type are copied onto the report. The handler runs only when both the report and the handler
 * exist, with a QAdFeedClickHandler as its event listener. The optional click listener is told
 * afterwards.
 */
package com.tencent.qqlive.qadreport.adclick;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdExtraReportItem;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdFeedClickHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.externalformaction.QADExternalFormActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.intelligentjumpaction.QADIntelligentJumpActionHandler;
import com.tencent.qqlive.qadreport.adaction.jceconverter.QAdPBActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * 点击事件处理类
 * <p>这个类的目的是统一广告的点击处理。</p>
 * 点击数据使用 QAdClickInfo 这个数据结构。
 */
public class QAdClickHandler {
    private static final String TAG = "QAdClickHandler";

    /**
     * 处理点击
     *
     * @param clickInfo {@link QAdClickInfo}
     */
    public static void doClick(@NonNull QAdClickInfo clickInfo) {
        // A null action, or any type other than open-app, gives pageType 1.
        final AdAction adAction = clickInfo.getAdAction();
        // 打开应用使用 pageType 3，其余使用 1
        final int pageType =
                (adAction != null && AdActionType.AD_ACTION_TYPE_OPEN_APP == adAction.action_type) ? 3
                        : 1;

        final QADCoreActionInfo coreActionInfo = QAdPBActionHandler
                .makeCoreAction(clickInfo.getAdOrderItem(), adAction, clickInfo.getAdShareItem(),
                        clickInfo.getRequestId(), clickInfo.getAdType(), pageType,
                        clickInfo.getReportActionType(), clickInfo.isNeedDownloadDirect(),
                        clickInfo.getDownloadState() == 13, clickInfo.getVideoReportInfo());
        // These fields are copied before the factory builds the handler, so the handler sees them.
        coreActionInfo.adSplitPageParams = clickInfo.getAdSplitPageParams();
        coreActionInfo.reportThirdClick = clickInfo.isReportThirdParty();
        coreActionInfo.adRedirectContext = clickInfo.getAdRedirectContext();
        coreActionInfo.isAutoSilentDownload = clickInfo.isAutoSilentDownload();
        coreActionInfo.canJumpMarket = clickInfo.canJumpMarket();
        coreActionInfo.useOpenFailedAction = clickInfo.useOpenFailedAction();
        coreActionInfo.jsApiName = clickInfo.getJsApiName();
        // 挽留弹窗信息
        coreActionInfo.retainDialogInfo = clickInfo.getRetainDialogInfo();
        coreActionInfo.vrPageId = clickInfo.getVrPageId();
        coreActionInfo.rewardTaskId = clickInfo.getRewardTaskId();
        coreActionInfo.adLandingPageRewardInfo = clickInfo.getLandingPageRewardInfo();

        // This must follow the copy of useOpenFailedAction above, or the forced true would be
        // overwritten by the click info's value.
        if (QAdActionUtils.canJumpAndroidMarketWhenOpenApp(false, coreActionInfo)) {
            QAdLog.i(TAG, "当前是厂商下载，强制设置使用应用直达失败策略");
            coreActionInfo.useOpenFailedAction = true;
        }

        // May be null; then the click is not performed and the click listener is not called.
        final QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo,
                clickInfo.getContext());
        // Computed before the report is built, because it selects the parse flag passed to it: 1
        // when true, 2 when false.
        final boolean needParse = needParse(coreActionInfo, actionHandler, clickInfo);

        // 根据 requestId 生成 enc_data 加密数据
        final String encrData = QADAdxEncryDataUtils.encryDataWithRequestId(clickInfo.getRequestId());

        final QAdStandardClickReportInfo standardClickReportInfo = QAdStandardClickReportInfo
                .createPBClickReportInfo(clickInfo.getAdOrderItem(), adAction, clickInfo.getReportActionType(),
                        needParse ? 1 : 2, clickInfo.getExtraInfo(), encrData, clickInfo.getOtherReportParams());

        // A null report also skips the click below, even when a handler exists.
        if (standardClickReportInfo != null) {
            standardClickReportInfo.uniAdType = clickInfo.getUniAdType();
            if (standardClickReportInfo.adReport != null) {
                // The click id comes from the report's adReport headerInfo and is only set when
                // adReport is present.
                coreActionInfo.clickId = standardClickReportInfo.adReport.headerInfo;
            }
            setExtraReportData(standardClickReportInfo, clickInfo, coreActionInfo);
        }

        if (standardClickReportInfo != null && actionHandler != null) {
            // Retrying is off unless the order item's extra report params say otherwise.
            standardClickReportInfo.setNeedRetry(needRetryReport(clickInfo.getAdOrderItem()));
            actionHandler.setActionHandlerEventListener(new QAdFeedClickHandler(clickInfo.getAdOrderItem()));
            // No ReportListener is passed, so the handler gets only the report info.
            actionHandler.doClick(standardClickReportInfo, null);
            QAdLog.i(TAG, "[CLICK] 执行点击事件");

            // Called after doClick returns, with the same handler and report that were used.
            if (clickInfo.getAdClickListener() != null) {
                clickInfo.getAdClickListener().onFinish(actionHandler, standardClickReportInfo);
            }
        }
    }

    /**
     * 是否需要执行跳转逻辑
     * 下载、外跳表单、打开应用、打开快应用、智能跳转预览需要执行打开逻辑
     *
     * @param actionInfo    action数据
     * @param actionHandler 处理器
     * @param clickInfo     点击数据
     * @return 是否需要执行跳转逻辑
     */
    private static boolean needParse(QADCoreActionInfo actionInfo, QAdActionHandler actionHandler, @NonNull QAdClickInfo clickInfo) {
        // 下载解析的boss逻辑
        if (actionInfo.isNeedParse && actionHandler instanceof QADDownloadActionHandler && clickInfo.isNeedDownloadDirect() ||
                // 打开应用解析的boss逻辑
                actionInfo.isNeedParse && actionHandler instanceof QAdOpenAppActionHandler ||
                // 打开快应用解析的boss逻辑
                actionInfo.isNeedParse && actionHandler instanceof QAdOpenHapAppActionHandler ||
                // 外跳表单
                actionHandler instanceof QADExternalFormActionHandler ||
                // 智能跳转预览
                actionHandler instanceof QADIntelligentJumpActionHandler) {
            // Download, open-app and quick-app handlers need isNeedParse, and download also needs
            // isNeedDownloadDirect; external-form and intelligent-jump handlers always qualify.
            // For example, a download handler with isNeedParse true but no direct download gives
            // false. A null handler matches no instanceof test, so it also gives false.
            return true;
        }
        return false;
    }

    /**
     * 是否点击需要重试
     *
     * @return : true：需要重试，false：不需要重试
     */
    private static boolean needRetryReport(AdOrderItem adOrderItem) {
        // Returns false for a null order item or null extra_report_param; otherwise it uses the
        // converted need_retry_report value.
        if (adOrderItem == null) {
            return false;
        }
        if (adOrderItem.extra_report_param != null) {
            return QAdPBParseUtils.toBoolean(adOrderItem.extra_report_param.need_retry_report);
        }
        return false;
    }

    /**
     * 设置额外的 clickInfo 数据，举例如果是三方点击上报需要相关类型
     *
     * @param standardClickReportInfo 标准回传数据
     * @param clickInfo               点击数据
     * @param coreActionInfo          action数据
     */
    private static void setExtraReportData(QAdStandardClickReportInfo standardClickReportInfo,
                                           QAdClickInfo clickInfo,
                                           QADCoreActionInfo coreActionInfo) {
        standardClickReportInfo.setReportType(clickInfo.getReportType()); // 上报给第三方时的 reportType
        final AdAction adAction = clickInfo.getAdAction();
        // A null action or a null action_type falls back to the unknown type's value.
        final int adActionType =
                (adAction != null && adAction.action_type != null) ? adAction.action_type.getValue() : AdActionType.AD_ACTION_TYPE_UNKNOWN
                        .getValue();
        // The page type set next is the one chosen in doClick: 3 for open-app, 1 otherwise.
        standardClickReportInfo.setAdActionType(adActionType);
        // 三方点击需要相关上报的 pageType
        standardClickReportInfo.setPageType(coreActionInfo.pageType);

    }

}

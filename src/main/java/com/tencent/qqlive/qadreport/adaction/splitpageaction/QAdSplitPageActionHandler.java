/*
 * Handles a click that opens an ad's split page. The click step is reported first, and the handler
 * stops if no split-page params are attached. Otherwise it sends the click event, starts funnel
 * page-land tracking, and completes the params with the dynamic landing page, download item,
 * XjWxNativeUrl, parallel-jump URL and report data. It then launches AdSplitPageActivity with
 * those params and reports the jump with the screen orientation.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicLandingPageInfo;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adaction.jumpdirect.QAdJumpDirectHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportContext;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.funnelreport.PageLandParcel;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdSplitPageActionHandler extends QAdActionHandler {
    private static final String TAG = "QAdSplitPageActionHandler";

    public QAdSplitPageActionHandler(final Context preContext, final QADCoreActionInfo adCoreActionInfo) {
        super(preContext, adCoreActionInfo);
    }

    /**
     * Copies the report type and action type only when the report info is a standard click report;
     * any other kind leaves the params unchanged.
     */
    private void setExtraReportData(AdSplitPageParams params, QAdReportBaseInfo reportInfo) {
        if (reportInfo instanceof QAdStandardClickReportInfo) {
            QAdStandardClickReportInfo info = (QAdStandardClickReportInfo) reportInfo;
            params.setReportType(info.getReportType());
            params.setAdActionType(info.getAdActionType());
        }
    }

    @Override
    public void doClick(QAdReportBaseInfo adReportInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // Sent before the null check below, so this step is reported even when no page opens.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(16, adReportInfo);
        if (qadCoreActionInfo.adSplitPageParams == null) {
            QAdLog.w(TAG, "doClick, adSplitPageParams is null.");
            return;
        }

        // 发送点击事件
        sendEvent(10001);

        // Starts as an empty map so the page-land parcel still gets a non-null map when no VR
        // report info exists.
        Map<String, Object> tempData = new HashMap<>();
        if (null != qadCoreActionInfo && null != qadCoreActionInfo.vrReportInfo) {
            tempData = qadCoreActionInfo.vrReportInfo.getClickReportInfo();
        }
        PageLandParcel parcel = FunnelReportContext.createPageLandParcel(4, tempData);
        parcel.clickType = 2;
        // Funnel page-land and activity-launch tracking are started before startActivity below.
        FunnelReportManager.getInstance().onPageLandStart(parcel);
        FunnelReportManager.getInstance().onActivityLaunchStart();

        // 获取动态落地页配置
        AdSplitPageParams adSplitPageParams = qadCoreActionInfo.adSplitPageParams;
        AdDynamicLandingPageInfo dynamicLandingPageInfo = PBConvertUtils.getDynamicLandingPageInfo(
                adSplitPageParams.getAdOrderItem());
        // The dynamic landing page info is attached only when it exists and canUseHippyLandingPage
        // accepts it; otherwise the params keep their prior value.
        if (dynamicLandingPageInfo != null && AdDynamicUtils.canUseHippyLandingPage(dynamicLandingPageInfo)) {
            adSplitPageParams.setAdDynamicLandingPageInfo(dynamicLandingPageInfo);
        }
        adSplitPageParams.setDownloadItem(QAdActionUtils.getDownloadInfoWhenMarketDownloadValid(qadCoreActionInfo));
        adSplitPageParams.setXjWxNativeUrl(QAdActionUtils.getXjWxNativeUrl(qadCoreActionInfo));
        // The landing page URL is replaced by the parallel URL only for parallel jump types.
        if (QAdJumpDirectHandler.checkJumpTypeIsParallel(qadCoreActionInfo)) {
            adSplitPageParams.setLandingPageUrl(QAdActionUtils.getParallelUrl(qadCoreActionInfo));
        }
        setExtraReportData(adSplitPageParams, adReportInfo);
        QAdLog.i(TAG, "doJumpSplitPage, params=" + adSplitPageParams.toString());
        Intent intent = new Intent(mContext, AdSplitPageActivity.class);
        intent.putExtra("param_ad_split_params", adSplitPageParams);
        // adReportInfo is read directly here, so doClick needs a non-null report info once the
        // params are present.
        intent.putExtra("adReportKey", adReportInfo.adReportKey);
        PBAdVnAction vnAction = qadCoreActionInfo.pbAdVnAction;
        if (vnAction != null) {
            // The VN canvas content is added only when the action info carries a PBAdVnAction.
            intent.putExtra("param_ad_vn_params", vnAction.vnCanvasContent);
        }
        // 如果mContext不是activity，则需要给Intent设置一个FLAG，不然无法启动Activity
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);

        // 上报打开分页页面事件
        Map<String, String> reportParams = null;
        // reportParams stays null unless the report info is a standard click report.
        if (adReportInfo instanceof QAdStandardClickReportInfo) {
            QAdStandardClickReportInfo info = (QAdStandardClickReportInfo) adReportInfo;
            reportParams = info.getOtherReportParams();
        }
        // Reported after startActivity returns, using the orientation of mContext at that moment.
        QAdReporter.reportJumpSplitPageClickEvent(adSplitPageParams, Utils.getScreenOrientation(mContext), reportParams);
    }
}

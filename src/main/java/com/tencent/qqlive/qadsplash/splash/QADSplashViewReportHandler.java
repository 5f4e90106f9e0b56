/*
 * Implements the splash report handler that QADSplashHelper installs, building each report from a
 * QADSplashAdLoader and sending it through the ad report libraries. doExposureReport is the main
 * path: it sends two exposure reports, refreshes the first-show day and local PV count, starts
 * landing-page preloading, then preloads a mini program for the order's click action. Each
 * exposure is either also sent through the host app's CGI reporter or sent only the normal way,
 * depending on the host check, a config flag and whether the reporter exists. doEmptyReport and
 * doMMAReport do nothing.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.os.SystemClock;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdSplashAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportUrlSignUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADOrder;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateInfo;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QADSplashViewReportHandler implements IQADSplashViewReportHandler {

    private static final String TAG = "QADSplashViewReportHandler";

    /**
     * Preloads only when the order, its ad info and profile extra info are all present,
     * enablePreload is true and ProfileManager's config is enabled; each missing step just logs or
     * returns.
     */
    private void handlerPreloadLandPage(final QADOrder qadOrder) {
        QAdLog.d(TAG, "handlerPreloadLandPage");
        if (qadOrder != null) {
            SplashAdOrderInfo ad = qadOrder.splashAdOrderInfo;
            if (ad != null && ad.profileExtraInfo != null && ad.profileExtraInfo.enablePreload) {
                if (!ProfileManager.getInstance().isConfigEnable()) {
                    QAdLog.d(TAG, "handlerPreloadLandPage, config is not enable");
                    return;
                }
                boolean spaOrder = OrderUtils.isSpaOrder(ad);
                // SPA orders are keyed by adid for the preload, all other orders by oid.
                String orderId = spaOrder ? qadOrder.adid : qadOrder.oid;
                AdProfileExtraInfo profileExtraInfo = ad.profileExtraInfo;
                ProfileManager.getInstance().preload(orderId, profileExtraInfo.creativeId, profileExtraInfo.destUrlList, null);
                QAdLog.d(TAG, "handlerPreloadLandPage preload " + "- isSpaOrder:" + spaOrder + ", orderId:" + orderId + ", creativeId:" + ad.profileExtraInfo.creativeId + ", destUrls:" + ad.profileExtraInfo.destUrlList);
            } else if (ad != null) {
                QAdLog.d(TAG, "handlerPreloadLandPage, ad.profileExtraInfo is null or enablePreload false, ad.profileExtraInfo:" + ad.profileExtraInfo);
            }
        }
    }

    /**
     * QAdReporter.reportExposure always runs. In the sports-host branch the URL is first signed
     * and sent through the host reporter, and reportNormal=false is passed on; otherwise
     * reportNormal stays true.
     */
    private void reportExposure(QAdReportBaseInfo reportInfo) {
        boolean reportNormal = true;
        QAdSplashTemplateInfo.IHostAppSplashCGIReport report = QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().getHostAppSplashCGIReport();
        // QQVideo
        if (!OVBQQSportsUtil.isHostAppQQSports() || !QAdSplashConfig.sSplashQQSportsUseHostAppCGIExposeClick.get() || report == null) {
            reportNormal = true;
        } else { // Sports
            reportNormal = false; // Sports，使用宿主上报，不走OVB的上报流程
            ReportEvent event = ReportEvent.fromReportInfo(reportInfo, 2);
            ReportUrlSignUtils.signForReportEvent(event);
            // A null event skips the host send, yet reportNormal is already false for the
            // QAdReporter call below.
            if (event != null) {
                report.reportCGIExpose(event.getReportUrl(), null, new HashMap<String, Object>() {
                    {
                        put("adid", reportInfo.adId);
                    }
                });
            }
        }
        QAdReporter.reportExposure(reportInfo, true, null, reportNormal);
    }

    public void doEffectReport(String clickId, String actionId, QADSplashAdLoader adLoader) {
        QAdLog.d(TAG, "doEffectReport --> Begin do effect report , clickid = " + clickId + " , actionId = " + actionId);
        // adLoader must be non-null here, because it is dereferenced without a check.
        QAdReporter.reportEffectEvent(adLoader.makeEffectReportInfo(clickId, actionId), true, null);
    }

    public void doEmptyReport(QADSplashAdLoader adLoader) {

    }

    public void doExposureReport(QADSplashAdLoader adLoader) {
        QAdLog.d(TAG, "Begin Exposure report!");
        QAdLog.d(TAG, "layoutOtherUI,Begin Exposure report!");
        // Two exposure infos are built and each goes through reportExposure, in this order, before
        // the counters are refreshed.
        reportExposure(adLoader.makeExposureQADReportInfo(4));
        reportExposure(adLoader.makeExposureQADReportInfo(3));
        OrderUtils.refreshFirstOrderShowDay();
        adLoader.refreshPvLocal();
        handlerPreloadLandPage(adLoader.getOrder());
        // getOrder may be null; handlerPreloadLandPage above already tolerates that, but the
        // mini-program preload needs an order.
        if (adLoader.getOrder() != null) {
            Map<String, String> commonExposureParams = VRParamParseUtils.getCommonExposureClickParams(adLoader.getOrder().splashAdOrderInfo);
            WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(adLoader.getClickActionType(), adLoader.getOrder().adActionItem, 0, commonExposureParams);
        }
    }

    public void doMMAReport(QADSplashAdLoader adLoader) {

    }

    public void doVRExposureReport(QADSplashAdLoader adLoader, View splashView) {
        // A null loader or order passes null order info to the parameter parser instead of failing
        // here.
        Map<String, String> commonExposureParams = VRParamParseUtils.getCommonExposureClickParams((adLoader != null && adLoader.getOrder() != null) ? adLoader.getOrder().splashAdOrderInfo : null);
        QAdVrReportParams reportParams = new QAdVrReportParams.Builder().build();
        reportParams.addReportParams(commonExposureParams);
        long endTime = SystemClock.elapsedRealtime();
        // Elapsed realtime since the timer start mark, e.g. set at 10000 and now 12500 gives 2500;
        // if the mark was never set it is the whole uptime.
        reportParams.addReportParam("time_consuming", endTime - QADSplashHelper.getOrderSelectTimerStartTime());
        QAdLog.d(TAG, "doVRExposureReport  params = " + reportParams.parcel() + "; rootView=" + splashView);
        QAdVrReport.reportOriginExposure(splashView, reportParams);
        QAdVrReport.reportEffectExposure(splashView, reportParams);
    }

    public void doWisdomReport(int actionId, QADSplashAdLoader adLoader) {
        // The ids are read before the enable check so that the failure log can include them; the
        // request id is the shared select id, and actionId is sent as a string.
        String orderId = adLoader.getOID();
        String requestId = QADSplashHelper.getSelectId();
        String logExtParams = adLoader.getSOID();
        String creativeId = adLoader.getCID();
        if (!adLoader.isWisdomReportEnable()) {
            QAdLog.d(TAG, "doWisdomReport --> Failed, isWisdomReportEnable = false, oid = " + orderId + " , request id = " + requestId + " , actionId = " + actionId);
            return;
        }

        QAdLog.d(TAG, "doWisdomReport  orderid = " + orderId + " , cid = " + creativeId + " , soid = " + logExtParams + " , request id = " + requestId + " , actionId = " + actionId);
        QAdSplashAdxWisdomReporter.reportWisdom(String.valueOf(actionId), orderId, creativeId, logExtParams, requestId);
    }
}

/*
 * Handles a click on an ad whose action opens a canvas landing page in QAdCanvasActivity. doClick
 * reports the click and checks that a canvas item with at least one http URL exists. It then
 * builds an intent carrying the ad identifiers, report key, mute flag and an orientation-matched
 * URL, and starts it from the Activity behind mContext. If the check fails or no activity can be
 * started, the click falls back to the ordinary landing page. A static helper opens the same
 * activity from any context with fewer extras.
 */
package com.tencent.qqlive.qadreport.adaction.canvasaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.canvasad.QAdCanvasActivity;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class QADCanvasActionHandler extends QAdActionHandler {
    private static final String TAG = "QADCanvasActionHandler";

    public QADCanvasActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    // Woven startActivity call: failures are traced instead of crashing
    @HookCaller("startActivity")
    @HookClass(value = "android.content.Context", scope = Scope.ALL)
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadreport_adaction_canvasaction_QADCanvasActionHandler_com_tencent_submarine_aoputil_CommonWeaver_startActivity(final Activity activity, Intent intent) {
        // Starts the activity on the given Activity; any Exception from the launch goes to
        // SimpleTracer.throwOrTrace instead of being propagated.
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
           activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }

    }

    /**
     * The URL follows the current screen orientation and switches to the other one when its own is
     * empty; for example, portrait with an empty verticalUrl yields horizontalUrl and isVertical
     * false.
     */
    private Intent createAdCanvasLandingPageIntent(AdOpenCanvasItem adOpenCanvasItem, final QAdReportBaseInfo adReportBaseInfo) {
        Intent openAppIntent = null;

        openAppIntent = new Intent(mContext, QAdCanvasActivity.class);
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openAppIntent.putExtra("oid", qadCoreActionInfo.oid);
        openAppIntent.putExtra("soid", qadCoreActionInfo.soid);
        openAppIntent.putExtra("adtype", Utils.getAdType(qadCoreActionInfo.adType));
        openAppIntent.putExtra("reqId", qadCoreActionInfo.requestId);
        openAppIntent.putExtra("adReportKey", adReportBaseInfo.adReportKey);
        // 传递视频静音信息
        Object isVideoDefaultMute = getExtraData("isVideoDefaultMute");
        // The mute flag is forwarded only when the extra data holds a Boolean; a missing or
        // differently typed value leaves the extra unset.
        if (isVideoDefaultMute instanceof Boolean) {
            openAppIntent.putExtra("isVideoDefaultMute", (boolean) isVideoDefaultMute);
        }
        boolean isVertical = Utils.isPortrait(mContext);
        String canvasUrl = "";
        if(isVertical){
            canvasUrl = adOpenCanvasItem.verticalUrl;
            if(TextUtils.isEmpty(canvasUrl)){
                canvasUrl = adOpenCanvasItem.horizontalUrl;
                isVertical = false;
            }
        } else {
            canvasUrl = adOpenCanvasItem.horizontalUrl;
            if(TextUtils.isEmpty(canvasUrl)){
                canvasUrl = adOpenCanvasItem.verticalUrl;
                isVertical = true;
            }
        }
        // isVertical is written after the fallback, so it describes the URL actually sent rather
        // than the device orientation.
        openAppIntent.putExtra("isVertical", isVertical);
        openAppIntent.putExtra("canvasUrl", canvasUrl);

        return openAppIntent;
    }

    private boolean handlerCanvasAdClick(final QAdReportBaseInfo adReportBaseInfo) {
        Intent openAppIntent = createAdCanvasLandingPageIntent(qadCoreActionInfo.adActionItem.adOpenCanvasItem, adReportBaseInfo);
        if (openAppIntent == null) {
            return false;
        }

        try {
            // The launch needs a real Activity; when none can be resolved from mContext the method
            // returns false, so doClick falls back to the landing page.
            Activity activity = QADUtil.getActivityThoughContext(mContext);
            if(activity == null){
                return false;
            }

            INVOKEVIRTUAL_com_tencent_qqlive_qadreport_adaction_canvasaction_QADCanvasActionHandler_com_tencent_submarine_aoputil_CommonWeaver_startActivity(activity, openAppIntent);
            return true;
        } catch (Throwable throwable) {
            // A Throwable thrown while resolving the activity or launching is only logged, and the
            // method then returns false.
            QAdLog.e(TAG, "startActivity error");
        }
        return false;
    }

    /**
     * True only when the report info, action info, action item and canvas item are all present and
     * at least one of the two canvas URLs passes AdCoreUtils.isHttpUrl.
     */
    private boolean isCanvasValid(QAdReportBaseInfo reportBaseInfo) {
        return reportBaseInfo != null && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenCanvasItem != null
                && (AdCoreUtils.isHttpUrl(qadCoreActionInfo.adActionItem.adOpenCanvasItem.horizontalUrl)
                || AdCoreUtils.isHttpUrl(qadCoreActionInfo.adActionItem.adOpenCanvasItem.verticalUrl));
    }

    /**
     * Opens the canvas page for a given URL directly through context.startActivity, without the
     * instance path's exception handling and without reqId, adReportKey, orientation or mute
     * extras.
     */
    public static void openCanvasActivity(Context context, final String canvasUrl, String qadOid, String qadSoid, int qadAdType) {
        Intent intent = new Intent(context, QAdCanvasActivity.class);
        // Android requires NEW_TASK when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", qadOid);
        intent.putExtra("soid", qadSoid);
        intent.putExtra("adtype", Utils.getAdType(qadAdType));
        intent.putExtra("canvasUrl", canvasUrl);

        context.startActivity(intent);
    }

    /**
     * 执行点击，包含上报
     *
     * @param adReportBaseInfo
     */
    @Override
    public void doClick(final QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // MTA第11步上报
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(11, adReportBaseInfo);
        // Event 10001 is sent for every click before validation.
        sendEvent(10001);

        if (isCanvasValid(adReportBaseInfo)) {
            // A failed launch downgrades to the normal landing page and sends event 13; a
            // successful one only runs checkSendReport and sends event 12.
            if (!handlerCanvasAdClick(adReportBaseInfo)) {
                openLandingPage(adReportBaseInfo, reportListener);
                sendEvent(13);
            } else {
                checkSendReport(adReportBaseInfo, reportListener);
                sendEvent(12);
            }

        } else {
            // Invalid canvas data opens the landing page without sending event 12 or 13.
            openLandingPage(adReportBaseInfo, reportListener);
        }
    }

}

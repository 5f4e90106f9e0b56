/*
 * Opens an ad's canvas page in QAdCanvasActivity when the config carries an http canvas URL, and
 * otherwise falls back to the base click report. doAction checks hasCanvasUrl, buildIntent packs
 * the order, request and mute values plus the URL chosen for the screen orientation, and
 * startCanvasActivity launches it. The listener gets event 10001 on entry, then 12 after a launch
 * or 13 after a failed one.
 */
package com.tencent.qqlive.qadreport.adaction.canvas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.qadcore.canvasad.QAdCanvasActivity;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.videolite.android.helper.AopHelper;

/**
 * 对于任意pb, 如果有canvas协议解析出的url存在, 则按照canvas的方式处理,
 * 否则按照常规点击逻辑处理.
 */
public class CanvasAction extends BaseAction {

    public CanvasAction(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase modelInfo, ReportCallback reportCallback) {
        QAdLog.i("QADCanvasActionHandler", "doClick");
        sendEvent(10001);

        if (hasCanvasUrl(modelInfo)) {
            // After a failed launch the click is still reported through the click handler; after a
            // successful launch only modelInfo's own report is sent.
            if (!startCanvasActivity()) {
                reportClick(modelInfo, reportCallback);
                sendEvent(13);
            } else {
                modelInfo.sendReport(reportCallback);
                sendEvent(12);
            }
        } else {
            reportClick(modelInfo, reportCallback);
        }
    }

    private boolean startCanvasActivity() {
        // Runs only after hasCanvasUrl has passed, so actionItem and adOpenCanvasItem are non-null
        // here; buildIntent itself never returns null.
        Intent intent = buildIntent(config.actionItem.adOpenCanvasItem);
        if (intent == null) {
            return false;
        }
        try {
            AopHelper.startActivityTracked(context, intent);
        } catch (Throwable e) {
            QAdLog.e("QADCanvasActionHandler", "startActivity error");
            return false;
        }
        return true;
    }

    private boolean hasCanvasUrl(AdReportBase modelInfo) {
        // True when at least one of the two canvas URLs passes AdCoreUtils.isHttpUrl; a null
        // modelInfo sends doAction down the plain click path.
        return modelInfo != null && config != null && config.actionItem != null
                && config.actionItem.adOpenCanvasItem != null && (AdCoreUtils
                .isHttpUrl(config.actionItem.adOpenCanvasItem.horizontalUrl) || AdCoreUtils
                .isHttpUrl(config.actionItem.adOpenCanvasItem.verticalUrl));
    }


    private Intent buildIntent(AdOpenCanvasItem adOpenCanvasItem) {
        Intent intent = new Intent(context, QAdCanvasActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", config.orderId);
        intent.putExtra("soid", config.subOrderId);
        intent.putExtra("adtype", QadUtils.getSourceTag(config.adType));
        intent.putExtra("reqId", config.requestId);
        // The mute flag is forwarded only when a caller stored a Boolean under this key with
        // putExtra; any other value is left out of the intent.
        Object obj = getExtra("isVideoDefaultMute");
        if (obj instanceof Boolean) {
            boolean isVideoMuted = (Boolean) obj;
            intent.putExtra("isVideoDefaultMute", isVideoMuted);
        }
        boolean isVertical = false;
        // 首先判断横竖屏
        int orientation = ((Activity) context).getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            isVertical = false;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isVertical = true;
        }
        String url = "";
        // Falls back to the other URL when the preferred one is empty and flips isVertical to
        // match. Example: in portrait with an empty verticalUrl, the intent gets horizontalUrl
        // with isVertical false.
        if (isVertical) {
            url = adOpenCanvasItem.verticalUrl;
            if (TextUtils.isEmpty(url)) {
                url = adOpenCanvasItem.horizontalUrl;
                isVertical = false;
            }
        } else {
            url = adOpenCanvasItem.horizontalUrl;
            if (TextUtils.isEmpty(url)) {
                url = adOpenCanvasItem.verticalUrl;
                isVertical = true;
            }
        }
        intent.putExtra("isVertical", isVertical);
        intent.putExtra("canvasUrl", url);
        return intent;
    }

    /**
     * Static launch that needs no config: it passes only the order, source and ad type tags with
     * the URL, and does not catch launch errors.
     */
    public static void openCanvas(Context context, String canvasUrl, String orderId, String sourceId, int adType) {
        Intent intent = new Intent(context, QAdCanvasActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", orderId);
        intent.putExtra("soid", sourceId);
        intent.putExtra("adtype", QadUtils.getSourceTag(adType));
        intent.putExtra("canvasUrl", canvasUrl);
        AopHelper.startActivityTracked(context, intent);
    }
}

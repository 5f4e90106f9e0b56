/*
 * Opens a WeChat native business page through the WeChat open SDK, without a page of its own.
 * openWxNativePage checks the ext info, the WeChat installation and the supported API version in
 * that order, sending a mini vr report at each step. Once all checks pass it calls doOpen, which
 * sends a WXOpenBusinessView request. Every path ends with exactly one SUCCESS or FAILED event to
 * the listener, when a listener is given.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;

/**
 * 启动微信原生页package类，调用无页面微信SDK接口打开微信页面
 */
public class QAdWxNativeActionUtils {
    /**
     * Shared event instances with ids 32 and 33, so every call hands listeners these same objects.
     */
    public static final ActionHandlerEvent SUCCESS = ActionHandlerEvent.makeEvent(32);
    public static final ActionHandlerEvent FAILED = ActionHandlerEvent.makeEvent(33);
    private static final String TAG = "[QAdCore]QAdWxNativeActionUtils";
    private static final String WX_NOT_INSTALL = "请安装微信APP后体验";
    private static final String WX_NEED_UPDATE = "请更新微信APP后体验";
    /**
     * Lowest supported WeChat API version accepted; anything below it gets the update toast and
     * FAILED.
     */
    private static final int SUPPORT_OPEN_WX_NATIVE_VERSION = 671089408;

    /**
     * A null SDK handle and a rejected sendReq are both reported as a failed SDK connect and end
     * in FAILED. Only a sendReq that returns true counts as SUCCESS.
     */
    private static void doOpen(VideoReportInfo videoReportInfo, String extInfo, String businessType, QAdActionHandler.IActionHandlerEventListener iActionHandlerEventListener) {
        IWXAPI api = OpenMiniProgramProxy.getWxApi();
        if (api == null) {
            QAdMiniVrReporter.reportOpenMiniWechatSdkConnect(videoReportInfo, false, 0);
            if (iActionHandlerEventListener != null) {
                iActionHandlerEventListener.onEvent(FAILED);
            }
            return;
        }
        final WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.extInfo = extInfo;
        req.businessType = businessType;
        if (api.sendReq(req)) {
            QAdMiniVrReporter.reportOpenMiniWechatSdkConnect(videoReportInfo, true, 0);
            if (iActionHandlerEventListener != null) {
                iActionHandlerEventListener.onEvent(SUCCESS);
            }
        } else {
            QAdMiniVrReporter.reportOpenMiniWechatSdkConnect(videoReportInfo, false, 0);
            if (iActionHandlerEventListener != null) {
                iActionHandlerEventListener.onEvent(FAILED);
            }
        }
    }

    public static void openWxNativePage(String extInfo, String businessType, VideoReportInfo videoReportInfo, QAdActionHandler.IActionHandlerEventListener iActionHandlerEventListener) {
        // A null extInfo fails before the begin report is sent, so that call logs only a failed
        // verify.
        if (extInfo == null) {
            QAdMiniVrReporter.reportOpenMiniVerify(videoReportInfo, false, 0);
            if (iActionHandlerEventListener != null) {
                iActionHandlerEventListener.onEvent(FAILED);
            }
            return;
        }
        QAdMiniVrReporter.reportOpenMiniBegin(videoReportInfo);
        if (!ProductFlavorHandler.isWeixinInstalled()) {
            QAdLog.i(TAG, "doClick fail, weixin not install");
            QAdMiniVrReporter.reportOpenMiniWechatStatusMatch(videoReportInfo, false, 1, 0);
            ToastUtil.showToastShort(WX_NOT_INSTALL);
            if (iActionHandlerEventListener != null) {
                iActionHandlerEventListener.onEvent(FAILED);
            }
            return;
        }
        // Reached only with WeChat installed. The status match report uses 1 for not installed, 2
        // for a version below the minimum, and 3 when both checks pass.
        if (ProductFlavorHandler.getWXSupportAPIVersion() < SUPPORT_OPEN_WX_NATIVE_VERSION) {
            QAdMiniVrReporter.reportOpenMiniWechatStatusMatch(videoReportInfo, false, 2, 0);
            QAdLog.i(TAG, "doClick fail, openSdkVersion not enough");
            ToastUtil.showToastShort(WX_NEED_UPDATE);
            if (iActionHandlerEventListener != null) {
                iActionHandlerEventListener.onEvent(FAILED);
            }
            return;
        }
        QAdMiniVrReporter.reportOpenMiniWechatStatusMatch(videoReportInfo, true, 3, 0);
        QAdMiniVrReporter.reportOpenMiniVerify(videoReportInfo, true, 0);
        doOpen(videoReportInfo, extInfo, businessType, iActionHandlerEventListener);
    }
}

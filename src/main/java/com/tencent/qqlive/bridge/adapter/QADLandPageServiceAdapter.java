/*
 * Routes ad landing page requests to whichever backend is present. Each public method first asks
 * QADServiceManager for a registered QADLandPageServiceBase and uses it. Only when none is
 * registered does it fall back to the QADServiceHandler from QADUtilsConfig. When neither exists
 * the methods do nothing or return a neutral value, false or an empty string. The class holds no
 * state and repeats the lookup on every call, so a service registered later takes effect on the
 * next call.
 */
package com.tencent.qqlive.bridge.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.common.QADServiceExtraDataKeys;
import com.tencent.qqlive.bridge.info.QADLandingPageInfo;
import com.tencent.qqlive.bridge.service.QADLandPageServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 落地页业务bridge适配类
 * 供外部调用
 */
public final class QADLandPageServiceAdapter {
    /**
     * Handler-only path for direct links, returning false when no handler is configured. With
     * useTransferInfo the handler's handleIntentUri decides the result. Otherwise the url goes to
     * doActionManager and the method returns true, since that call gives back no outcome.
     */
    private static boolean callServiceHandler(Context context, String url, boolean useTransferInfo) {

        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler == null) {
            return false;
        }


        if (useTransferInfo) {
            return qadServiceHandler.handleIntentUri(context, url);
        } else {
            qadServiceHandler.doActionManager(url);
            return true;
        }
    }

    /**
     * 获取广告落地页H5页面
     *
     * @return
     */
    public static String getAdLandPageH5ActivityName() {
        // The bridge service wins over the handler. An empty string means neither backend could
        // name the activity, so callers need to check for it before building an intent.
        QADLandPageServiceBase landPageService = QADServiceManager.shareInstance().getService(QADLandPageServiceBase.class);
        if (landPageService != null) {
            return landPageService.getAdLandPageH5ActivityName();
        }
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler != null) {
            return qadServiceHandler.getAdLandPageH5ActivityName();
        }
        return "";
    }

    /**
     * 处理落地页直达链接
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean handleIntentUri(final Context context, final String url, final boolean useTransferInfo) {
        boolean result = false;
        Map<String, Object> paramsMap = new HashMap<>();
        // The bridge service always receives the need-transfer flag as true. useTransferInfo only
        // matters on the handler fallback, where false sends the url to doActionManager instead of
        // handleIntentUri.
        paramsMap.put(QADServiceExtraDataKeys.LANDING_PAGE_URL_NEED_TRANSFER, true);
        QADLandPageServiceBase landPageService = QADServiceManager.shareInstance().getService(QADLandPageServiceBase.class);
        if (landPageService != null) {
            result = landPageService.handleIntentUri(context, url, paramsMap);
        } else {
            result = callServiceHandler(context, url, useTransferInfo);
        }
        return result;
    }

    /**
     * 打开H5落地页
     *
     * @param context
     * @param qAdLandPageJumpInfo QAdLandPageJumpInfo，使用其中qadH5ReportInfo、jsApiName、retainDialogInfo等字段
     * @param url
     */
    public static void openAdLandPageH5Activity(Context context, QAdLandPageJumpInfo qAdLandPageJumpInfo, String url) {
        // Nothing opens without jump info and a non-empty url, whichever backend is present.
        if (qAdLandPageJumpInfo == null || TextUtils.isEmpty(url)) {
            return;
        }
        QADLandPageServiceBase landPageService = QADServiceManager.shareInstance().getService(QADLandPageServiceBase.class);
        if (landPageService != null) {
            // The bridge service takes its own info type, so the url, report info, JS API name and
            // retain dialog info are copied out of the jump info. The handler instead receives the
            // jump info and url as they are.
            QADLandingPageInfo qadLandingPageInfo = new QADLandingPageInfo();
            qadLandingPageInfo.setQAdH5ReportInfo(qAdLandPageJumpInfo.getQAdH5ReportInfo());
            qadLandingPageInfo.setUrl(url);
            qadLandingPageInfo.setJsApiName(qAdLandPageJumpInfo.getJsApiName());
            qadLandingPageInfo.setRetainDialogInfo(qAdLandPageJumpInfo.getRetainDialogInfo());
            landPageService.openAdLandPageH5Activity(context, qadLandingPageInfo);
        } else {
            QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
            if (qadServiceHandler != null) {
                qadServiceHandler.openAdLandPageH5Activity(context, qAdLandPageJumpInfo, url);
            }
        }
    }

    /**
     * 复用H5页面打开H5
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean openH5Activity(Context context, String url) {

        // bridge专用
        QADLandPageServiceBase landPageService = QADServiceManager.shareInstance().getService(QADLandPageServiceBase.class);
        // Returns true as soon as a backend has taken the call. It returns false, after logging,
        // only when there is neither a service nor a handler.
        if (landPageService != null) {
            landPageService.openH5Activity(context, url);
            return true;
        }

        // handler兼容
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler != null) {
            qadServiceHandler.openH5Activity(context, url);
        } else {
            QAdLog.i("QADLandingPageServiceAdaptive", "doComplainFeedback fail,reason:qadServiceHandler is null");
            return false;
        }
        return true;
    }

    /**
     * 打开vn落地页
     *
     * @param vnUrl        vn落地页url
     * @param actionInfo   QADCoreActionInfo
     * @param reportBaseInfo QAdReportBaseInfo
     * @return 是否打开成功
     */
    public static boolean openVNPage(String vnUrl, QADCoreActionInfo actionInfo, QAdReportBaseInfo reportBaseInfo) {
        // The result comes from whichever backend opened the page, and is false when neither a
        // service nor a handler is available.
        QADLandPageServiceBase landPageService = QADServiceManager.shareInstance().getService(QADLandPageServiceBase.class);
        if (landPageService != null) {
            return landPageService.openVNPage(vnUrl, actionInfo, reportBaseInfo);
        } else {
            QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
            if (qadServiceHandler != null) {
                return qadServiceHandler.openVNPage(vnUrl, actionInfo, reportBaseInfo);
            }
        }
        return false;
    }
}

/*
 * Holds the static proxies the pay logic calls into for login, VIP, toast, reporting, error codes,
 * pay actions and logging, plus a debug flag. The host fills them through the setters before any
 * pay check; nothing here checks the order. The getters for the login, VIP, report and error-code
 * proxies log an error when their proxy is missing but still return null, and the other getters
 * return whatever is stored. getSuccessCode reads through the error-code proxy, so that proxy is a
 * precondition for the pay models.
 */
package com.tencent.qqlive.paylogic;

import com.tencent.qqlive.paylogic.support.ErrorCodes;
import com.tencent.qqlive.paylogic.support.Logger;
import com.tencent.qqlive.paylogic.support.PayActionListener;
import com.tencent.qqlive.paylogic.support.PayConfig;
import com.tencent.qqlive.paylogic.support.PayDefaults;
import com.tencent.qqlive.paylogic.support.PayInfoProvider;
import com.tencent.qqlive.paylogic.support.PayLog;
import com.tencent.qqlive.paylogic.support.PayLogicStub;
import com.tencent.qqlive.paylogic.support.PayMarker;
import com.tencent.qqlive.paylogic.support.PayRefreshListener;
import com.tencent.qqlive.paylogic.support.ProtocolRequester;
import com.tencent.qqlive.paylogic.support.RefPageRecorder;
import com.tencent.qqlive.paylogic.support.ToastHelper;

public class PayLogicConfig {
    /**
     * Defaults to true; PayStateInfo.toString checks it to decide whether to include payInfo.
     */
    private static boolean debug = true;
    private static String TAG = "PayLogicConfig";
    private static PayInfoProvider loginProxy;
    private static PayDefaults userInfoProxy;
    private static PayConfig vipProxy;
    private static ToastHelper payStateProxy;
    private static PayMarker downloadProxy;
    private static RefPageRecorder reportProxy;
    private static ErrorCodes logicConstProxy;
    private static PayActionListener permissionProxy;
    private static ProtocolRequester configProxy;
    private static PayRefreshListener payProxy;
    private static PayLogicStub payReportProxy;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * A missing proxy is only logged, so callers still get null and must check it themselves.
     */
    public static PayInfoProvider getLoginProxy() {
        if (loginProxy == null) {
            PayLog.error(TAG, "please set LoginProxy first!");
        }
        return loginProxy;
    }

    public static void setLoginProxy(PayInfoProvider proxy) {
        loginProxy = proxy;
    }

    public static PayConfig getVipProxy() {
        if (vipProxy == null) {
            PayLog.error(TAG, "please set IVipProxy first!");
        }
        return vipProxy;
    }

    public static void setVipProxy(PayConfig proxy) {
        vipProxy = proxy;
    }

    public static void setDownloadProxy(PayMarker proxy) {
        downloadProxy = proxy;
    }

    public static RefPageRecorder getReportProxy() {
        if (reportProxy == null) {
            PayLog.error(TAG, "please set ReportProxy first!");
        }
        return reportProxy;
    }

    public static void setReportProxy(RefPageRecorder proxy) {
        reportProxy = proxy;
    }

    /**
     * PayLogicModelV2 calls methods on this proxy directly, so it must be set before any pay check
     * starts.
     */
    public static ErrorCodes getLogicConstProxy() {
        if (logicConstProxy == null) {
            PayLog.error(TAG, "please set LogicConstProxy first!");
        }
        return logicConstProxy;
    }

    public static void setLogicConstProxy(ErrorCodes proxy) {
        logicConstProxy = proxy;
    }

    /**
     * No check here; DownloadPayLogicModel calls methods on this proxy directly, so it must be set
     * before a download check.
     */
    public static ToastHelper getPayStateProxy() {
        return payStateProxy;
    }

    public static void setPayStateProxy(ToastHelper proxy) {
        payStateProxy = proxy;
    }

    public static void setPayReportProxy(PayLogicStub proxy) {
        payReportProxy = proxy;
    }

    /**
     * Needs logicConstProxy to be set; with none, calling getSuccessCode on null throws
     * NullPointerException.
     */
    public static int getSuccessCode() {
        return getLogicConstProxy().getSuccessCode();
    }

    public static ProtocolRequester getConfigProxy() {
        return configProxy;
    }

    public static void setConfigProxy(ProtocolRequester proxy) {
        configProxy = proxy;
    }

    public static PayRefreshListener getPayProxy() {
        return payProxy;
    }

    /**
     * A null proxy is logged but still stored, so passing null clears any earlier proxy.
     */
    public static void setPayProxy(PayRefreshListener proxy) {
        if (proxy == null) {
            PayLog.error(TAG, "please set PayProxy first!");
        }
        payProxy = proxy;
    }

    /**
     * The logger is handed to PayLog and not kept in this class.
     */
    public static void setLogger(Logger logger) {
        PayLog.setLogger(logger);
    }

    public static PayDefaults getUserInfoProxy() {
        return userInfoProxy;
    }

    public static void setUserInfoProxy(PayDefaults proxy) {
        userInfoProxy = proxy;
    }

    public static PayActionListener getPermissionProxy() {
        return permissionProxy;
    }

    public static void setPermissionProxy(PayActionListener proxy) {
        permissionProxy = proxy;
    }

}

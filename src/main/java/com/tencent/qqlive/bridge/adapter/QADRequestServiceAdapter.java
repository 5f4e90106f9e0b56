/*
 * Offers static HTTP helpers that look up the backend again on every call, so a service registered
 * later is picked up by later calls. Each send method returns the request id from whichever
 * backend handles it, or 0 when neither exists. The two backends take arguments in different
 * orders, so each method maps its parameters separately for each path.
 */
package com.tencent.qqlive.bridge.adapter;

import com.tencent.qqlive.bridge.service.QADRequestServiceBase;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

import com.tencent.qqlive.bridge.QADServiceManager;

import java.util.HashMap;

/**
 * 优先使用已注册的QADRequestServiceBase，否则回退到QADUtilsConfig的服务处理器。
 */
public final class QADRequestServiceAdapter {

    /**
     * Does nothing when neither backend is available.
     */
    public static void cancelRequest(int requestId) {
        QADRequestServiceBase service = QADServiceManager.shareInstance().getService(QADRequestServiceBase.class);
        if (service != null) {
            service.cancelRequest(requestId);
            return;
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().cancelRequest(requestId);
        }
    }

    public static int sendGetRequest(String url, HashMap<String, String> headerMap, IQADHttpRequestTaskListener listener) {
        QADRequestServiceBase service = QADServiceManager.shareInstance().getService(QADRequestServiceBase.class);
        if (service != null) {
            return service.sendGetRequest(url, headerMap, listener);
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().sendGetRequest(url, headerMap, listener);
        }
        // 0 means no backend handled the request.
        return 0;
    }

    /**
     * GET with query parameters and headers.
     */
    public static int sendGetRequest(String url, HashMap<String, String> paramsMap, HashMap<String, String> headerMap, IQADHttpRequestTaskListener listener) {
        QADRequestServiceBase service = QADServiceManager.shareInstance().getService(QADRequestServiceBase.class);
        if (service != null) {
            // The registered service has no separate parameterised GET, so the request goes
            // through sendRequestWithHeaders.
            return service.sendRequestWithHeaders(url, paramsMap, headerMap, listener);
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            // The fallback handler's GET takes the headers before the parameters.
            return QADUtilsConfig.getServiceHandler().sendGetRequest(url, headerMap, paramsMap, listener);
        }
        return 0;
    }

    /**
     * POST with parameters and no extra headers.
     */
    public static int sendPostRequest(String url, HashMap<String, String> paramsMap, IQADHttpRequestTaskListener listener) {
        QADRequestServiceBase service = QADServiceManager.shareInstance().getService(QADRequestServiceBase.class);
        if (service != null) {
            // The service takes parameters then headers, so null fills the header slot.
            return service.sendPostRequest(url, paramsMap, null, listener);
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            // The fallback handler takes headers before parameters, so here null comes first.
            return QADUtilsConfig.getServiceHandler().sendPostRequest(url, null, paramsMap, listener);
        }
        return 0;
    }

    public static int sendPostRequest(final String url, final HashMap<String, String> paramsMap, final HashMap<String, String> headerMap, final IQADHttpRequestTaskListener listener) {
        QADRequestServiceBase service = QADServiceManager.shareInstance().getService(QADRequestServiceBase.class);
        if (service != null) {
            return service.sendPostRequest(url, paramsMap, headerMap, listener);
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            // Headers and parameters swap places for the fallback handler's signature.
            return QADUtilsConfig.getServiceHandler().sendPostRequest(url, headerMap, paramsMap, listener);
        }
        return 0;
    }

    public static int sendRequestWithHeaders(final String url, final HashMap<String, String> paramsMap, final HashMap<String, String> headerMap, final IQADHttpRequestTaskListener listener) {
        QADRequestServiceBase service = QADServiceManager.shareInstance().getService(QADRequestServiceBase.class);
        if (service != null) {
            return service.sendRequestWithHeaders(url, paramsMap, headerMap, listener);
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            // The fallback handler has no headers variant, so the request goes through its
            // sendPostRequest.
            return QADUtilsConfig.getServiceHandler().sendPostRequest(url, paramsMap, headerMap, listener);
        }
        return 0;
    }
}

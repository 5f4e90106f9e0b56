/*
 * Thin wrappers that route ad network requests to one of two places. HTTP GET, POST and cancel go
 * to QADRequestServiceAdapter. JCE requests and request ids go to the service handler obtained
 * from QADUtilsConfig. Most wrappers catch any Throwable, log its message and return -1, so
 * callers see a sentinel instead of an exception; JCE calls also return -1 when no service handler
 * is configured. Overloads without a catchException flag pass true.
 */
package com.tencent.qqlive.qadutils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.bridge.adapter.QADRequestServiceAdapter;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.HashMap;

/**
 * 网络请求帮助类
 **/
public class QAdRequestHelper {
    public static final String TAG = "QAdRequestHelper";

    public static void cancelRequest(int requestId) {
        // A failed cancel is only logged; the caller gets no indication of it.
        try {
            QADRequestServiceAdapter.cancelRequest(requestId);
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Unlike the send methods, this gives 0 rather than -1 when no handler exists, and it lets
     * exceptions from the handler propagate.
     */
    public static int createRequestId() {
        int requestId = 0;
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            requestId = serviceHandler.createRequestId();
        }
        return requestId;
    }

    public static int sendGetRequest(String url, HashMap<String, String> head, IQADHttpRequestTaskListener listener) {
        // Delegates with a null request-parameter map, keeping only the url and headers.
        return sendGetRequest(url, null, head, listener);
    }

    public static int sendJceRequest(JceStruct jce, IQAdProtocolListener listener) {
        // Stays -1 when the handler is missing or the call throws.
        int requestId = -1;
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                requestId = serviceHandler.sendJceRequest(jce, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return requestId;
    }

    public static int sendJceRequestNoContext(JceStruct jce, IQAdProtocolListener listener, boolean catchException) {
        // With catchException false, exceptions from the handler reach the caller, while a missing
        // handler still yields -1.
        if (!catchException) {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendJceRequestNoContext(jce, listener);
            } else {
                return -1;
            }
        }

        int requestId = -1;
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                requestId = serviceHandler.sendJceRequestNoContext(jce, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return requestId;
    }

    /**
     * The caller supplies the request id, for example one obtained from createRequestId; the
     * handler's return value is passed back unchanged.
     */
    public static int sendJceRequestNoContextSync(int requestId, JceStruct jce, IQAdProtocolListener listener, boolean catchException) {
        if (!catchException) {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendJceRequestNoContextSync(requestId, jce, listener);
            } else {
                return -1;
            }
        }

        int ret = -1;
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                ret = serviceHandler.sendJceRequestNoContextSync(requestId, jce, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return ret;
    }

    public static int sendPostRequest(String url, HashMap<String, String> req, IQADHttpRequestTaskListener iQADHttpRequestTaskListener) {
        int requestId = -1;
        try {
            requestId = QADRequestServiceAdapter.sendPostRequest(url, req, iQADHttpRequestTaskListener);
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return requestId;
    }

    /**
     * The url, request map and header map go straight to the adapter; whatever id it returns is
     * passed back.
     */
    public static int sendGetRequest(String url, HashMap<String, String> req, HashMap<String, String> head, IQADHttpRequestTaskListener iQADHttpRequestTaskListener) {
        int requestId = -1;
        try {
            requestId = QADRequestServiceAdapter.sendGetRequest(url, req, head, iQADHttpRequestTaskListener);
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return requestId;
    }

    /**
     * Defaults to catching exceptions, so failures come back as -1.
     */
    public static int sendJceRequestNoContext(JceStruct jce, IQAdProtocolListener listener) {
        return sendJceRequestNoContext(jce, listener, true);
    }

    public static int sendJceRequestNoContextSync(int requestId, JceStruct jce, IQAdProtocolListener listener) {
        return sendJceRequestNoContextSync(requestId, jce, listener, true);
    }

    /**
     * Unlike the flagged overloads, this one always catches, and it returns -1 both when there is
     * no handler and when the handler throws.
     */
    public static int sendJceRequestNoContext(int requestId, JceStruct jceRequest, IQAdProtocolListener fragment) {
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendJceRequestNoContext(requestId, jceRequest, fragment);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return -1;
    }
}

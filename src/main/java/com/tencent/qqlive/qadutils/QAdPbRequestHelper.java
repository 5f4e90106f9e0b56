/*
 * Forwards protobuf request sends and cancels to the service handler looked up from QADUtilsConfig
 * on each call, logging any Throwable instead of letting it reach the caller.
 */
package com.tencent.qqlive.qadutils;

import com.squareup.wire.Message;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

public class QAdPbRequestHelper {
    /**
     * 发送pb协议请求
     * @param request 数据请求message包
     * @param listener 结果监听器
     * @return requestId  请求id, 异常时返回-1
     */
    public static int sendPbRequest(Message request, IQAdPbProtocolListener listener, PbRequestInfo requestInfo) {
        // Stays -1 when no handler is configured or the handler throws, so callers treat -1 as a
        // failed send.
        int requestId = -1;
        try {
            QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
            if(handler != null) {
                requestId = handler.sendPbRequest(request, listener, requestInfo);
            }
        } catch (Throwable tr) {
            AdLog.e("QAdPbRequestHelper", tr);
        }
        return requestId;
    }

    /**
     * 取消指定请求id的网络请求
     * @param requestId 指定请求id
     */
    public static void cancelPbRequest(final int requestId) {
        try {
            QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
            // With no handler configured, cancelling does nothing.
            if(handler != null) {
                handler.cancelPbRequest(requestId);
            }
        } catch (Throwable tr) {
            // Only the message is logged here, whereas the send path passes the Throwable itself.
            AdLog.e("QAdPbRequestHelper", tr.getMessage());
        }
    }
}

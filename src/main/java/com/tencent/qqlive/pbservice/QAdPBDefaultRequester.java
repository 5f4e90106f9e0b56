/*
 * Sends Wire protobuf requests through VBPBSender and hands each result to an
 * IQAdPbProtocolListener. The constructor creates and initialises a QAdPBDefaultServiceTask, which
 * sets up the PB framework. sendPbRequest derives the target from the request class, builds a
 * request config, and wraps the ad listener in a framework listener. It stores that wrapper in a
 * weak map and returns the sender's request id, which cancelPbRequest accepts later.
 */
package com.tencent.qqlive.pbservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBSender;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.QAdPbParamsHelper;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/*pb接口通用请求类*/
public class QAdPBDefaultRequester {

    /**
     * 为pb网络框架存储监听回调
     */
    private final WeakHashMap<IQAdPbProtocolListener, IVBPBListener> mListenerMap = new WeakHashMap<>();
    /**
     * Built eagerly, so the first use of the class runs the constructor and its PB framework
     * setup.
     */
    private static final QAdPBDefaultRequester INSTANCE = new QAdPBDefaultRequester();

    public QAdPBDefaultRequester() {
        QAdPBDefaultServiceTask serviceTask = new QAdPBDefaultServiceTask();
        serviceTask.init();
    }

    public static QAdPBDefaultRequester get() {
        return INSTANCE;
    }

    /**
     * 取消pb请求
     */
    public void cancelPbRequest(int requestId) {
        // Expects the id returned by sendPbRequest.
        VBPBSender.getInstance().cancel(requestId);
    }

    /**
     * 发送请求
     */
    public <R extends Message, T extends Message> int sendPbRequest(R requestData,
            IQAdPbProtocolListener<R, T> qAdProtocolListener,
            PbRequestInfo info) {
        // The callee and func are looked up by the request's simple class name, so the request
        // type alone picks the remote service and method.
        final String className = requestData.getClass().getSimpleName();
        String callee = QAdPbParamsHelper.getCallee(className);
        String func = QAdPbParamsHelper.getFunc(className);
        VBPBRequestConfig requestConfig = new VBPBRequestConfig();
        Map<String, String> httpHeaderMap = new HashMap<>();
        httpHeaderMap.put("Cache-Control", "private");
        httpHeaderMap.put("Content-Type", "text/html;charset=utf-8");
        requestConfig.setHttpHeaderMap(httpHeaderMap);
        requestConfig.setResponseEmptyAllowed(true);
        requestConfig.setRetryEnable(false);

        // With no info, all four timeouts get fixed values (30.0, or 10.0 for DNS). With info,
        // only a positive connect or DNS timeout is applied. Read and write timeouts, and any zero
        // or negative value, keep whatever VBPBRequestConfig starts with.
        if (null == info) {
            requestConfig.setConnTimeOut(30.0);
            requestConfig.setReadTimeOut(30.0);
            requestConfig.setWriteTimeOut(30.0);
            requestConfig.setDNSTimeOut(10.0);
        } else {
            if (info.getConnTimeOut() > 0) {
                requestConfig.setConnTimeOut(info.getConnTimeOut());
            }

            if (info.getDnsTimeOut() > 0) {
                requestConfig.setDNSTimeOut(info.getDnsTimeOut());
            }
        }
        // Maps both sender outcomes onto the ad listener, with the error code passed last and the
        // throwable dropped. It removes the map entry once either outcome arrives. A null ad
        // listener makes both callbacks no-ops.
        IVBPBListener listener = new IVBPBListener<R, T>() {
            @Override
            public void onFailure(int requestID, int errorCode, @Nullable R request, @Nullable T response,
                    @Nullable Throwable throwable) {
                if (qAdProtocolListener != null) {
                    qAdProtocolListener.onPbResponseFail(requestID, request, response, errorCode);
                    mListenerMap.remove(qAdProtocolListener);
                }
            }

            @Override
            public void onSuccess(int requestID, @NonNull R request, @NonNull T response) {
                if (qAdProtocolListener != null) {
                    qAdProtocolListener.onPbResponseSucc(requestID, request, response);
                    mListenerMap.remove(qAdProtocolListener);
                }
            }
        };
        // The ad listener is a weak key and the wrapper a strong value. The entry lasts until a
        // callback removes it or the key is collected. Reusing one listener for a second request
        // replaces the earlier wrapper.
        mListenerMap.put(qAdProtocolListener, listener);

        return VBPBSender.getInstance().send(requestData, callee, func, requestConfig, listener);
    }
}

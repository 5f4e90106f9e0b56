/*
 * Sends pay protocol requests through the app's HTTP engine for both requester interfaces it
 * implements. A request object is converted by PayMetadataConverter.toRequestStruct, attached as
 * the tag of a POST JceHttpPostTask, and on success or failure the response's extra is converted
 * back by toResponseObject before the caller's callback fires.
 */
package com.tencent.videolite.android.pay;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.pay.models.ProtocolCallback;
import com.tencent.qqlive.paylogic.support.ProtocolRequester;
import com.tencent.qqlive.paylogic.model.ProtocolListener;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;

/**
 * 请求发送器
 */
public class PayRequestSender implements com.tencent.qqlive.pay.log.ProtocolRequester, ProtocolRequester {

    /**
     * The cast to Object makes overload resolution choose the private sendRequest(Object, Object);
     * without it the call would pick this same method and recurse forever.
     */
    @Override
    public int sendRequest(final Object data, final ProtocolCallback callback) {
        return sendRequest(data, (Object) callback);
    }

    /**
     * Uses the same widening as the ProtocolCallback overload, so both interfaces share one
     * sending path.
     */
    @Override
    public int sendRequest(Object data, final ProtocolListener callback) {
        return sendRequest(data, (Object) callback);
    }

    /**
     * The original data object, not the converted struct, is what callbacks receive back.
     */
    private int sendRequest(final Object data, final Object callback) {
        final JceStruct tagData = PayMetadataConverter.toRequestStruct(data);
        final int priority = HttpEngine.create(JceHttpPostTask.class)
                .setTag(tagData)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int code, Request request, Response response) {
                        // With a null callback the response is not converted at all. A callback
                        // that is neither a ProtocolCallback nor a ProtocolListener is silently
                        // skipped.
                        if (callback != null) {
                            Object metaObj = PayMetadataConverter.toResponseObject(extractStruct(response));
                            // Callbacks receive the request id from getErrorCode as errCode and
                            // the engine's code as the second argument.
                            int errCode = getErrorCode(request);
                            if (callback instanceof ProtocolCallback) {
                                ((ProtocolCallback) callback).onProtocolFinish(errCode, code, data, metaObj);
                            } else if (callback instanceof ProtocolListener) {
                                ((ProtocolListener) callback).onProtocolRequestFinish(errCode, code, data, metaObj);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Request request, Response response, Throwable error) {
                        // Failure runs the same conversion and dispatch as success. The Throwable
                        // is not passed on, so callbacks can tell the two outcomes apart only by
                        // the values they receive.
                        if (callback != null) {
                            Object metaObj = PayMetadataConverter.toResponseObject(extractStruct(response));
                            int errCode = getErrorCode(request);
                            if (callback instanceof ProtocolCallback) {
                                ((ProtocolCallback) callback).onProtocolFinish(errCode, code, data, metaObj);
                            } else if (callback instanceof ProtocolListener) {
                                ((ProtocolListener) callback).onProtocolRequestFinish(errCode, code, data, metaObj);
                            }
                        }
                    }
                }).send();

        return priority;
    }

    @Override
    public void cancelRequest(int reqId) {
        HttpEngine.cancel(reqId);
    }

    /**
     * Requests go out one by one as they are asked for; a new listener needs nothing set up.
     */
    @Override
    public void onListenerAdded() {
    }

    private int getErrorCode(Request request) {
        return request.getRequestId();
    }

    /**
     * Returns null when there is no response or its extra is not a JceStruct.
     */
    private JceStruct extractStruct(Response response) {
        JceStruct struct = null;
        if (response != null) {
            Object obj = response.getExtra();
            if (obj instanceof JceStruct) {
                struct = (JceStruct) obj;
            }
        }
        return struct;
    }
}

/*
 * Implements the pay HTTP proxy on HttpEngine. The JCE request is attached as the task's tag and
 * sent by POST. Success and failure both reach the listener through the same
 * onProtocolRequestFinish call. That call carries the request id, the engine's int code, the
 * request struct read back from the tag and the response struct taken from the response extra.
 * Either struct may be null.
 */
package com.tencent.videolite.android.pay;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.ProtocolRequestListener;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;

public class PayHttpProxy implements IPayHttpProxy {

    @Override
    public int sendJceRequest(JceStruct jceStruct, final ProtocolRequestListener callback) {
        // The int returned by send() is the value handed back to callers, who pass it to
        // cancelRequest later.
        return HttpEngine.create(JceHttpPostTask.class)
                .setTag(jceStruct)  // 设置请求对象
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int i, Request iRequest, Response response) {
                        // A null listener is allowed, and the result is then dropped.
                        if (callback != null) {
                            JceStruct req = getRequestJceStruct(iRequest);
                            JceStruct rsp = getResponseJceStruct(response);
                            int handler = getRequestId(iRequest);
                            callback.onProtocolRequestFinish(handler, i, req, rsp);
                        }
                    }

                    @Override
                    public void onFailure(int i, Request iRequest, Response response, Throwable throwable) {
                        // Failure uses the same listener method as success, so listeners must tell
                        // the outcomes apart from the int code and the structs.
                        if (callback != null) {
                            JceStruct req = getRequestJceStruct(iRequest);
                            JceStruct rsp = getResponseJceStruct(response);
                            int handler = getRequestId(iRequest);
                            callback.onProtocolRequestFinish(handler, i, req, rsp);
                        }
                    }
                })
                .send();
    }

    @Override
    public void cancelRequest(int handler) {
        HttpEngine.cancel(handler);
    }

    private int getRequestId(Request request) {
        return request.getRequestId();
    }

    private JceStruct getRequestJceStruct(Request request) {
        // The instanceof test also rejects a null tag, so any tag that is not a JceStruct yields
        // null.
        if (request != null && request.getTag() instanceof JceStruct) {
            return (JceStruct) request.getTag();
        }
        return null;
    }

    private JceStruct getResponseJceStruct(Response response) {
        if (response != null && response.getExtra() instanceof JceStruct) {
            return (JceStruct) response.getExtra();
        }
        return null;
    }

}

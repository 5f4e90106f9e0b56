package com.tencent.videolite.android.pay;

import com.qq.taf.jce.JceStruct;
import com.tencent.videolite.android.component.network.b_2;

public class PayHttpProxy implements IPayHttpProxy {

    @Override
    public int sendJceRequest(JceStruct jceStruct, com.tencent.videolite.android.pay.a.d callback) {
        return b_2.a(com.tencent.videolite.android.business.protocol.jce.a_2.class)
                .a(jceStruct)  // 设置请求对象
                .d()
                .a(new com.tencent.videolite.android.component.network.api.a_2.a_3() {
                    // Success path. Both overrides pass identical arguments, so callers tell the
                    // outcomes apart only by i.
                    @Override
                    public void a(int i, com.tencent.videolite.android.component.network.api.d iRequest,
                            com.tencent.videolite.android.component.network.api.e response) {
                        // Checked inside each response, so a request sent with no callback still
                        // runs to completion.
                        if (callback != null) {
                            JceStruct req = getRequestJceStruct(iRequest);
                            JceStruct rsp = getResponseJceStruct(response);
                            // Unlike the two helpers, this dereferences iRequest directly, so it
                            // must be non-null here.
                            int handler = getRequestId(iRequest);
                            callback.a(handler, i, req, rsp);
                        }
                    }

                    // Failure path. The Throwable is not forwarded to callback.
                    @Override
                    public void a(int i, com.tencent.videolite.android.component.network.api.d iRequest,
                            com.tencent.videolite.android.component.network.api.e response, Throwable throwable) {
                        if (callback != null) {
                            JceStruct req = getRequestJceStruct(iRequest);
                            JceStruct rsp = getResponseJceStruct(response);
                            int handler = getRequestId(iRequest);
                            callback.a(handler, i, req, rsp);
                        }
                    }
                })
                .a();
    }

    @Override
    public void cancelRequest(int handler) {
        b_2.a(handler);
    }

    private int getRequestId(com.tencent.videolite.android.component.network.api.d request) {
        return request.a();
    }

    /**
     * Yields null when request is null or its body is not a JceStruct, so callback can receive a
     * null req.
     */
    private JceStruct getRequestJceStruct(com.tencent.videolite.android.component.network.api.d request) {
        if (request != null && request.d() instanceof JceStruct) {
            return (JceStruct) request.d();
        }
        return null;
    }

    /**
     * Same rule as for requests: a missing or non-JceStruct body becomes a null rsp.
     */
    private JceStruct getResponseJceStruct(com.tencent.videolite.android.component.network.api.e response) {
        if (response != null && response.d() instanceof JceStruct) {
            return (JceStruct) response.d();
        }
        return null;
    }

}

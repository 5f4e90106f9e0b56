/*
 * Request builder for the refresh components that picks its transport from the payload. A
 * LocalRequest is answered in-process, and any other payload is posted through HttpEngine as a
 * JceHttpPostTask. Results go to the inherited callback, and each failure carries a category: 4
 * for a missing payload, 3 for retryable codes, and 2 for other failures. The GET and POST entry
 * points only report that they are unsupported.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.ErrorCodes;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.datamodel.model.LocalResponse;

import java.util.List;

public class JceRequestProxy extends com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder {

    @Override
    public com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder build() {
        // Returns a fresh proxy on each call instead of reusing this one.
        return new JceRequestProxy();
    }

    @Override
    protected int requestOther() {
        // With no payload, the failure is reported synchronously with code -1 and category 4, and
        // nothing is sent.
        if (null == payload) {
            callback.onFailure(-1, 4, "", this, null, null, null);
            return 0;
        } else if (payload instanceof LocalRequest) {
            LocalRequest request = (LocalRequest) payload;
            request.sendRequest(new LocalRequest.LocalRequestCallback() {
                // Created once per request and shared by both outcomes; a failure passes it
                // without a list.
                LocalResponse response = new LocalResponse();

                @Override
                public void onSuccess(List object, int body) {
                    response.mObject = object;
                    // A body of -1 leaves the inherited body field as it was; any other value
                    // replaces it before success is reported.
                    if (body != -1) {
                        JceRequestProxy.this.body = body;
                    }
                    callback.onSuccess(0, JceRequestProxy.this, request, response);
                }

                @Override
                public void onFailed(int errCode) {
                    String errMsg = "错误代码:" + errCode;
                    callback.onFailure(errCode, 2, errMsg, JceRequestProxy.this, request, response, null);
                }
            });
            return 0;
        }

        // The payload travels as the tag of a POST, and the value that send() returns becomes this
        // method's result.
        return HttpEngine.create(JceHttpPostTask.class)
                .setTag(this.payload)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int code, Request request, Response response) {
                        callback.onSuccess(code, JceRequestProxy.this, request, response);
                    }

                    @Override
                    public void onFailure(int code, Request request, Response response, Throwable throwable) {
                        throwable.printStackTrace();
                        String errMsg = "错误代码:" + code;
                        int error;
                        // Retryable codes go out as category 3 with the no-connection message. If
                        // code 500 is not retryable, it goes out as category 2 with "错误代码:500".
                        if (ErrorCodes.isRetryableCode(code)) {
                            error = 3;
                            errMsg = "网络无连接";
                        } else {
                            error = 2;
                        }
                        callback.onFailure(code, error, errMsg, JceRequestProxy.this, request, response, throwable);
                    }
                })
                .setProgressListener(new RequestBuilder.ProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                }).send();
    }

    @Override
    protected int requestGet() {
        // Returns 0 without waiting. On a background thread it reports an unsupported exception,
        // and reports a second exception, with the caught error, only if that first callback
        // throws.
        ThreadManager2.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onException(JceRequestProxy.this, 0, "暂不支持", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 调用服务失败
                    callback.onException(JceRequestProxy.this, 0, "网络异常", e);
                }
            }
        });
        return 0;
    }

    @Override
    protected int requestPost() {
        // Reports the same unsupported exception as requestGet, also on a background thread.
        ThreadManager2.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onException(JceRequestProxy.this, 0, "暂不支持", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 调用服务失败
                    callback.onException(JceRequestProxy.this, 0, "网络异常", e);
                }
            }
        });
        return 0;
    }

    @Override
    public void dispatch() {

        // Cancels the HttpEngine request identified by the inherited responseCode field.
        HttpEngine.cancel(this.responseCode);

    }
}

/*
 * Routes a successful HTTP callback to one of two abstract hooks by inspecting the decoded JCE
 * struct held in the response extra. The errCode and errMsg fields are read by reflection, so a
 * struct whose errCode comes back as an Integer gets business-error handling, while any other
 * struct goes straight to onJceSuccess.
 */
package com.tencent.videolite.android.business.protocol.jce;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class JceHttpListener<T extends JceStruct> extends RequestBuilder.Callback {

    /**
     * @param statusCode 网络错误码
     */
    @Override
    public void onSuccess(final int statusCode, Request request, Response response) {
        super.onSuccess(statusCode, request, response);
        // The extra is the struct that JceHttpPostTask.parseResponse stored with setExtra; the
        // cast to T is unchecked.
        T data = (T) response.getExtra();

        if (data == null) {
            // 为空属于非法操作
            TraceLog.illegalTrace("JceHttpListener", "onSuccess", "responseBody is null");
            return;
        }

        // If errCode does not come back as an Integer the struct counts as a success; otherwise 0
        // succeeds and, say, 5 goes to onBusinessError.
        Object errCodeObj = ReflectUtils.getField(data.getClass(), "errCode", data);
        Object errMsgObj = ReflectUtils.getField(data.getClass(), "errMsg", data);
        if (errCodeObj instanceof Integer) {
            // 存在 "业务错误码(errCode)"，预处理业务错误
            int errCode = (int) errCodeObj;
            // A missing or non-String errMsg becomes an empty string.
            String errMsg = (errMsgObj instanceof String) ? (String) errMsgObj : "";
            // 只有正确的业务错误码才返回成功
            if (errCode == 0) {
                onJceSuccess(request, data);
            } else {
                onBusinessError(errCode, errMsg, request, data);
            }
        } else {
            // 否则仍旧返回成功
            onJceSuccess(request, data);
        }
    }

    @Override
    public void onFailure(int statusCode, Request request, Response response, Throwable error) {
        super.onFailure(statusCode, request, response, error);
    }

    public abstract void onBusinessError(int errCode, String errMsg, Request request, T data);

    public abstract void onJceSuccess(Request request, T data);
}

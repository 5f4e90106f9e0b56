package com.tencent.qqlive.modules.vb.jce.export;

import com.qq.taf.jce.JceStruct;

/**
 * Listener variant that gets the request id and a bare response struct on success. On failure it
 * gets errCode and businessErrCode as separate values, plus a Throwable.
 */
public interface IVBJCEListener<R extends JceStruct, T extends JceStruct>
        extends IVBJCEBaseListener<R, T> {

    /**
     * 成功回调
     * @param requestId requestId
     * @param requestWrapper requestWrapper
     * @param responseWrapper responseWrapper
     */
    void onSuccess(int requestId, VBJCERequest<R> requestWrapper, final T responseWrapper);

    /**
     * 失败回调
     * @param errCode errCode
     * @param businessErrCode businessErrCode
     * @param requestWrapper requestWrapper
     * @param error error
     */
    void onFailure(int errCode, int businessErrCode, VBJCERequest<R> requestWrapper, Throwable error);
}

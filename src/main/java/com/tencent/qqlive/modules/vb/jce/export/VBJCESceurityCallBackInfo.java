/*
 * Mutable carrier that is filled through setters and passed to
 * VBJCESecurityVerifyListener.onSecurityVerifyCallback. It pairs a finished request's command id,
 * error code and request struct with its response head. A field that was never set reads as its
 * Java default, 0 or null, so listeners must allow for a null request or response head.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

/**
 * 请求结束后交给安全校验监听者的信息
 */
public class VBJCESceurityCallBackInfo {
    private int mCmdId;
    private int mErrorCode;
    private JceStruct mRequest;
    private ResponseHead mResponseHead;

    public int getCmdId() {
        return mCmdId;
    }

    public void setCmdId(int cmdId) {
        mCmdId = cmdId;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public JceStruct getRequest() {
        return mRequest;
    }

    public void setRequest(JceStruct request) {
        mRequest = request;
    }

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    public void setResponseHead(ResponseHead responseHead) {
        mResponseHead = responseHead;
    }
}

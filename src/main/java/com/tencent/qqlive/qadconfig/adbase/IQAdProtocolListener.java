package com.tencent.qqlive.qadconfig.adbase;

import com.qq.taf.jce.JceStruct;

/**
 * Result of a JCE request: errCode 0 means success, response is null on failure.
 */
public interface IQAdProtocolListener {
    void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response);
}

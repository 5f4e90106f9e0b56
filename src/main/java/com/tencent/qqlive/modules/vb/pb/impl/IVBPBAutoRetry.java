/*
 * Implementations decide, on each failure, whether and when to retry a request, and they are told
 * of successes.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;

/**
 * 自动重试策略
 */
public interface IVBPBAutoRetry {
    VBPBAutoRetryStrategy onRequestFail(VBPBAutoRetryRequestParams params);

    void onRequestSuc(VBPBAutoRetryRequestParams params);
}

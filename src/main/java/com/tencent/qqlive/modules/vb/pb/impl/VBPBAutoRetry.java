/*
 * Static hook for a pluggable auto-retry policy. Failures and successes are forwarded to the
 * installed IVBPBAutoRetry; with none installed, onRequestFail returns null and onRequestSuc does
 * nothing.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;

class VBPBAutoRetry {
    private static IVBPBAutoRetry sAutoRetryImpl;

    public static void setAutoRetryImpl(IVBPBAutoRetry impl) {
        sAutoRetryImpl = impl;
    }

    public static VBPBAutoRetryStrategy onRequestFail(VBPBAutoRetryRequestParams retryRequestParams) {
        if (sAutoRetryImpl != null) {
            return sAutoRetryImpl.onRequestFail(retryRequestParams);
        }
        return null;
    }

    public static void onRequestSuc(VBPBAutoRetryRequestParams retryRequestParams) {
        if (sAutoRetryImpl != null) {
            sAutoRetryImpl.onRequestSuc(retryRequestParams);
        }
    }
}

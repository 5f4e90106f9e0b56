/*
 * Decides, for each failed pb request, whether the pb library retries it; a retry strategy is
 * returned only when AutoRetryStrategy accepts the error code.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBAutoRetry;
import com.tencent.submarine.basic.log.QQLiveLog;

public class VBPBAutoRetry implements IVBPBAutoRetry {

    private static final String TAG = "VBPBAutoRetry";
    //不使用重试延迟
    private static final int AUTO_RETRY_DELAY_MS = 0;

    private AutoRetryStrategy mAutoRetryStrategy = new AutoRetryStrategy();

    /**
     * Returning null means no retry. Otherwise the strategy is built with true, an empty string
     * and the zero delay constant, so a retry is not deferred.
     */
    @Override
    public VBPBAutoRetryStrategy onRequestFail(VBPBAutoRetryRequestParams vbpbAutoRetryRequestParams) {
        boolean needRetry = mAutoRetryStrategy.isNeedRetry(vbpbAutoRetryRequestParams.getErrorCode());
        if (!needRetry) {
            QQLiveLog.i(TAG, "onRequestFail null");
            return null;
        }
        QQLiveLog.i(TAG, "onRequestFail retry flag " + vbpbAutoRetryRequestParams.getAutoRetryFlag());
        return new VBPBAutoRetryStrategy(true, "", AUTO_RETRY_DELAY_MS);
    }

    @Override
    public void onRequestSuc(VBPBAutoRetryRequestParams vbpbAutoRetryRequestParams) {
    }
}

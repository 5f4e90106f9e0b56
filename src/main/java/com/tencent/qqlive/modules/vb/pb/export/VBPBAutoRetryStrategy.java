/*
 * Holds the answer to a failed request: whether it may be retried, a reason text, and how many
 * milliseconds to wait before retrying.
 */
package com.tencent.qqlive.modules.vb.pb.export;

/**
 * 自动重试策略：是否重试、原因、延迟
 */
public class VBPBAutoRetryStrategy {
    public boolean mCanBeRetry;
    public String mRetryReason;
    public long mAutoRetryDelayMillis;

    public VBPBAutoRetryStrategy(boolean canBeRetry, String retryReason, long autoRetryDelayMillis) {
        mCanBeRetry = canBeRetry;
        mRetryReason = retryReason;
        mAutoRetryDelayMillis = autoRetryDelayMillis;
    }
}

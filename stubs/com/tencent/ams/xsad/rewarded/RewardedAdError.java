// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded;

/**
 * An error the SDK reports while loading or showing an ad.
 */
public class RewardedAdError {
    private final int mErrorCode;

    public RewardedAdError(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "RewardedAdError{errorCode=" + mErrorCode + "}";
    }
}

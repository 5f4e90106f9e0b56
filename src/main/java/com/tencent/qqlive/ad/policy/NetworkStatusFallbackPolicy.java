/*
 * Variant of CommonPolicy that also refuses ads based on the network state. The state is reported
 * as a code by NetworkType, and its check adds to the ones CommonPolicy already makes.
 */
package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.qadcommon.device.NetworkType;

public class NetworkStatusFallbackPolicy extends CommonPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = null;
        adError = super.checkAd(context, adExposureInfo);
        return adError;
    }

    @Override
    protected AdErrorInfo checkNetworkStatus(AdExposureInfo adExposureInfo) {
        if (null != adExposureInfo && null != adExposureInfo.pageInfo) {
            // Play mode 3 is the only case that sets the flag passed to getNetworkCode.
            boolean is1080P = (3 ==
                    adExposureInfo.pageInfo.adPlayMode);
            int netState = NetworkType.getNetworkCode(is1080P);
            // Codes 0 and 1, and any code not listed, fall through to null and allow the ad; code
            // 2 yields error 131 and code 3 yields error 133.
            switch (netState) {
                case 0:
                case 1:
                    break;
                case 2:
                    return new AdErrorInfo(
                            131,
                            "network status is cellular, no ad due to closed");
                case 3:
                    return new AdErrorInfo(
                            133,
                            "network status is unavailable, no ad due to closed");
            }
        }
        return null;
    }
}

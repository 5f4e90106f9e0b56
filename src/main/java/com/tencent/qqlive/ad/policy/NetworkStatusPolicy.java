/*
 * Adds a network-state check to CommonPolicy, refusing ads when NetworkType reports code 2 or 3.
 * All other checks come unchanged from CommonPolicy and AdPolicy.
 */
package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.qadcommon.device.NetworkType;

public class NetworkStatusPolicy extends CommonPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = null;
        adError = super.checkAd(context, adExposureInfo);
        return adError;
    }

    @Override
    protected AdErrorInfo checkNetworkStatus(AdExposureInfo adExposureInfo) {
        if (null != adExposureInfo && null != adExposureInfo.pageInfo) {
            boolean is1080P = (3 ==
                    adExposureInfo.pageInfo.adPlayMode);
            // The flag passed here is true only when the page's play mode is 3.
            int netState = NetworkType.getNetworkCode(is1080P);
            // Example: a code of 2 returns error 131 with the cellular message; 0, 1 or any
            // unlisted code reaches the final return null.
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

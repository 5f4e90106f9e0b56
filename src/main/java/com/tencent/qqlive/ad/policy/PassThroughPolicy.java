/*
 * Adds nothing to CommonPolicy: checkAd delegates straight to the superclass and no hook is
 * overridden, so its results match CommonPolicy's.
 */
package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;

public class PassThroughPolicy extends CommonPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = null;
        adError = super.checkAd(context, adExposureInfo);
        return adError;
    }
}

package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;

/**
 * Its checkAd returns null without calling AdPolicy's checkAd, so no check ever refuses an ad.
 */
public class NoAdPolicy extends AdPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        return null;
    }
}

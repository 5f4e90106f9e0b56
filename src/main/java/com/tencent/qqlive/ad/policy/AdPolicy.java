package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

/**
 * Decides before an ad is requested whether it may be: checkAd runs each rule in turn and returns
 * the first rule's error, or null when every rule passes. Each rule passes here; the policies of
 * each play mode override the rules that apply to them.
 */
public abstract class AdPolicy {

    public AdErrorInfo loadAd(Context context, AdExposureInfo adExposureInfo) {
        return checkAd(context, adExposureInfo);
    }

    public AdErrorInfo check(Context context, AdExposureInfo adExposureInfo) {
        return checkAd(context, adExposureInfo);
    }

    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = checkAppCrash();
        if (adError == null) {
            adError = checkPlayMode(adExposureInfo);
        }
        if (adError == null) {
            adError = checkVip(adExposureInfo);
        }
        if (adError == null) {
            adError = checkNetworkStatus(adExposureInfo);
        }
        if (adError == null) {
            adError = checkAudio(adExposureInfo);
        }
        if (adError == null) {
            adError = checkHotVideo(adExposureInfo);
        }
        if (adError == null) {
            adError = checkContinuedPlay(adExposureInfo);
        }
        if (adError == null) {
            adError = checkConnected(context);
        }
        return adError;
    }

    protected AdErrorInfo checkAppCrash() {
        return null;
    }

    protected AdErrorInfo checkPlayMode(AdExposureInfo adExposureInfo) {
        return null;
    }

    protected AdErrorInfo checkVip(AdExposureInfo adExposureInfo) {
        return null;
    }

    protected AdErrorInfo checkNetworkStatus(AdExposureInfo adExposureInfo) {
        return null;
    }

    protected AdErrorInfo checkAudio(AdExposureInfo adExposureInfo) {
        return null;
    }

    protected AdErrorInfo checkHotVideo(AdExposureInfo adExposureInfo) {
        return null;
    }

    protected AdErrorInfo checkContinuedPlay(AdExposureInfo adExposureInfo) {
        return null;
    }

    protected AdErrorInfo checkConnected(Context context) {
        return null;
    }

    /**
     * The error for a play mode in which no ad plays; a mode without its own error gets "no ad
     * request".
     */
    protected AdErrorInfo playModeError(int adPlayMode) {
        switch (adPlayMode) {
            case 4: // closed
                return new AdErrorInfo(ErrorCode.EC116, ErrorCode.EC116_MSG);
            case 6: // cast to a TV
                return new AdErrorInfo(ErrorCode.EC102, ErrorCode.EC102_MSG);
            case 8: // hot spot
                return new AdErrorInfo(ErrorCode.EC119, ErrorCode.EC119_MSG);
            case 10:
            case 11:
                return new AdErrorInfo(ErrorCode.EC122, ErrorCode.EC122_MSG);
            case 12: // multi-camera video
                return new AdErrorInfo(ErrorCode.EC129, ErrorCode.EC129_MSG);
            case 15: // vertical video
                return new AdErrorInfo(ErrorCode.EC125, ErrorCode.EC125_MSG);
            default:
                return new AdErrorInfo(ErrorCode.EC103, ErrorCode.EC103_MSG);
        }
    }
}

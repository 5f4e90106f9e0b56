/*
 * Playback policy that adds two checks to CommonPolicy. One refuses ads while AdController reports
 * it is within its crash interval. The other refuses ads for continued play, judged first by the
 * live pid and then by the vid.
 */
package com.tencent.qqlive.ad.policy;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.controller.AdController;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;

public class PlaybackPolicy extends CommonPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = null;
        adError = super.checkAd(context, adExposureInfo);
        return adError;
    }

    @Override
    protected AdErrorInfo checkAppCrash() {
        // A true result from checkInInterval refuses the ad with codes 126 and 3112.
        boolean b = AdController.getInstance().checkInInterval();
        if (b) {
            return new AdErrorInfo(
                    126,
                    3112,
                    "no ad due to app crash.");
        }

        return null;
    }


    @Override
    protected AdErrorInfo checkContinuedPlay(AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = null;

        // A non-empty livepId that matches the one already playing refuses the ad at once, before
        // any vid logic runs.
        if (adExposureInfo != null &&
                adExposureInfo.videoInfo != null &&
                !TextUtils.isEmpty(adExposureInfo.videoInfo.livepId) &&
                QADInsideDataHelper.isPlaySamePid(adExposureInfo.videoInfo.livepId)) {

            adError = new AdErrorInfo(
                    120,
                    "no ad for continued play.");
            return adError;
        }


        // The vid is compared only when preVid is empty. Example: with preVid empty and the same
        // vid already playing, error 120 is returned; with any preVid set, the result is null.
        if (adExposureInfo != null && adExposureInfo.videoInfo != null) {
            if (TextUtils.isEmpty(adExposureInfo.videoInfo.preVid)) {
                if (QADInsideDataHelper.isPlaySameVid(adExposureInfo.videoInfo.vid)) {
                    adError = new AdErrorInfo(
                            120,
                            "no ad for continued play.");
                }
            } else {
                adError = null;
            }
        }

        return adError;
    }
}

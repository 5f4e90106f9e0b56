/*
 * Common ad-eligibility policy that overrides three AdPolicy hooks, each returning an AdErrorInfo
 * to refuse an ad or null to allow it. The play-mode check asks the gray config whether the mode
 * is allowed for the ad type. The other two refuse hot-video pages and audio-only playback, and
 * checkAd defers to AdPolicy unchanged.
 */
package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;

public class CommonPolicy extends AdPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo adError = null;
        adError = super.checkAd(context, adExposureInfo);
        return adError;
    }

    @Override
    protected AdErrorInfo checkPlayMode(AdExposureInfo adExposureInfo) {
        // A missing exposure info or pageInfo lets the ad through rather than failing.
        if (null != adExposureInfo && null != adExposureInfo.pageInfo) {
            int mode = adExposureInfo.pageInfo.adPlayMode;
            // Whether a play mode is allowed is decided per ad type by AdGrayConfigManager, so one
            // mode can pass for one ad type and fail for another.
            boolean allExits = AdGrayConfigManager.getInstance().isPlayModeAllowed(mode, adExposureInfo.adType);
            if (!allExits) {
                return playModeError(mode);
            }
        }
        return null;
    }

    @Override
    protected AdErrorInfo checkHotVideo(AdExposureInfo adExposureInfo) {
        if (null != adExposureInfo && null != adExposureInfo.pageInfo) {
            int style = adExposureInfo.pageInfo.style;
            if (style == 2) {
                return new AdErrorInfo(
                        119,
                        3107,
                        "no ad due to hot video.");
            }
        }
        return null;
    }

    @Override
    protected AdErrorInfo checkAudio(AdExposureInfo adExposureInfo) {
        // 判断视频的下载格式是否为audio
        if (null != adExposureInfo && null != adExposureInfo.videoInfo) {
            String videoDefn = adExposureInfo.videoInfo.defn;
            // The literal is the receiver, so a null defn simply does not match, and "AUDIO"
            // matches as well as "audio".
            if ("audio".equalsIgnoreCase(videoDefn)) {
                // This uses the two-argument constructor, so unlike checkHotVideo no second code
                // is given.
                return new AdErrorInfo(
                        119,
                        "no ad due to hot video." );
            }
        }
        return null;
    }
}

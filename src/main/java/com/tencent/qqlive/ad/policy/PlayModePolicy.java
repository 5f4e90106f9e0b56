/*
 * Tightens CommonPolicy with three overridden hooks. Play modes in a fixed list are refused
 * outright, in place of the gray-config lookup. A landscape context gets a bare error from the
 * connection check, and pageIndex 2 gets a VIP error.
 */
package com.tencent.qqlive.ad.policy;

import android.content.Context;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.qadutils.QadUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayModePolicy extends CommonPolicy {
    @Override
    public AdErrorInfo checkAd(Context context, AdExposureInfo adExposureInfo) {
        AdErrorInfo ade = null;
        ade = super.checkAd(context, adExposureInfo);
        return ade;
    }

    @Override
    protected AdErrorInfo checkPlayMode(AdExposureInfo adExposureInfo) {
        // The list is rebuilt on every call; modes 4, 6, 8, 10, 11, 12 and 15 are refused, and any
        // other mode passes.
        List<Integer> modes = new ArrayList<Integer>();
        modes.add(4);
        modes.add(6);
        modes.add(8);
        modes.add(10);
        modes.add(11);
        modes.add(12);
        modes.add(15);

        if (null != adExposureInfo && null != adExposureInfo.pageInfo) {
            int mode = adExposureInfo.pageInfo.adPlayMode;
            if (modes.contains(mode)) {
                return playModeError(mode);
            }
        }

        return null;
    }

    @Override
    protected AdErrorInfo checkConnected(Context context) {
        // A portrait context passes; any other orientation returns an AdErrorInfo built with the
        // no-argument constructor.
        if (QadUtils.isPortrait(context)) {
            return null;
        }
        AdErrorInfo adError = new AdErrorInfo();
        return adError;
    }

    @Override
    protected AdErrorInfo checkVip(AdExposureInfo adExposureInfo) {
        // Unlike the other hooks, this one reads pageIndex without a null check, so it needs a
        // non-null exposure info.
        if (adExposureInfo.pageIndex == 2) {
            return new AdErrorInfo(
                    230,
                    "User is vip with Ad." );
        }
        return null;
    }
}

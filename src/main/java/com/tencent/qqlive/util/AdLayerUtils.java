/*
 * Maps an ad item, the screen orientation and a banner flag to an integer ad layer id. Items with
 * adSubType 12 take a separate path: the general overloads read a play mode from the order item's
 * report map, and the banner method chooses by whether the video ad type is image. Otherwise the
 * result depends on the isLandscape argument and the context's orientation.
 */
package com.tencent.qqlive.util;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.ona.protocol.jce.EAdInsideVideoAdType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.Map;

public class AdLayerUtils {

    private static final String TAG = "AdLayerUtils";


    public static int getAdLayer(Context context, boolean isLandscape) {
        return getAdLayer(null, context, isLandscape, false);
    }

    public static int getAdLayerForBanner(Context context, AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.adSubType == 12) {
            return getAdLayerForSplitFollowBanner(adInsideVideoItem);
        }

        // Without a context the orientation can't be read, so 0 is returned.
        if (context == null) {
            return 0;
        }

        return Utils.isLandscape(context) ? 15 : 14;
    }

    /**
     * Reads the ad_playmode string from the report item stored under key 9. Play modes 81 or 82
     * give 37, and 83 or 84 give 38. Any other mode, missing data or an unparsable value gives 0,
     * and parse errors are logged.
     */
    private static int getAdLayerForSplitFollow(AdOrderItem adOrderItem) {
        if (adOrderItem != null && adOrderItem.vrReportMap != null) {
            AdVRReportItem vrReportItem = adOrderItem.vrReportMap.get(9);
            if (vrReportItem != null && vrReportItem.vrReportMap != null
                && vrReportItem.vrReportMap.get("ad_playmode") != null) {
                try {
                    int playmode = Integer.valueOf(vrReportItem.vrReportMap.get("ad_playmode"));
                    if (playmode == 81 || playmode == 82) {
                        return 37;
                    } else if (playmode == 83 || playmode == 84) {
                        return 38;
                    }
                } catch (Exception e) {
                    QAdLog.e("AdLayerUtils", e);
                }
            }
        }
        return 0;
    }

    private static int getAdLayerForSplitFollowBanner(AdInsideVideoItem adInsideVideoItem) {
        // 此处adInsideVideoItem已经校验非空
        if (adInsideVideoItem.videoAdType == EAdInsideVideoAdType.EAdInsideVideoAdTypeImage.value()) {
            return 40;
        } else {
            return 39;
        }
    }

    public static int getAdLayer(Context context, AdInsideVideoItem adInsideVideoItem, boolean isLandscape) {
        return getAdLayer(adInsideVideoItem, context, isLandscape, false);
    }

    /**
     * A true isLandscape argument returns 11 before the context is checked and ignores
     * isBannerLayer. Otherwise a landscape context gives 15 for banners and 12 otherwise, while
     * portrait gives 14 or 13. For example, isLandscape false with a portrait context and
     * isBannerLayer false returns 13.
     */
    public static int getAdLayer(AdInsideVideoItem adInsideVideoItem, Context context, boolean isLandscape, boolean isBannerLayer) {
        if (adInsideVideoItem != null && adInsideVideoItem.adSubType == 12) {
            return getAdLayerForSplitFollow(adInsideVideoItem.orderItem);
        }

        if (isLandscape) {
            return 11;
        }

        if (Utils.isLandscape(context)) {
            return isBannerLayer ? 15 : 12;
        }

        return isBannerLayer ? 14 : 13;
    }
}

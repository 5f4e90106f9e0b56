/*
 * Builds a pause-ad report item by copying the order id, ad id, poster image URL and a rich-media
 * flag out of a nested pause ad. Any field whose branch is absent keeps its default.
 */
package com.tencent.qqlive.report.ad;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.report.AdReportItem;

public class AdPauseReportItem extends AdReportItem {
    public String posterUrl;
    public String orderId;
    public String adId;
    public boolean hasRichMedia;
    public String adVid;

    public AdPauseReportItem(int type, int subType, boolean isEmpty, int errorCode) {
        super(type, subType, isEmpty, errorCode);
    }

    /**
     * Returns null for null input. Each nested chain is checked on its own, so a missing branch
     * only leaves its own fields at their defaults. For example, with no order item the type is 0
     * and orderId is null, while adId can still be filled.
     */
    public static AdPauseReportItem fromPauseItem(AdInsideCoolAdxPauseItem pauseAd) {
        if(pauseAd == null){
            return null;
        }
        String orderId = null;
        String adId = null;
        String imgUrl = null;
        boolean hasRichMedia = false;
        int type = 0;
        if (pauseAd.adxOrderItem != null && pauseAd.adxOrderItem.pauseOrderItem != null
                && pauseAd.adxOrderItem.pauseOrderItem.orderItem != null) {
            type = pauseAd.adxOrderItem.pauseOrderItem.orderItem.adType;
            orderId = pauseAd.adxOrderItem.pauseOrderItem.orderItem.orderId;
        }
        if(pauseAd.adxOrderItem != null && pauseAd.adxOrderItem.extraReportItem != null){
            adId = pauseAd.adxOrderItem.extraReportItem.adid;
        }
        // Rich media counts only when the URL is non-null and has at least one character.
        if(pauseAd.adxOrderItem != null && pauseAd.adxOrderItem.richMediaItem != null && pauseAd.adxOrderItem.richMediaItem.richMediaUrl != null){
            hasRichMedia = pauseAd.adxOrderItem.richMediaItem.richMediaUrl.length() > 0;
        }
        if(pauseAd.poster != null){
            imgUrl = pauseAd.poster.imageUrl;
        }
        // The sub-type is fixed at 6, the item is never marked empty and the error code is 0.
        // adVid is not set here, so the payload builders leave ad_vid out for items made this way.
        AdPauseReportItem item = new AdPauseReportItem(type, 6, false, 0);
        item.orderId = orderId;
        item.adId = adId;
        item.hasRichMedia = hasRichMedia;
        item.posterUrl = imgUrl;
        return item;
    }
}

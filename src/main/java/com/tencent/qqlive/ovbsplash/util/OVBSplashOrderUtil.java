package com.tencent.qqlive.ovbsplash.util;

import com.tencent.qqlive.protocol.pb.AdPictureInfo;
import com.tencent.qqlive.protocol.pb.SplashAdActionBannerItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerHotBaseItem;
import com.tencent.qqlive.protocol.pb.SplashAdMediaInfo;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;
import com.tencent.qqlive.protocol.pb.SplashAdRichMediaInfo;
import com.tencent.qqlive.protocol.pb.SplashAdVideoInfo;

/**
 * Reads the nested parts of a PB splash order: the banner's base and hot-area items of the banner
 * style that the item carries, and the picture, video and rich-media parts of the media info.
 * Every getter returns null when a level on the way is missing.
 */
public class OVBSplashOrderUtil {

    /**
     * The base item of whichever banner style is set: origin, immersive, hot area, slide or
     * description.
     */
    public static SplashAdBannerBaseItem getBannerBaseItem(SplashAdActionBannerItem item) {
        if (item == null) {
            return null;
        }
        if (item.bannerOrigin != null) {
            return item.bannerOrigin.base_item;
        }
        if (item.bannerImmersive != null) {
            return item.bannerImmersive.base_item;
        }
        if (item.bannerHotArea != null) {
            return item.bannerHotArea.base_item;
        }
        if (item.bannerHotAreaSlide != null) {
            return item.bannerHotAreaSlide.base_item;
        }
        if (item.bannerHotAreaDesc != null) {
            return item.bannerHotAreaDesc.base_item;
        }
        return null;
    }

    /**
     * The hot-area item; only the hot area, slide and description styles have one.
     */
    public static SplashAdBannerHotBaseItem getBannerHotBaseItem(SplashAdActionBannerItem item) {
        if (item == null) {
            return null;
        }
        if (item.bannerHotArea != null) {
            return item.bannerHotArea.hot_base_item;
        }
        if (item.bannerHotAreaSlide != null) {
            return item.bannerHotAreaSlide.hot_base_item;
        }
        if (item.bannerHotAreaDesc != null) {
            return item.bannerHotAreaDesc.hot_base_item;
        }
        return null;
    }

    public static AdPictureInfo getMediaInfoPicture(SplashAdOrder order) {
        SplashAdMediaInfo mediaInfo = getMediaInfo(order);
        return mediaInfo == null ? null : mediaInfo.pic_info;
    }

    public static SplashAdVideoInfo getMediaInfoVideo(SplashAdOrder order) {
        SplashAdMediaInfo mediaInfo = getMediaInfo(order);
        return mediaInfo == null ? null : mediaInfo.video_info;
    }

    public static SplashAdRichMediaInfo getRichMediaInfo(SplashAdOrder order) {
        SplashAdMediaInfo mediaInfo = getMediaInfo(order);
        return mediaInfo == null ? null : mediaInfo.rich_media_info;
    }

    private static SplashAdMediaInfo getMediaInfo(SplashAdOrder order) {
        if (order == null || order.layer_info == null || order.layer_info.ui_info == null) {
            return null;
        }
        return order.layer_info.ui_info.media_info;
    }
}

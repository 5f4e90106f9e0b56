/*
 * Picks and builds the controller for one feed ad. getFeedAdControllerType reduces the protobuf
 * data type and style to a FeedAdType int. createFeedAdController then switches on that int to
 * construct the matching controller with the caller's context, index and small-word-box flag. Both
 * steps are static and keep no state, so the same pair of inputs always yields the same kind of
 * controller.
 */
package com.tencent.qqlive.qadfeed.factory;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.qadfeed.controller.QADVideoDetailAdvancedAdController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedDetailTitbitsController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedImageController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedVideoController;
import com.tencent.qqlive.qadfeed.controller.cycle.QAdFeedCycleViewController;
import com.tencent.qqlive.qadfeed.usercenter.QAdUserCenterBannerViewController;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 工厂类根据情景创建实例
 */

public class QAdFeedControllerFactory {

    public static final String TAG = "[QAd]QAdFeedAdControllerFactory";

    /**
     * Returns null when the type resolves to FEED_AD_TYPE_UNKNOW, because the default branch
     * leaves controller unset, so callers must check the result. Only the titbits and advance
     * controllers receive isSmallWordBox. The cycle card and user center banner controllers are
     * built from the context alone and ignore index.
     */
    public static QAdFeedBaseController createFeedAdController(@NonNull Context context, @NonNull AdFeedDataType adFeedDataType,
                                                               @Nullable AdFeedStyle adFeedStyle, int index, boolean isSmallWordBox) {

        QAdFeedBaseController controller = null;
        @FeedAdType int adType = getFeedAdControllerType(adFeedDataType, adFeedStyle);
        switch (adType) {
            case FeedAdType.FEED_AD_TYPE_CHANNEL_IMAGE:
                QAdLog.i(TAG, "createFeedAdController : create image ad");
                controller = new QAdFeedImageController(context, index);
                break;
            case FeedAdType.FEED_AD_TYPE_CHANNEL_VIDEO:
                QAdLog.i(TAG, "createFeedAdController : create video ad");
               controller = new QAdFeedVideoController(context, index);
                break;
            case FeedAdType.FEED_AD_TYPE_DETAIL_TITBITS:
                QAdLog.i(TAG, "createFeedAdController : create detail image ad");
                controller = new QAdFeedDetailTitbitsController(context, index, isSmallWordBox);
                break;
            case FeedAdType.FEED_AD_TYPE_DETAIL_ADVANCE:
                QAdLog.i(TAG, "createFeedAdController : create detail advance ad");
                controller = new QADVideoDetailAdvancedAdController(context, index, isSmallWordBox);
                break;
            case FeedAdType.FEED_AD_CYCLE_CARD:
                QAdLog.i(TAG, "createFeedAdController : cycle card");
                controller = new QAdFeedCycleViewController(context);
                break;
            case FeedAdType.FEED_AD_USER_CENTER_BANNER:
                QAdLog.i(TAG, "createFeedAdController : user center banner");
                controller = new QAdUserCenterBannerViewController(context);
                break;
            default:
                break;
        }
        return controller;
    }

    /**
     * SOURCE retention makes this a compile-time lint check only. At runtime the types are plain
     * ints, and getFeedAdControllerType returns only values from this set.
     */
    @IntDef({
            FeedAdType.FEED_AD_TYPE_UNKNOW,
            FeedAdType.FEED_AD_TYPE_CHANNEL_IMAGE,
            FeedAdType.FEED_AD_TYPE_CHANNEL_VIDEO,
            FeedAdType.FEED_AD_TYPE_DETAIL_TITBITS,
            FeedAdType.FEED_AD_TYPE_DETAIL_ADVANCE,
            FeedAdType.FEED_AD_CYCLE_CARD,
            FeedAdType.FEED_AD_USER_CENTER_BANNER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedAdType {
        int FEED_AD_TYPE_UNKNOW = 0;
        int FEED_AD_TYPE_CHANNEL_IMAGE = 1;
        int FEED_AD_TYPE_CHANNEL_VIDEO = 2;
        int FEED_AD_TYPE_DETAIL_TITBITS = 3;
        int FEED_AD_TYPE_DETAIL_ADVANCE = 4;
        int FEED_AD_CYCLE_CARD = 5;
        int FEED_AD_USER_CENTER_BANNER = 6;
    }

    /**
     * Checks run in order and the first match wins. An image poster with LIRT or TIBT style
     * becomes titbits before the advance check runs, and any other image poster style falls back
     * to channel image. A video poster is advance only for OUTSIDE_VIDEO, user center banner for
     * the personal center banner style, and channel video otherwise. Example: VIDEO_POSTER with
     * SMALL_BRAND gives CHANNEL_VIDEO, while IMAGE_POSTER with SMALL_BRAND gives DETAIL_ADVANCE. A
     * cycle card poster ignores the style, and a null style fails every equals test.
     */
    public static @FeedAdType int getFeedAdControllerType(AdFeedDataType adFeedDataType, AdFeedStyle adFeedStyle) {
        if (adFeedDataType == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
            if (AdFeedStyle.AD_FEED_STYLE_LIRT.equals(adFeedStyle) || AdFeedStyle.AD_FEED_STYLE_TIBT.equals(adFeedStyle)) {
                return FeedAdType.FEED_AD_TYPE_DETAIL_TITBITS;
            } else if (isDetailAdvanceType(adFeedStyle)){
                return FeedAdType.FEED_AD_TYPE_DETAIL_ADVANCE;
            }

            return FeedAdType.FEED_AD_TYPE_CHANNEL_IMAGE;
        }
        else if (adFeedDataType == AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
            if (AdFeedStyle.AD_FEED_STYLE_OUTSIDE_VIDEO.equals(adFeedStyle)) {
                return FeedAdType.FEED_AD_TYPE_DETAIL_ADVANCE;
            } else if (AdFeedStyle.AD_FEED_STYLE_PERSONAL_CENTER_BANNER_AD == adFeedStyle) {
                return FeedAdType.FEED_AD_USER_CENTER_BANNER;
            }
            return FeedAdType.FEED_AD_TYPE_CHANNEL_VIDEO;
        }
        else if (adFeedDataType == AdFeedDataType.AD_FEED_DATA_TYPE_CYCLE_CARD_POSTER) {
            return FeedAdType.FEED_AD_CYCLE_CARD;
        }
        return FeedAdType.FEED_AD_TYPE_UNKNOW;
    }

    /**
     * Decides the advance branch for image posters only. It returns true for the four listed
     * styles, or when either QAdFeedUIHelper predicate accepts the style.
     */
    private static boolean isDetailAdvanceType(AdFeedStyle adFeedStyle) {
        return AdFeedStyle.AD_FEED_STYLE_SMALL_BRAND.equals(adFeedStyle) ||
               AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCED.equals(adFeedStyle) ||
                AdFeedStyle.AD_FEED_STYLE_OUTSIDE_VIDEO.equals(adFeedStyle) ||
                    AdFeedStyle.AD_FEED_STYLE_LIRT_COMPLEX.equals(adFeedStyle) ||
                QAdFeedUIHelper.isOutRollBigPoster(adFeedStyle) ||
                QAdFeedUIHelper.isMidOutRollPoster(adFeedStyle);
    }
}

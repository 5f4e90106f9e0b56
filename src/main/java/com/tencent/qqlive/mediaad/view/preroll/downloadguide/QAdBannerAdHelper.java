/*
 * Picks a banner layout resource from an ad item's bannerType and reads reward guide data from its
 * link info. getLayoutId checks the types in a fixed order. Types 0, 1 and 5 first go through the
 * landscape-optimize check, so type 5 reaches the reward guide layouts only when that style is
 * off. Types 3, 4 and 6 to 9 map to their own layouts, and type 7 also depends on the portrait
 * style flag. Anything else falls back to the default download guide layout. The reward helpers
 * return null, false or 0 when the item, its link info or its reward info is missing.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRewardGuideInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

/**
 * Static helpers only; no instance state.
 */
public class QAdBannerAdHelper {

    /**
     * Example: bannerType 5 with landscape optimize on gives the optimized layout. With it off and
     * reward type 2 missing fullScreenSubTitle, it gives the simple reward layout. Type 5 with no
     * valid reward info gives the default layout.
     */
    @LayoutRes
    public static int getLayoutId(@NonNull AdInsideVideoItem adItem) {
        int bannerType = adItem.bannerType;

        if (isSubmarineLandscapeVideoOptimizeController(bannerType)) {
            return R.layout.preroll_ad_download_guide_layout_submarine_optimize;
        }

        if (bannerType == 3) {
            return R.layout.preroll_ad_dynamic_banner_layout;
        }
        if (bannerType == 4){
            return R.layout.preroll_ad_banner_time_line_layout;
        }
        if (bannerType == 5 && isRewardGuideValid(adItem)) {
            if (isUseSimpleRewardGuideCard(adItem)) {
                return R.layout.submarine_mid_reward_guide_simple_layout;
            }
            return R.layout.submarine_mid_reward_guide_layout;
        } else if (bannerType == 6) {
            return R.layout.submarine_mid_reward_dynamic_banner_layout;
        } else if (bannerType == 7) {
            return getBannerViewIdForPortraitMode();
        } else if (bannerType == 8) {
            return R.layout.qad_submarine_banner_splite_follow_video;
        } else if (bannerType == 9) {
            return R.layout.qad_submarine_banner_splite_follow_image;
        }

        // Default for any type not matched above, including 5 without a valid reward guide, and 0
        // or 1 when the optimized style is off.
        return R.layout.preroll_ad_download_guide_layout;
    }

    @LayoutRes
    private static int getBannerViewIdForPortraitMode() {
        // The portrait variant is chosen by a global style flag, not by the ad item.
        if (QADInsideDataHelper.isUseOptimizeStyleForPortrait()) {
            // 竖屏优化版
            return R.layout.qad_submarine_banner_portrait;
        }
        return R.layout.submarine_mid_portrait_banner_layout;
    }

    /**
     * True for reward type 1, or for any other type whose link info lacks an image, title or
     * full-screen subtitle. False when there is no reward info. Example: type 2 with all three
     * fields set gives false.
     */
    public static boolean isUseSimpleRewardGuideCard(AdInsideVideoItem adItem) {
        AdRewardGuideInfo rewardGuideInfo = getRewardGuideInfo(adItem);
        if (rewardGuideInfo == null) {
            return false;
        }
        return rewardGuideInfo.rewardGuideType == 1 || !isFullDownloadGuideInfo(adItem);
    }

    /**
     * Needs all three fields non-empty; a null item or link info gives false.
     */
    private static boolean isFullDownloadGuideInfo(AdInsideVideoItem adItem) {
        if (adItem != null && adItem.linkInfo != null) {
            if (!TextUtils.isEmpty(adItem.linkInfo.imageUrl)
                    && !TextUtils.isEmpty(adItem.linkInfo.title)
                    && !TextUtils.isEmpty(adItem.linkInfo.fullScreenSubTitle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts null items and returns null when either the item or its link info is missing.
     */
    @Nullable
    public static AdRewardGuideInfo getRewardGuideInfo(AdInsideVideoItem adItem) {
        AdRewardGuideInfo rewardGuideInfo = null;
        if (adItem != null && adItem.linkInfo != null) {
            rewardGuideInfo = adItem.linkInfo.rewardGuideInfo;
        }
        return rewardGuideInfo;
    }

    public static boolean isRewardGuideValid(AdInsideVideoItem adItem) {
        AdRewardGuideInfo rewardGuideInfo = getRewardGuideInfo(adItem);
        // 仅类型1、2为有效的激励引导
        return rewardGuideInfo != null && (rewardGuideInfo.rewardGuideType == 1 || rewardGuideInfo.rewardGuideType == 2);
    }

    /**
     * Returns 0 when there is no reward info, which callers that need a positive delay treat as
     * nothing to schedule.
     */
    public static int getRewardValidTime(AdInsideVideoItem adItem) {
        AdRewardGuideInfo rewardGuideInfo = getRewardGuideInfo(adItem);
        if (rewardGuideInfo != null) {
            return rewardGuideInfo.rewardValidTime;
        }
        return 0;
    }

    /**
     * Only types 0, 1 and 5 can qualify, and then only if the global landscape style flag is on.
     * The result is logged on every call.
     */
    public static boolean isSubmarineLandscapeVideoOptimizeController(int bannerType) {
        boolean isSubmarineLandscapeVideoController;
        // 仅类型5、1、0可使用横屏优化样式
        isSubmarineLandscapeVideoController = (bannerType == 5
                || bannerType == 1
                || bannerType == 0);
        if (isSubmarineLandscapeVideoController) {
            isSubmarineLandscapeVideoController = QADInsideDataHelper.isUseOptimizeStyleForLandscape();
        }
        QAdLog.i("QAdBannerAdHelper", "isSubmarineLandscapeVideoController:" + isSubmarineLandscapeVideoController);
        return isSubmarineLandscapeVideoController;
    }

}

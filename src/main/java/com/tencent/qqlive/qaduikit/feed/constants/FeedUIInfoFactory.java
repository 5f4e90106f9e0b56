/*
 * Maps integer feed UI type codes to IFeedUIInfo objects that supply layout measurements for each
 * feed style, such as poster size, title and bottom heights, paddings and grid metrics. The
 * constructor fills the table once through loadInfo. Every public getter resolves its type code
 * through getTargetInfo, which falls back to the shared CommonFeedUIInfo for unregistered codes,
 * and then forwards its remaining arguments to that object. The grid getters (item size, column
 * count, spacing, radius) only answer when the resolved object also implements IFeedItemUIInfo,
 * and return 0 otherwise.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import com.tencent.qqlive.qaduikit.feed.constants.bean.BrokenWindowFullScreenUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.CommonFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.CommunityFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.CommunityFeedUISmallInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.CornerFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.DetailBigImageFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.ExtraData;
import com.tencent.qqlive.qaduikit.feed.constants.bean.HeadLineInsFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.HeadLineNormalFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.IFeedItemUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.IFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.InsSmallImageFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.InsStyleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.InsVerticalVideoFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.LIRTStyleComplexUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.LIRTStyleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.LiteratureNormalFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.LiteraturePinBottomFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.LongVideoLandscapeCommonFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.NormalFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.OutRollBigPosterPercentSeventyTopTitleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.OutRollBigPosterPercentSixtyRightTitleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.OutRollBigPosterPercentSixtyTopTitleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.OutRollDLNAFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.OutRollMidVideoFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.OutRollTwentyToSevenFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardAdExtLabelUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardAdExtLabelUIInfoSmallUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardCountdownFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardEmphasizeCommonLabelFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardEmphasizeTitleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardNormalFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardSmallEmphasizeCommonLabelFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardSmallEmphasizeTitleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardSmallFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardSmallTopFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardTopFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.ShortSmallFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SmallBrandFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SmallCornerFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SmallImageFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SpecialZoneSmallFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SpecialZoneStyleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SpecialZoneYouTubeNormalFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SpecialZoneYouTubeSmallFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportBrokenWindowFullScreenUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardForumDetail20To7FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardForumDetail7To2FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardForumDetailLIRT3To2FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardForumDetailLIRTNormal60FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardForumDetailLIRTNormal70FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardNoAdTagFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardNormaFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardNormalNoActBtnFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardOnDemand20To7FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardOnDemand7To2FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardOnDemandLIRT3To2FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardOnDemandLIRTNormal60FeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardSmallFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardSmallNoActBtnFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardThreePicFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportCardThreePicNoActionBtnFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.SportNormalFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.TIBTStyleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.TIBTTopPicCornerStyleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.TIBTTopPicStyleFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.v2.NVRecommendCardEmphasizeCommonLabelFeedUIInfo;
import com.tencent.qqlive.qaduikit.feed.constants.bean.v2.NVRecommendCardEmphasizeTitleFeedUIInfo;

import java.util.HashMap;

/**
 * <p>
 * 获取对应feed测量尺寸的一些基础信息，确保当前FeedUI标准化
 */
public class FeedUIInfoFactory {

    /**
     * Lookup table keyed by feed UI type code. It is public and mutable, so an entry put here
     * after construction is picked up by every later getter call. Codes 0 and 6 both hold the same
     * default instance that also serves as the fallback.
     */
    public HashMap<Integer, IFeedUIInfo> mInfos = new HashMap<>();

    // 默认样式
    private IFeedUIInfo mCommonFeedUIInfo;

    /**
     * The default is assigned before loadInfo runs so that keys 0 and 6 hold the very same object
     * that getTargetInfo returns for unknown codes.
     */
    public FeedUIInfoFactory() {
        mCommonFeedUIInfo = new CommonFeedUIInfo();
        loadInfo();
    }

    /**
     * Resolves a type code with a single map read. A missing key and a key mapped to null both
     * yield the default, so the result is never null. For example, 11 is not registered (10 and 12
     * are) and gives CommonFeedUIInfo, while 3014 gives SportBrokenWindowFullScreenUIInfo.
     */
    private IFeedUIInfo getTargetInfo(int uiType) {
        IFeedUIInfo feedUIInfo = mInfos.get(uiType);
        if (feedUIInfo == null) {
            return mCommonFeedUIInfo;
        }
        return feedUIInfo;
    }

    /**
     * Registers every known code. The put order has no effect because no key is repeated; a
     * repeated key would silently replace the earlier entry. Codes 11, 20, 23, 27, 48, 53, 55, 57
     * and 3002 are not registered and fall back to the default.
     */
    private void loadInfo() {
        // Codes 0 and 6 reuse the default instance rather than creating new objects.
        mInfos.put(0, mCommonFeedUIInfo);
        mInfos.put(1, new NormalFeedUIInfo());
        mInfos.put(2, new CornerFeedUIInfo());
        mInfos.put(3, new SmallImageFeedUIInfo());
        mInfos.put(4, new LIRTStyleFeedUIInfo());
        mInfos.put(5, new TIBTStyleFeedUIInfo());
        mInfos.put(6, mCommonFeedUIInfo);
        mInfos.put(7, new ShortSmallFeedUIInfo());
        mInfos.put(8, new SmallBrandFeedUIInfo());
        mInfos.put(9, new SmallCornerFeedUIInfo());
        // Code 10 gets its own LIRTStyleFeedUIInfo instance instead of sharing code 4's. Codes
        // 29/31, 41/42 and the OutRollMidVideo codes follow the same pattern: same class, separate
        // objects.
        mInfos.put(10, new LIRTStyleFeedUIInfo());
        mInfos.put(12, new InsStyleFeedUIInfo());
        mInfos.put(13, new InsSmallImageFeedUIInfo());
        mInfos.put(14, new InsVerticalVideoFeedUIInfo());
        mInfos.put(15, new HeadLineNormalFeedUIInfo());
        mInfos.put(16, new HeadLineInsFeedUIInfo());
        mInfos.put(17, new DetailBigImageFeedUIInfo());
        mInfos.put(18, new SpecialZoneStyleFeedUIInfo());
        mInfos.put(19, new SpecialZoneSmallFeedUIInfo());
        mInfos.put(21, new SpecialZoneYouTubeNormalFeedUIInfo());
        mInfos.put(22, new SpecialZoneYouTubeSmallFeedUIInfo());
        mInfos.put(24, new LIRTStyleComplexUIInfo());
        mInfos.put(25, new RecommendCardNormalFeedUIInfo());
        mInfos.put(32, new RecommendCardEmphasizeCommonLabelFeedUIInfo());
        // The v2 variants under 58 and 59 sit beside their counterparts 32 and 33, but they are
        // distinct classes with their own measurements.
        mInfos.put(58, new NVRecommendCardEmphasizeCommonLabelFeedUIInfo());
        mInfos.put(33, new RecommendCardEmphasizeTitleFeedUIInfo());
        mInfos.put(59, new NVRecommendCardEmphasizeTitleFeedUIInfo());
        mInfos.put(26, new RecommendCardSmallFeedUIInfo());
        mInfos.put(34, new RecommendCardSmallEmphasizeCommonLabelFeedUIInfo());
        mInfos.put(35, new RecommendCardSmallEmphasizeTitleFeedUIInfo());
        mInfos.put(36, new RecommendCardTopFeedUIInfo());
        mInfos.put(37, new RecommendCardSmallTopFeedUIInfo());
        mInfos.put(28, new TIBTTopPicStyleFeedUIInfo());
        mInfos.put(40, new TIBTTopPicCornerStyleFeedUIInfo());
        mInfos.put(29, new CommunityFeedUIInfo());
        mInfos.put(30, new CommunityFeedUISmallInfo());
        mInfos.put(31, new CommunityFeedUIInfo());
        // Codes from 3000 upward belong to the sport card styles, and codes 4000 and 4001 belong
        // to the literature styles. All of them share this one map with the small codes.
        mInfos.put(3000, new SportNormalFeedUIInfo());
        mInfos.put(38, new RecommendCardAdExtLabelUIInfo());
        mInfos.put(39, new RecommendCardAdExtLabelUIInfoSmallUIInfo());
        mInfos.put(3001, new SportCardThreePicFeedUIInfo());
        mInfos.put(3007, new SportCardThreePicNoActionBtnFeedUIInfo());
        mInfos.put(3003, new SportCardNormaFeedUIInfo());
        mInfos.put(3004, new SportCardNormalNoActBtnFeedUIInfo());
        mInfos.put(3005, new SportCardSmallFeedUIInfo());
        mInfos.put(3006, new SportCardSmallNoActBtnFeedUIInfo());
        mInfos.put(3008, new SportCardNoAdTagFeedUIInfo());
        mInfos.put(3009, new SportCardForumDetailLIRTNormal60FeedUIInfo());
        mInfos.put(3010, new SportCardForumDetailLIRTNormal70FeedUIInfo());
        mInfos.put(3011, new SportCardForumDetailLIRT3To2FeedUIInfo());
        mInfos.put(3012, new SportCardForumDetail7To2FeedUIInfo());
        mInfos.put(3013, new SportCardForumDetail20To7FeedUIInfo());
        mInfos.put(3015, new SportCardOnDemandLIRTNormal60FeedUIInfo());
        mInfos.put(3016, new SportCardOnDemandLIRT3To2FeedUIInfo());
        mInfos.put(3017, new SportCardOnDemand7To2FeedUIInfo());
        mInfos.put(3018, new SportCardOnDemand20To7FeedUIInfo());
        mInfos.put(4000, new LiteratureNormalFeedUIInfo());
        mInfos.put(4001, new LiteraturePinBottomFeedUIInfo());
        mInfos.put(41, new LongVideoLandscapeCommonFeedUIInfo());
        mInfos.put(42, new LongVideoLandscapeCommonFeedUIInfo());
        mInfos.put(43, new OutRollBigPosterPercentSixtyRightTitleFeedUIInfo());
        mInfos.put(45, new OutRollBigPosterPercentSeventyTopTitleFeedUIInfo());
        mInfos.put(44, new OutRollBigPosterPercentSixtyTopTitleFeedUIInfo());
        mInfos.put(46, new OutRollTwentyToSevenFeedUIInfo());
        mInfos.put(47, new RecommendCardCountdownFeedUIInfo());
        mInfos.put(49, new OutRollMidVideoFeedUIInfo());
        mInfos.put(50, new OutRollMidVideoFeedUIInfo());
        mInfos.put(51, new OutRollMidVideoFeedUIInfo());
        mInfos.put(52, new OutRollMidVideoFeedUIInfo());
        mInfos.put(60, new OutRollMidVideoFeedUIInfo());
        mInfos.put(61, new OutRollMidVideoFeedUIInfo());
        mInfos.put(62, new OutRollMidVideoFeedUIInfo());
        // Code 63 is the only code in this group that uses the DLNA variant. The neighbouring
        // codes 49–52, 54 and 60–62 all use OutRollMidVideoFeedUIInfo.
        mInfos.put(63, new OutRollDLNAFeedUIInfo());
        mInfos.put(54, new OutRollMidVideoFeedUIInfo());
        mInfos.put(56, new BrokenWindowFullScreenUIInfo());
        mInfos.put(3014, new SportBrokenWindowFullScreenUIInfo());

    }

    /**
     * Forwards bottomStyle unchanged to the resolved entry, so the returned style is whatever that
     * entry decides for this combination.
     */
    public int getBottomUIStyle(int uiType, int bottomStyle) {
        return getTargetInfo(uiType).getBottomUIStyle(bottomStyle);
    }

    /**
     * Same delegation as getBottomUIStyle, applied to the poster style.
     */
    public int getPosterUIStyle(int uiType, int posterUIStyle) {
        return getTargetInfo(uiType).getPosterUIStyle(posterUIStyle);
    }

    /**
     * 最长那条边的二维参照值
     *
     * @return 二维参照值
     */
    public int getPosterWidth(int uiType, int posterUIStyle,
                              int type) {
        // posterUIStyle and type are passed through unchanged. Unknown uiType values are measured
        // with the default entry.
        return getTargetInfo(uiType).getPosterWidth(posterUIStyle, type);
    }

    /**
     * 中间与根据全局宽度计算出来的宽度相比较小的那条边为参照的值
     *
     * @return 二维参照值
     */
    public int getPosterHeight(int uiType, int posterUIStyle,
                               int type, float ratio) {
        // ratio is forwarded as given and is not validated here. Any handling of zero or negative
        // ratios is up to the resolved entry.
        return getTargetInfo(uiType).getPosterHeight(posterUIStyle, type, ratio);
    }

    /**
     * 顶部不包含图片的总和高度
     *
     * @return 顶部不包含图片的总和高度
     */
    public float getTitleHeight(int uiType, int bottomStyle, ExtraData extraData) {
        // extraData is forwarded without a null check, so whether null is accepted depends on the
        // resolved entry.
        return getTargetInfo(uiType).getTitleHeight(bottomStyle, extraData);
    }

    /**
     * 不包含图片的底部总和高度
     *
     * @return 不包含图片的底部总和高度
     */
    public float getBottomHeight(int uiType, int bottomStyle, ExtraData extraData) {
        // Pairs with getTitleHeight: both take the same bottomStyle and extraData and resolve the
        // same entry for a given uiType.
        return getTargetInfo(uiType).getBottomHeight(bottomStyle, extraData);
    }

    /**
     * 顶部包含操作条间距，比如文案与图片之间的间距
     *
     * @return 顶部的间距
     */
    public int getFeedPaddingTop(int uiType, int bottomStyle) {
        // Delegates to the resolved entry's top padding for the given bottom style.
        return getTargetInfo(uiType).getFeedPaddingTop(bottomStyle);
    }

    /**
     * 底部包含操作条间距，比如文案与图片之间的间距
     *
     * @return 底部的间距
     */
    public int getFeedPaddingBottom(int uiType, int bottomStyle) {
        // Counterpart of getFeedPaddingTop for the bottom edge.
        return getTargetInfo(uiType).getFeedPaddingBottom(bottomStyle);
    }


    /**
     * feedUIType uses the same key space as uiType in the other getters, and unregistered codes
     * take the default entry's answer.
     */
    public boolean needAdTagInPoster(int feedUIType) {
        return getTargetInfo(feedUIType).needAdTagInPoster();
    }

    /**
     * Returns 0 when the resolved entry does not implement IFeedItemUIInfo. A caller cannot tell
     * that case apart from an entry that really reports a height of 0.
     */
    public int getItemHeight(int uiType, int posterUIStyle) {
        IFeedUIInfo feedUIInfo = getTargetInfo(uiType);
        if (feedUIInfo instanceof IFeedItemUIInfo) {
            return ((IFeedItemUIInfo) feedUIInfo).getItemHeight(posterUIStyle);
        }
        return 0;
    }

    /**
     * Width counterpart of getItemHeight, with the same 0 fallback for entries that are not
     * item-capable.
     */
    public int getItemWidth(int uiType, int posterUIStyle) {
        IFeedUIInfo feedUIInfo = getTargetInfo(uiType);
        if (feedUIInfo instanceof IFeedItemUIInfo) {
            return ((IFeedItemUIInfo) feedUIInfo).getItemWidth(posterUIStyle);
        }
        return 0;
    }

    /**
     * A result of 0 can mean either that the entry is not a grid or that it reports zero columns.
     * Callers dividing by this value need to guard against 0.
     */
    public int getItemColsCount(int uiType) {
        IFeedUIInfo feedUIInfo = getTargetInfo(uiType);
        if (feedUIInfo instanceof IFeedItemUIInfo) {
            return ((IFeedItemUIInfo) feedUIInfo).getItemColsCount();
        }
        return 0;
    }

    /**
     * Horizontal gap between items, taken from the entry's IFeedItemUIInfo view, or 0 when that
     * view is absent.
     */
    public int getSpaceHorizontal(int uiType) {
        IFeedUIInfo feedUIInfo = getTargetInfo(uiType);
        if (feedUIInfo instanceof IFeedItemUIInfo) {
            return ((IFeedItemUIInfo) feedUIInfo).getSpaceHorizontal();
        }
        return 0;
    }

    /**
     * Vertical gap between items, with the same 0 fallback as getSpaceHorizontal.
     */
    public int getSpaceVertical(int uiType) {
        IFeedUIInfo feedUIInfo = getTargetInfo(uiType);
        if (feedUIInfo instanceof IFeedItemUIInfo) {
            return ((IFeedItemUIInfo) feedUIInfo).getSpaceVertical();
        }
        return 0;
    }


    /**
     * Corner radius for grid items. Entries that are not item-capable give 0.
     */
    public int getItemRadius(int uiType) {
        IFeedUIInfo feedUIInfo = getTargetInfo(uiType);
        if (feedUIInfo instanceof IFeedItemUIInfo) {
            return ((IFeedItemUIInfo) feedUIInfo).getItemRadius();
        }
        return 0;
    }
}

/*
 * Maps integer ad style codes to new Android UI component instances for ad feed items, one static
 * builder per part of an item (root view, bottom bar, poster, end-of-play mask, title top,
 * pendant, placeholder, marketing and immersive float card). Each builder takes a Context plus a
 * type code, and sometimes an isEnable flag that selects an NV variant. It tests the code with a
 * switch or with an ordered chain of QAdFeedUIHelper predicates, where the first match wins and a
 * generic class is the fallback. The class holds no state, so the builders are independent and can
 * be called in any order. buildFeedRootUI asks createNineVersionRootUI first when isEnable is set.
 * Only createNineVersionRootUI and buildImmersiveFloatCardView can return null.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qaduikit.cycle.view.QAdFeedCycleCardView;
import com.tencent.qqlive.qaduikit.cycle.view.v2.NVQAdFeedCycleCardView;
import com.tencent.qqlive.qaduikit.dlna.QAdDLNABigPosterView;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomActBtnDownUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomActBtnTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomBrokenWindowUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomCommunityUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomCountdownCard;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomHeadlineUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomINSUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomNoActBtnUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomNormalUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendDynamicCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendEmphasizeCommonLabelCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendEmphasizeTitleCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendTopCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomSpecialzoneUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomTIBTTopPicCornerUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomTIBTTopPicUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomYTBUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBrokenWindowEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedCommunityTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedNoInterestingUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdHeadlineFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdInsFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdPlaceHolderUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRecommendCardEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRecommendCardTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRecommendCardTopStyleEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRecommendDynamicCardEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRemarktingUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.literature.QAdFeedLiteratureBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.literature.QAdFeedLiteratureRightUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.lv.QAdFeedLongVideoBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.lv.QAdFeedLongVideoPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.lv.QAdLongVideoTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedOutRollBigPosterPercentSeventyTopTitleBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedOutRollBigPosterPercentSixtyRightTitleBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedOutRollBigPosterPercentSixtyTopTitlePendantUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedOutRollBigPosterPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedOutRollMiddleVideoBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.outroll.QAdFeedRollBigPosterPercentSixtyTopTitleTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomActBtnUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomAdTagUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomBrokenWindowUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomLIRTRightUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomNoActBtnUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomNoAdTagUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomOnDemandLIRT1609RightUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportCardPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportCardSmallPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportPosterLIRTLeftUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportPosterListPicUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportTopDynamicMaxLineUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportTopNormalUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportTopTitleUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportTwoPicPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdSportOutPasterPosterLIRTLeftUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.outroll.QAdFeedSportBottomLIRT32RightUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.outroll.QAdFeedSportBottomOutRoll72UI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVFeedBottomRecommendEmphasizeCommonLabelCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVFeedBottomRecommendEmphasizeTitleCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVRecommendCardTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVRecommendDynamicCardEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo.QAdFeedOutRollSixtyPercentLIRTView;
import com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo.QAdFeedOutRollTIBTNoActionButtonView;
import com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo.QAdFeedOutRollThirtyEightPercentLIRTView;
import com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo.QAdFeedOutRollThirtyPercentLIRTView;
import com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo.QAdFeedOutRollTwentyFourPercentLIRTView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveBaseFloatCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveFloatCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersivePosterCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdWhiteBGFloatCardView;
import com.tencent.qqlive.qaduikit.usercenter.QAdUserCenterBannerView;
import com.tencent.qqlive.qaduikit.usercenter.QAdUserCenterFortySixPercentView;
import com.tencent.qqlive.qaduikit.usercenter.QAdUserCenterSevenToTwoView;
import com.tencent.qqlive.qaduikit.usercenter.QAdUserCenterThirtyEightPercentView;

/**
 * @description 一个view，可能是不同的layout布局，根据模板的不同存在着一对多的映射关系（viewUI的build）
 */
public class QadFeedUIFactory {
    /**
     * 广告底部ui的布局工厂
     */
    public static QAdFeedBottomUI buildFeedBottomUI(Context context, int feedAdBottomUIStyle, int style) {
        // QAdFeedUIHelper.getFeedAdBottomUIStyle first reduces the two raw arguments to one code,
        // and only that code reaches the switch. Codes 1 to 36 each have their own class. For
        // example, if the helper returns 14, a QAdFeedSportBottomUI is built, and 29 gives the NV
        // common-label card bottom.
        switch (QAdFeedUIHelper.getFeedAdBottomUIStyle(feedAdBottomUIStyle, style)) {
            case 1:
                return new QAdFeedBottomActBtnDownUI(context);
            case 2:
                return new QAdFeedBottomActBtnTopUI(context);
            case 3:
                return new QAdFeedBottomNoActBtnUI(context);
            case 4:
                return new QAdFeedBottomINSUI(context);
            case 5:
                return new QAdFeedBottomHeadlineUI(context);
            case 6:
                return new QAdFeedBottomSpecialzoneUI(context);
            case 7:
                return new QAdFeedBottomYTBUI(context);
            case 8:
                return new QAdFeedBottomRecommendCardUI(context);
            case 9:
                return new QAdFeedBottomTIBTTopPicUI(context);
            case 10:
                return new QAdFeedBottomCommunityUI(context);
            case 11:
                return new QAdFeedBottomRecommendEmphasizeCommonLabelCardUI(context);
            case 12:
                return new QAdFeedBottomRecommendEmphasizeTitleCardUI(context);
            case 13:
                return new QAdFeedBottomRecommendTopCardUI(context);
            case 14:
                return new QAdFeedSportBottomUI(context);
            case 15:
                return new QAdFeedBottomRecommendDynamicCardUI( context );
            case 16:
                return new QAdFeedBottomTIBTTopPicCornerUI( context );
            case 17:
                return new QAdFeedSportBottomActBtnUI( context );
            case 18:
                return new QAdFeedSportBottomNoActBtnUI( context );
            case 19:
                return new QAdFeedLiteratureBottomUI(context);
            case 20:
                return new QAdFeedLiteratureRightUI(context);
            case 21:
                return new QAdFeedLongVideoBottomUI(context);
            case 22:
                return new QAdFeedOutRollBigPosterPercentSixtyRightTitleBottomUI(context);
            case 23:
                return new QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI(context);
            case 24:
                return new QAdFeedOutRollBigPosterPercentSeventyTopTitleBottomUI(context);
            case 25:
                return new QAdFeedBottomCountdownCard(context);
            case 26:
                return new QAdFeedSportBottomNoAdTagUI(context);
            case 27:
                return new QAdFeedSportBottomLIRTRightUI(context);
            case 28:
                return new QAdFeedOutRollMiddleVideoBottomUI(context);
            case 29:
                return new QAdNVFeedBottomRecommendEmphasizeCommonLabelCardUI(context);
            case 30:
                return new QAdNVFeedBottomRecommendEmphasizeTitleCardUI(context);
            case 31:
                return new QAdFeedBottomBrokenWindowUI(context);
            case 32:
                return new QAdFeedSportBottomBrokenWindowUI(context);
            case 33:
                return new QAdFeedSportBottomOnDemandLIRT1609RightUI(context);
            case 34:
                return new QAdFeedSportBottomAdTagUI(context);
            case 35:
                return new QAdFeedSportBottomLIRT32RightUI(context);
            case 36:
                return new QAdFeedSportBottomOutRoll72UI(context);
            // Any code outside 1 to 36, including 0 or a negative value, lands here. A new code
            // added to the helper without a case here therefore gets the normal bottom bar rather
            // than an error.
            default:
                return new QAdFeedBottomNormalUI(context);
        }
    }

    /**
     * 广告流poster的布局工厂
     * 根据不同的广告数据，构建不同的广告Ui
     *
     * @param feedAdType 广告样式类型
     */
    public static QAdFeedPosterUI buildFeedPosterUI(Context context, int feedAdType) {
        // The checks run in order and the first true predicate wins, so a type that satisfies
        // several of them gets the earliest match. For example, a type for which both
        // isSportThreePicStyle and isSportStyle hold gets the list-pic poster, not the generic
        // sport poster.
        if (QAdFeedUIHelper.isLongVideoStyle(feedAdType)) {
            return new QAdFeedLongVideoPosterUI(context);
        }
        if (QAdFeedUIHelper.isSportThreePicStyle(feedAdType)) {
            return new QAdFeedSportPosterListPicUI(context);
        }
        if (QAdFeedUIHelper.isSportCardSmallPicStyle(feedAdType)) {
            return new QAdFeedSportCardSmallPosterUI(context);
        }
        if (QAdFeedUIHelper.isSportTwoPicStyle(feedAdType)) {
            return new QAdFeedSportTwoPicPosterUI(context);
        }
        if (QAdFeedUIHelper.isSportForumDetailLIRTStyle(feedAdType)) {
            return new QAdFeedSportPosterLIRTLeftUI(context);
        }
        if (QAdFeedUIHelper.isSportOnDemandLIRTStyle( feedAdType )) {
            return new QAdSportOutPasterPosterLIRTLeftUI(context);
        }
        // isSportStyle is tested after the five specialised sport checks, so it catches sport
        // types none of them matched. Moving it earlier would give the generic sport poster to any
        // type it also covers.
        if (QAdFeedUIHelper.isSportStyle(feedAdType)) {
            return new QAdFeedSportPosterUI(context);
        }
        // The out-roll big-poster check comes after every sport check, so a type matching both a
        // sport predicate and isOutRollBigPoster gets the sport poster.
        if (QAdFeedUIHelper.isOutRollBigPoster(feedAdType)) {
            return new QAdFeedOutRollBigPosterPosterUI(context);
        }
        // Types that match no predicate above get the base poster.
        return new QAdFeedPosterUI(context);
    }

    /**
     * 播放结束遮罩ui的布局工厂
     */
    public static QAdFeedPlayerEndMaskUI buildPlayerEndMaskUI(Context context, int feedAdType, boolean isDynamicStyle, boolean isEnable) {
        // The dynamic recommend-card masks need both the type predicate and isDynamicStyle, and
        // isEnable then picks the NV mask over the older one. When isDynamicStyle is false, a
        // recommend-card type falls through to the V2 check below instead.
        if (QAdFeedUIHelper.isRecommendCardFeedStyle(feedAdType) && isDynamicStyle) {
            if (isEnable) {
                return new QAdNVRecommendDynamicCardEndMaskUI(context);
            }
            return new QAdRecommendDynamicCardEndMaskUI(context);
        }
        // Inside the V2 recommend-card branch, a type that also passes isRecommendCardFeedTopStyle
        // gets the top-style mask, and every other V2 type gets the plain recommend-card mask.
        // isEnable has no effect here or in any later branch.
        if (QAdFeedUIHelper.isRecommendCardFeedStyleV2(feedAdType)) {
            if (QAdFeedUIHelper.isRecommendCardFeedTopStyle(feedAdType)) {
                return new QAdRecommendCardTopStyleEndMaskUI(context);
            }
            return new QAdRecommendCardEndMaskUI(context);
        }
        // The sport-card check runs before the wider isSportStyle check, so card-style sport types
        // get the card mask. Swapping the two would give them the generic sport mask.
        if (QAdFeedUIHelper.isSportCardStyle(feedAdType)) {
            return new QAdFeedSportCardPlayerEndMaskUI(context);
        }
        if (QAdFeedUIHelper.isSportStyle(feedAdType)) {
            return new QAdFeedSportPlayerEndMaskUI(context);
        }
        // Broken-window types reach this check only if no recommend-card or sport predicate above
        // matched them.
        if (QAdFeedUIHelper.isBrokenWindowStyle(feedAdType)) {
            return new QAdFeedBrokenWindowEndMaskUI(context);
        }
        // This is the default end mask for every type not matched above.
        return new QAdFeedPlayerEndMaskUI(context);
    }

    /**
     * 占位view
     *
     * @return ui
     */
    public static QAdPlaceHolderUI buildPlaceHolderUI(Context context, int feedAdType) {
        // Each call builds a new QAdPlaceHolderUI, and the class is the same for every feedAdType.
        return new QAdPlaceHolderUI(context);
    }

    /**
     * 去除不感兴趣的
     *
     * @return ui
     */
    public static QAdFeedNoInterestingUI buildNoInterestingMaskUI(Context context, int feedAdType) {
        // Each call builds a new QAdFeedNoInterestingUI, and the class is the same for every
        // feedAdType.
        return new QAdFeedNoInterestingUI(context);
    }

    /**
     * 广告流rootUI的布局工厂
     * 根据不同的广告数据，构建不同的广告Ui
     *
     * @param feedAdType 广告样式类型
     */
    public static QAdFeedBaseView buildFeedRootUI(Context context, int feedAdType, boolean isEnable) {
        // With isEnable set, the new-version builder gets the first chance. A null result, which
        // is what every type other than 57 gives, falls through to the legacy chain below, so
        // turning the flag on never leaves a type without a root view.
        if (isEnable) {
            // 新版样式优先创建，不支持时走旧版逻辑
            QAdFeedBaseView baseFeedUI = createNineVersionRootUI(context, feedAdType);
            if (baseFeedUI != null) {
                return baseFeedUI;
            }
        }
        // The sport check comes before the explicit codes, so any listed code that isSportStyle
        // also accepts gets QAdFeedSportBaseView instead.
        if (QAdFeedUIHelper.isSportStyle(feedAdType)) {
            return new QAdFeedSportBaseView(context);
        }
        // These five codes share one out-roll root view, and they are matched before the switch
        // below.
        if (feedAdType == 8
                || feedAdType == 10
                || feedAdType == 17
                || feedAdType == 24
                || feedAdType == 4001) {
            return new QAdFeedOutRollView(context);
        }
        // The switch has no default, so codes it does not list drop out of it to the generic base
        // view after it. Case 55 being written last does not matter, because a switch matches by
        // value, not by position.
        switch (feedAdType) {
            case 48:
                return new QAdFeedCycleCardView<>(context);
            case 49:
                return new QAdFeedOutRollThirtyPercentLIRTView(context);
            case 50:
                return new QAdFeedOutRollTwentyFourPercentLIRTView(context);
            case 51:
                return new QAdFeedOutRollTIBTNoActionButtonView(context);
            case 52:
                return new QAdFeedOutRollThirtyEightPercentLIRTView(context);
            case 54:
                return new QAdFeedOutRollSixtyPercentLIRTView(context);
            case 60:
                return new QAdUserCenterThirtyEightPercentView(context);
            case 61:
                return new QAdUserCenterFortySixPercentView(context);
            case 62:
                return new QAdUserCenterSevenToTwoView(context);
            case 63:
                return new QAdDLNABigPosterView(context);
            // Code 55 is the user-center banner. It is reached only when isSportStyle is false for
            // 55 and, with isEnable set, the new-version builder has already returned null.
            case 55:
                return new QAdUserCenterBannerView(context);
        }
        // This is the fallback root for any code not matched above. For example, code 57 with
        // isEnable false ends here, because only the new-version builder handles 57.
        return new QAdFeedBaseView(context);
    }

    /**
     * 创建新版根布局，不支持的样式返回null
     *
     * @return QAdFeedBaseView
     */
    public static QAdFeedBaseView createNineVersionRootUI(Context context, int feedAdType) {
        // Only code 57 has a new-version root. Every other code returns null, so callers must
        // null-check the result, as buildFeedRootUI does. For example,
        // createNineVersionRootUI(context, 48) returns null, while buildFeedRootUI(context, 48,
        // true) then falls back and returns a QAdFeedCycleCardView.
        switch (feedAdType) {
            case 57:
                return new NVQAdFeedCycleCardView(context);
            // Returning null rather than a default view is what lets buildFeedRootUI tell an
            // unsupported type apart and continue with its legacy checks.
            default:
                return null;
        }
    }

    /**
     * Returns true only for style 58 or 59. Every other value gives false, including 57, which
     * createNineVersionRootUI handles.
     */
    private static boolean isNineVersionWithFeedBackStyle( int style) {
        return style == 58 ||
                style == 59;
    }

    /**
     * feed title上面的top-ui，按照不同的feedAdtype，进行不同的绘制
     */
    public static QAdFeedTitleTopUI buildFeedTitleTopUI(Context context, int feedAdType) {
        // 判断是不是Ins流、油管和特色专区
        if (QAdFeedUIHelper.isInsFeedStyle(feedAdType) || QAdFeedUIHelper.isSpecialZoneYouTubeFeedStyle(feedAdType)) {
            // The Ins-feed and special-zone YouTube predicates share one title-top class, and they
            // are checked first. A type matching either of them therefore never reaches the
            // headline, community or sport checks.
            return new QAdInsFeedTitleTopUI(context);
        } else if (feedAdType == 16) {
            // Code 16 is matched by its literal value rather than through a helper predicate. It
            // is reached only when neither predicate above accepted it.
            return new QAdHeadlineFeedTitleTopUI(context);
        } else if (QAdFeedUIHelper.isCommunityStyle(feedAdType)) {
            return new QAdFeedCommunityTitleTopUI(context);
        } else if (QAdFeedUIHelper.isSportNormalStyle(feedAdType)) {
            // Sport types are split by order: normal sport first, then forum-detail or on-demand
            // with ad tag, then card or broken-window. A type matching more than one of these gets
            // the earliest class.
            return new QAdFeedSportTopNormalUI(context);
        } else if (QAdFeedUIHelper.isSportForumDetailStyle((feedAdType)) ||
                QAdFeedUIHelper.isSportOnDemandStyleWithAdTag(feedAdType)) {
            // Forum-detail sport types and on-demand sport types with an ad tag share the dynamic
            // max-line title-top class.
            return new QAdFeedSportTopDynamicMaxLineUI(context);
        } else if (QAdFeedUIHelper.isSportCardStyle(feedAdType) || QAdFeedUIHelper.isSportBrokenWindowStyle(feedAdType)) {
            // Sport card and sport broken-window types share the plain sport title class, unless
            // an earlier sport predicate already matched them.
            return new QAdFeedSportTopTitleUI(context);
        } else if (QAdFeedUIHelper.isOutRollBigPoster(feedAdType)) {
            // Out-roll big-poster types get their own title top only if no Ins, headline,
            // community or sport check above accepted them first.
            return new QAdFeedRollBigPosterPercentSixtyTopTitleTitleTopUI(context);
        }
        // This is the default title top for every type not matched above.
        return new QAdFeedTitleTopUI(context);
    }

    /**
     * 营销ui
     *
     * @return ui
     */
    public static QAdRemarktingUI buildRemarktingUI(Context context, int feedAdType) {
        // Each call builds a new QAdRemarktingUI, and the class is the same for every feedAdType.
        return new QAdRemarktingUI(context);
    }


    /**
     * 构造pendant
     *
     * @return ui
     */
    public static QAdTopLevelPendantUI buildPendantUI(Context context, int feedAdType, boolean isEnable) {
        // For V2 recommend-card types, isEnable chooses between the NV pendant and the older
        // recommend-card pendant.
        if (QAdFeedUIHelper.isRecommendCardFeedStyleV2(feedAdType)) {
            if (isEnable){
                return new QAdNVRecommendCardTopLevelPendantUI(context);
            }

            return new QAdRecommendCardTopLevelPendantUI( context );
        } else if (QAdFeedUIHelper.isLongVideoStyle(feedAdType)) {
            return new QAdLongVideoTopLevelPendantUI( context );
        } else if (QAdFeedUIHelper.isOutRollBigPoster(feedAdType)) {
            return new QAdFeedOutRollBigPosterPercentSixtyTopTitlePendantUI(context);
        }
        // For types that none of the three style checks matched, isEnable alone picks the NV
        // generic pendant over the older one.
        if (isEnable){
            return new QAdNVTopLevelPendantUI( context );
        }

        // This is the pendant used when isEnable is false and no style check above matched.
        return new QAdTopLevelPendantUI(context);
    }

    /**
     * 创建沉浸式浮层广告
     *
     * @return ui
     */
    public static QAdInteractiveImmersiveBaseFloatCardView buildImmersiveFloatCardView(Context context, QAdImmersiveItem immersiveItem) {
        // A null item yields a null view rather than a default card, so callers must check the
        // result before adding it to a layout.
        if (immersiveItem == null) {
            return null;
        }
        // Float-card style 1 always gets the white-background card, whether or not a poster URL is
        // present.
        if (immersiveItem.getAdFloatCardStyle() == 1){
            return new QAdWhiteBGFloatCardView(context);
        } else {
            // TextUtils.isEmpty treats both null and an empty string as empty, so either one gives
            // the plain float card. Any non-empty poster URL selects the poster card.
            if (TextUtils.isEmpty(immersiveItem.getFloatCardPosterUrl())){
                return new QAdInteractiveImmersiveFloatCardView(context);
            } else {
                return new QAdInteractiveImmersivePosterCardView(context);
            }
        }
    }
}

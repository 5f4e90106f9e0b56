/*
 * Keeps one process-wide lookup table. Each key is a string built from a feed style number and a
 * ui size type number, and each value is a fully qualified class name string. intFeedConfigMap
 * empties the table and refills it with a fixed set of entries. getFeedConfigMap hands out that
 * same static HashMap instead of a copy, so all callers share one mutable table. Until
 * intFeedConfigMap has run, the table is empty and every lookup finds nothing. After it runs, a
 * lookup succeeds only when the caller's key text matches a stored key character for character.
 */
package com.tencent.qqlive.ad;

import java.util.HashMap;

/**
 * Every member is static and the class holds no instance state, so it serves only as a holder for
 * the one shared table and the two methods that fill and expose it.
 */
public class FeedAdConfigUtils {
    // Maps "AdFeedStyle$<style>@uiSizeType$<size>" to the fully qualified layout config class name
    private static HashMap<String, String> sFeedConfigMap = new HashMap();

    /**
     * Returns the live static map, not a snapshot, so an entry one caller adds or removes through
     * it is seen by every other caller until the next intFeedConfigMap call clears it. Before any
     * init call it returns an empty map rather than null, because the field is created at its
     * declaration and no shown code reassigns it. With HashMap.get, an absent key yields null. For
     * example, "AdFeedStyle$24@uiSizeType$2" has no entry, so a get with that key returns null.
     */
    public static HashMap<String, String> getFeedConfigMap() {
        return sFeedConfigMap;
    }

    public static void intFeedConfigMap() {
        // Clearing first means a second call leaves the same entries instead of stacking
        // duplicates. It also throws away anything callers added through getFeedConfigMap since
        // the last call.
        sFeedConfigMap.clear();
        // Style 17 is registered for all four size types with one shared value, so its result
        // never depends on size. Its four puts are spread across this block rather than kept
        // together.
        sFeedConfigMap.put("AdFeedStyle$17@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailBigImageLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$17@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailBigImageLayoutConfig");
        // Styles 12, 13 and 14 each cover sizes 1 to 4, and all twelve of their keys resolve to
        // the same Ins-style regular name. To change one size for one style, edit only that key's
        // value; the other eleven keys are unaffected.
        sFeedConfigMap.put("AdFeedStyle$13@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$13@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$17@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailBigImageLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$17@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailBigImageLayoutConfig");
        // Every style here numbered 3000 or above, including 4000 and 4001, is registered with
        // size type 1 only. Asking for such a style with another size returns null, because this
        // class has no fallback to size 1.
        sFeedConfigMap.put("AdFeedStyle$3017@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportOnDemandOutRoll72LayoutConfig");
        // Styles 3001, 3003, 3004, 3005, 3006 and 3007 share the sport card name. Styles 3000 and
        // 3002 each map to their own name.
        sFeedConfigMap.put("AdFeedStyle$3001@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$13@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$13@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        // FeedRecommendCardRegularLayoutConfig is reused by styles 25, 26, 32 through 39, 47, 58
        // and 59, each registered at size type 1 only.
        sFeedConfigMap.put("AdFeedStyle$32@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$44@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollBigPosterPercentSixtyTopTitleLayoutConfig");
        // Styles 48 and 57 both cover sizes 1 to 4 with the cycle-card name, so eight keys share
        // that value.
        sFeedConfigMap.put("AdFeedStyle$48@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$48@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$48@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$48@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        // Style 4 splits by size: sizes 1 and 3 map to the LIRT name, and sizes 2 and 4 map to the
        // LIRT large name. For example, "AdFeedStyle$4@uiSizeType$2" resolves to
        // FeedDetailTitbitsLIRTLargeLayoutConfig, while "AdFeedStyle$4@uiSizeType$3" resolves to
        // FeedDetailTitbitsLIRTLayoutConfig.
        sFeedConfigMap.put("AdFeedStyle$4@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsLIRTLayoutConfig");
        // Styles 29, 30 and 31 share the community name, each at size type 1 only.
        sFeedConfigMap.put("AdFeedStyle$29@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailCommunityLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$4@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsLIRTLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$4@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsLIRTLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$4@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsLIRTLargeLayoutConfig");
        // The forum-detail styles form two groups. Styles 3008, 3012 and 3013 map to the plain
        // forum detail name, and styles 3009, 3010 and 3011 map to its LIRT variant.
        sFeedConfigMap.put("AdFeedStyle$3013@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportForumDetailLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$63@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDLNABigPosterConfig");
        // Style 24 is registered for sizes 1 and 3 only. Sizes 2 and 4 have no key, so lookups for
        // them return null rather than reusing this value.
        sFeedConfigMap.put("AdFeedStyle$24@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailLIRTComplexLayoutConfig");
        // Styles 21 and 22 share the YTB-style regular name, each at size type 1 only.
        sFeedConfigMap.put("AdFeedStyle$21@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedYTBStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$25@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        // Style 1 maps sizes 2, 3 and 4 to LargeLayoutConfig, and its size 1 entry, placed further
        // down, maps to the wrap-content regular name. Style 3 uses the same split but puts
        // RegularLayoutConfig at size 1.
        sFeedConfigMap.put("AdFeedStyle$1@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$24@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailLIRTComplexLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$1@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$1@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$37@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$36@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        // Styles 60, 61 and 62 each have one size-1 entry, and each maps to a different
        // user-center name.
        sFeedConfigMap.put("AdFeedStyle$60@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedUserCenterThirtyEightPercentLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$62@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedUserCenterAdSevenToTwoLayoutConfig");
        // Style 8 covers sizes 1 to 4. Size 1 gets the small-brand regular name and sizes 2, 3 and
        // 4 get the small-brand large name, so "AdFeedStyle$8@uiSizeType$3" resolves to
        // FeedSmallBrandLargeLayoutConfig.
        sFeedConfigMap.put("AdFeedStyle$8@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSmallBrandLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$8@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSmallBrandRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$8@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSmallBrandLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$8@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSmallBrandLargeLayoutConfig");
        // Style 40 covers sizes 1 to 4, and all four keys map to the same top-pic-corner name.
        sFeedConfigMap.put("AdFeedStyle$40@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicCornerLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$58@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$40@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicCornerLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$40@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicCornerLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$40@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicCornerLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3009@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportForumDetailLIRTLayoutConfig");
        // Styles 52 and 54 share the sixty-percent mid-ad name. Styles 49, 50 and 51 each map to a
        // different mid-ad name, all at size type 1.
        sFeedConfigMap.put("AdFeedStyle$52@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollMidAdSixtyPercentLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$50@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollMidAdPlayerBottomTwentyFourPercentLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3003@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportCardLayoutConfig");
        // Style 56 covers all four sizes with the broken-window full-screen name. Style 3014 maps
        // to a separate sport variant of that name.
        sFeedConfigMap.put("AdFeedStyle$56@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedBrokenWindowFullScreenLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3007@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$56@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedBrokenWindowFullScreenLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$56@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedBrokenWindowFullScreenLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$56@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedBrokenWindowFullScreenLayoutConfig");
        // Styles 18 and 19 share the special-zone regular name, each at size type 1 only.
        sFeedConfigMap.put("AdFeedStyle$19@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSpecialZoneRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3005@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$54@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollMidAdSixtyPercentLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$15@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedHeadlineNormalStyleLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$30@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailCommunityLayoutConfig");
        // Styles 43 through 46 are all registered at size type 1, each mapped to its own out-roll
        // name.
        sFeedConfigMap.put("AdFeedStyle$46@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollTwentyToSevenLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3015@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportOnDemandLIRTLayoutConfig");
        // Styles 2 and 9 follow the same pattern: size 1 maps to the short-strip regular name, and
        // sizes 2, 3 and 4 map to the short-strip large name. For example,
        // "AdFeedStyle$9@uiSizeType$3" resolves to FeedShortStripLargeLayoutConfig.
        sFeedConfigMap.put("AdFeedStyle$2@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$42@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedLongVideoPortraitLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$61@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedUserCenterFortySixPercentLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$2@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3011@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportForumDetailLIRTLayoutConfig");
        // Styles 6 and 7 each cover sizes 1 to 4, and all eight keys map to the short-ad regular
        // name, so size has no effect on their result.
        sFeedConfigMap.put("AdFeedStyle$6@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$6@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$6@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$6@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$22@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedYTBStyleRegularLayoutConfig");
        // Styles 4000 and 4001 map to two different literature names, each at size type 1 only.
        sFeedConfigMap.put("AdFeedStyle$4001@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedLiteraturePinBottomLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$4000@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedLiteratureNormalLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$2@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$2@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$38@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$39@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$34@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$35@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$18@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSpecialZoneRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$14@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$12@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$12@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$12@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$16@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedHeadlineInsStyleLayoutConfig");
        // Style 3000 maps to the sports normal name, and style 3002 maps to the two-picture name.
        // Neither shares its value with the sport card group.
        sFeedConfigMap.put("AdFeedStyle$3000@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportsNormalLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3018@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportOnDemandOutRoll2007LayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$12@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$33@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$14@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$31@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailCommunityLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$14@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$14@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedInsStyleRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3012@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportForumDetailLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$47@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3010@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportForumDetailLIRTLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$1@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedWrapContentRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$49@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollMidAdPlayerBottomThirtyPercentLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$43@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollBigPosterPercentSixtyRightTitleLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.RegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig");
        // Styles 3015 and 3016 share the on-demand LIRT name, while 3017 and 3018 each map to
        // their own on-demand out-roll name.
        sFeedConfigMap.put("AdFeedStyle$3016@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportOnDemandLIRTLayoutConfig");
        // Style 10 mixes two name families. Sizes 1 and 3 map to the LIRT advanced name, and sizes
        // 2 and 4 map to the titbits LIRT large name that style 4 also uses at those sizes.
        sFeedConfigMap.put("AdFeedStyle$10@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailLIRTAdvancedLayoutConfig");
        // Styles 5 and 28 each cover sizes 1 to 4 with one name per style: the TIBT name for 5 and
        // the TIBT top-pic name for 28.
        sFeedConfigMap.put("AdFeedStyle$28@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$5@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$28@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$10@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailLIRTAdvancedLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$26@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$10@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsLIRTLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3014@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportBrokenWindowFullScreenLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$5@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$10@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsLIRTLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$28@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$45@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollBigPosterPercentSeventyTopTitleLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$5@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$28@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTTopPicLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$5@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedDetailTitbitsTIBTLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$9@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$9@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$9@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripLargeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$7@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$7@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$7@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$7@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortAdRegularLayoutConfig");
        // Styles 41 and 42 map to the landscape and portrait long-video names respectively, each
        // at size type 1 only.
        sFeedConfigMap.put("AdFeedStyle$41@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedLongVideoLandscapeLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$9@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedShortStripRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$59@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3006@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$51@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedOutRollMidAdDefaultLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3008@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportForumDetailLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$57@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$57@uiSizeType$2", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$3002@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportsTwoPicLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$57@uiSizeType$3", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        sFeedConfigMap.put("AdFeedStyle$57@uiSizeType$4", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedCycleCardLayoutConfig");
        // A new entry must use exactly this key spelling, with the "$" and "@" separators and no
        // spaces, because lookups compare the whole string and any variation misses.
        sFeedConfigMap.put("AdFeedStyle$3004@uiSizeType$1", "com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportCardLayoutConfig");
    }
}

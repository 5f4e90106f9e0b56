/*
 * Resolves one card CSS rule group and its media condition into rule objects, named keyframe
 * groups and width and height ranges. resolve must run first: it reads the media expressions,
 * builds the keyframe groups, then converts each rule with a rank taken from a running counter
 * that it returns for the next group. refreshAllAttributes later recomputes parsed sizes against a
 * new context. The getters expose the parts of the media query and the resolved rules.
 */
package com.tencent.vectorlayout.css;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.impl.VLCssAttrs;
import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers;
import com.tencent.vectorlayout.css.input.IVLCardCssKeyframes;
import com.tencent.vectorlayout.css.input.IVLCardCssMedia;
import com.tencent.vectorlayout.css.input.IVLCardCssRule;
import com.tencent.vectorlayout.css.input.IVLCardCssRules;
import com.tencent.vectorlayout.css.input.IVLPageCssKeyframe;
import com.tencent.vectorlayout.css.rule.VLCssKeyframe;
import com.tencent.vectorlayout.css.rule.VLCssKeyframeGroup;
import com.tencent.vectorlayout.css.rule.VLCssRule;
import com.tencent.vectorlayout.css.selector.VLCssCascadingSelector;
import com.tencent.vectorlayout.css.selector.VLCssRootSelector;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一组媒体查询条件下的样式规则及关键帧动画
 */
class VLCssMediaRules {

    private String                                  mColorScheme;
    private Map<String, String>                     mCustomQuery;
    /**
     * Pair of (min, max) height bounds; a missing bound is filled with ZERO or MAX so both ends
     * are always set.
     */
    private Pair<YogaValue, YogaValue>              mHeightQuery;
    /**
     * Set only when the media block has at least one expression.
     */
    private boolean                                 mIsMediaQuery;
    private String                                  mOrientation;
    private YogaValue                               mMinWidth;
    private YogaValue                               mMaxWidth;
    private YogaValue                               mMinHeight;
    private YogaValue                               mMaxHeight;
    private Pair<YogaValue, YogaValue>              mWidthQuery;

    private List<VLCssRule>                         mCssRules;
    private Map<String, VLCssKeyframeGroup> mFrameAnimations;

    /**
     * rank is the last rank already used; each source rule takes the next one and the last is
     * returned. Example: rank 5 with three rules gives ranks 6, 7 and 8 and returns 8.
     */
    public int resolve(IVLCardCssRules cssRules, int rank) {
        resolveMedia(cssRules.getMedia());
        List<IVLCardCssKeyframes> frameList = cssRules.getKeyFramesList();
        Map<String, VLCssKeyframeGroup> localFrameAnimations = new HashMap<>(frameList.size());
        mFrameAnimations = localFrameAnimations;
        resolveAnimations(frameList, localFrameAnimations);
        List<IVLCardCssRule> ruleList = cssRules.getRuleList();
        List<VLCssRule> localCssRules = new ArrayList<>(ruleList.size());
        mCssRules = localCssRules;
        // A one-element array lets resolveRules advance the counter in place so the final value
        // can be read back.
        int[] r = new int[] { rank };
        resolveRules(ruleList, localCssRules, r);
        return r[0];
    }

    /**
     * 按新的上下文刷新所有属性及媒体查询中的尺寸
     */
    public void refreshAllAttributes(VLCssContext context) {
        // Must only be called after resolve, which creates both collections walked here.
        for (VLCssKeyframeGroup frameGroup : mFrameAnimations.values()) {
            frameGroup.refreshAllAttributes(context);
        }
        for (VLCssRule rule : mCssRules) {
            rule.getAttributePairs().refreshAllAttributes(context);
        }
        // The width and height query pairs hold these same objects rather than copies.
        if (mMinWidth != null) {
            mMinWidth.recompute(context);
        }
        if (mMaxWidth != null) {
            mMaxWidth.recompute(context);
        }
        if (mMinHeight != null) {
            mMinHeight.recompute(context);
        }
        if (mMaxHeight != null) {
            mMaxHeight.recompute(context);
        }
    }

    /**
     * Each keyframe's action block is resolved as a single rule with its own throwaway rank
     * counter, so keyframes do not use up ranks from the main rule sequence.
     */
    private void resolveAnimations(List<IVLCardCssKeyframes> frameList,
                                   Map<String, VLCssKeyframeGroup> frameAnimations) {
        // Both lists are reused for every frame and cleared after each one.
        List<IVLCardCssRule> rules = new ArrayList<>(1);
        List<VLCssRule> cssRules = new ArrayList<>(1);
        for (IVLCardCssKeyframes cssKeyframes : frameList) {
            List<VLCssKeyframe> kfList = new ArrayList<>();
            for (IVLPageCssKeyframe pageCssKeyframe : cssKeyframes.getFrames()) {
                rules.add(pageCssKeyframe.getActions());
                resolveRules(rules, cssRules, new int[] { 0 });
                // A frame is kept only if resolution produced a rule, and only the first resolved
                // rule is used.
                if (!cssRules.isEmpty()) {
                    kfList.add(new VLCssKeyframe(pageCssKeyframe.getProgress(), cssRules.get(0)));
                }
                rules.clear();
                cssRules.clear();
            }
            // Groups are keyed by name, so a later group with the same name replaces an earlier
            // one.
            frameAnimations.put(cssKeyframes.getName(), new VLCssKeyframeGroup(cssKeyframes.getName(), kfList));
        }
    }

    /**
     * A null media block or one with no expressions leaves mIsMediaQuery false and every query
     * field unset.
     */
    private void resolveMedia(IVLCardCssMedia media) {
        if (media == null) {
            return;
        }

        int count = media.getExpressionCount();
        if (count == 0) {
            return;
        }
        mIsMediaQuery = true;

        // A repeated key overwrites the earlier value, so the last one wins.
        for (int i = 0; i < count; i++) {
            addExpression(media.getExpressionKey(i), media.getExpressionValue(i));
        }
        // Builds a closed range from whichever bounds exist. Example: only max-width gives (ZERO,
        // max-width), only min-width gives (min-width, MAX).
        if (mMinWidth != null || mMaxWidth != null) {
            if (mMinWidth != null) {
                if (mMaxWidth != null) {
                    mWidthQuery = new Pair<>(mMinWidth, mMaxWidth);
                } else {
                    mWidthQuery = new Pair<>(mMinWidth, YogaValue.MAX);
                }
            } else {
                if (mMaxWidth != null) {
                    mWidthQuery = new Pair<>(YogaValue.ZERO, mMaxWidth);
                }
            }
        }
        if (mMinHeight != null || mMaxHeight != null) {
            if (mMinHeight != null) {
                if (mMaxHeight != null) {
                    mHeightQuery = new Pair<>(mMinHeight, mMaxHeight);
                } else {
                    mHeightQuery = new Pair<>(mMinHeight, YogaValue.MAX);
                }
            } else {
                if (mMaxHeight != null) {
                    mHeightQuery = new Pair<>(YogaValue.ZERO, mMaxHeight);
                }
            }
        }
    }

    /**
     * Size bounds are parsed with the default context; refreshAllAttributes recomputes them later
     * for a real context.
     */
    private void addExpression(String key, String value) {
        switch (key) {
            case "orientation":
                mOrientation = value;
                break;
            case "min-width":
                mMinWidth = VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER.parse(value, VLCssContext.DEFAULT_APP_INSTANCE);
                break;
            case "max-width":
                mMaxWidth = VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER.parse(value, VLCssContext.DEFAULT_APP_INSTANCE);
                break;
            case "min-height":
                mMinHeight = VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER.parse(value, VLCssContext.DEFAULT_APP_INSTANCE);
                break;
            case "max-height":
                mMaxHeight = VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER.parse(value, VLCssContext.DEFAULT_APP_INSTANCE);
                break;
            case "prefers-color-scheme":
                mColorScheme = value;
                break;
            default:
                // The custom query map is created lazily, so getCustomQuery returns null when no
                // unknown keys were seen.
                if (mCustomQuery == null) {
                    mCustomQuery = new HashMap<>();
                }
                mCustomQuery.put(key, value);
                break;
        }
    }

    /**
     * Turns each source rule into one VLCssRule per comma-separated selector, appending them to
     * cascadingCssRules.
     */
    private void resolveRules(List<IVLCardCssRule> cssRules, List<VLCssRule> cascadingCssRules, int[] rank) {
        List<VLCssCascadingSelector> tmpCascadingSelectors = new ArrayList<>();
        for (IVLCardCssRule cssRule : cssRules) {
            // Incremented once per source rule, so every selector split from the same comma list
            // shares one rank.
            rank[0]++;
            VLCssParser.parseCascadingSelector(cssRule.getSelector(), tmpCascadingSelectors);
            // One attribute container is shared by all rules built from the same source rule.
            IVLCssAttrs attrs = new VLCssAttrs();
            VLCssParser.parseAttributePairs(cssRule.getCssMap(), attrs, VLCssContext.DEFAULT_APP_INSTANCE);
            for (VLCssCascadingSelector cascadingSelector : tmpCascadingSelectors) {
                // A rule is kept when it has a selector and at least one attribute; the root
                // selector is kept even with no attributes.
                if ((cascadingSelector != null && !attrs.isEmpty()) || (cascadingSelector == VLCssRootSelector.INSTANCE)) {
                    cascadingCssRules.add(new VLCssRule(cascadingSelector, attrs, cssRule.getCssMap(), rank[0]));
                }
            }
            // Cleared so selectors from this rule are not reused for the next one.
            tmpCascadingSelectors.clear();
        }
    }

    public boolean isMediaQuery() {
        return mIsMediaQuery;
    }

    public Map<String, String> getCustomQuery() {
        return mCustomQuery;
    }

    public Pair<YogaValue, YogaValue> getWidthQuery() {
        return mWidthQuery;
    }

    public Pair<YogaValue, YogaValue> getHeightQuery() {
        return mHeightQuery;
    }

    public String getPreferColorSchemeQuery() {
        return mColorScheme;
    }

    public String getOrientationQuery() {
        return mOrientation;
    }

    public List<VLCssKeyframeGroup> getKeyframeGroups() {
        // Returns a fresh list of the groups, or null if resolve has not run.
        return mFrameAnimations != null ? new ArrayList<>(mFrameAnimations.values()) : null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<VLCssRule> getVLCssRules() {
        return mCssRules;
    }

}

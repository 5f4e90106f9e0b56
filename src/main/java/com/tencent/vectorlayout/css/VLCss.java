/*
 * Keeps the parsed rule groups of one card's css and decides which of them are active for the
 * current media values. At construction every group is resolved, and the distinct width, height,
 * orientation, color-scheme and custom query values of the media groups are gathered into
 * condition objects. applyMedia re-evaluates those conditions and, on its first call or on any
 * change, rebuilds the active rule list, the constants map and the keyframe map. matchCSSWithNode
 * only sees rules from that rebuild, so applyMedia must run before matching. The constants map is
 * handed to the context so var() lookups see the active root-selector constants.
 */
package com.tencent.vectorlayout.css;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.input.IVLCardCssInfo;
import com.tencent.vectorlayout.css.input.IVLCardCssRules;
import com.tencent.vectorlayout.css.perf.VLCssPerformanceDetector;
import com.tencent.vectorlayout.css.rule.VLCssKeyframeGroup;
import com.tencent.vectorlayout.css.rule.VLCssRule;
import com.tencent.vectorlayout.css.selector.VLCssRootSelector;
import com.tencent.vectorlayout.css.selector.VLCssSelectorType;
import android.util.Pair;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Resolves css media rules and matches css rules with nodes
 *
 */
public class VLCss implements IVLCss {

    private static final String TAG = "VLCss";

    /**
     * Holds the distinct query values (T) that media groups use for one media feature. updateMatch
     * takes the current input (K), recomputes which of those values match it and reports whether
     * that changed; isMatch then answers for a single stored query value.
     */
    public abstract static class MediaCondition<T, K> {

        public HashSet<T> mConditions = new HashSet<>();

        public void addCondition(T query) {
            if (query != null) {
                mConditions.add(query);
            }
        }

        public boolean hasConditions() {
            return mConditions.size() > 0;
        }

        public abstract boolean isMatch(@NonNull T queryValue);

        public abstract boolean updateMatch(@NonNull K queryValue);

        /**
         * copy all the conditions
         *
         * @param condition to be copied
         */
        public void copy(MediaCondition<T, K> condition) {
            mConditions.addAll(condition.mConditions);
        }

    }

    /**
     * Range query values are inclusive bounds. Example: conditions (0..600) and (601..1200);
     * updateMatch(800) leaves only (601..1200) matched and returns true; a later updateMatch(900)
     * yields the same list and returns false.
     */
    public static class RangeCondition extends MediaCondition<Pair<YogaValue, YogaValue>, Integer> {

        private List<Pair<YogaValue, YogaValue>> mMatched = new ArrayList<>();

        @Override
        public boolean isMatch(@NonNull Pair<YogaValue, YogaValue> queryValue) {
            return mMatched.contains(queryValue);
        }

        @Override
        public boolean updateMatch(@NonNull Integer intQuery) {
            // With no conditions the matched list stays empty and no change is ever reported.
            if (!hasConditions()) {
                return false;
            }
            List<Pair<YogaValue, YogaValue>> oldMatched = new ArrayList<>(mMatched);
            mMatched.clear();
            for (Pair<YogaValue, YogaValue> range : mConditions) {
                if (intQuery < range.first.getValue() || intQuery > range.second.getValue()) {
                    continue;
                }
                mMatched.add(range);
            }
            return !oldMatched.equals(mMatched);
        }

    }

    /**
     * Keeps only the last input value, and a query value matches when it is exactly equal. The
     * input is stored even if no group asks for it, so an orientation nobody queries still counts
     * as a change but matches nothing.
     */
    public static class ValueCondition extends MediaCondition<String, String> {

        private String mMatched;

        @Override
        public boolean isMatch(@NonNull String queryValue) {
            return queryValue.equals(mMatched);
        }

        @Override
        public boolean updateMatch(@NonNull String value) {
            if (!hasConditions()) {
                return false;
            }
            boolean res = !value.equals(mMatched);
            if (res) {
                mMatched = value;
            }
            return res;
        }

    }

    /**
     * All the rules including media query and pseudo class rules
     */
    private final List<VLCssMediaRules> mVNRichMediaRules = new ArrayList<>();

    /**
     * Active rules in group order, filled only by applyMedia; empty after either constructor until
     * then.
     */
    private final List<VLCssRule> mVLCssRules = new ArrayList<>();

    /**
     * Frame animations
     */
    private final Map<String, VLCssKeyframeGroup> mFrameAnimations = new HashMap<>();

    private RangeCondition mWidthCondition = new RangeCondition();

    private RangeCondition mHeightCondition = new RangeCondition();

    private ValueCondition mOrientationCondition = new ValueCondition();

    private ValueCondition mColorSchemeCondition = new ValueCondition();

    /**
     * One condition per custom query key, created on first sight of the key in resolveCssInfo.
     */
    private Map<String, ValueCondition> mCustomConditions = new HashMap<>();

    /**
     * Match results keyed by node cache hash. Several items can share a hash, so each is checked
     * with match before reuse. Cleared only when applyMedia reports a change.
     */
    private final Map<Long, List<VLCssMatchItem>> mHashCacheItemMap = new HashMap<>();

    /**
     * Shared with the context through setCssConstants, so it is filled in place rather than
     * replaced.
     */
    private final Map<String, String> mConstants = new HashMap<>();

    private final VLCssContext mCssContext;

    /**
     * Passed to every rule match in matchCSSWithNode; it contains only the pseudo-class selector
     * type.
     */
    private static final Set<VLCssSelectorType> VN_RICH_CSS_IGONRING_SET = new HashSet<VLCssSelectorType>() {
        {
            add(VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS);
        }
    };

    /**
     * Uses a fresh mutable clone of the default app context.
     */
    public VLCss(IVLCardCssInfo cssInfo) {
        this(VLCssContext.newAppInstance(), cssInfo);
    }

    public VLCss(VLCssContext context, IVLCardCssInfo cssInfo) {
        mCssContext = context;
        // Binding happens before resolving, so this context resolves var() against this instance's
        // constants.
        context.setCssConstants(mConstants);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "css file init begin:" + cssInfo);
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.clearCssFileParse();
            VLCssPerformanceDetector.beginCssFileParse();
        }
        resolveCssInfo(cssInfo);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssFileParse();
            VLCssPerformanceDetector.printCssFileParseCost();
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "css file init finish:" + this);
        }
    }

    public VLCss(VLCss cssInstance) {
        this(VLCssContext.newAppInstance(), cssInstance);
    }

    /**
     * Copies share the same rule group objects and keyframe groups as the source. Conditions get
     * their query sets but not their current matches, and the active rules stay empty, so
     * applyMedia must be called before matching.
     */
    public VLCss(VLCssContext context, VLCss cssInstance) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "copy css begin:" + cssInstance);
        }
        mCssContext = context;
        context.setCssConstants(mConstants);
        mConstants.putAll(cssInstance.mConstants);
        mVNRichMediaRules.addAll(cssInstance.mVNRichMediaRules);
        mWidthCondition.copy(cssInstance.mWidthCondition);
        mHeightCondition.copy(cssInstance.mHeightCondition);
        mOrientationCondition.copy(cssInstance.mOrientationCondition);
        mColorSchemeCondition.copy(cssInstance.mColorSchemeCondition);
        for (Map.Entry<String, ValueCondition> entry : cssInstance.mCustomConditions.entrySet()) {
            ValueCondition vlCondition = new ValueCondition();
            vlCondition.copy(entry.getValue());
            mCustomConditions.put(entry.getKey(), vlCondition);
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssFileParse();
            VLCssPerformanceDetector.printCssFileParseCost();
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "copy css finish:" + this);
        }
    }

    private void resolveCssInfo(IVLCardCssInfo cssInfo) {
        List<? extends IVLCardCssRules> cssRulesList = cssInfo.getRulesList();
        // Each group's resolve gets the order reached so far and returns the start for the next
        // group, so numbering carries on across groups.
        int startOrder = 0;
        for (IVLCardCssRules rules : cssRulesList) {
            VLCssMediaRules mediaRules = new VLCssMediaRules();
            startOrder = mediaRules.resolve(rules, startOrder);
            mVNRichMediaRules.add(mediaRules);
            if (mediaRules.isMediaQuery()) {
                // addCondition drops nulls, so a group without a given query adds nothing for it.
                mWidthCondition.addCondition(mediaRules.getWidthQuery());
                mHeightCondition.addCondition(mediaRules.getHeightQuery());
                mOrientationCondition.addCondition(mediaRules.getOrientationQuery());
                mColorSchemeCondition.addCondition(mediaRules.getPreferColorSchemeQuery());
                Map<String, String> customQuery = mediaRules.getCustomQuery();
                if (customQuery != null) {
                    for (Map.Entry<String, String> entry : customQuery.entrySet()) {
                        ValueCondition valueCondition = mCustomConditions.get(entry.getKey());
                        if (valueCondition == null) {
                            valueCondition = new ValueCondition();
                            mCustomConditions.put(entry.getKey(), valueCondition);
                        }
                        valueCondition.addCondition(entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * A null argument skips that feature and keeps its previous match. Every condition is updated
     * even after one change, because the later rebuild reads all of them.
     */
    @Override
    public boolean applyMedia(Integer widthQuery, Integer heightQuery, String orientationQuery, String colorSchemeQuery,
        Map<String, String> customQuery) {
        boolean change = false;
        if (widthQuery != null && mWidthCondition.updateMatch(widthQuery)) {
            change = true;
        }
        if (heightQuery != null && mHeightCondition.updateMatch(heightQuery)) {
            change = true;
        }
        if (orientationQuery != null && mOrientationCondition.updateMatch(orientationQuery)) {
            change = true;
        }
        if (colorSchemeQuery != null && mColorSchemeCondition.updateMatch(colorSchemeQuery)) {
            change = true;
        }
        // Custom keys that no media group declared have no condition and are ignored.
        if (customQuery != null && customQuery.size() > 0 && mCustomConditions.size() > 0) {
            for (Map.Entry<String, String> entry : customQuery.entrySet()) {
                String key = entry.getKey();
                ValueCondition condition = mCustomConditions.get(key);
                if (condition != null && condition.updateMatch(entry.getValue())) {
                    change = true;
                }
            }
        }

        // The first call always rebuilds, even when no condition changed, because the active lists
        // start empty.
        if (!change && mApplyMediaHasCalled) {
            return false;
        }
        mApplyMediaHasCalled = true;
        mConstants.clear();
        mVLCssRules.clear();
        mFrameAnimations.clear();
        cardLoop:
        for (VLCssMediaRules rules : mVNRichMediaRules) {
            // Groups without a media query are always active. A media group is skipped if any
            // query it declares is unmatched, including any custom key it uses.
            if (rules.isMediaQuery()) {
                String orientation = rules.getOrientationQuery();
                if (orientation != null && !mOrientationCondition.isMatch(orientation)) {
                    continue;
                }
                String colorScheme = rules.getPreferColorSchemeQuery();
                if (colorScheme != null && !mColorSchemeCondition.isMatch(colorScheme)) {
                    continue;
                }
                Pair<YogaValue, YogaValue> rangeQuery = rules.getWidthQuery();
                if (rangeQuery != null && !mWidthCondition.isMatch(rangeQuery)) {
                    continue;
                }
                rangeQuery = rules.getHeightQuery();
                if (rangeQuery != null && !mHeightCondition.isMatch(rangeQuery)) {
                    continue;
                }
                Map<String, String> customConditions = rules.getCustomQuery();
                if (customConditions != null) {
                    for (Map.Entry<String, String> entry : customConditions.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        ValueCondition condition = mCustomConditions.get(key);
                        if (condition == null || !condition.isMatch(value)) {
                            continue cardLoop;
                        }
                    }
                }
            }
            for (VLCssRule cssRule : rules.getVLCssRules()) {
                // Root-selector rules feed the constants map, later groups overwriting earlier
                // ones for the same name; these rules are still added to the active list.
                if (cssRule.getCascadingSelector() == VLCssRootSelector.INSTANCE) {
                    mConstants.putAll(cssRule.getCssMap());
                } else {
                    cssRule.reparseAttributes(mCssContext);
                }
                mVLCssRules.add(cssRule);
            }
            // The map keeps one group per name within this group of rules, so each survivor is
            // reparsed once; across groups, later names replace earlier ones in mFrameAnimations.
            Map<String, VLCssKeyframeGroup> keyframeGroups = new HashMap<>();
            for (VLCssKeyframeGroup group : rules.getKeyframeGroups()) {
                keyframeGroups.put(group.getName(), group);
            }
            for (VLCssKeyframeGroup group : keyframeGroups.values()) {
                group.reparseAllAttributes(mCssContext);
            }
            mFrameAnimations.putAll(keyframeGroups);
        }
        // Only a real change drops cached matches; a first call that changed nothing returns false
        // yet still rebuilt the active lists.
        if (change) {
            mHashCacheItemMap.clear();
        }
        return change;
    }

    private boolean mApplyMediaHasCalled;

    @Override
    public VLCssContext getCssContext() {
        return mCssContext;
    }

    @Override
    public VLCssMatchItem matchCSSWithNode(@NonNull IVLCssNode node) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.beginCssMatchParse();
        }
        // Cache hit path: the first cached item whose match accepts the node is returned without
        // scanning the rules.
        List<VLCssMatchItem> vnRichCssMatchItems = mHashCacheItemMap.get(node.getCacheHashCode());
        if (vnRichCssMatchItems != null) {
            for (VLCssMatchItem item : vnRichCssMatchItems) {
                if (item.match(node)) {
                    if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
                        VLCssPerformanceDetector.endCssMatchParse();
                    }
                    return item;
                }
            }
        }
        TreeSet<VLCssRule> pseudoClassRules = new TreeSet<>();
        TreeSet<VLCssRule> plainRules = new TreeSet<>();
        // Unique keys of the node and every ancestor, node first, stored in the new item for later
        // cache checks.
        List<String> types = new ArrayList<>();
        IVLCssNode cursor = node;
        while (cursor != null) {
            types.add(cursor.getCssUniqueKey());
            cursor = cursor.getParentCssNode();
        }
        for (VLCssRule simpleVNRichCssCascadingSelector : mVLCssRules) {
            if (!simpleVNRichCssCascadingSelector.match(node, VN_RICH_CSS_IGONRING_SET)) {
                continue;
            }
            // Rules are split by whether they carry a pseudo-class selector; each TreeSet keeps
            // rules in their natural order and drops ones that compare equal.
            if (simpleVNRichCssCascadingSelector.hasPseudoClassSelector()) {
                pseudoClassRules.add(simpleVNRichCssCascadingSelector);
            } else {
                plainRules.add(simpleVNRichCssCascadingSelector);
            }
        }
        VLCssMatchItem vnRichCssMatchItem = new VLCssMatchItem(types, plainRules, pseudoClassRules);
        if (vnRichCssMatchItems == null) {
            vnRichCssMatchItems = new ArrayList<>();
            mHashCacheItemMap.put(node.getCacheHashCode(), vnRichCssMatchItems);
        }
        vnRichCssMatchItems.add(vnRichCssMatchItem);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssMatchParse();
        }
        return vnRichCssMatchItem;
    }

    @Override public VLCssKeyframeGroup queryKeyframes(String name) {
        return mFrameAnimations.get(name);
    }

    /**
     * Reparses every group, active or not, against the current context; the match cache and
     * keyframe map are left as they are.
     */
    @Override
    public void refreshAllAttributes() {
        for (VLCssMediaRules rules : mVNRichMediaRules) {
            rules.refreshAllAttributes(mCssContext);
        }
    }

    /**
     * Lists only the currently active rules, each as selector followed by its attribute pairs.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VNRichCssCascadingSelector@").append(hashCode()).append("\n");
        sb.append("{\n");
        for (VLCssRule rule : mVLCssRules) {
            sb.append(rule.getCascadingSelector()).append(":")
                .append(rule.getAttributePairs()).append("\n");
        }
        sb.append("}");
        return sb.toString();
    }
}

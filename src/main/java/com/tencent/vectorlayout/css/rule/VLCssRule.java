package com.tencent.vectorlayout.css.rule;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.IVLCssNode;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.VLCssParser;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.selector.VLCssCascadingSelector;
import com.tencent.vectorlayout.css.selector.VLCssSelectorType;

import java.util.Map;
import java.util.Set;

/**
 * A css rule: a cascading selector together with its raw declarations
 * (mCssMap) and the parsed attributes (mAttributePairs).
 */
public class VLCssRule implements Comparable<VLCssRule> {

    private final VLCssCascadingSelector mCascadingSelector;
    private final IVLCssAttrs mAttributePairs;
    private final Map<String, String> mCssMap;
    private final int mOrder;

    public VLCssRule(VLCssCascadingSelector cascadingSelector,
                     IVLCssAttrs attrs,
                     Map<String, String> cssMap, int order) {

        mCascadingSelector = cascadingSelector;
        mAttributePairs = attrs;
        mCssMap = cssMap;
        mOrder = order;
    }

    /**
     * Only mOrder is used, so each rule needs a unique order or different rules collide in sets
     * and maps.
     */
    @Override
    public int hashCode() {
        // a rule is identified by its order
        return mOrder;
    }

    @Override
    public boolean equals(Object object) {
        // a rule is identified by its order
        if (!(object instanceof VLCssRule)) {
            return false;
        }

        VLCssRule anotherRichCssRule = (VLCssRule)object;
        return anotherRichCssRule.mOrder == this.mOrder;
    }

    public IVLCssAttrs getAttributePairs() {
        return mAttributePairs;
    }

    public VLCssCascadingSelector getCascadingSelector() {
        return mCascadingSelector;
    }

    public Map<String, String> getCssMap() {
        return mCssMap;
    }

    public boolean hasPseudoClassSelector() {
        return mCascadingSelector.hasPseudoClassSelector();
    }

    /**
     * Writes into the same mAttributePairs object, replacing what was parsed before.
     */
    public void reparseAttributes(VLCssContext context) {
        VLCssParser.parseAttributePairs(mCssMap, mAttributePairs, context);
    }

    // Note: Sort by priority
    @Override
    public int compareTo(@NonNull VLCssRule another) {
        // Sorts higher priority first: the result is another minus mine, so when mine is larger
        // the result is negative.
        int[] myPriorities = mCascadingSelector.getPriorities();
        int[] anotherPriorities = another.mCascadingSelector.getPriorities();
        // Compare from the highest priority level down
        for (int i = myPriorities.length - 1; i >= 0; i--) {
            int result =  anotherPriorities[i] - myPriorities[i];
            if (result != 0) {
                return result;
            }
        }
        //Compare mOrder if the priority is the same,
        return another.mOrder - mOrder;
    }
    /**
    *  <p>matching elements from the evaluated element upwards (via parent nodes)</p>
    */
    public boolean match(IVLCssNode element, Set<VLCssSelectorType> ignorePrefixMatchingSet) {
        return mCascadingSelector.match(element, ignorePrefixMatchingSet);
    }

    /**
     * A null ignore set means every simple selector is checked.
     */
    public boolean match(IVLCssNode element) {
        return match(element, null);
    }
}

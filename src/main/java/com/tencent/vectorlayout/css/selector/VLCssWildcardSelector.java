/*
 * A single shared selector for a bare * rule that matches every node whatever the ignore set
 * holds.
 */
package com.tencent.vectorlayout.css.selector;

import com.tencent.vectorlayout.css.IVLCssNode;

import java.util.Set;

public class VLCssWildcardSelector extends VLCssCascadingSelector {

    public static final VLCssWildcardSelector INSTANCE = new VLCssWildcardSelector();

    /**
     * super(null) leaves an empty chain, so all priority counts start at zero, and the wildcard
     * level is kept at zero.
     */
    private VLCssWildcardSelector() {
        super(null);

        //Note: the selector type is wildcard,we need treat it as a star selector like *{}
        mPriorities[VLCssSelectorType.VN_CSS_SELECTOR_TYPE_WILDCARD.priority()] = 0;
    }

    @Override
    public String toString() {
        return "VNRichCssWildcardSelector@" + hashCode() + "{*}";
    }

    /**
     * Both overloads return true without looking at the node.
     */
    @Override
    public boolean match(IVLCssNode anchorElement) {
        return true;
    }

    @Override
    public boolean match(IVLCssNode anchorElement, Set<VLCssSelectorType> ignorePrefixMatchingSet) {
        return true;
    }
}

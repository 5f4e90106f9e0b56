/*
 * Matches a chain of compound selectors against a node and its ancestors, as a descendant
 * combinator does. The constructor counts the simple selectors per priority level and notes
 * whether any is a pseudo-class. Rules sort on these counts from the top level down. The match
 * walks from the anchor node upward through getParentCssNode.
 */
package com.tencent.vectorlayout.css.selector;

import com.tencent.vectorlayout.css.IVLCssNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VLCssCascadingSelector {

    /**
     * Ordered from the anchor outward: index 0 must match the anchor node itself, and each later
     * entry must match some ancestor above the node matched before it.
     */
    public final List<VLCssMultipleSelector> mMultipleSelectors;

    /**
     * @see VLCssSelectorType
     * @see VLCssSelectorType#VN_RICH_CSS_SELECTOR_PRIORITY_COUNT
     */
    public final int[] mPriorities;

    public final boolean mHasPseudoClassSelector;

    /**
     * A null list is replaced by an empty one, so match treats it as matching everything.
     */
    public VLCssCascadingSelector(List<VLCssMultipleSelector> multipleSelectors) {
        if (multipleSelectors == null) {
            multipleSelectors = new ArrayList<>();
        }
        mMultipleSelectors = multipleSelectors;

        // One counter per priority level, e.g. an id and two classes give [0, 0, 2, 1], read from
        // index 3 down when rules are compared.
        mPriorities = new int[VLCssSelectorType.VN_RICH_CSS_SELECTOR_PRIORITY_COUNT];
        boolean hasPseudoClassSelector = false;

        for (VLCssMultipleSelector multiSelector : mMultipleSelectors) {
            for (VLCssSelector selector : multiSelector.mSelectors) {
                final VLCssSelectorType type = selector.getType();
                if (type == VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS) {
                    hasPseudoClassSelector = true;
                }
                mPriorities[type.priority()]++;
            }
        }

        mHasPseudoClassSelector = hasPseudoClassSelector;
    }

    public int[] getPriorities() {
        return mPriorities;
    }

    public boolean hasPseudoClassSelector() {
        return mHasPseudoClassSelector;
    }

    /**
     * Returns true on an empty chain, and false when the anchor fails the first compound or when
     * ancestors run out before every compound has matched.
     */
    public boolean match(IVLCssNode anchorElement, Set<VLCssSelectorType> ignorePrefixMatchingSet) {
        boolean matched;
        IVLCssNode currentNode = anchorElement;
        if (mMultipleSelectors.isEmpty()) {
            return true;
        }
        for (VLCssMultipleSelector multiSelector : mMultipleSelectors) {
            if (currentNode == null) {
                return false;
            }
            matched = false;
            while (currentNode != null) {
                if (multiSelector.match(currentNode, ignorePrefixMatchingSet)) {
                    matched = true;

                    // The next compound starts its search at the parent of the node just matched,
                    // so two compounds never match the same node.
                    currentNode = currentNode.getParentCssNode();
                    break;
                } else {
                    // Note: the first selector must match the anchor element itself
                    if (anchorElement == currentNode) {
                        // Only the first compound is tried against the anchor alone; the anchor is
                        // never skipped.
                        matched = false;

                        currentNode = null;
                        break;
                    }
                }

                // Gaps are allowed: a compound may match a more distant ancestor, e.g. [".b",
                // ".a"] with the anchor in class b, its parent in no class, and its grandparent in
                // class a still matches.
                currentNode = currentNode.getParentCssNode();
                if (currentNode == null) {
                    return false;
                }
            }
            if (!matched) {
                return false;
            }
        }

        return true;
    }

    public boolean match(IVLCssNode anchorElement) {
        return this.match(anchorElement, null);
    }

    @Override
    public String toString() {
        // Lists the compounds from the anchor outward, each followed by "<-".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VNRichCssCascadingSelector@");
        stringBuilder.append(hashCode());
        stringBuilder.append("{");

        for (VLCssMultipleSelector multiSelector : mMultipleSelectors) {
            stringBuilder.append(multiSelector);
            stringBuilder.append("<-");
        }

        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

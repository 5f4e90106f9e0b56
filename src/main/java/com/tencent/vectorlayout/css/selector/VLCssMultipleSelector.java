/*
 * Matches one node against a set of simple selectors that must all hold, with an option to skip
 * some selector types.
 */
package com.tencent.vectorlayout.css.selector;

import com.tencent.vectorlayout.css.IVLCssNode;

import java.util.List;
import java.util.Set;

public class VLCssMultipleSelector {
    /**
     * Simple selectors that must all match the same node.
     */
    public final List<VLCssSelector> mSelectors;

    public VLCssMultipleSelector(List<VLCssSelector> selectors) {
        mSelectors = selectors;
    }

    /**
     * Stops at the first selector that fails; types in the ignore set are skipped and count as
     * matched.
     */
    public boolean match(IVLCssNode element, Set<VLCssSelectorType> ignorePrefixMatchingSet) {
        // return true (default fallback) when no selector is specified
        if (mSelectors == null || mSelectors.isEmpty()) {
            return true;
        }

        for (VLCssSelector selector : mSelectors) {
            final VLCssSelectorType type = selector.getType();
            // A null set ignores nothing.
            if (ignorePrefixMatchingSet != null && ignorePrefixMatchingSet.contains(type)) {
                continue;
            }
            if (!selector.match(element)) {
                return false;
            }
        }

        return true;
    }

    public boolean match(IVLCssNode element) {
        return this.match(element, null);
    }

    @Override
    public String toString() {
        // The selectors are joined with nothing between them, e.g. tag, class b and focus give
        // "tag.b:focus".
        StringBuilder stringBuilder = new StringBuilder();
        for (VLCssSelector selector : mSelectors) {
            stringBuilder.append(selector);
            stringBuilder.append("");
        }

        return stringBuilder.toString();
    }
}

/*
 * A single shared selector for :root that never matches a node through either match overload.
 */
package com.tencent.vectorlayout.css.selector;

import com.tencent.vectorlayout.css.IVLCssNode;

import java.util.Set;

public class VLCssRootSelector extends VLCssCascadingSelector {

    /**
     * Built with no compounds, so all its priority counts are zero.
     */
    public static final VLCssRootSelector INSTANCE = new VLCssRootSelector();

    private VLCssRootSelector() {
        super(null);
    }

    @Override
    public String toString() {
        return "VNRichCssRootSelector@" + hashCode() + "{:root}";
    }

    /**
     * Both overloads are overridden, so the false result holds whichever entry point a caller
     * uses.
     */
    @Override
    public boolean match(IVLCssNode anchorElement) {
        return false;
    }

    @Override
    public boolean match(IVLCssNode anchorElement, Set<VLCssSelectorType> ignorePrefixMatchingSet) {
        return false;
    }
}

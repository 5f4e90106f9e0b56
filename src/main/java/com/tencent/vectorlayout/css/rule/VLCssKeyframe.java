/*
 * Pairs a keyframe progress value with the css rule that holds that frame's declarations, and
 * forwards refresh and reparse calls to that rule's attributes.
 */
package com.tencent.vectorlayout.css.rule;

import com.tencent.vectorlayout.css.VLCssContext;

public class VLCssKeyframe {

    private final int mProgress;
    private final VLCssRule mCssRule;

    public VLCssKeyframe(int progress, VLCssRule rule) {
        mProgress = progress;
        mCssRule = rule;
    }

    public VLCssRule getOperations() {
        return mCssRule;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Refreshes the rule's attribute set that is already parsed, without going back to the raw
     * declarations.
     */
    public void refreshAllAttributes(VLCssContext context) {
        mCssRule.getAttributePairs().refreshAllAttributes(context);
    }

    /**
     * Parses the rule's raw declaration map again into its attribute set, using the given context.
     */
    public void reparseAllAttributes(VLCssContext context) {
        mCssRule.reparseAttributes(context);
    }
}

/*
 * Holds one simple selector (tag, id, class or pseudo-class) with a trimmed, lowercased key, and
 * tests one node against it.
 */
package com.tencent.vectorlayout.css.selector;

import com.tencent.vectorlayout.css.IVLCssNode;
import com.tencent.vectorlayout.css.pseudo.VNPseudoStatus;

public class VLCssSelector {

    private final VLCssSelectorType mType;
    private final String mKey;
    private final int mPseudoKey;

    public VLCssSelector(VLCssSelectorType type, String key) {
        mType = type;
        // A null key throws NullPointerException here.
        mKey = key.trim().toLowerCase();

        if (type == VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS) {
            // The lookup uses the key as passed, not the trimmed lowercase one, so only an exact
            // name gets a bit; other names give 0, which never matches.
            mPseudoKey = VNPseudoStatus.getPseudoKey(key);
        } else {
            // 0x07 is all three pseudo-state bits.
            mPseudoKey = 0x07;
        }
    }

    public String getKey() {
        return mKey;
    }

    public VLCssSelectorType getType() {
        return mType;
    }

    /**
     * Tag and id compare with equals, so a null id gives false, but a null type throws. A class
     * must be in the node's class list, and a pseudo-class matches when any of its bits are in the
     * node's status. Wildcard and any other type return false.
     */
    public boolean match(IVLCssNode element) {
        switch (mType) {
            case VN_CSS_SELECTOR_TYPE_TAG:
                return element.getType().equals(mKey);
            case VN_CSS_SELECTOR_TYPE_ID:
                return mKey.equals(element.getId());
            case VN_CSS_SELECTOR_TYPE_CLASS:
                return element.getClassList().contains(mKey);
            case VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS:
                return ((element.getPseudoStatus() & mPseudoKey) > 0);
            case VN_CSS_SELECTOR_TYPE_WILDCARD:
                /* fallthrough */
        }

        return false;
    }

    @Override
    public String toString() {

        switch (mType) {
            case VN_CSS_SELECTOR_TYPE_ID:
                return "#" + mKey;
            case VN_CSS_SELECTOR_TYPE_CLASS:
                return "." + mKey;
            case VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS:
                return ":" + mKey;
        }

        // Tag and wildcard keys are printed without a prefix.
        return mKey;
    }

}

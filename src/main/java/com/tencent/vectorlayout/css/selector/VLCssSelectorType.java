package com.tencent.vectorlayout.css.selector;

/**
 * Priority is an index into VLCssCascadingSelector.mPriorities, so it must stay below
 * VN_RICH_CSS_SELECTOR_PRIORITY_COUNT.
 */
public enum VLCssSelectorType {
    //NOTE: pseudo selectors priority equals to class, and treat as a special class
    VN_CSS_SELECTOR_TYPE_ID(3),
    VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS(2),
    VN_CSS_SELECTOR_TYPE_CLASS(2),
    VN_CSS_SELECTOR_TYPE_TAG(1),
    VN_CSS_SELECTOR_TYPE_WILDCARD(0),;

    /**
     * Must stay larger than the highest priority in use (3, for ids).
     */
    public static final int VN_RICH_CSS_SELECTOR_PRIORITY_COUNT = 4;

    private final int priority;

    private VLCssSelectorType(int priority) {
        this.priority = priority;
    }

    public int priority() {
        return priority;
    }
}

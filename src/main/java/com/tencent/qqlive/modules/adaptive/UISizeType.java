/*
 * Sorts a physical screen width in inches into four size classes, each with an inclusive upper
 * bound.
 */
package com.tencent.qqlive.modules.adaptive;

public enum UISizeType {

    // 标准手机样式， 最宽 3.43 inch
    REGULAR(3.43f),
    // 最宽 5.9 inch
    LARGE(5.9f),
    // 最宽 8.9 inch
    HUGE(8.9f),
    // 大于 8.9 inch
    MAX(Float.MAX_VALUE),
    ;

    private float mMaxWidthInch;

    UISizeType(float maxWidthInch) {
        mMaxWidthInch = maxWidthInch;
    }

    public float getMaxWidthInch() {
        return mMaxWidthInch;
    }

    private boolean isMatch(float widthInch) {
        return widthInch <= mMaxWidthInch;
    }

    /**
     * Bounds are tested in ascending order and the first that fits wins: 3.43 gives REGULAR, 6.0
     * gives HUGE, and 9.0 or NaN gives MAX.
     */
    public static UISizeType getMatchType(float widthInch) {
        if (REGULAR.isMatch(widthInch)) {
            return REGULAR;
        }
        if (LARGE.isMatch(widthInch)) {
            return LARGE;
        }
        if (HUGE.isMatch(widthInch)) {
            return HUGE;
        }
        return MAX;
    }
}

/*
 * Holds the two gap ratios that FixSectionLayoutManager multiplies by its height and width to get
 * row and column spacing; both default to 0, which means no gaps.
 */
package com.tencent.submarine.business.mvvm.manager;

public class FixSectionLayoutParams {

    /**
     * item之间上下间距，占RecyclerView高度的比例
     */
    public float cellVerticalInsetRatio = 0;
    /**
     * item之间左右间距，占RecyclerView宽度的比例
     */
    public float cellHorizontalInsetRatio = 0;


    public FixSectionLayoutParams(float cellVerticalInsetsRatio, float cellHorizontalInsetRatio) {
        this.cellVerticalInsetRatio = cellVerticalInsetsRatio;
        this.cellHorizontalInsetRatio = cellHorizontalInsetRatio;
    }
}

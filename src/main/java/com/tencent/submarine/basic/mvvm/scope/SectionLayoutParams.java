/*
 * Mutable section settings: an inset rectangle, a cell gap, and a maximum length error whose
 * default of 50 matches CellLayoutLookup's fallback.
 */
package com.tencent.submarine.basic.mvvm.scope;

import android.graphics.Rect;

public class SectionLayoutParams {
    /**
     * Section内距
     */
    public Rect inset;

    /**
     * 单个cell填充的上下样式
     */
    public int cellMarginInset;

    /**
     * 最大高度误差
     */
    public int maxLengthError = 50;

}

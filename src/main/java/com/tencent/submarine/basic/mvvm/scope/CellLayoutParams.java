/*
 * A plain holder for a cell's start and end margins, which CellLayoutLookup reads.
 */
package com.tencent.submarine.basic.mvvm.scope;

/**
 * 单个cell填充的上下样式
 *
 */
public class CellLayoutParams {
    // cell填充的距离设置
    public int marginStart;

    public int marginEnd;
}

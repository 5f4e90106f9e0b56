/*
 * Receives the CellListVM whose child cells were appended or replaced.
 */
package com.tencent.submarine.basic.mvvm.vm;

/**
 * 用作cell里面的cell变化时的监听，需要刷新外层列表
 * 因为结构变化
 *
 */
public interface OnCellListChangeListener {
    void onChange(CellListVM cellListVM);
}

package com.tencent.vectorlayout.core.view;

/**
 * Implemented by views that resize themselves to a given width and height.
 */
public interface IVNConformMeasure {
    /**
     * <p>
     * 组件根据给定的宽高，适应性地修改自己的尺寸。
     * </p>
     *
     * @param width  宽度
     * @param height 高度
     */
    void conformMeasure(int width, int height);
}

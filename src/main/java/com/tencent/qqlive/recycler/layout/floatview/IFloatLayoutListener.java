package com.tencent.qqlive.recycler.layout.floatview;

/**
 * Told when the floating item changes state.
 */
public interface IFloatLayoutListener {
    void onFloatTypeChange(FloatLayoutState state);
}

/*
 * Callback fired when a view's size changes; it carries no size data.
 */
package com.tencent.qqlive.qaduikit.interfaces;

/**
 * View大小改变的监听
 */
public interface OnViewSizeChangeListener {

    void onViewSizeChange();
}

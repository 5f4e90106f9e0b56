package com.tencent.vectorlayout.core.widget;

/**
 * Set through IVLWidget.setLifecycleCallback to receive visibility changes of a widget.
 */
public interface IVLWidgetLifecycleCallback {

    /**
     * <p>
     * 组件可见时回调
     * </p>
     */
    void onVisible();

    /**
     * <p>
     * 组件不可见时回调
     * </p>
     */
    void onInvisible();
}

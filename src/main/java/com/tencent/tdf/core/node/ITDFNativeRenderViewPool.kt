package com.tencent.tdf.core.node

import android.view.View

/**
 * Views are pooled per widget class; recycleView should get the same class that getPooledView was
 * called with.
 */
interface ITDFNativeRenderViewPool {
    /**
     * 获取指定native widget的IWidget实现对应的原生View
     *
     * @param widgetClass native widget的IWidget的实现类(class)
     * @return 原生View
     */
    fun getPooledView(widgetClass: Class<*>): View?

    /**
     * 同getPooledView()相对应, 回收View以便复用
     *
     * @param widgetClass native widget的IWidget的实现类(class)
     * @param view 要回收的原生View
     */
    fun recycleView(widgetClass: Class<*>, view: View)
}

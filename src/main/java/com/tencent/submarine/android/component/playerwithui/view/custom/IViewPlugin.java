/*
 * Base contract for view plugins: create the view from a context and resource id, return it, and
 * receive window attach and detach callbacks.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.view.View;

public interface IViewPlugin {
    /**
     * create插件视图
     */
    View createView(Context context, int resId);

    /**
     * 获取视图
     *
     * @return view
     */
    View getView();

    /**
     * Android 组件生命周期回调
     */
    void onAttachedToWindow();

    void onDetachedFromWindow();
}

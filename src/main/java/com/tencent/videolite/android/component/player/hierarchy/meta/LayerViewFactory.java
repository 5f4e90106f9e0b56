package com.tencent.videolite.android.component.player.hierarchy.meta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * supportsLayer limits which types get their views from here. createLayerView takes no Context,
 * while inflateView takes one explicitly.
 */
public interface LayerViewFactory {
    /**
     * 是否需要动态加载某个Layer的View
     *
     * @param layerType .
     * @return .
     */
    boolean supportsLayer(LayerType layerType);

    /**
     * 创建一个Layer的View对象
     *
     * @param layoutId .
     * @param parent   .
     * @return Layer的View
     */
    View createLayerView(LayerType layerType, int layoutId, ViewGroup parent);

    View inflateView(Context context, LayerType layerType, int layoutId, ViewGroup parent);

    /**
     * 获取View对应Layer的一个子View对象
     *
     * @param view .
     * @param id   .
     * @param <T>  .
     * @return .
     */
    <T extends View> T findViewById(View view, int id);
}

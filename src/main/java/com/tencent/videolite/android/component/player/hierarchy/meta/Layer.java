package com.tencent.videolite.android.component.player.hierarchy.meta;

import android.view.View;

import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;

/**
 * Layer对象代表在一个分层里的独立对象。
 * LayerContainer 是用来管理一组Layer的容器，它本身也被看做是一个Layer对象。
 */
public interface Layer extends LayerLifecycle {
    /**
     * The type places this layer in LayerType's main or overlay range, which is decided by
     * ordinal.
     */
    LayerType getLayerType();

    /**
     * @param host .
     */
    Layer bind(LayerHost host);

    /**
     * 在视图中查找
     *
     * @param id .
     * @param <T> .
     * @return .
     */
    <T extends View> T findView(int id);

    /**
     * 获取当前组件对应的View
     */
    View getView();

    /**
     * 查找某个类型的ViewLayer对象
     *
     * @return .
     */
    <E extends ViewLayer> E getComponent(Class<E> componentType);
}

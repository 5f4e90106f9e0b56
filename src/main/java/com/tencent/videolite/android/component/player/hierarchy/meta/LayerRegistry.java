package com.tencent.videolite.android.component.player.hierarchy.meta;

import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * Like LayerManager, but it also builds the container. createLayer is meant only for non-container
 * layers.
 */
public interface LayerRegistry {
    /**
     * 是否需要创建某个Layer
     *
     * @return true 需要创建，false 不需要创建
     */
    boolean containsLayer(LayerType layerType);

    /**
     * 创建一个非容器类的Layer
     *
     * @param layerType .
     * @return Layer对象
     */
    Layer createLayer(LayerType layerType, PlayerContext playerContext);

    /**
     * 创建一个容器类Container
     *
     * @param playerContext .
     * @return .
     */
    LayerContainer createContainer(PlayerContext playerContext);
}

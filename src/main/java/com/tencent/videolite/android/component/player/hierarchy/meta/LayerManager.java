package com.tencent.videolite.android.component.player.hierarchy.meta;

import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * Adds layers beyond the built-in ones. LongVideoPlayer registers a config's provider only when it
 * is non-null.
 */
public interface LayerManager {
    /**
     * 是否需要创建某个Layer
     *
     * @return true 需要创建，false 不需要创建
     */
    boolean containsLayer(LayerType layerType);

    /**
     * 创建一个Layer
     *
     * @param layerType .
     * @return Layer对象
     */
    Layer createLayer(LayerType layerType, PlayerContext playerContext);
}

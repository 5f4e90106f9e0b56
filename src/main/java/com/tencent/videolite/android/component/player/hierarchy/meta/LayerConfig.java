/*
 * Pairs a layer provider with an ordered list of layer types, which LongVideoPlayer appends to its
 * hierarchy.
 */
package com.tencent.videolite.android.component.player.hierarchy.meta;

import java.util.List;

public interface LayerConfig {
    /**
     * 获取一个LayerProvider对象，创建自定义Layer
     *
     * @return .
     */
    LayerManager getLayerProvider();

    /**
     * 获取Layer顺序列表。
     *
     * @return .
     */
    List<LayerType> getLayerOrder();
}

/*
 * A Layer that can also take other layers as children through attachLayer.
 */
package com.tencent.videolite.android.component.player.hierarchy.meta;

public interface LayerContainer extends Layer {
    /**
     * 添加Layer对象到当前Layer中
     *
     * @param layer .
     */
    void attachLayer(Layer layer);
}

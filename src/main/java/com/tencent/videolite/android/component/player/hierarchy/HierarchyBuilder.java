/*
 * Collects the inputs for a LayerHierarchy through chained setters that each return the same
 * builder. build() checks the required inputs and then passes the builder itself to the
 * LayerHierarchy constructor, which reads everything back through the getters. The player context,
 * view inflater and layer registry are required. Extra managers and the lazy flag are optional,
 * and lazy loading is off by default.
 */
package com.tencent.videolite.android.component.player.hierarchy;

import com.tencent.videolite.android.component.player.hierarchy.meta.LayerManager;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerRegistry;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造器
 *
 */
public class HierarchyBuilder {

    private PlayerContext playerContext;
    //需要构建的层级
    private List<LayerType> layers;
    private LayerViewFactory layerInflater;
    //所有的组件
    private LayerRegistry layerFactory;
    /**
     * Stays null until addExtraFactory is first called, so getExtraFactories returns null rather
     * than an empty list when none were added; LayerHierarchy checks for that null.
     */
    private List<LayerManager> extraFactories;
    //layers是否懒加载
    private boolean lazyInit;

    private HierarchyBuilder(PlayerContext playerContext) {
        this.playerContext = playerContext;
        layers = new ArrayList<>();
        this.lazyInit = false;
    }

    public static HierarchyBuilder create(PlayerContext playerContext) {
        return new HierarchyBuilder(playerContext);
    }

    /**
     * Duplicates are kept in order, but LayerHierarchy keys created layers by the layer's own
     * type, so a repeated type replaces the earlier instance in its map.
     */
    public HierarchyBuilder addLayer(LayerType layerType) {
        layers.add(layerType);
        return this;
    }

    public HierarchyBuilder setLayerInflater(LayerViewFactory inflater) {
        layerInflater = inflater;
        return this;
    }

    public HierarchyBuilder setLayerFactory(LayerRegistry layerFactory) {
        this.layerFactory = layerFactory;
        return this;
    }

    public HierarchyBuilder addExtraFactory(LayerManager extraFactory) {
        if (extraFactories == null) {
            extraFactories = new ArrayList<>();
        }
        extraFactories.add(extraFactory);
        return this;
    }


    public HierarchyBuilder setLazyInit(boolean lazyInitLayers) {
        this.lazyInit = lazyInitLayers;
        return this;
    }

    /**
     * Throws IllegalArgumentException for the first missing required input. The constructor always
     * sets the layers list, so an empty list passes and yields a hierarchy holding only the
     * container.
     */
    public LayerHierarchy build() {
        if (playerContext == null) {
            throw new IllegalArgumentException("PlayerContext must not be null");
        }
        if (this.layers == null) {
            throw new IllegalArgumentException("Layer must not be null");
        }
        if (this.layerInflater == null) {
            throw new IllegalArgumentException("LayerInflater must not be null");
        }
        if (this.layerFactory == null) {
            throw new IllegalArgumentException("LayerFactory must not be null");
        }
        return new LayerHierarchy(this);
    }

    public PlayerContext getPlayerContext() {
        return playerContext;
    }

    /**
     * Returns the live list held by the builder, so a later addLayer call also changes what a
     * caller already holds.
     */
    public List<LayerType> getLayers() {
        return layers;
    }

    public LayerViewFactory getLayerInflater() {
        return layerInflater;
    }

    public LayerRegistry getLayerFactory() {
        return layerFactory;
    }

    public List<LayerManager> getExtraFactories() {
        return extraFactories;
    }

    public boolean isLazyInit() {
        return lazyInit;
    }
}

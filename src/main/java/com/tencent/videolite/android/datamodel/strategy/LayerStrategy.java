/*
 * Immutable value holding a layer, a strategy and a tag string, stored as list entries by
 * LayerStrategyChain.
 */
package com.tencent.videolite.android.datamodel.strategy;

/**
 * @描述: 容器策略
 */
public class LayerStrategy {

    public final String layer;     // 容器
    public final String strategy; // 策略
    public final String tag;

    public LayerStrategy(String tag) {
        // A tag-only instance has empty layer and strategy, so it equals every other tag-only
        // instance.
        this("", "", tag);
    }

    public LayerStrategy(String layer, String strategy) {
        this(layer, strategy, "");
    }

    public LayerStrategy(String layer, String strategy, String tag) {
        this.layer = layer;
        this.strategy = strategy;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "layer=" + layer + "#strategy=" + strategy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LayerStrategy that = (LayerStrategy) o;

        if (layer != null ? !layer.equals(that.layer) : that.layer != null) return false;
        return strategy != null ? strategy.equals(that.strategy) : that.strategy == null;
    }

    @Override
    public int hashCode() {
        int result = layer != null ? layer.hashCode() : 0;
        result = 31 * result + (strategy != null ? strategy.hashCode() : 0);
        return result;
    }
}

/*
 * Collects layer and strategy entries and joins them into parameter strings separated by '#'.
 * addLayer appends layer entries; addStrategy and addFromMap append strategy entries, and
 * duplicates by LayerStrategy equality are skipped. buildLayerParam prefixes the joined layer
 * entries with defaults parsed from DaemonMessenger's layer config, and getStrategyString joins
 * the strategies. Each builder caches its joined text, and each add method clears the matching
 * cache so the next build includes the new entry.
 */
package com.tencent.videolite.android.datamodel.strategy;

import android.text.TextUtils;

import com.tencent.remote.config.DaemonMessenger;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述: 容器策略链
 */
public class LayerStrategyChain {

    private final List<LayerStrategy> layers = new ArrayList<>();// layer列表
    private final List<LayerStrategy> strategies = new ArrayList<>();
    /**
     * Cached join results; a null or empty value means the next call rebuilds it.
     */
    private String layerCache;
    private String strategyCache;
    private static LazyValue<LayerStrategyChain> FACTORY = new LazyValue<LayerStrategyChain>() {
        @Override protected LayerStrategyChain create(Object... params) {
            return createChain(params);
        }

        protected LayerStrategyChain createChain(Object... params) {
            return new LayerStrategyChain();
        }
    };

    private LayerStrategyChain() {
    }

    public static LayerStrategyChain getInstance() {
        return FACTORY.get();
    }

    public void addLayer(LayerStrategy layerStrategy) {
        if (layerStrategy != null) {
            layers.add(layerStrategy);
            layerCache = null;
        }
    }

    public void addFromMap(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        String layer = map.get("layer");
        String strategyKey = map.get("strategy");
        // Both keys must be non-empty; a map with only one of them adds nothing.
        if (!TextUtils.isEmpty(layer) && !TextUtils.isEmpty(strategyKey)) {
            addStrategy(new LayerStrategy(layer, strategyKey));
        }
    }

    public void addStrategy(LayerStrategy layerStrategy) {
        if (layerStrategy != null) {
            if (strategies.contains(layerStrategy)) {
                return;
            }
            strategies.add(layerStrategy);
            strategyCache = null;
        }
    }

    /**
     * 构成 layer 对应的参数，针对：代码中链上设置的layer
     */
    public String buildLayerParam() {
        if (layers.isEmpty()) {
            return loadDefaultLayers();
        } else if (TextUtils.isEmpty(layerCache)) {
            StringBuilder sb = new StringBuilder();
            for (LayerStrategy layer : layers) {
                if (layer == null) {
                    continue;
                }
                // Appends the entry's strategy field, not its layer field, with a leading '#'.
                // With defaults "a" and one entry whose strategy is "x", the result is "a#x"; with
                // empty defaults it is "#x".
                sb.append("#").append(layer.strategy);
            }
            layerCache = sb.toString();
        }
        return loadDefaultLayers() + layerCache;
    }

    /**
     * 默认的 Layer
     */
    private String loadDefaultLayers() {
        String str = DaemonMessenger.getInstance().getLayerConfig();
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // A config without the text "layer" is returned unchanged. Otherwise it is split on '|'
        // and the text after each item's last '=' is kept, so "layer=a|layer=b" becomes "a#b".
        if (!str.contains("layer")) {
            return str;
        }

        String[] query = str.split("\\|");
        StringBuilder sb = new StringBuilder();
        for (String item : query) {
            int p = item.lastIndexOf("=");
            sb.append("#").append(item.substring(p + 1));
        }
        // Removes the '#' added before the first item. The string contains "layer", so the split
        // yields at least one item and the builder is never empty here.
        sb.deleteCharAt(0);
        return sb.toString();
    }

    // 拼接 其他策略
    public String getStrategyString() {
        if (strategies.isEmpty()) {
            return "";
        } else if (TextUtils.isEmpty(strategyCache)) {
            StringBuilder sb = new StringBuilder();
            for (LayerStrategy strategy : strategies) {
                if (strategy == null) {
                    continue;
                }
                sb.append("#").append(strategy.strategy);
            }
            // Drops the first '#'. addStrategy never adds null, so a non-empty list has appended
            // at least one '#'.
            sb.deleteCharAt(0);
            strategyCache = sb.toString();
        }
        return strategyCache;
    }
}

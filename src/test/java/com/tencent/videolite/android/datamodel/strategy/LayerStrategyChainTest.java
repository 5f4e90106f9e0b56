package com.tencent.videolite.android.datamodel.strategy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LayerStrategyChainTest {

    private static Map<String, String> entry(String layer, String strategy) {
        Map<String, String> map = new HashMap<>();
        if (layer != null) {
            map.put("layer", layer);
        }
        if (strategy != null) {
            map.put("strategy", strategy);
        }
        return map;
    }

    @Test
    public void strategiesJoinOnceEachAndLayersRebuildAfterAnAdd() {
        LayerStrategyChain chain = LayerStrategyChain.getInstance();
        String before = chain.getStrategyString();

        // Incomplete entries add nothing; an equal strategy is kept once.
        chain.addFromMap(entry("feed", null));
        chain.addFromMap(entry(null, "s9"));
        chain.addFromMap(entry("feed", "s1"));
        chain.addFromMap(entry("feed", "s1"));
        chain.addFromMap(entry("detail", "s2"));
        String expected = (before.isEmpty() ? "" : before + "#") + "s1#s2";
        assertEquals(expected, chain.getStrategyString());

        // No layer config is pushed, so the layer parameter is the chain's own part, and adding a
        // layer rebuilds the cached string.
        String layers = chain.buildLayerParam();
        chain.addLayer(new LayerStrategy("home", "l1"));
        assertEquals(layers + "#l1", chain.buildLayerParam());
        chain.addLayer(null);
        assertEquals(layers + "#l1", chain.buildLayerParam());
    }
}

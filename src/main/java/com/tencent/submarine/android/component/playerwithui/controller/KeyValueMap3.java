package com.tencent.submarine.android.component.playerwithui.controller;

import java.util.AbstractMap;
import java.util.Map;

public final class KeyValueMap3 {
    /**
     * Builds a map from one key-value pair via EntryMapFactory.ofEntries.
     */
    public static Map of(Object key, Object value) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}

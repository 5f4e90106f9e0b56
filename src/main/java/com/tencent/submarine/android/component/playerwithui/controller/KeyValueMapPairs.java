package com.tencent.submarine.android.component.playerwithui.controller;

import java.util.AbstractMap;
import java.util.Map;

public final class KeyValueMapPairs {
    /**
     * Passes both pairs to EntryMapFactory.ofEntries in argument order; duplicate keys are left to it.
     */
    public static Map of(Object key, Object value, Object key2, Object value2) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value),
                new AbstractMap.SimpleEntry<>(key2, value2)});
    }
}

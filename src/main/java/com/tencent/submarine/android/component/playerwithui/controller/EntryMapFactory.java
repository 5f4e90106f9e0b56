package com.tencent.submarine.android.component.playerwithui.controller;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds unmodifiable maps from key/value entries, keeping the entries' order. A key given twice
 * is an error, as with {@code Map.ofEntries}.
 */
public final class EntryMapFactory {

    private EntryMapFactory() {
    }

    public static Map ofEntries(Map.Entry[] entries) {
        Map map = new LinkedHashMap(entries.length * 2);
        for (Map.Entry entry : entries) {
            if (map.containsKey(entry.getKey())) {
                throw new IllegalArgumentException("duplicate key: " + entry.getKey());
            }
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }

    public static Map of(Map.Entry[] entries) {
        return ofEntries(entries);
    }
}

/*
 * Builds a two-entry Map by wrapping each key-value pair in an AbstractMap.SimpleEntry and handing
 * both to EntryMapFactory.ofEntries; the panel uses it for report parameters.
 */
package com.tencent.submarine.android.component.playerwithui.panel.videointro;

import com.tencent.submarine.android.component.playerwithui.controller.EntryMapFactory;

import java.util.AbstractMap;
import java.util.Map;

public final class PairMapUtils {
    public static Map buildMap(Object key, Object value, Object key2, Object value2) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(key, value), new AbstractMap.SimpleEntry(key2, value2)});
    }
}

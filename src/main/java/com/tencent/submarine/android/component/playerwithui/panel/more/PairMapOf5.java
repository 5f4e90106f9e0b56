/*
 * Builds a map from five key-value pairs by wrapping each pair in an entry and passing them, in
 * argument order, to EntryMapFactory.ofEntries.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import com.tencent.submarine.android.component.playerwithui.controller.EntryMapFactory;

import java.util.AbstractMap;
import java.util.Map;

public final class PairMapOf5 {

    /**
     * The ten arguments are read as five pairs, key before value, so a shifted argument swaps a
     * key with a value.
     */
    public static Map ofPairs(Object e1k, Object e1v, Object e2k, Object e2v, Object e3k, Object e3v, Object e4k, Object e4v, Object e5k, Object e5v) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(e1k, e1v), new AbstractMap.SimpleEntry(e2k, e2v), new AbstractMap.SimpleEntry(e3k, e3v), new AbstractMap.SimpleEntry(e4k, e4v), new AbstractMap.SimpleEntry(e5k, e5v)});
    }
}

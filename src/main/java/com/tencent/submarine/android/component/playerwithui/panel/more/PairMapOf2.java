/*
 * Builds a map from two key-value pairs by wrapping each pair in an entry and handing both, in
 * argument order, to EntryMapFactory.ofEntries.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import com.tencent.submarine.android.component.playerwithui.controller.EntryMapFactory;

import java.util.AbstractMap;
import java.util.Map;

public final class PairMapOf2 {

    public static Map ofPairs(Object e1k, Object e1v, Object e2k, Object e2v) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(e1k, e1v), new AbstractMap.SimpleEntry(e2k, e2v)});
    }
}

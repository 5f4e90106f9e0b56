/*
 * Wraps two objects, each paired with its id, into map entries in the given order and passes both
 * to EntryMapFactory.of to build one map.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import com.tencent.submarine.android.component.playerwithui.controller.EntryMapFactory;

import java.util.AbstractMap;
import java.util.Map;

public final class EntryMapUtils {

    public static Map buildTwoEntryMap(Object data1, Object dataId1, Object data2, Object dataId2) {
        return EntryMapFactory.of(
            new Map.Entry[] {new AbstractMap.SimpleEntry<>(data1, dataId1), new AbstractMap.SimpleEntry<>(data2, dataId2)});
    }
}

/*
 * Holds history items in a map from a composite key to an item, where a repeated key replaces the
 * earlier item and a missing key yields null.
 */
package com.tencent.videolite.android.business.fullscreenplayer.history;

import java.util.HashMap;
import java.util.Map;

public class HistoryItemStore {

    private Map<String, HistoryItem> items = new HashMap<>();

    public HistoryItem getItem(String key) {
        return items.get(key);
    }

    public void putItem(String key, HistoryItem historyItem) {
        items.put(key, historyItem);
    }
}

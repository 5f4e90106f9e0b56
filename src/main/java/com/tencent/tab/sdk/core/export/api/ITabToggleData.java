/*
 * Two lookups return the full toggle info for a key, one of them taking an extra flag; isOnByKey
 * returns only the toggle's state.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabToggleInfo;

/**
 * Reads toggles by key.
 */
public interface ITabToggleData {
    TabToggleInfo getToggleInfoByKey(String key);

    TabToggleInfo getToggleInfoByKey(String key, boolean autoReport);

    boolean isOnByKey(String key);
}

package com.tencent.tab.sdk.core.export.listener;

/**
 * Told when the toggle under a key has changed.
 */
public interface ITabToggleInfoListener {
    void onToggleInfoChanged(String key);
}

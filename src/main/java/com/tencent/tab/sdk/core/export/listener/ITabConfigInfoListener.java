package com.tencent.tab.sdk.core.export.listener;

/**
 * Told when the config under a key has changed.
 */
public interface ITabConfigInfoListener {
    void onConfigInfoChanged(String key);
}

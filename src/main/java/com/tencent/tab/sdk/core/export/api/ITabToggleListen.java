/*
 * Registers and removes the toggle module's listeners: event listeners hear every toggle event,
 * and info listeners hear changes to the toggle under one key.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

public interface ITabToggleListen {
    void addToggleEventListener(ITabToggleEventListener listener);

    void removeToggleEventListener(ITabToggleEventListener listener);

    void addToggleInfoListener(String key, ITabToggleInfoListener listener);

    void removeToggleInfoListener(String key, ITabToggleInfoListener listener);
}

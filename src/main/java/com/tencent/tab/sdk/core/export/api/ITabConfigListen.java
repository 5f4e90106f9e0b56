/*
 * Registers and removes the config module's listeners: event listeners hear every config event,
 * and info listeners hear changes to the config under one key.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;

public interface ITabConfigListen {
    void addConfigEventListener(ITabConfigEventListener listener);

    void removeConfigEventListener(ITabConfigEventListener listener);

    void addConfigInfoListener(String key, ITabConfigInfoListener listener);

    void removeConfigInfoListener(String key, ITabConfigInfoListener listener);
}

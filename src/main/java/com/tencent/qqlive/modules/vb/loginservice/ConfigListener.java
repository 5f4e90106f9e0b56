/*
 * Callback for a config key being removed or its value changing.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface ConfigListener {
    void onKeyRemoved(String key);

    void onValueChanged(String key, Object value);
}

package com.tencent.rmonitor.base.plugin.listener;

/**
 * Told when a plugin has been started or stopped; code 0 means success.
 */
public interface IPluginStateListener extends IBaseListener {

    void onStartResult(String plugin, int code, String message);

    void onStopResult(String plugin, int code, String message);
}

/*
 * Keeps one shared, process-wide listener container per listener kind; each container ignores null
 * and duplicate registrations.
 */
package com.tencent.rmonitor.base.plugin.listener;

/**
 * The listeners registered with the monitor, by kind.
 */
public class ListenerManager {

    public static final ListenerContainer<ILooperListener> looperListener = new ListenerContainer<>();

    public static final ListenerContainer<IBaseListener> natMemListener = new ListenerContainer<>();

    public static final ListenerContainer<IPluginStateListener> pluginStateListener = new ListenerContainer<>();
}

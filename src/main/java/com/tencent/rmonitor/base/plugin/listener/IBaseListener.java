package com.tencent.rmonitor.base.plugin.listener;

/**
 * Marker of the listeners kept by {@link ListenerManager}.
 */
public interface IBaseListener {
}

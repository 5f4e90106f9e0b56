/*
 * Supplies boolean tab configuration values by key, with a default value given by the caller.
 */
package com.tencent.qqlive.modules.attachable.impl;

/**
 * Tab配置桥接
 * 
 */
public interface ITabConfigBridge {

	boolean getConfigBool(String key, boolean defaultValue);
}

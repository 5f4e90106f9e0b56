/*
 * Offers the same keyed bool, int and string lookups as IVBJCETab, each taking a default value
 * supplied by the caller.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

public interface IVBJCETabConfig {
   boolean getConfigBool(String key, boolean defaultValue);

   int getConfigInt(String key, int defaultValue);

   String getConfigString(String key, String defaultValue);
}

/*
 * Declares looking up a script element value by its id string.
 */
package com.tencent.vectorlayout.scriptplugin;

import com.tencent.vectorlayout.scripting.ScriptValue;

/**
 * IDom api 定义
 */
public interface IDom {
  ScriptValue getElementById(String id);
}

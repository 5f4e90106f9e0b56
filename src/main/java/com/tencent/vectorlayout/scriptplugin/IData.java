/*
 * Declares a keyed data store for scripts. It reads, sets, checks and lists keys, and replaces all
 * data from a JSONObject. It also watches a key with a script callback, converts the data to JSON,
 * and releases the store.
 */
package com.tencent.vectorlayout.scriptplugin;

import com.tencent.vectorlayout.scripting.ScriptValue;

import org.json.JSONObject;

/**
 * IData api 定义
 */
public interface IData {
  /**
   * 获取[key]对应的值
   */
  Object get(String key);

  /**
   * 设置值
   */
  void set(String key, Object value);

  /**
   * 替换data
   */
  void replace(JSONObject data);

  /**
   * 返回所有的keys
   */
  Object ownKeys();

  /**
   * 是否存在
   */
  boolean has(String key);

  /**
   * 监听
   */
  ScriptValue watch(ScriptValue key, ScriptValue callback);

  /**
   * 释放
   */
  void release();

  Object toJSON();
}

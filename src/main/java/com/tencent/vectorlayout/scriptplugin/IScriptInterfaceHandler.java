package com.tencent.vectorlayout.scriptplugin;

import com.tencent.vectorlayout.scripting.ScriptValue;

/**
 * 处理接口注册
 */
public interface IScriptInterfaceHandler {
  /**
   * @param obj 要注册的接口对象
   */
  void registerApi(ScriptValue obj);
}

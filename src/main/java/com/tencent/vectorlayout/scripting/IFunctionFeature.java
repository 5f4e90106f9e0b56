/*
 * Declares calling a script function on a receiver, with or without a result.
 */
package com.tencent.vectorlayout.scripting;

/**
 * internal use only
 */
interface IFunctionFeature {
  Object call(ScriptValue obj, Object... args);

  void callVoid(ScriptValue obj, Object... args);
}

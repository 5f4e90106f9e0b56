/*
 * A Java function exposed to scripts that gets the receiver and arguments and returns nothing.
 */
package com.tencent.vectorlayout.scripting;

public interface JavaVoidCallback {
  void invoke(ScriptValue thisObject, ScriptValue args);
}

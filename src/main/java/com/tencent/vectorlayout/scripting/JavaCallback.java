/*
 * A Java function exposed to scripts that gets the receiver and arguments and returns a value.
 */
package com.tencent.vectorlayout.scripting;

public interface JavaCallback {
  Object invoke(ScriptValue thisObject, ScriptValue args);
}

/*
 * A ScriptException subtype that only passes its reason message to the parent.
 */
package com.tencent.vectorlayout.scripting;

public class UndefinedScriptException extends ScriptException {
  public UndefinedScriptException(String reason) {
    super(reason);
  }
}

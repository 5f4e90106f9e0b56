/*
 * Another ScriptException subtype with only a reason-message constructor.
 */
package com.tencent.vectorlayout.scripting;

public class UnexpectedScriptException extends ScriptException {
  public UnexpectedScriptException(String reason) {
    super(reason);
  }
}

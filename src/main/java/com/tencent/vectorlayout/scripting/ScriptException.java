/*
 * The unchecked exception base for the scripting package, holding a reason message.
 */
package com.tencent.vectorlayout.scripting;

public class ScriptException extends RuntimeException {
  public ScriptException(String reason){
    super(reason);
  }
}

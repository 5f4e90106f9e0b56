/*
 * Declares one script execution context. It runs source text, module code or precompiled bytecode
 * with typed results, and compiles source to bytecode. It creates objects, arrays, functions and
 * undefined values, and exposes the global object and the owning runtime. Its lifecycle is checked
 * with isReleased and ended with release.
 */
package com.tencent.vectorlayout.scripting;

public interface ScriptContext {
  boolean isReleased();

  void release();

  ScriptValue createUndefined();

  ScriptValue globalThis();

  Object executeScript(final String script, final String fileName);

  Object executeBytecode(final byte[] bytes, int cacheFlag, int expectStartOffset);

  boolean executeBooleanScript(final String script, final String fileName);

  String executeStringScript(final String script, final String fileName);

  int executeIntegerScript(final String script, final String fileName);

  double executeDoubleScript(final String script, final String fileName);

  byte[] compileToBytecode(final String script, final String fileName);

  Object executeModuleScript(final String script, final String fileName);

  Object evalModuleFunction(ScriptValue exported);

  void executeVoidScript(String script, String fileName);

  ScriptValue createArray();

  ScriptValue createFunction(JavaCallback callback);

  ScriptValue buildCardObject(ScriptValue vlContext, int reusingMode);

  ScriptValue createObject();

  ScriptValue executeValueScript(final String script, final String fileName);

  ScriptRuntime getRuntime();
}

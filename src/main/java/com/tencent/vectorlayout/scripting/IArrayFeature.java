/*
 * Declares index-based access to a script array: its length, typed reads of elements, appends of
 * each supported value type, and an element's type code.
 */
package com.tencent.vectorlayout.scripting;

/**
 * internal use only
 */
interface IArrayFeature {
  int length();

  ScriptValue getScriptValue(int index);

  String getString(int index);

  int getInteger(int index);

  double getDouble(int index);

  boolean getBoolean(int index);

  Object get(int index);

  void push(ScriptValue value);

  void push(String value);

  void push(int value);

  void push(double value);

  void push(boolean value);

  void push(Object value);

  int typeOf(int index);
}

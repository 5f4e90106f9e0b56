/*
 * Declares key-based access to a script object. It covers checking and listing keys, reading and
 * writing properties as typed values, and calling member functions by name with typed results. It
 * also covers binding Java callbacks as functions, setting the prototype, and keeping Java-side
 * associations under string keys.
 */
package com.tencent.vectorlayout.scripting;

interface IObjectFeature {
  boolean hasOwnProperty(String key);

  String[] getKeys();

  ScriptValue getScriptValue(String key);

  String getString(String key);

  int getInteger(String key);

  boolean getBoolean(String key);

  double getDouble(String key);

  Object get(String key);

  void set(String key, ScriptValue data);

  void set(String key, String data);

  void set(String key, int data);

  void set(String key, boolean data);

  void set(String key, double data);

  void set(String key, Object object);

  Object executeFunction(String functionName, Object... args);

  ScriptValue executeValueFunction(String functionName, Object... args);

  void executeVoidFunction(String functionName, Object... args);

  String executeStringFunction(String functionName, Object... args);

  int executeIntegerFunction(String functionName, Object... args);

  boolean executeBooleanFunction(String functionName, Object... args);

  double executeDoubleFunction(String functionName, Object... args);

  boolean contains(String key);

  /**
   * The two overloads let a bound callback either return a value to the script or return nothing.
   */
  void registerFunction(String functionName, JavaCallback callback);

  void registerFunction(String functionName, JavaVoidCallback callback);

  void setPrototype(ScriptValue prototype);

  void setAssociation(String key, Object value);

  Object getAssociation(String key);

  int typeOf(String key);
}

/*
 * Declares a handle to one script value that combines object, array and function access. It adds
 * type checks, a reference count, twin, release and the owning context. Type lists the integer
 * type codes.
 */
package com.tencent.vectorlayout.scripting;

public interface ScriptValue extends IObjectFeature, IArrayFeature, IFunctionFeature {
  boolean isObject();

  boolean isArray();

  boolean isFunction();

  boolean isUndefined();

  boolean isReleased();

  void release();

  ScriptValue twin();

  int getRefCount();

  int getType();

  ScriptContext getContext();

  interface Type {
    int OBJECT = 1;
    int ARRAY = 2;
    int FUNCTION = 3;

    int BOOLEAN = 4;
    int INTEGER = 5;
    int DOUBLE = 6;
    int STRING = 7;

    int UNDEFINED = 0;
    int NULL = -2;
    int UNKNOWN = -1;
  }
}

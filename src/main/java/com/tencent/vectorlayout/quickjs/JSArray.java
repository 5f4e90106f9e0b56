/*
 * Wraps a JavaScript array owned by a JSContext and exposes indexed reads, appends and type
 * queries. Every read goes through getInner, which first checks that the context is still live.
 * getInner then fetches the element through the context's native operator and passes it to
 * TypeHelper.checkResultType with the type the getter expects. Appends go through pushInner in the
 * same way.
 */
package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

import com.tencent.vectorlayout.scripting.ScriptValue;

class JSArray extends JSObject {
  public JSArray(JSContext mContext, long tag, int int32, double double64, long ptr) {
    super(mContext, tag, int32, double64, ptr);
  }

  private void pushInner(Object value) {
    mContext.checkReleased();
    mContext.getJSOperator()._arrayAdd(mContext.getContextPtr(), this, value);
  }

  private int typeOfInner(int index) {
    mContext.checkReleased();
    return mContext.getJSOperator()._arrayGetType(mContext.getContextPtr(), this, index);
  }

  @Override
  public Object get(int index) {
    return getInner(JSValue.TYPE.UNKNOWN, index);
  }

  public JSArray getArray(int index) {
    return (JSArray) getInner(JSValue.TYPE.JS_ARRAY, index);
  }

  @Override
  public boolean getBoolean(int index) {
    // Unboxing throws NullPointerException if the element came back null, and the cast throws
    // ClassCastException for any value that is not a Boolean.
    return (Boolean) getInner(JSValue.TYPE.BOOLEAN, index);
  }

  @Override
  public double getDouble(int index) {
    return (Double) getInner(JSValue.TYPE.DOUBLE, index);
  }

  public Object getInner(TYPE type, int index) {
    mContext.checkReleased();
    // A null type is treated as UNKNOWN rather than rejected.
    if (type == null) {
      type = JSValue.TYPE.UNKNOWN;
    }
    Object val = mContext.getJSOperator()._arrayGet(mContext.getContextPtr(), this, index);
    return TypeHelper.checkResultType(val, type, true);
  }

  @Override
  public int getInteger(int index) {
    return (Integer) getInner(JSValue.TYPE.INTEGER, index);
  }

  public JSObject getObject(int index) {
    return (JSObject) getInner(JSValue.TYPE.JS_OBJECT, index);
  }

  @Override
  public ScriptValue getScriptValue(int index) {
    Object val = getInner(JSValue.TYPE.UNKNOWN, index);
    if (null == val) {
      return null;
    }
    // Null passes through as null; boxed primitives or strings returned by getInner are not
    // ScriptValues and end in the exception below.
    if (val instanceof ScriptValue) {
      return (ScriptValue) val;
    }
    throw new UnexpectedScriptException("value at index " + index + " is not a ScriptValue instance");
  }

  @Override
  public String getString(int index) {
    return (String) getInner(JSValue.TYPE.STRING, index);
  }

  @Override
  public int length() {
    // Reads the array's own length property through the inherited name-keyed getter rather than a
    // native array call.
    return getInteger("length");
  }

  @Override
  public boolean isArray() {
    return true;
  }

  @Override
  public void push(boolean value) {
    pushInner(value);
  }

  @Override
  public void push(double value) {
    pushInner(value);
  }

  @Override
  public void push(int value) {
    pushInner(value);
  }

  @Override
  public void push(Object value) {
    TypeHelper.checkJSAcceptable(value);
    pushInner(value);
  }

  @Override
  public void push(String value) {
    pushInner(value);
  }

  @Override
  public void push(ScriptValue value) {
    pushInner(value);
  }

  public void push(JSValue value) {
    // Only this overload checks that the value belongs to the same runtime; Java picks the
    // overload by the argument's static type.
    mContext.checkRuntime(value);
    pushInner(value);
  }

  @Override
  public int typeOf(int index) {
    return TypeHelper.toScriptValueType(typeOfInner(index));
  }

  @Override
  public ScriptValue twin() {
    // Duplicates the value through the operator before building a second wrapper that shares this
    // one's tag and payload fields.
    mContext.getJSOperator()._dup(mContext.getContextPtr(), this);
    return new JSArray(mContext, tag, u_int32, u_float64, u_ptr);
  }
}

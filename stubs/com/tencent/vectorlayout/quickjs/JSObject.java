// Small working replacement for the QuickJS engine, on Rhino: a handle on a script object.
package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.JavaVoidCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

/**
 * A script object (or undefined). Keyed access goes to {@link QuickJSInterface}; indexed access
 * reads and writes the numbered properties, as script does.
 */
public class JSObject extends JSValue implements ScriptValue {

  public JSObject(JSContext context, long tag, int int32, double double64, long ptr) {
    super(context, tag, int32, double64, ptr);
  }

  private QuickJSInterface oper() {
    mContext.checkReleased();
    return mContext.getJSOperator();
  }

  private long ctx() {
    return mContext.getContextPtr();
  }

  @Override
  public boolean isObject() {
    return !isUndefined();
  }

  @Override
  public boolean isArray() {
    return false;
  }

  @Override
  public boolean isFunction() {
    return false;
  }

  @Override
  public ScriptValue twin() {
    // In this stub _dup raises the count of the shared handle id in the Rhino handle table rather
    // than a native QuickJS reference count, so the original and the twin each need one release.
    oper()._dup(ctx(), this);
    return new JSObject(mContext, tag, u_int32, u_float64, u_ptr);
  }

  @Override
  public int getType() {
    if (isUndefined()) {
      return Type.UNDEFINED;
    }
    return isFunction() ? Type.FUNCTION : isArray() ? Type.ARRAY : Type.OBJECT;
  }

  // ---- keyed access

  @Override
  public boolean hasOwnProperty(String key) {
    return oper()._hasOwnProperty(ctx(), this, key);
  }

  @Override
  public boolean contains(String key) {
    return oper()._contains(ctx(), this, key);
  }

  @Override
  public String[] getKeys() {
    return oper()._getKeys(ctx(), this);
  }

  public Object getInner(TYPE type, String key) {
    Object val = oper()._get(ctx(), this, key);
    QuickJS.checkException(mContext);
    return TypeHelper.checkResultType(val, type, false);
  }

  @Override
  public Object get(String key) {
    return getInner(TYPE.UNKNOWN, key);
  }

  @Override
  public ScriptValue getScriptValue(String key) {
    Object val = get(key);
    if (val == null || val instanceof ScriptValue) {
      return (ScriptValue) val;
    }
    throw new UnexpectedScriptException("value of " + key + " is not a ScriptValue instance");
  }

  @Override
  public String getString(String key) {
    return (String) getInner(TYPE.STRING, key);
  }

  @Override
  public int getInteger(String key) {
    return (Integer) getInner(TYPE.INTEGER, key);
  }

  @Override
  public boolean getBoolean(String key) {
    return (Boolean) getInner(TYPE.BOOLEAN, key);
  }

  @Override
  public double getDouble(String key) {
    return (Double) getInner(TYPE.DOUBLE, key);
  }

  private void setInner(String key, Object value) {
    oper()._set(ctx(), this, key, value);
    QuickJS.checkException(mContext);
  }

  @Override
  public void set(String key, ScriptValue data) {
    mContext.checkRuntime((JSValue) data);
    setInner(key, data);
  }

  @Override
  public void set(String key, String data) {
    setInner(key, data);
  }

  @Override
  public void set(String key, int data) {
    setInner(key, data);
  }

  @Override
  public void set(String key, boolean data) {
    setInner(key, data);
  }

  @Override
  public void set(String key, double data) {
    setInner(key, data);
  }

  @Override
  public void set(String key, Object object) {
    TypeHelper.checkJSAcceptable(object);
    setInner(key, object);
  }

  @Override
  public int typeOf(String key) {
    return TypeHelper.toScriptValueType(oper()._getType(ctx(), this, key));
  }

  // ---- functions

  private Object executeInner(TYPE type, String functionName, Object... args) {
    // The argument array is a temporary handle; the finally block releases it whether or not the
    // call fails, so the handle table does not keep it.
    JSArray realArgs = TypeHelper.makeArray(mContext, args);
    try {
      Object ret = oper()._executeFunction(ctx(), this, functionName, realArgs);
      QuickJS.checkException(mContext);
      return TypeHelper.checkResultType(ret, type, false);
    } finally {
      realArgs.release();
    }
  }

  @Override
  public Object executeFunction(String functionName, Object... args) {
    return executeInner(TYPE.UNKNOWN, functionName, args);
  }

  @Override
  public ScriptValue executeValueFunction(String functionName, Object... args) {
    Object val = executeInner(TYPE.UNKNOWN, functionName, args);
    if (val == null || val instanceof ScriptValue) {
      return (ScriptValue) val;
    }
    throw new UnexpectedScriptException("result is not a ScriptValue instance");
  }

  @Override
  public void executeVoidFunction(String functionName, Object... args) {
    JSContext.release(executeInner(TYPE.NULL, functionName, args));
  }

  @Override
  public String executeStringFunction(String functionName, Object... args) {
    return (String) executeInner(TYPE.STRING, functionName, args);
  }

  @Override
  public int executeIntegerFunction(String functionName, Object... args) {
    return (Integer) executeInner(TYPE.INTEGER, functionName, args);
  }

  @Override
  public boolean executeBooleanFunction(String functionName, Object... args) {
    return (Boolean) executeInner(TYPE.BOOLEAN, functionName, args);
  }

  @Override
  public double executeDoubleFunction(String functionName, Object... args) {
    return (Double) executeInner(TYPE.DOUBLE, functionName, args);
  }

  @Override
  public void registerFunction(String functionName, JavaCallback callback) {
    mContext.checkReleased();
    mContext.registerFunctionFor(this, functionName, callback).release();
  }

  @Override
  public void registerFunction(String functionName, JavaVoidCallback callback) {
    mContext.checkReleased();
    mContext.registerFunctionFor(this, functionName, callback).release();
  }

  @Override
  public Object call(ScriptValue thisObject, Object... args) {
    throw new UnexpectedScriptException("value is not a function");
  }

  @Override
  public void callVoid(ScriptValue thisObject, Object... args) {
    JSContext.release(call(thisObject, args));
  }

  // ---- prototype and Java associations

  @Override
  public void setPrototype(ScriptValue prototype) {
    mContext.checkRuntime((JSValue) prototype);
    oper()._setPrototype(ctx(), this, (JSValue) prototype);
  }

  @Override
  public void setAssociation(String key, Object value) {
    oper()._setAssociation(ctx(), this, key, value);
  }

  @Override
  public Object getAssociation(String key) {
    return oper()._getAssociation(ctx(), this, key);
  }

  // ---- indexed access, on the numbered properties

  @Override
  public int length() {
    // In this stub indexed access uses Rhino's numbered slots on any object, so length is just the
    // length property: _arrayAdd keeps it in step for plain objects, e.g. pushing onto an object
    // with length 2 writes slot 2 and sets length 3.
    return getInteger("length");
  }

  @Override
  public Object get(int index) {
    Object val = oper()._arrayGet(ctx(), this, index);
    return TypeHelper.checkResultType(val, TYPE.UNKNOWN, true);
  }

  @Override
  public ScriptValue getScriptValue(int index) {
    Object val = get(index);
    if (val == null || val instanceof ScriptValue) {
      return (ScriptValue) val;
    }
    throw new UnexpectedScriptException("value at index " + index + " is not a ScriptValue instance");
  }

  @Override
  public String getString(int index) {
    return (String) TypeHelper.checkResultType(
        oper()._arrayGet(ctx(), this, index), TYPE.STRING, true);
  }

  @Override
  public int getInteger(int index) {
    return (Integer) TypeHelper.checkResultType(
        oper()._arrayGet(ctx(), this, index), TYPE.INTEGER, true);
  }

  @Override
  public double getDouble(int index) {
    return (Double) TypeHelper.checkResultType(
        oper()._arrayGet(ctx(), this, index), TYPE.DOUBLE, true);
  }

  @Override
  public boolean getBoolean(int index) {
    return (Boolean) TypeHelper.checkResultType(
        oper()._arrayGet(ctx(), this, index), TYPE.BOOLEAN, true);
  }

  @Override
  public void push(ScriptValue value) {
    mContext.checkRuntime((JSValue) value);
    oper()._arrayAdd(ctx(), this, value);
  }

  @Override
  public void push(String value) {
    oper()._arrayAdd(ctx(), this, value);
  }

  @Override
  public void push(int value) {
    oper()._arrayAdd(ctx(), this, value);
  }

  @Override
  public void push(double value) {
    oper()._arrayAdd(ctx(), this, value);
  }

  @Override
  public void push(boolean value) {
    oper()._arrayAdd(ctx(), this, value);
  }

  @Override
  public void push(Object value) {
    TypeHelper.checkJSAcceptable(value);
    oper()._arrayAdd(ctx(), this, value);
  }

  @Override
  public int typeOf(int index) {
    return TypeHelper.toScriptValueType(oper()._arrayGetType(ctx(), this, index));
  }
}

// Small working replacement for the QuickJS engine, on Rhino: conversions between handles, Java
// values and the requested result types.
package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Undefined;

final class TypeHelper {

  private TypeHelper() {
  }

  /**
   * Converts a value read from script to the requested type, following script conversion rules
   * for the primitive types. Undefined is kept as a handle for UNKNOWN; for any other type it is
   * released and read as null (STRING, object types) or as the type's conversion of undefined.
   * With {@code inContainer} an undefined element of an array reads as null for UNKNOWN as well.
   */
  static Object checkResultType(Object val, JSValue.TYPE type, boolean inContainer) {
    if (type == null) {
      type = JSValue.TYPE.UNKNOWN;
    }
    boolean undefined = val instanceof JSValue && ((JSValue) val).isUndefined();
    switch (type) {
      case UNKNOWN:
        if (undefined && inContainer) {
          ((JSValue) val).release();
          return null;
        }
        return val;
      case NULL:
      case UNDEFINED:
        return val;
      case BOOLEAN:
        releaseHandle(val);
        return val instanceof Boolean ? val : Context.toBoolean(toPlain(val));
      case INTEGER:
        releaseHandle(val);
        return val instanceof Integer ? val : org.mozilla.javascript.ScriptRuntime.toInt32(toPlain(val));
      case DOUBLE:
        releaseHandle(val);
        return val instanceof Double ? val : Context.toNumber(toPlain(val));
      case STRING:
        if (val == null || undefined) {
          releaseHandle(val);
          return null;
        }
        if (val instanceof JSValue) {
          String s = val.toString();
          releaseHandle(val);
          return s;
        }
        return val instanceof String ? val : Context.toString(val);
      case JS_OBJECT:
      case JS_ARRAY:
      case JS_FUNCTION:
        if (val == null || undefined) {
          releaseHandle(val);
          return null;
        }
        Class<?> want = type == JSValue.TYPE.JS_ARRAY ? JSArray.class
            : type == JSValue.TYPE.JS_FUNCTION ? JSFunction.class : JSObject.class;
        if (!want.isInstance(val)) {
          releaseHandle(val);
          throw new UnexpectedScriptException("value is not of type " + type);
        }
        return val;
      default:
        return val;
    }
  }

  private static Object toPlain(Object val) {
    if (val == null) {
      return null;
    }
    if (val instanceof JSValue) {
      return ((JSValue) val).isUndefined() ? Undefined.instance : Double.NaN;
    }
    return val;
  }

  private static void releaseHandle(Object val) {
    if (val instanceof JSValue) {
      ((JSValue) val).release();
    }
  }

  /** Throws for a Java value that has no script counterpart. */
  static void checkJSAcceptable(Object value) {
    if (value == null
        || value instanceof JSValue
        || value instanceof Boolean
        || value instanceof Number
        || value instanceof String
        || value instanceof Character) {
      return;
    }
    throw new IllegalArgumentException(
        "type " + value.getClass().getName() + " can not be passed to script");
  }

  /** Maps a type code of {@link QuickJSInterface} to a {@link ScriptValue.Type} code. */
  static int toScriptValueType(int nativeType) {
    JSValue.TYPE[] types = JSValue.TYPE.values();
    if (nativeType < 0 || nativeType >= types.length) {
      return ScriptValue.Type.UNKNOWN;
    }
    switch (types[nativeType]) {
      case NULL:
        return ScriptValue.Type.NULL;
      case UNDEFINED:
        return ScriptValue.Type.UNDEFINED;
      case BOOLEAN:
        return ScriptValue.Type.BOOLEAN;
      case INTEGER:
        return ScriptValue.Type.INTEGER;
      case DOUBLE:
        return ScriptValue.Type.DOUBLE;
      case STRING:
        return ScriptValue.Type.STRING;
      case JS_OBJECT:
        return ScriptValue.Type.OBJECT;
      case JS_ARRAY:
        return ScriptValue.Type.ARRAY;
      case JS_FUNCTION:
        return ScriptValue.Type.FUNCTION;
      default:
        return ScriptValue.Type.UNKNOWN;
    }
  }

  /** A new array of the given Java values; the caller releases it. */
  static JSArray makeArray(JSContext context, Object[] args) {
    JSArray array = context.createArray();
    if (args != null) {
      for (Object arg : args) {
        array.push(arg);
      }
    }
    return array;
  }
}

// Small working replacement for the QuickJS engine, on Rhino: the operations on contexts and
// values that the native engine offered, carried out by Rhino (interpreted mode, ES6 level).
package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.ScriptValue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Values are held in a handle table: each handle has a reference count that {@link #_dup} raises
 * and {@link #_release} lowers; at zero the handle is dropped. A script error does not throw here:
 * it is kept as the context's pending exception, which {@link QuickJS#checkException} raises.
 */
public class QuickJSInterface {

  /** Global functions the Java side calls on every context. */
  private static final String PRELUDE =
      "function toJSON(o) { return JSON.stringify(o); }\n"
          + "function toOBJECT(s) { return JSON.parse(s); }\n"
          + "function registerFunctionDispatcher(obj, id, names) {\n"
          + "  for (var i = 0; i < names.length; i++) {\n"
          + "    (function (name) {\n"
          + "      obj[name] = function () {\n"
          + "        return dispatchingFunctionCall(id, name, this,"
          + " Array.prototype.slice.call(arguments));\n"
          + "      };\n"
          + "    })(names[i]);\n"
          + "  }\n"
          + "}\n";

  /** Marks the bytes that {@link #_compileToBytecode} makes. */
  private static final byte[] BYTECODE_MAGIC = {'R', 'H', 'J', 'S'};

  private static final String ASSOCIATIONS = "quickjs.associations";

  private static final class ContextState {
    ScriptableObject scope;
    String pendingException;
  }

  private static final class Handle {
    final long contextPtr;
    final Object value;
    int refCount = 1;

    Handle(long contextPtr, Object value) {
      this.contextPtr = contextPtr;
      this.value = value;
    }
  }

  private final QuickJS mRuntime;
  private final Map<Long, ContextState> mContexts = new HashMap<>();
  private final Map<Long, Handle> mHandles = new HashMap<>();
  private long mHandleIdGen;

  private final ContextFactory mFactory =
      new ContextFactory() {
        @Override
        protected void onContextCreated(Context cx) {
          super.onContextCreated(cx);
          cx.setOptimizationLevel(-1);
          cx.setLanguageVersion(Context.VERSION_ES6);
        }
      };

  QuickJSInterface(QuickJS runtime) {
    mRuntime = runtime;
  }

  /** A Java method seen from script; it looks its callback up in the context's registry. */
  private final class JavaMethod extends BaseFunction {
    private final long mContextPtr;
    private final int mId;
    private final boolean mVoid;

    JavaMethod(long contextPtr, int id, boolean isVoid) {
      mContextPtr = contextPtr;
      mId = id;
      mVoid = isVoid;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      JSContext context = mRuntime.getContext(mContextPtr);
      // With the context destroyed or the id unknown, the call quietly yields undefined in script;
      // no error is raised.
      JSContext.MethodDescriptor md = context == null ? null : context.queryCallbackDescriptor(mId);
      if (md == null) {
        return Undefined.instance;
      }
      Object thisValue = toJava(mContextPtr, thisObj == null ? Undefined.instance : thisObj);
      Object argsValue = toJava(mContextPtr, cx.newArray(scope, args));
      try {
        if (mVoid) {
          md.voidCallback.invoke((ScriptValue) thisValue, (ScriptValue) argsValue);
          return Undefined.instance;
        }
        Object result = md.callback.invoke((ScriptValue) thisValue, (ScriptValue) argsValue);
        Object jsResult = toJS(result);
        JSContext.release(result);
        return jsResult;
      } finally {
        JSContext.release(thisValue);
        JSContext.release(argsValue);
      }
    }
  }

  // ---- contexts

  synchronized void _createContext(long contextPtr) {
    Context cx = mFactory.enterContext();
    try {
      ContextState state = new ContextState();
      state.scope = cx.initStandardObjects();
      cx.evaluateString(state.scope, PRELUDE, "prelude.js", 1, null);
      mContexts.put(contextPtr, state);
    } finally {
      Context.exit();
    }
  }

  /**
   * Every handle of the context goes, whatever its count; a later _dup or _release of such a
   * JSValue finds nothing and does nothing.
   */
  synchronized void _destroyContext(long contextPtr) {
    mContexts.remove(contextPtr);
    Iterator<Handle> it = mHandles.values().iterator();
    while (it.hasNext()) {
      if (it.next().contextPtr == contextPtr) {
        it.remove();
      }
    }
  }

  private ContextState state(long contextPtr) {
    ContextState state = mContexts.get(contextPtr);
    if (state == null) {
      throw new Error("Context disposed error");
    }
    return state;
  }

  public synchronized String _getException(long contextPtr) {
    ContextState state = mContexts.get(contextPtr);
    if (state == null || state.pendingException == null) {
      return null;
    }
    String error = state.pendingException;
    state.pendingException = null;
    return error;
  }

  private interface Job {
    Object run(Context cx, Scriptable scope);
  }

  /** Runs a job in Rhino; a script error becomes the pending exception and gives null. */
  private synchronized Object run(long contextPtr, Job job) {
    ContextState state = state(contextPtr);
    Context cx = mFactory.enterContext();
    try {
      return job.run(cx, state.scope);
    } catch (RhinoException e) {
      // Only text is kept, unlike QuickJS, which keeps the exception value: the details, then "
      // (file#line)" when Rhino knows the source, then the script stack on a new line.
      String stack = e.getScriptStackTrace();
      state.pendingException = e.details()
          + (e.sourceName() != null ? " (" + e.sourceName() + "#" + e.lineNumber() + ")" : "")
          + (stack != null && stack.length() > 0 ? "\n" + stack : "");
      return null;
    } finally {
      Context.exit();
    }
  }

  // ---- conversions

  private synchronized Object toJava(long contextPtr, Object value) {
    if (value == null) {
      return null;
    }
    JSContext context = mRuntime.getContext(contextPtr);
    if (value == Undefined.instance || value == Scriptable.NOT_FOUND) {
      return new JSObject(context, JSValue.TAG_UNDEFINED, 0, 0, 0);
    }
    if (value instanceof Boolean || value instanceof String) {
      return value;
    }
    if (value instanceof CharSequence) {
      return value.toString();
    }
    if (value instanceof Number) {
      double d = ((Number) value).doubleValue();
      // QuickJS keeps int32 numbers under their own tag; Rhino may give a Double, so an integral
      // value in int range becomes Integer (3.0 gives 3), while -0.0 (1 / d is negative) and 3e10
      // (fails the cast test) stay Double.
      if (d == (int) d && !(d == 0 && 1 / d < 0)) {
        return (int) d;
      }
      return d;
    }
    if (value instanceof Scriptable) {
      // Each conversion makes a new handle with count 1, even for an object already held, so one
      // script object can sit under several ids; QuickJS keeps the count on the object itself.
      long id = ++mHandleIdGen;
      mHandles.put(id, new Handle(contextPtr, value));
      if (value instanceof NativeArray) {
        return new JSArray(context, JSValue.TAG_OBJECT, 0, 0, id);
      }
      if (value instanceof Function) {
        return new JSFunction(context, JSValue.TAG_OBJECT, 0, 0, id);
      }
      return new JSObject(context, JSValue.TAG_OBJECT, 0, 0, id);
    }
    return Context.toString(value);
  }

  private synchronized Object toJS(Object value) {
    if (value instanceof JSValue) {
      return unwrap((JSValue) value);
    }
    if (value instanceof Long || value instanceof Float) {
      return ((Number) value).doubleValue();
    }
    if (value instanceof Character) {
      return value.toString();
    }
    if (value == null
        || value instanceof Boolean
        || value instanceof Number
        || value instanceof String) {
      return value;
    }
    throw new IllegalArgumentException(
        "type " + value.getClass().getName() + " can not be passed to script");
  }

  private Object unwrap(JSValue value) {
    if (value.isUndefined()) {
      return Undefined.instance;
    }
    Handle handle = mHandles.get(value.u_ptr);
    if (handle == null) {
      throw new Error("value released");
    }
    return handle.value;
  }

  private Scriptable unwrapObject(JSValue value) {
    Object obj = unwrap(value);
    if (!(obj instanceof Scriptable)) {
      throw new Error("value is not an object");
    }
    return (Scriptable) obj;
  }

  private static int typeCode(Object value) {
    JSValue.TYPE type;
    if (value == null) {
      type = JSValue.TYPE.NULL;
    } else if (value == Undefined.instance || value == Scriptable.NOT_FOUND) {
      type = JSValue.TYPE.UNDEFINED;
    } else if (value instanceof Boolean) {
      type = JSValue.TYPE.BOOLEAN;
    } else if (value instanceof Number) {
      double d = ((Number) value).doubleValue();
      type = d == (int) d ? JSValue.TYPE.INTEGER : JSValue.TYPE.DOUBLE;
    } else if (value instanceof CharSequence) {
      type = JSValue.TYPE.STRING;
    } else if (value instanceof NativeArray) {
      type = JSValue.TYPE.JS_ARRAY;
    } else if (value instanceof Function) {
      type = JSValue.TYPE.JS_FUNCTION;
    } else if (value instanceof Scriptable) {
      type = JSValue.TYPE.JS_OBJECT;
    } else {
      type = JSValue.TYPE.UNKNOWN;
    }
    return type.ordinal();
  }

  private static Object getProperty(Scriptable obj, String key) {
    int index = arrayIndex(key);
    return index >= 0 ? ScriptableObject.getProperty(obj, index)
        : ScriptableObject.getProperty(obj, key);
  }

  /**
   * Rhino keeps numbered and named slots apart, so digit-only keys without a leading zero go to
   * the numbered slot: "10" reads slot 10, "010" stays a name, and nine digits at most keep
   * parseInt from overflowing.
   */
  private static int arrayIndex(String key) {
    if (key == null || key.isEmpty() || key.length() > 9) {
      return -1;
    }
    for (int i = 0; i < key.length(); i++) {
      char c = key.charAt(i);
      if (c < '0' || c > '9' || (i == 0 && c == '0' && key.length() > 1)) {
        return -1;
      }
    }
    return Integer.parseInt(key);
  }

  private static Object[] argsOf(Scriptable array) {
    if (array == null) {
      return new Object[0];
    }
    long length = (long) Context.toNumber(ScriptableObject.getProperty(array, "length"));
    Object[] args = new Object[(int) length];
    for (int i = 0; i < length; i++) {
      Object v = ScriptableObject.getProperty(array, i);
      args[i] = v == Scriptable.NOT_FOUND ? Undefined.instance : v;
    }
    return args;
  }

  // ---- handles

  public synchronized void _dup(long contextPtr, JSValue value) {
    Handle handle = value.isUndefined() ? null : mHandles.get(value.u_ptr);
    if (handle != null) {
      handle.refCount++;
    }
  }

  public synchronized void _release(long contextPtr, JSValue value) {
    Handle handle = value.isUndefined() ? null : mHandles.get(value.u_ptr);
    if (handle != null && --handle.refCount <= 0) {
      mHandles.remove(value.u_ptr);
    }
  }

  public synchronized int _getRefCount(long contextPtr, JSValue value) {
    if (value.isUndefined()) {
      return 1;
    }
    Handle handle = mHandles.get(value.u_ptr);
    return handle == null ? 0 : handle.refCount;
  }

  public String _toString(long contextPtr, JSValue value) {
    Object s = run(contextPtr, (cx, scope) -> Context.toString(unwrap(value)));
    _getException(contextPtr);
    return s == null ? "[object]" : (String) s;
  }

  // ---- creating values

  public JSObject _getGlobalObject(long contextPtr) {
    return (JSObject) run(contextPtr, (cx, scope) -> toJava(contextPtr, scope));
  }

  public JSObject _initNewJSObject(long contextPtr) {
    return (JSObject) run(contextPtr, (cx, scope) -> toJava(contextPtr, cx.newObject(scope)));
  }

  public JSArray _initNewJSArray(long contextPtr) {
    return (JSArray) run(contextPtr, (cx, scope) -> toJava(contextPtr, cx.newArray(scope, 0)));
  }

  public JSValue _Undefined(long contextPtr) {
    return (JSValue) toJava(contextPtr, Undefined.instance);
  }

  private JavaMethod newJavaMethod(Scriptable scope, long contextPtr, int id, boolean isVoid) {
    JavaMethod method = new JavaMethod(contextPtr, id, isVoid);
    // This gives the method Function.prototype and the scope as parent, without which script could
    // not use call or apply on it.
    org.mozilla.javascript.ScriptRuntime.setFunctionProtoAndParent(method, scope);
    return method;
  }

  public JSFunction _initNewJSFunction(long contextPtr, int id, boolean isVoid) {
    return (JSFunction) run(contextPtr,
        (cx, scope) -> toJava(contextPtr, newJavaMethod(scope, contextPtr, id, isVoid)));
  }

  public JSFunction _registerJavaMethod(
      long contextPtr, JSValue target, String name, int id, boolean isVoid) {
    return (JSFunction) run(contextPtr, (cx, scope) -> {
      JavaMethod method = newJavaMethod(scope, contextPtr, id, isVoid);
      ScriptableObject.putProperty(unwrapObject(target), name, method);
      return toJava(contextPtr, method);
    });
  }

  // ---- running scripts

  public Object _executeScript(long contextPtr, String script, String fileName, int evalFlags) {
    return run(contextPtr, (cx, scope) -> {
      if ((evalFlags & QuickJS.JS_EVAL_TYPE_MODULE) != 0
          && (evalFlags & QuickJS.JS_EVAL_FLAG_COMPILE_ONLY) != 0) {
        // Compiled only: the module body becomes a function that _evalFunction runs.
        return toJava(contextPtr,
            cx.compileFunction(scope, "function () {\n" + script + "\n}", fileName, 0, null));
      }
      return toJava(contextPtr, cx.evaluateString(scope, script, fileName, 1, null));
    });
  }

  public Object _evalFunction(long contextPtr, JSValue function) {
    return run(contextPtr, (cx, scope) ->
        toJava(contextPtr, ((Function) unwrapObject(function)).call(cx, scope, scope, new Object[0])));
  }

  /**
   * QuickJS writes compiled bytecode; here Rhino only checks the syntax, and the bytes hold the
   * four-byte mark, the name's byte length big-endian, the UTF-8 name and the UTF-8 source, e.g.
   * name "a.js" with source "1" gives 4 + 4 + 4 + 1 = 13 bytes.
   */
  public byte[] _compileToBytecode(long contextPtr, String script, String fileName) {
    Object ok = run(contextPtr, (cx, scope) -> {
      cx.compileString(script, fileName, 1, null);
      return Boolean.TRUE;
    });
    if (ok == null) {
      return null;
    }
    byte[] name = (fileName == null ? "" : fileName).getBytes(StandardCharsets.UTF_8);
    byte[] source = script.getBytes(StandardCharsets.UTF_8);
    byte[] out = new byte[BYTECODE_MAGIC.length + 4 + name.length + source.length];
    System.arraycopy(BYTECODE_MAGIC, 0, out, 0, BYTECODE_MAGIC.length);
    int p = BYTECODE_MAGIC.length;
    out[p] = (byte) (name.length >>> 24);
    out[p + 1] = (byte) (name.length >>> 16);
    out[p + 2] = (byte) (name.length >>> 8);
    out[p + 3] = (byte) name.length;
    System.arraycopy(name, 0, out, p + 4, name.length);
    System.arraycopy(source, 0, out, p + 4 + name.length, source.length);
    return out;
  }

  public Object _executeBytecode(long contextPtr, byte[] bytes, int offset, int length) {
    return run(contextPtr, (cx, scope) -> {
      int head = BYTECODE_MAGIC.length + 4;
      // Bytes without the mark, or shorter than its eight-byte header, fail as a pending script
      // error; the source is parsed again on every run.
      boolean ours = bytes != null && length >= head;
      for (int i = 0; ours && i < BYTECODE_MAGIC.length; i++) {
        ours = bytes[offset + i] == BYTECODE_MAGIC[i];
      }
      if (!ours) {
        throw Context.reportRuntimeError("unsupported bytecode format");
      }
      int p = offset + BYTECODE_MAGIC.length;
      int nameLength = ((bytes[p] & 0xff) << 24) | ((bytes[p + 1] & 0xff) << 16)
          | ((bytes[p + 2] & 0xff) << 8) | (bytes[p + 3] & 0xff);
      String name = new String(bytes, p + 4, nameLength, StandardCharsets.UTF_8);
      int start = p + 4 + nameLength;
      String source = new String(bytes, start, offset + length - start, StandardCharsets.UTF_8);
      return toJava(contextPtr, cx.evaluateString(scope, source, name, 1, null));
    });
  }

  /** Calls the card closure with the card object id and returns what it gives. */
  public JSObject _buildCardObject(long contextPtr, JSValue closure, int cardObjId) {
    return (JSObject) run(contextPtr, (cx, scope) -> {
      Object result = ((Function) unwrapObject(closure)).call(cx, scope, scope,
          new Object[] {cardObjId});
      Object value = toJava(contextPtr, result);
      return value instanceof JSObject ? value : null;
    });
  }

  public Object _executeFunction(long contextPtr, JSValue target, String name, JSValue args) {
    return run(contextPtr, (cx, scope) -> {
      Scriptable obj = unwrapObject(target);
      Object fn = getProperty(obj, name);
      if (!(fn instanceof Function)) {
        throw Context.reportRuntimeError("TypeError: " + name + " is not a function");
      }
      return toJava(contextPtr,
          ((Function) fn).call(cx, scope, obj, argsOf(unwrapObject(args))));
    });
  }

  public Object _executeFunction2(long contextPtr, JSValue thisValue, JSValue function,
      JSValue args) {
    return run(contextPtr, (cx, scope) -> {
      Object thisObj = thisValue == null ? Undefined.instance : unwrap(thisValue);
      Scriptable receiver = thisObj instanceof Scriptable && thisObj != Undefined.instance
          ? (Scriptable) thisObj : scope;
      Object[] realArgs = args == null ? new Object[0] : argsOf(unwrapObject(args));
      return toJava(contextPtr,
          ((Function) unwrapObject(function)).call(cx, scope, receiver, realArgs));
    });
  }

  // ---- properties

  public Object _get(long contextPtr, JSValue target, String key) {
    return run(contextPtr, (cx, scope) -> toJava(contextPtr, getProperty(unwrapObject(target), key)));
  }

  public void _set(long contextPtr, JSValue target, String key, Object value) {
    run(contextPtr, (cx, scope) -> {
      Scriptable obj = unwrapObject(target);
      int index = arrayIndex(key);
      if (index >= 0) {
        ScriptableObject.putProperty(obj, index, toJS(value));
      } else {
        ScriptableObject.putProperty(obj, key, toJS(value));
      }
      return null;
    });
  }

  public int _getType(long contextPtr, JSValue target, String key) {
    Object type = run(contextPtr, (cx, scope) -> typeCode(getProperty(unwrapObject(target), key)));
    _getException(contextPtr);
    return type == null ? JSValue.TYPE.UNKNOWN.ordinal() : (Integer) type;
  }

  public boolean _hasOwnProperty(long contextPtr, JSValue target, String key) {
    Object has = run(contextPtr, (cx, scope) -> {
      Scriptable obj = unwrapObject(target);
      int index = arrayIndex(key);
      return index >= 0 ? obj.has(index, obj) : obj.has(key, obj);
    });
    return Boolean.TRUE.equals(has);
  }

  public boolean _contains(long contextPtr, JSValue target, String key) {
    Object has = run(contextPtr, (cx, scope) -> {
      Scriptable obj = unwrapObject(target);
      int index = arrayIndex(key);
      return index >= 0 ? ScriptableObject.hasProperty(obj, index)
          : ScriptableObject.hasProperty(obj, key);
    });
    return Boolean.TRUE.equals(has);
  }

  public String[] _getKeys(long contextPtr, JSValue target) {
    Object keys = run(contextPtr, (cx, scope) -> {
      Object[] ids = unwrapObject(target).getIds();
      List<String> out = new ArrayList<>(ids.length);
      for (Object id : ids) {
        out.add(String.valueOf(id));
      }
      return out.toArray(new String[0]);
    });
    return keys == null ? new String[0] : (String[]) keys;
  }

  public void _setPrototype(long contextPtr, JSValue target, JSValue prototype) {
    run(contextPtr, (cx, scope) -> {
      unwrapObject(target).setPrototype(
          prototype == null || prototype.isUndefined() ? null : unwrapObject(prototype));
      return null;
    });
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> associations(JSValue target, boolean create) {
    Scriptable obj = unwrapObject(target);
    if (!(obj instanceof ScriptableObject)) {
      throw new Error("value can hold no association");
    }
    ScriptableObject so = (ScriptableObject) obj;
    // Rhino's associateValue stores Java data beside the object where script cannot see it, and
    // keeps the first value per key, returning that one.
    Map<String, Object> map = (Map<String, Object>) so.getAssociatedValue(ASSOCIATIONS);
    if (map == null && create) {
      map = (Map<String, Object>) so.associateValue(ASSOCIATIONS, new HashMap<String, Object>());
    }
    return map;
  }

  public synchronized void _setAssociation(long contextPtr, JSValue target, String key,
      Object value) {
    associations(target, true).put(key, value);
  }

  public synchronized Object _getAssociation(long contextPtr, JSValue target, String key) {
    Map<String, Object> map = associations(target, false);
    return map == null ? null : map.get(key);
  }

  // ---- indexed access

  public void _arrayAdd(long contextPtr, JSValue target, Object value) {
    run(contextPtr, (cx, scope) -> {
      Scriptable obj = unwrapObject(target);
      long length = (long) Context.toNumber(ScriptableObject.getProperty(obj, "length"));
      ScriptableObject.putProperty(obj, (int) length, toJS(value));
      if (!(obj instanceof NativeArray)) {
        ScriptableObject.putProperty(obj, "length", (double) (length + 1));
      }
      return null;
    });
  }

  public Object _arrayGet(long contextPtr, JSValue target, int index) {
    return run(contextPtr,
        (cx, scope) -> toJava(contextPtr, ScriptableObject.getProperty(unwrapObject(target), index)));
  }

  public int _arrayGetType(long contextPtr, JSValue target, int index) {
    Object type = run(contextPtr,
        (cx, scope) -> typeCode(ScriptableObject.getProperty(unwrapObject(target), index)));
    return type == null ? JSValue.TYPE.UNKNOWN.ordinal() : (Integer) type;
  }
}

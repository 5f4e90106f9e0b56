/*
 * Binds one native QuickJS context pointer to its owning QuickJS runtime and routes script
 * evaluation, bytecode compile and run, value creation and Java callback registration through the
 * runtime's native operator. Each Java callback gets a MethodDescriptor whose id is stored in a
 * synchronized registry. That id, plus a flag saying whether the callback is void, is what goes to
 * the native side, and queryCallbackDescriptor maps it back. Script runs share one private
 * executeScript that calls the operator, then QuickJS.checkException, then
 * TypeHelper.checkResultType. Release is posted to the runtime, and the context also counts as
 * released once its runtime is.
 */
package com.tencent.vectorlayout.quickjs;

import androidx.annotation.Nullable;

import com.tencent.vectorlayout.scripting.ScriptException;
import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

import java.io.Closeable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.tencent.vectorlayout.scripting.ScriptRuntime;
import com.tencent.vectorlayout.scripting.JavaVoidCallback;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptContext;
import com.tencent.vectorlayout.scripting.ScriptValue;

class JSContext implements ScriptContext, Closeable {

  /**
   * Each creation path in this class sets one of callback or voidCallback, and which one is set
   * matches the boolean passed to the native side.
   */
  public static class MethodDescriptor {
    public JavaCallback callback;

    public JavaVoidCallback voidCallback;

    public final int id;

    /**
     * Shared by every context, so ids are unique across contexts; addAndGet makes the first id 1.
     */
    private static final AtomicInteger sIDGen = new AtomicInteger();

    public MethodDescriptor() {
      this.id = sIDGen.addAndGet(1);
    }
  }

  private final QuickJS mQuickJS;
  private final long mContextPtr;
  /**
   * Volatile so a write made inside the posted release task is seen by later isReleased reads on
   * any thread.
   */
  private volatile boolean mReleased;
  private final Map<Integer, MethodDescriptor> mFunctionRegistry =
      Collections.synchronizedMap(new HashMap<Integer, MethodDescriptor>());

  public JSContext(QuickJS mQuickJS, long mContextPtr) {
    this.mQuickJS = mQuickJS;
    this.mContextPtr = mContextPtr;
  }

  private JSFunction allocFunction(JavaCallback callback) {
    MethodDescriptor md = new MethodDescriptor();
    md.callback = callback;
    mFunctionRegistry.put(md.id, md);
    return getJSOperator()._initNewJSFunction(getContextPtr(), md.id, false);
  }

  public void checkReleased() {
    if (isReleased()) {
      // Throws Error, not an Exception subclass, so catch (Exception) blocks do not intercept it.
      throw new Error("Context disposed error");
    }
  }

  /**
   * check if given object is acceptable by current runtime.
   * if no, an exception will get thrown.
   *
   * @param value test object
   */
  public void checkRuntime(JSValue value) {
    // Null and undefined carry no runtime and are always accepted.
    if ((null == value) || value.isUndefined()) {
      return;
    }
    JSContext c = value.mContext;
    if (null == c) {
      throw new Error("Invalid target runtime");
    }
    QuickJS r = c.getQuickJS();
    if (null == r || r.isReleased()) {
      throw new Error("Invalid target runtime");
    }
    // Compares runtimes by reference, so a value from a different context on the same QuickJS
    // runtime passes.
    if (r != getQuickJS()) {
      throw new Error("Invalid target runtime");
    }
  }

  @Override
  public void close() {
    release();
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JSContext)) {
      return false;
    }
    JSContext that = (JSContext) obj;
    // Equality and hashCode both depend only on the native context pointer; hashCode keeps its low
    // 32 bits, which stays consistent with equals.
    if (this.mContextPtr != that.mContextPtr) {
      return false;
    }
    return true;
  }

  public Object evalModuleFunction(ScriptValue functionObject) {
    QuickJSInterface oper = getJSOperator();
    return oper._evalFunction(getContextPtr(), (JSValue) functionObject);
  }

  public boolean executeBooleanScript(String script, String fileName) {
    return (Boolean) executeScript(JSValue.TYPE.BOOLEAN, script, fileName);
  }

  public double executeDoubleScript(String script, String fileName) {
    return (Double) executeScript(JSValue.TYPE.DOUBLE, script, fileName);
  }

  public int executeIntegerScript(String script, String fileName) {
    return (Integer) executeScript(JSValue.TYPE.INTEGER, script, fileName);
  }

  public Object executeModuleScript(String script, String fileName) {
    // Module type plus compile-only means the result is the compiled module object, not its
    // evaluation; pass it to evalModuleFunction to run it.
    return executeScript(
        JSValue.TYPE.UNKNOWN,
        script,
        fileName,
        (QuickJS.JS_EVAL_TYPE_MODULE | QuickJS.JS_EVAL_FLAG_COMPILE_ONLY));
  }

  @Override
  public Object executeScript(String script, String fileName) {
    return executeScript(JSValue.TYPE.UNKNOWN, script, fileName, QuickJS.JS_EVAL_TYPE_GLOBAL);
  }

  public String executeStringScript(String script, String fileName) {
    return (String) executeScript(JSValue.TYPE.STRING, script, fileName);
  }

  public ScriptValue executeValueScript(String script, String fileName) {
    Object val = executeScript(JSValue.TYPE.UNKNOWN, script, fileName);
    if (val == null) {
      return null;
    } else if (val instanceof ScriptValue) {
      return (ScriptValue) val;
    } else {
      throw new UnexpectedScriptException("result is not a ScriptValue instance");
    }
  }

  public void executeVoidScript(String script, String fileName) {
    // Expects a NULL result and releases whatever came back, so no JSValue handle from the script
    // outlives the call.
    Object val =
        executeScript(JSValue.TYPE.NULL, script, fileName, QuickJS.JS_EVAL_TYPE_GLOBAL);
    release(val);
  }

  public long getContextPtr() {
    return mContextPtr;
  }

  public QuickJSInterface getJSOperator() {
    return getQuickJS().getJSOperator();
  }

  public QuickJS getQuickJS() {
    return mQuickJS;
  }

  public ScriptRuntime getRuntime() {
    return getQuickJS();
  }

  @Override
  public ScriptValue globalThis() {
    QuickJSInterface oper = getJSOperator();
    return oper._getGlobalObject(getContextPtr());
  }

  @Override
  public int hashCode() {
    return (int) mContextPtr;
  }

  @Override
  public boolean isReleased() {
    QuickJS e = getQuickJS();

    // A released runtime makes every one of its contexts report released, even before this
    // context's own release task has run.
    if (e.isReleased()) {
      return true;
    }

    return mReleased;
  }

  public MethodDescriptor queryCallbackDescriptor(int id) {
    return mFunctionRegistry.get(id);
  }

  public JSFunction registerFunctionFor(
      JSValue targetGlobalObject, String name, JavaCallback callback) {
    MethodDescriptor md = new MethodDescriptor();
    md.callback = callback;
    mFunctionRegistry.put(md.id, md);
    // Binds the callback under name on the target object; false marks it as value-returning, while
    // the JavaVoidCallback overload passes true.
    return getJSOperator()
        ._registerJavaMethod(getContextPtr(), targetGlobalObject, name, md.id, false);
  }

  @Override
  public void release() {
    // The work runs in the task given to post; the flag check inside it makes repeated release
    // calls harmless once one has run, and the flag is set only after destroyContext returns.
    getQuickJS()
        .post(
            () -> {
              if (mReleased) {
                return;
              }
              mFunctionRegistry.clear();
              getQuickJS().destroyContext(JSContext.this);
              mReleased = true;
            });
  }

  public void removeCallbackDescriptor(int id) {
    mFunctionRegistry.remove(id);
  }

  private Object executeScript(JSValue.TYPE resultType, String script, String tag)
      throws ScriptException {
    return executeScript(resultType, script, tag, QuickJS.JS_EVAL_TYPE_GLOBAL);
  }

  public static void release(Object o) {
    // instanceof is false for null, so null and plain Java values are ignored.
    if (o instanceof JSValue) {
      ((JSValue) o).release();
    }
  }

  @Override
  public JSArray createArray() {
    return getJSOperator()._initNewJSArray(getContextPtr());
  }

  @Override
  public JSFunction createFunction(JavaCallback callback) {
    return allocFunction(callback);
  }

  @Override
  public JSObject createObject() {
    return getJSOperator()._initNewJSObject(getContextPtr());
  }

  @Override
  public JSObject createUndefined() {
    return (JSObject) getJSOperator()._Undefined(getContextPtr());
  }

  private Object executeScript(JSValue.TYPE resultType, String script, String tag, int evalFlags)
      throws ScriptException {
    Object ret = getJSOperator()._executeScript(getContextPtr(), script, tag, evalFlags);
    // Runs straight after the native call so a script failure is handled before the result is
    // type-checked.
    QuickJS.checkException(JSContext.this);
    return TypeHelper.checkResultType(ret, resultType, false);
  }

  private JSFunction allocFunction(JavaVoidCallback callback) {
    MethodDescriptor md = new MethodDescriptor();
    md.voidCallback = callback;
    mFunctionRegistry.put(md.id, md);
    return getJSOperator()._initNewJSFunction(getContextPtr(), md.id, true);
  }

  @Override
  public Object executeBytecode(byte[] bytes, int offset, int length) {
    Object ret = getJSOperator()._executeBytecode(getContextPtr(), bytes, offset, length);
    QuickJS.checkException(JSContext.this);
    return TypeHelper.checkResultType(ret, JSValue.TYPE.UNKNOWN, false);
  }

  @Override
  public byte[] compileToBytecode(String script, String fileName) {
    byte[] bytes = getJSOperator()._compileToBytecode(getContextPtr(), script, fileName);
    QuickJS.checkException(JSContext.this);
    return bytes;
  }

  @Override
  public ScriptValue buildCardObject(ScriptValue cardClosure, int cardObjId) {
    // No closure, no card object.
    if (cardClosure == null) {
      return null;
    }
    // The card id goes to the native builder unchanged, and the result is cast without a type
    // check.
    Object ret = getJSOperator()._buildCardObject(getContextPtr(), (JSValue) cardClosure, cardObjId);
    QuickJS.checkException(JSContext.this);
    return (ScriptValue) ret;
  }

  public JSFunction registerFunctionFor(
      JSValue targetGlobalObject, String name, JavaVoidCallback callback) {
    MethodDescriptor md = new MethodDescriptor();
    md.voidCallback = callback;
    mFunctionRegistry.put(md.id, md);
    return getJSOperator()
        ._registerJavaMethod(getContextPtr(), targetGlobalObject, name, md.id, true);
  }
}

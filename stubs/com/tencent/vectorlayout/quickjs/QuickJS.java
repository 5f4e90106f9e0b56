// Small working replacement for the QuickJS engine, on Rhino: the script runtime.
package com.tencent.vectorlayout.quickjs;

import android.os.Handler;
import android.os.Looper;

import com.tencent.vectorlayout.scripting.ScriptException;
import com.tencent.vectorlayout.scripting.ScriptRuntime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One script runtime bound to a looper; its contexts run on Rhino (interpreted mode). Tasks of the
 * runtime, such as releasing a context, are posted to the looper.
 */
public class QuickJS implements ScriptRuntime {

  public static final int JS_EVAL_TYPE_GLOBAL = 0;
  public static final int JS_EVAL_TYPE_MODULE = 1;
  public static final int JS_EVAL_FLAG_COMPILE_ONLY = 1 << 5;

  private static final AtomicLong sContextPtrGen = new AtomicLong();

  private final Looper mLooper;
  private final Handler mHandler;
  private final QuickJSInterface mOperator;
  private final Map<Long, JSContext> mContexts = new ConcurrentHashMap<>();
  private volatile boolean mReleased;

  private QuickJS(Looper looper) {
    mLooper = looper;
    mHandler = new Handler(looper);
    mOperator = new QuickJSInterface(this);
  }

  public static QuickJS createRuntime(Looper looper) {
    return new QuickJS(looper);
  }

  /** Throws the script exception that the last call in this context left pending, if any. */
  public static void checkException(JSContext context) {
    String error = context.getJSOperator()._getException(context.getContextPtr());
    if (error != null) {
      throw new ScriptException(error);
    }
  }

  public QuickJSInterface getJSOperator() {
    return mOperator;
  }

  JSContext getContext(long contextPtr) {
    return mContexts.get(contextPtr);
  }

  @Override
  public JSContext createContext() {
    if (mReleased) {
      throw new Error("Runtime disposed error");
    }
    long ptr = sContextPtrGen.incrementAndGet();
    JSContext context = new JSContext(this, ptr);
    mContexts.put(ptr, context);
    mOperator._createContext(ptr);
    return context;
  }

  public void destroyContext(JSContext context) {
    mContexts.remove(context.getContextPtr());
    mOperator._destroyContext(context.getContextPtr());
  }

  public void post(Runnable task) {
    mHandler.post(task);
  }

  @Override
  public boolean isReleased() {
    return mReleased;
  }

  @Override
  public void release() {
    if (mReleased) {
      return;
    }
    mReleased = true;
    for (Long ptr : mContexts.keySet()) {
      mOperator._destroyContext(ptr);
    }
    mContexts.clear();
  }

  @Override
  public Looper getLooper() {
    return mLooper;
  }

  /** Plain stand-in: Rhino speaks no QuickJS debugger protocol, so no debugger is ever attached. */
  @Override
  public boolean isDebuggerOn() {
    return false;
  }

  @Override
  public boolean debuggerConnect(String address) {
    return false;
  }

  @Override
  public void debuggerDisconnect() {
  }
}

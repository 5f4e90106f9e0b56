/*
 * Routes script calls to Java FunctionDispatcher objects through one shared global callback.
 * registerDispatcher stores a dispatcher by its id and asks the script function
 * registerFunctionDispatcher to attach the named functions to an object. Those functions later
 * call dispatchingFunctionCall with the id, the name, the target and the arguments. Dispatchers
 * are held only weakly, so once one is garbage-collected its calls return null and its entry is
 * dropped.
 */
package com.tencent.vectorlayout.easyscript;

import android.util.SparseArray;

import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptContext;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.lang.ref.WeakReference;

/**
 * 一个函数分发管理器，在 Java 中它为脚本提供一个函数调用者回调，而在脚本中它为接收分发者的对象提供函数调用分发功能。
 */
class FunctionDispatchManager {

    private static final String TAG = "FunctionDispatchManager";

    private final ScriptContext mContext;
    private final SparseArray<WeakReference<FunctionDispatcher>> mDispatcherRefs = new SparseArray<>();

    public FunctionDispatchManager(ScriptContext context) {
        mContext = context;
        init();
    }

    private Object dispatchFunctionCall(int functorId, String functionName, ScriptValue object, ScriptValue args) {
        WeakReference<FunctionDispatcher> functorProxyRef = mDispatcherRefs.get(functorId);
        FunctionDispatcher curProxy = functorProxyRef == null ? null : functorProxyRef.get();
        // A cleared reference is removed from the array so a later registration can store that id
        // again.
        if (functorProxyRef != null && curProxy == null) {
            mDispatcherRefs.remove(functorId);
        }
        // Exceptions thrown by the dispatcher are logged and become a null result.
        try {
            return curProxy == null ? null : curProxy.dispatchScriptFunction(functionName, object, args);
        } catch (Throwable t) {
            VLLogger.e(TAG, "", t);
        }
        return null;
    }

    private void init() {
        ScriptValue global = mContext.globalThis();
        global.registerFunction("dispatchingFunctionCall", new JavaCallback() {
            @Override
            public Object invoke(ScriptValue thisObj, ScriptValue args) {
                // Arguments are positional: 0 is the dispatcher id, 1 the function name, 2 the
                // call target and 3 the argument list. The target and argument handles are
                // released after dispatch, and the result is returned unchanged.
                int id = args.getInteger(0);
                String name = args.getString(1);
                ScriptValue proxyTarget = args.getScriptValue(2);
                ScriptValue funcArgs = args.getScriptValue(3);
                Object result = dispatchFunctionCall(id, name, proxyTarget, funcArgs);
                funcArgs.release();
                proxyTarget.release();
                return result;
            }
        });
        global.release();
    }

    public void registerDispatcher(ScriptValue dispatchObj, String[] funcNames, FunctionDispatcher functorProxy) {
        // An undefined target is ignored entirely, so the dispatcher is not even stored.
        if (dispatchObj.isUndefined()) {
            return;
        }
        int functorId = functorProxy.id;
        // Registering the same dispatcher on another object keeps the existing entry and only
        // attaches the names to the new object.
        if (mDispatcherRefs.get(functorId) == null) {
            mDispatcherRefs.put(functorId, new WeakReference<>(functorProxy));
        }

        ScriptValue globalObj = mContext.globalThis();
        ScriptValue names = mContext.createArray();
        for (String name : funcNames) {
            names.push(name);
        }
        globalObj.executeVoidFunction("registerFunctionDispatcher", dispatchObj, functorId, names);
        names.release();
        globalObj.release();
    }
}

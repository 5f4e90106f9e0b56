package com.tencent.vectorlayout.easyscript;

import com.tencent.vectorlayout.scripting.ScriptValue;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 函数分发者是一个函数对象的代理，用于在脚本中为多个函数对象提供包装接口以减少
 * {@link com.tencent.vectorlayout.scripting.JavaCallback} 的个数
 */
public abstract class FunctionDispatcher {

    private static final AtomicInteger ID_GENERATOR = new AtomicInteger();

    public final int id;

    public FunctionDispatcher() {
        // Ids start at 0 and are unique per process until the int counter wraps.
        // FunctionDispatchManager looks dispatchers up by this id.
        id = ID_GENERATOR.getAndAdd(1);
    }

    /**
     * 分发函数调用到真正的函数对象
     *
     * @param funcName   被调用的函数名
     * @param thisObj    函数调用时的 {@code this} 指向
     * @param jsonArgs   脚本侧传入的参数列表
     * @return 函数返回值
     */
    public abstract Object dispatchScriptFunction(String funcName, ScriptValue thisObj, ScriptValue jsonArgs);
}

package com.tencent.vectorlayout.easyscript;

import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;

public abstract class AbsScriptApi {

    private final EasyScript mScriptEnv;

    public AbsScriptApi(EasyScript scriptEnv) {
        mScriptEnv = scriptEnv;
    }

    /**
     * 提供一个实现 JavaCallback 接口的对象以定义脚本 API 的 Java 层实现
     *
     * @return api 的 Java 层实现
     */
    public abstract JavaCallback onCreateCallback();

    /**
     * onCreateCallback is called each time, so every returned function wraps a new callback.
     * registerGlobalApi releases the result after setting it.
     */
    public ScriptValue toScriptFunction() {
        return mScriptEnv.createFunction(onCreateCallback());
    }
}

/*
 * Base class for Java modules exposed to scripts. toScriptObject lazily creates one script object
 * in the owning EasyScript and lets the subclass fill it in onApiRegister. That object is cached
 * until release is called or until it reports itself released. Name holds the module keys.
 */
package com.tencent.vectorlayout.easyscript;

import com.tencent.vectorlayout.scripting.ScriptValue;

/**
 * 注册到 Script 环境的 Java api 的对象基类，派生类应在其中定义它需要注册的 java api
 */
public abstract class AbsScriptModule {

    private final EasyScript mScriptEnv;
    private ScriptValue mObject;

    public AbsScriptModule(EasyScript scriptEnv) {
        mScriptEnv = scriptEnv;
    }

    public EasyScript getScriptEnv() {
        return mScriptEnv;
    }

    /**
     * Releases the cached object and clears it, so the next toScriptObject rebuilds it.
     */
    public void release() {
        if (mObject != null) {
            mObject.release();
            mObject = null;
        }
    }

    /**
     * 将注册一些 Java api 到传入的对象值中
     *
     * @param moduleObj 用于注册 java api 的对象值
     */
    public abstract void onApiRegister(ScriptValue moduleObj);

    /**
     * 是否为卡片上下文的模块。默认返回 false
     */
    public boolean isCardContextual() {
        return false;
    }

    public ScriptValue toScriptObject() {
        // A cached object is reused only while it is not released. Otherwise a fresh object is
        // built and onApiRegister runs again, so registration must cope with repeat calls.
        if (mObject != null && !mObject.isReleased()) {
            return mObject;
        }
        ScriptValue module = getScriptEnv().createObject();
        onApiRegister(module);
        mObject = module;
        return module;
    }

    public static final class Name {
        public static final String BUNDLE = "bundle";
        public static final String COMMON = "common";
        public static final String DATA = "data";
        public static final String DOM = "dom";
        public static final String EVENT_BUS = "eventBus";
        public static final String NETWORK = "network";
        public static final String STORAGE = "storage";
    }
}

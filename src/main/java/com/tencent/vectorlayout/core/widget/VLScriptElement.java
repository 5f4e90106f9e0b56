/*
 * Builds the script-side proxy for a widget on first use. First it collects named Java callbacks
 * through onScriptApiRegister. Then it creates a script object whose listed function names are
 * routed through one FunctionDispatcher, which looks each name up in that registry. The proxy is
 * cached until released. After that, the next asScriptObject builds a new proxy but reuses the
 * registry and dispatcher. A flag forces overrides of onScriptApiRegister to call super.
 */
package com.tencent.vectorlayout.core.widget;

import androidx.annotation.CallSuper;

import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.easyscript.FunctionDispatcher;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>脚本引擎与widget之间的交互处理模块</p>
 */
class VLScriptElement implements IVLScriptElement {
    private final VLContext mVLContext;
    private ScriptValue mScriptProxy;
    private FunctionDispatcher mFuncDispatcher;
    private Map<String, JavaCallback> mApiRegistry;
    private boolean mCheckApiRegisterCallSuper;

    public VLScriptElement(VLContext vlContext) {
        mVLContext = vlContext;
    }

    @Override
    public final ScriptValue asScriptObject() {
        // 脚本proxy对象存在则直接返回
        if (mScriptProxy != null && !mScriptProxy.isReleased()) {
            return mScriptProxy;
        }

        // 未注册api方法 则先注册api方法
        if (mApiRegistry == null || mApiRegistry.size() <= 0) {
            mApiRegistry = new HashMap<>();
            mCheckApiRegisterCallSuper = false;
            // 注册widget脚本api方法
            onScriptApiRegister();
            // The flag is reset before the call and only the base implementation sets it. An
            // override that skips super throws here, after its registrations are already in the
            // map.
            if (!mCheckApiRegisterCallSuper) {
                // 强制子类复写该方法的时候，要调用super方法
                throw new IllegalStateException("must call super.onScriptApiRegister()");
            }
        }

        // 创建并注册api转发处理器
        if (mFuncDispatcher == null) {
            mFuncDispatcher = new FunctionDispatcher() {
                @Override
                public Object dispatchScriptFunction(String funcName, ScriptValue caller,
                                                     ScriptValue args) {
                    // A name missing from the registry returns null to the script.
                    JavaCallback callback = mApiRegistry.get(funcName);
                    if (callback != null) {
                        return callback.invoke(caller, args);
                    }
                    return null;
                }
            };
        }

        ScriptValue proxy = mVLContext.getScript().createObject();
        // Only the names present at build time are bound to this proxy. A later registerScriptApi
        // updates the map the dispatcher reads, but not the proxy's function list.
        String[] apiNames = mApiRegistry.keySet().toArray(new String[0]);
        mVLContext.getScript().registerFunctionDispatcher(proxy, apiNames, mFuncDispatcher);

        // 脚本proxy对象建立之后
        // 子类可以复写该方法来进行proxy对象注册相关操作
        mScriptProxy = proxy;
        onScriptValueCreated(proxy);
        return proxy;
    }

    /**
     * 子类可复写该方法处理新创建的脚本value
     */
    public void onScriptValueCreated(ScriptValue proxy) {
        // do nothing
    }

    /**
     * 子类可复写该方法来进行api注册
     */
    @CallSuper
    public void onScriptApiRegister() {
        mCheckApiRegisterCallSuper = true;
    }

    /**
     * 供子类在 {@link #onScriptApiRegister()}调用
     */
    public void registerScriptApi(String funcName, JavaCallback function) {
        // mApiRegistry is null until the first asScriptObject, so calling this earlier throws
        // NullPointerException.
        mApiRegistry.put(funcName, function);
    }

    @CallSuper
    public void release() {
        // Only the proxy is dropped; the registry and dispatcher stay for the next asScriptObject.
        if (mScriptProxy != null) {
            mScriptProxy.release();
            mScriptProxy = null;
        }
    }
}

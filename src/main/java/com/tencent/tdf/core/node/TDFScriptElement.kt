/*
 * Exposes a render node to the script environment as a lazily created proxy object. The proxy
 * comes from the global _createDomProxy, which receives a helper object with an _expand function.
 * When script calls _expand, the API registry is built through onScriptApiRegister, and every
 * registered name is bound to one dispatcher that looks up the matching Java callback. Subclasses
 * add APIs with registerScriptApi inside onScriptApiRegister and must call super.
 */
package com.tencent.tdf.core.node

import androidx.annotation.CallSuper
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.vectorlayout.core.widget.IVLScriptElement
import com.tencent.vectorlayout.easyscript.FunctionDispatcher
import com.tencent.vectorlayout.scripting.JavaCallback
import com.tencent.vectorlayout.scripting.ScriptValue

abstract class TDFScriptElement constructor(internal val node: TDFRenderNode) : IVLScriptElement {
    val cardContext: TDFCardLikeContext = node.cardContext
    private var mApiRegistry: MutableMap<String, JavaCallback>? = null
    private var mScriptProxy: ScriptValue? = null
    private var mFuncDispatcher: FunctionDispatcher? = null
    private var mCheckApiRegisterCallSuper = false

    /**
     * A cached proxy is reused only while it has not been released; otherwise a new one is
     * created.
     */
    override fun asScriptObject(): ScriptValue {
        mScriptProxy?.let {
            if (!it.isReleased()) {
                return it
            }
        }
        val expandFunc = cardContext.scriptEnv.createObject()
        expandFunc.registerFunction("_expand") { _: ScriptValue, args: ScriptValue ->
            val mvOb = args.getScriptValue(0)
            expandScriptObject(mvOb)
        }
        mScriptProxy = cardContext.scriptEnv.globalThis().executeValueFunction("_createDomProxy", expandFunc)
        // The helper is released once the proxy exists, because only the proxy is kept.
        expandFunc.release()
        return mScriptProxy!!
    }

    private fun expandScriptObject(scriptObject: ScriptValue) {
        // The registry is built on first expansion, and again whenever it is empty. A subclass
        // that registers nothing therefore rebuilds it on every expansion.
        if (mApiRegistry == null || mApiRegistry?.isEmpty() == true) {
            mApiRegistry = HashMap()
            mCheckApiRegisterCallSuper = false
            onScriptApiRegister()
            if (!mCheckApiRegisterCallSuper) {
                // The flag is reset just before the call, so it is still false only if an override
                // skipped super.
                throw IllegalStateException("must call super.onScriptApiRegister()")
            }
        }
        if (mFuncDispatcher == null) {
            mFuncDispatcher = object : FunctionDispatcher() {
                override fun dispatchScriptFunction(funcName: String, thiz: ScriptValue, args: ScriptValue): Any? {
                    val context = mApiRegistry!![funcName]
                    return context?.invoke(thiz, args)
                }
            }
        }

        val functions: Array<String>? = mApiRegistry?.keys?.toTypedArray()
        cardContext.scriptEnv.registerFunctionDispatcher(scriptObject, functions, mFuncDispatcher)
        onScriptValueExpanded(scriptObject)
    }

    fun registerScriptApi(funcName: String, callback: JavaCallback) {
        // Takes effect only once the registry exists, that is during or after the first expansion;
        // earlier calls are silently dropped.
        mApiRegistry?.put(funcName, callback)
    }

    @CallSuper
    open fun onScriptApiRegister() {
        mCheckApiRegisterCallSuper = true
    }

    open fun onScriptValueExpanded(scriptObject: ScriptValue) {

    }

    @CallSuper
    internal open fun release() {
        // Only the proxy is dropped here, so the next asScriptObject call builds a fresh one.
        mScriptProxy?.release()
        mScriptProxy = null
    }

    abstract fun updateScriptDataSet(key: String, value: Any?)
}

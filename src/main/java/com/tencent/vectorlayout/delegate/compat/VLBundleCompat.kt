/*
 * Declares the bundle operations that card code calls, so that a bundle backend such as
 * TDFBundleInternal can sit behind one interface: script modules, card lookup, event bus, native
 * widget view pool, language changes and release.
 */
package com.tencent.vectorlayout.delegate.compat

import com.tencent.vectorlayout.VLBundle
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLEventBus
import com.tencent.vectorlayout.core.page.IVLNativeWidgetViewPool
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler

interface VLBundleCompat {
    fun addScriptModule(name: String, handler: IScriptInterfaceHandler)
    fun getBundleUrl(): String
    /**
     * In TDFBundleInternal the three getCard overloads report failure in different ways: a null
     * result alone, a code written into error[0], or a callback.
     */
    fun getCard(cardUrl: String): VLCard?
    fun getCard(cardUrl: String, error: IntArray?): VLCard?
    fun getCard(cardUrl: String?, callback: VLBundle.IGetCardCallback?)
    fun getEventBus(): VLEventBus?
    fun getNativeWidgetViewPool(): IVLNativeWidgetViewPool?
    fun getScriptEnv(): VLScriptEngine
    fun onLanguageChanged(i18nConfigStr: String)
    fun release()
    fun removeScriptModule(name: String)
    /**
     * TDFBundleInternal always returns true here.
     */
    fun setEventBus(eventBus: VLEventBus): Boolean
}

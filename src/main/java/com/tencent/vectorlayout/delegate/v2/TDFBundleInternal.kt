/*
 * Adapts a TDF bundle to VLBundleCompat by forwarding most calls to a TDFBundle built from the URL
 * and the custom node classes. Card loading runs the bundle's suspending createCard under
 * runBlocking and wraps a success in a VLCard. A failure is reported as a numeric code in an
 * IntArray slot. Each load is bracketed by begin and end calls on the card-creation tracer. The
 * callback overload runs the same blocking path on an IO thread. getScriptEnv is not supported and
 * always throws.
 */
package com.tencent.vectorlayout.delegate.v2

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.common.TDFLoadCardException
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.vectorlayout.VLBundle
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLEventBus
import com.tencent.vectorlayout.core.page.IVLNativeWidgetViewPool
import com.tencent.vectorlayout.delegate.compat.VLBundleCompat
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import com.tencent.vectorlayout.vninjector.VLInjectorWrapper
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager
import kotlinx.coroutines.runBlocking

class TDFBundleInternal(bundleUrl: String, customNodes: Map<String, Class<out TDFCustomNode>>): VLBundleCompat {
    private val bundle = TDFBundle(bundleUrl, customNodes).apply {
        // The injector's script module factory serves the module names the bundle does not know.
        VLInjectorWrapper.ME.scriptModuleFactory?.let { setScriptFactory(it) }
    }

    private fun beginTraceWithUrl(cardUrl: String) {
        VLTraceManager.getTDFCreateCardTracer().begin().extra("bundle_id", bundle.bundleRootDir).extra("card_path", cardUrl)
    }

    private fun endTraceWithCode(resultCode: String) {
        VLTraceManager.getTDFCreateCardTracer().extra("result_code", resultCode).end()
    }

    private fun extraTraceWithError(e: Throwable) {
        // If the exception is not a TDFLoadCardException, or its code is null, the code falls back
        // to 125, the same value getCard writes into error[0].
        val errorCode = (e as? TDFLoadCardException)?.errorCode ?: 125
        VLTraceManager.getTDFCreateCardTracer().extra("exception_message", e.message).extra("error_code", errorCode.toString())
    }

    override fun addScriptModule(
        name: String,
        handler: IScriptInterfaceHandler
    ) {
        bundle.addScriptModule(name, handler)
    }

    override fun getBundleUrl(): String = bundle.bundleRootDir

    override fun getCard(cardUrl: String): VLCard? {
        // An empty URL fails fast here with IllegalArgumentException, while the two-argument
        // overload returns null with code 119. The one-slot scratch array throws the code away.
        require(cardUrl.isNotEmpty()) { "cardUrl is empty!" }
        return getCard(cardUrl, IntArray(1))
    }

    override fun getEventBus(): VLEventBus? = bundle.eventBus

    override fun getNativeWidgetViewPool(): IVLNativeWidgetViewPool? = bundle.nativeWidgetViewPool

    override fun getScriptEnv(): VLScriptEngine = throw UnsupportedOperationException()

    override fun onLanguageChanged(i18nConfigStr: String) {
        bundle.onLanguageChanged(i18nConfigStr)
    }

    override fun removeScriptModule(name: String) {
        bundle.removeScriptModule(name)
    }

    override fun release() {
        bundle.release()
    }

    override fun setEventBus(eventBus: VLEventBus): Boolean {
        bundle.setEventBus(eventBus)
        return true
    }

    override fun getCard(
        cardUrl: String,
        error: IntArray?
    ): VLCard? {
        // The error array is optional: every write to it goes through ?., so a null array only
        // loses the code.
        if (cardUrl.isEmpty()) {
            error?.set(0, 119)
            return null
        }

        // trace
        beginTraceWithUrl(cardUrl)

        // runBlocking holds the calling thread until createCard finishes. The callback overload
        // avoids this by calling from an IO thread.
        val result = runBlocking { bundle.createCard(cardUrl) }
        val exception = result.exceptionOrNull()

        // Example: a TDFLoadCardException with errorCode 7 writes 7 to error[0] and ends the trace
        // with result code "2".
        exception?.let {
            error?.set(0, (it as? TDFLoadCardException)?.errorCode ?: 125)
            extraTraceWithError(it)
            endTraceWithCode("2")
            return null
        }

        // A success that holds a null card is not an exception, so it gets code 104 instead of 0.
        return result.getOrNull()?.let {
            error?.set(0, 0)
            endTraceWithCode("0")
            return VLCard(it)
        } ?: run { // 这里补上一个兜底错误码
            error?.set(0, 104)
            endTraceWithCode("2")
            return null
        }
    }

    override fun getCard(
        cardUrl: String?,
        callback: VLBundle.IGetCardCallback?
    ) {
        // Unlike the two-argument getCard, this overload throws on the caller's thread for a null
        // or empty URL or a null callback, before any work is scheduled.
        require(!cardUrl.isNullOrEmpty()) { "cardUrl is empty!" }
        requireNotNull(callback) { "GetCardCallback should not been null!" }
        VLThreadManager.getInstance().execIo {
            val errorCodeContainer = IntArray(1)
            val card = getCard(cardUrl, errorCodeContainer)
            // The callback runs on the IO thread with a null first argument. card is null whenever
            // the code is nonzero.
            callback.onGetCard(null, cardUrl, card, errorCodeContainer[0])
        }
    }
}

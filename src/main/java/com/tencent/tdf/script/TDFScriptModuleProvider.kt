/*
 * Supplies script modules to the script engine by name, creates them on first request and caches
 * those not tied to a card. Built-in names give bundle, network, storage and event bus modules,
 * plus dom, common and data modules taken from the card with the matching script id. Any other
 * name goes to the bundle's script factory and is wrapped. setScriptEngine must be called before
 * any module is created, because the lateinit engine throws if it is read while unset. release
 * releases every cached module and then empties the cache.
 */
package com.tencent.tdf.script

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.vectorlayout.easyscript.AbsScriptModule
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider
import com.tencent.vectorlayout.impl.script.plugin.VLNetworkManager
import com.tencent.vectorlayout.impl.script.plugin.VLBundleEnv
import com.tencent.vectorlayout.impl.script.plugin.VLStorage
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.vectorlayout.script.modules.BundleModule
import com.tencent.vectorlayout.script.modules.EventBusModule
import com.tencent.vectorlayout.script.modules.InterfaceHandleModule
import com.tencent.vectorlayout.script.modules.NetworkModule
import com.tencent.vectorlayout.script.modules.StorageModule
import java.util.concurrent.ConcurrentHashMap

class TDFScriptModuleProvider(private val bundle: TDFBundle) : IScriptModuleProvider {

    private lateinit var scriptEngine: VLScriptEngine

    internal fun setScriptEngine(engine: VLScriptEngine) {
        scriptEngine = engine
    }

    /**
     * The cache is keyed by name only, with no card id, so getModule stores only modules whose
     * isCardContextual is false; registerModule stores its module whatever that flag is.
     */
    private val modules = ConcurrentHashMap<String, AbsScriptModule>()

    private fun createModule(cardObjId: Int, name: String): AbsScriptModule? {
        when (name) {
            "bundle" -> return BundleModule(
                scriptEngine,
                VLBundleEnv()
            )

            "network" -> return NetworkModule(
                scriptEngine,
                VLNetworkManager()
            )

            "storage" -> return StorageModule(
                scriptEngine,
                VLStorage(bundle.bundleRootDir, scriptEngine)
            )

            "dom" -> {
                // The card is found by the script object id the engine passed in; if no card
                // matches, the result is null and nothing is cached.
                return bundle.findCardByScriptId(cardObjId)?.domModule
            }

            "common" -> {
                return bundle.findCardByScriptId(cardObjId)?.commonModule
            }

            "data" -> {
                return bundle.findCardByScriptId(cardObjId)?.dataModule
            }

            "eventBus" -> {
                // With no event bus on the bundle this returns null at once, and the external
                // factory is not tried.
                val eventBus = bundle.eventBus ?: return null
                return EventBusModule(scriptEngine, eventBus.asIEventBus())
            }
        }
        // Only names outside the when reach this point; a matched branch returns even when its
        // result is null.
        val module = bundle.scriptFactory?.createExternalModule(name)
        if (module != null) {
            return InterfaceHandleModule(scriptEngine, module)
        }
        return null
    }

    override fun getModule(cardObjId: Int, name: String?): AbsScriptModule? {
        if (name == null) {
            return null
        }
        // A second "network" request from any card returns the first cached instance, while
        // card-contextual modules are looked up again on every call.
        var module = modules[name]
        if (module == null) {
            module = createModule(cardObjId, name)
            if (module != null && !module.isCardContextual) {
                modules[name] = module
            }
        }
        return module
    }

    override fun registerModule(name: String?, module: AbsScriptModule?) {
        if (name != null && module != null) {
            // This replaces any cached module of the same name without releasing the old one.
            modules[name] = module
        }
    }

    override fun unregisterModule(name: String?) {
        name ?: return
        // The removed module is not released here.
        modules.remove(name)
    }

    override fun release() {
        modules.forEach { (_, module) ->
            module.release()
        }
        modules.clear()
    }
}

/*
 * Base for bundles that fixes the bundle's root directory and holds an event bus and a script
 * module factory. Both stay null until their setters are called. Subclasses supply card lookup by
 * script id, script module registration, reactivity and a native view pool.
 */
package com.tencent.tdf.bundle

import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.vectorlayout.VLEventBus
import com.tencent.vectorlayout.core.page.ICardLike
import com.tencent.vectorlayout.data.reactivity.VLReactivity
import com.tencent.vectorlayout.script.IScriptModuleFactory
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import java.io.File

abstract class AbsTDFBundle constructor(
    bundleUrl: String,
    val customNodes: Map<String, Class<out TDFCustomNode>>
) : ITDFBundle {


    abstract fun findCardByScriptId(cardObjId: Int): ICardLike?

    abstract fun notifyCardScriptInit(cardLike: ICardLike, cardObjId: Int)

    abstract val reactivity: VLReactivity


    abstract fun addScriptModule(name: String?, handler: IScriptInterfaceHandler?)

    abstract fun removeScriptModule(name: String?)

    var eventBus: VLEventBus? = null
        private set

    var scriptFactory: IScriptModuleFactory? = null
        private set
    
    // 所有的资源路径都相对这个目录
    val bundleRootDir: String
    
    abstract val nativeWidgetViewPool: ITDFNativeRenderViewPool?

    init {
        // Appends the platform separator when it is missing, so "/data/bundle" and "/data/bundle/"
        // both become "/data/bundle/" and relative resource paths can be concatenated directly.
        bundleRootDir = if (bundleUrl.endsWith(File.separator)) {
            bundleUrl
        } else {
            bundleUrl + File.separator
        }
    }

    override fun setEventBus(eventBus: VLEventBus) {
        this.eventBus = eventBus
    }

    fun setScriptFactory(scriptFactory: IScriptModuleFactory) {
        this.scriptFactory = scriptFactory
    }
}

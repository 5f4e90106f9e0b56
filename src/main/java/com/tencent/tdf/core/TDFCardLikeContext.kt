/*
 * Holds what a card or component needs while it renders: bundle, data source, expressions, styles,
 * script engine and its script object. Reactivity, custom nodes and the native view pool are taken
 * from the data source and bundle once, at construction. Subclasses supply the business delegate
 * and surface invalidation, and release ends the data source and the script object.
 */
package com.tencent.tdf.core

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.IDomTaskScheduler
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.vectorlayout.core.url.VLCardUrl
import com.tencent.vectorlayout.core.url.VLImageUrl
import com.tencent.vectorlayout.core.video.IVLVideoPlayerManager
import com.tencent.vectorlayout.data.data.VLPageDataSource
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.data.reactivity.VLReactivity
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue
import java.util.concurrent.atomic.AtomicInteger

abstract class TDFCardLikeContext(
    val bundle: TDFBundle,
    val cardUrl: VLCardUrl,
    val dataSource: VLPageDataSource,
    val expression: TDFExpression,
    val styleSheet: TDFStyleSheet,
    val playerManager: IVLVideoPlayerManager,
    val domTaskScheduler: IDomTaskScheduler,
    val scriptEnv: EasyScript,
    scriptObj: ScriptValue?
) {
    val reactivity: VLReactivity

    val customNodes: Map<String, Class<out TDFCustomNode>>

    val nativeRenderViewPool: ITDFNativeRenderViewPool?
    private val matchImageInfoCache: HashMap<String, VLImageUrl.MatchImageInfo> = HashMap()
    val cardScriptId: Int

    abstract val businessDelegate: ITDFCardBusinessDelegate?

    init {
        reactivity = dataSource.reactivity
        customNodes = bundle.customNodes
        nativeRenderViewPool = bundle.nativeWidgetViewPool
        // 0 when there is no script object or it is undefined; otherwise the id is read from its
        // "$cardId" property.
        cardScriptId =
            if (scriptObj != null && !scriptObj.isUndefined) scriptObj.getInteger("\$cardId") else 0
    }

    val cardScript: ScriptValue? = scriptObj

    // Relative image paths are resolved against the card's bundle once and cached.
    fun getMatchImageInfo(url: String): VLImageUrl.MatchImageInfo? {
        if (url.isEmpty() || url.contains(":/")) {
            return null
        }
        var imageInfo = matchImageInfoCache[url]
        if (imageInfo == null) {
            imageInfo = VLImageUrl(url, cardUrl).getImageFilePath(cardUrl.bundleId)
            matchImageInfoCache[url] = imageInfo
        }
        return imageInfo
    }

    fun queryValue(keyPath: VLKeyPath): Any? {
        return dataSource.query(keyPath)
    }

    /**
     * Releases only the data source and this context's own script object; the scriptEnv, which
     * components share with their parent, is left alone.
     */
    fun release() {
        dataSource.release()
        if (cardScript != null) {
            cardScript.release()
        }
    }

    fun getExpression(astId: String): TDFAST? {
        return expression.getAST(astId)
    }

    abstract fun invalidateSurface()

    companion object {
        // Process-wide counter shared by every context; the factory takes ids with
        // getAndIncrement, so they run 1, 2, 3 and so on.
        val cardIdGenerator = AtomicInteger(1)
    }
}

/*
 * Builds card and component contexts from a template. A card gets a new page data source chained
 * to the bundle data source, a script engine from the provider and its own video player manager. A
 * component reuses its parent's reactivity, script engine, player manager and scheduler, and
 * starts with the template's props written into its data. Both paths run execScriptObjectThis,
 * which returns the engine through a one-slot array next to the script object.
 */
package com.tencent.tdf.core

import android.text.TextUtils
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.IDomTaskScheduler
import com.tencent.tdf.card.IScriptEngineProvider
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.vectorlayout.card.VNVideoPlayerManager
import com.tencent.vectorlayout.component.VLComponentPageDataSource
import com.tencent.vectorlayout.data.data.VLPageDataSource
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource
import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil
import org.json.JSONObject

class TDFCardLikeContextFactory {
    companion object {
        // Picks the given engine or one from the provider, hands it back through
        // outScriptEngine and extracts the template's script object with a fresh card id.
        @JvmStatic
        private fun execScriptObjectThis(
            bundle: TDFBundle,
            template: TDFCardTemplate,
            inScriptEngine: VLScriptEngine?,
            outScriptEngine: Array<VLScriptEngine?>?,
            engineProvider: IScriptEngineProvider?
        ): ScriptValue? {
            // A given engine wins; with none, engineProvider must be non-null or the !! throws.
            // Card creation passes a provider and no engine, component creation the reverse.
            val engine = inScriptEngine ?: engineProvider!!.getScriptEngine(bundle)
            // The engine is reported before any script work, even when no script object comes out,
            // so callers can read slot 0 unconditionally.
            outScriptEngine?.set(0, engine)
            val pair = template.script
            val thisObject = pair?.let {
                val varName = it.first
                val relativeScriptPath = it.second
                // A null script pair or an empty variable name yields no script object and
                // consumes no card id.
                if (!TextUtils.isEmpty(varName)) {
                    // An empty relative path means the script lives in the template's own file;
                    // otherwise the path is joined to the bundle root.
                    val scriptFilePath =
                        if (TextUtils.isEmpty(relativeScriptPath)) template.absoluteFilePath else VLFileUtil.appendFilePath(
                            bundle.bundleRootDir, relativeScriptPath
                        )
                    val scriptId = TDFCardLikeContext.cardIdGenerator.getAndIncrement()
                    engine
                        .extractCardObjectAndSetId(
                            varName,
                            template.scriptByteCode,
                            scriptFilePath,
                            scriptId,
                            VLScriptEngine.ScriptVersion.V2
                        )
                } else {
                    null
                }
            }
            return thisObject
        }

        @JvmStatic
        fun newCardContext(
            bundle: TDFBundle,
            template: TDFCardTemplate,
            domTaskScheduler: IDomTaskScheduler,
            engineProvider: IScriptEngineProvider,
            bundleDataSource: VLWeakObserverDataSource
        ): TDFCardContext {
            val reactivity = bundleDataSource.reactivity
            val renderData = template.renderData
            val jsonCardDataInfo = VLJsonCardDataInfo(renderData)
            val pageDataSource =
                VLPageDataSource(reactivity, jsonCardDataInfo, bundleDataSource)
            // Filled by execScriptObjectThis, which writes slot 0 before returning, so the !!
            // below finds it set.
            val scriptEngines = arrayOfNulls<VLScriptEngine>(1)
            val scriptObjectThis = execScriptObjectThis(
                bundle,
                template,
                null,
                scriptEngines,
                engineProvider
            )
            val cardUrl = template.cardUrl
            // Each card gets a fresh VNVideoPlayerManager; components created from this context
            // reuse it.
            return TDFCardContext(
                bundle,
                cardUrl,
                pageDataSource,
                template.expression,
                template.styleSheet.clone(),
                VNVideoPlayerManager(),
                domTaskScheduler,
                scriptEngines[0]!!,
                scriptObjectThis
            )
        }

        @JvmStatic
        fun newComponentContext(
            parentContext: TDFCardLikeContext,
            template: TDFCardTemplate
        ): TDFComponentContext {
            val renderData = template.renderData
            val jsonCardDataInfo = VLJsonCardDataInfo(renderData)
            // The component's data sits on the parent's reactivity and is linked to both the
            // bundle data source and the parent's data source.
            val pageDataSource = VLComponentPageDataSource(
                parentContext.reactivity,
                jsonCardDataInfo.deepCopy(),
                parentContext.dataSource.bundleDataSource,
                parentContext.dataSource
            )
            val props = template.props
            // props must be a JSON object string or JSONObject throws. Each top-level key becomes
            // a key path, so {"title":"A","n":2} writes "A" at title and 2 at n.
            if (props != null && props.isNotEmpty()) {
                val json = JSONObject(props)
                val it = json.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    val value = json.opt(key)
                    // opt returns null only for absent keys; an explicit JSON null arrives as
                    // JSONObject.NULL and is still written.
                    if (value != null) {
                        pageDataSource.updateData(VLKeyPath(key), value)
                    }
                }
            }
            val scriptEngines = arrayOfNulls<VLScriptEngine>(1)
            // Passing the parent's engine means no provider is consulted; the cast throws if the
            // parent's scriptEnv is not a VLScriptEngine.
            val scriptObjectThis = execScriptObjectThis(
                parentContext.bundle,
                template,
                parentContext.scriptEnv as VLScriptEngine,
                scriptEngines,
                null
            )
            return TDFComponentContext(
                parentContext,
                template.cardUrl,
                pageDataSource,
                template.expression,
                template.styleSheet.clone(),
                scriptEngines[0]!!,
                scriptObjectThis
            )
        }
    }
}

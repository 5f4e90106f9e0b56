/*
 * Resolves card ids of one bundle to parsed card templates, builds cards from them, and tracks the
 * script modules and script-created cards of that bundle. A request goes from createCard to
 * parseCardTemplate, which checks a hot-reload template in debug builds, then a finished-template
 * cache, then a table of in-flight loads, and only then starts loadCardTemplateSuspend. Both
 * caches sit in the companion object, so all bundles share them, keyed by absolute file path.
 * Script modules are kept in a local map and also registered with TDFMultiDomThreadHolder, and
 * release clears the local side before the holder side.
 */
package com.tencent.tdf.bundle

import android.text.TextUtils

import androidx.annotation.Keep
import androidx.annotation.MainThread

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.common.TDFLoadCardException
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.tdf.develop.hmr.HMRTemplateCache
import com.tencent.vectorlayout.app.tool.VLBundleUtils
import com.tencent.vectorlayout.core.page.ICardLike
import com.tencent.vectorlayout.core.url.VLCardUrl
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.data.reactivity.VLReactivity
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import com.tencent.vectorlayout.vlcomponent.custom.VLNativeWidgetViewPool
import com.tencent.vectorlayout.vnutil.VLEnvironment
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.Result

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * On success hands the value to [onSuccess]; on failure passes the same exception on as the result.
 * Being inline, a `return` inside [onSuccess] leaves the calling function.
 */
private inline fun <T, R> Result<T>.tdfgetOrReturnFailResult(onSuccess: (T) -> Result<R>): Result<R> {
    return fold({ onSuccess(it) }, { Result.failure(it) })
}

/**
 * TDF包，负责各种业务数据的管理和脚本数据的接入。
 */
@Keep
class TDFBundle(
    val bundleUrl: String,
    customNodes: Map<String, Class<out TDFCustomNode>>
) : AbsTDFBundle(bundleUrl, customNodes) {

    // 创建卡片后，脚本引用Div，这里弱持有Div，统一管理
    private val scriptedCards = ConcurrentHashMap<Int, WeakReference<ICardLike>>()
    // 一个TDFBundle包持有一个js模块列表
    private val bundleJsModule: HashMap<String, IScriptInterfaceHandler> = HashMap<String, IScriptInterfaceHandler>()

    override val reactivity: VLReactivity = VLReactivity()
    private val customNodeViewPool: VLNativeWidgetViewPool = VLNativeWidgetViewPool()
    /**
     * Volatile because onLanguageChanged writes this on the caller's thread, while the IO task it
     * posts reads it later.
     */
    @Volatile
    internal var i18nConfigStr: String? = null


    @JvmSynthetic
    internal fun getCustomNodes(): Map<String, Class<out TDFCustomNode>> {
        return customNodes
    }


    @Keep
    override fun addScriptModule(name: String?, op: IScriptInterfaceHandler?) {

        // A null or empty name, or a null handler, is ignored without error; a repeated name
        // replaces the earlier handler.
        if (TextUtils.isEmpty(name) || op == null) {
            return
        }

        bundleJsModule[name!!] = op
        TDFMultiDomThreadHolder.registerScriptModule(this, name, op)
    }

    /**
     * Each dependency pair of card id and template gets its URL and path from the same bundle root
     * that parseCardTemplate uses, so a later request for that id is served from the template
     * cache without loading. Only the first level is handled here; dependencies of dependencies
     * are not walked.
     */
    private fun cacheDependenciesCard(info: TDFCardTemplate) {
        for (item in info.dependencies) {
            val cardId = item.first
            val template = item.second
            val innerUrl = VLCardUrl(bundleRootDir, cardId)
            val filePath = getFilePath(innerUrl, bundleRootDir)
            template.cardUrl = innerUrl
            template.absoluteFilePath = filePath
            cacheTemplate(filePath, template)
        }
    }



    /**
     * Makes all concurrent requests for one file path share a single load; any exception while
     * waiting is turned into a failure with code 133.
     */
    private suspend fun getDeferredCache(cardUrl: VLCardUrl, filePath: String): Result<TDFCardTemplate> {
        return coroutineScope {
            try {
                // The lookup and insert run under the map's monitor, so two callers for the same
                // path cannot both start a load.
                val deferred = synchronized(sCardTemplateDeferredCache) {
                    var data = sCardTemplateDeferredCache[filePath]
                    // 已完成但失败的加载任务不复用，重新加载
                    if (data != null && (data.isCancelled || data.isCompleted && data.getCompleted().isFailure)) {
                        sCardTemplateDeferredCache.remove(filePath)
                        data = null
                    }

                    if (data == null) {
                        data = async {
                            loadCardTemplateSuspend(cardUrl, filePath)
                        }
                        // With caching disabled, nothing is stored here, so every caller starts
                        // its own load.
                        cacheDeferred(filePath, data)
                    }
                    data
                }
                // Awaiting happens outside the lock, so slow loads do not block requests for other
                // paths.
                deferred.await()
            } catch (e: Throwable){
                Result.failure(TDFLoadCardException(e.message, 133))
            }
        }
    }

    private suspend fun loadCardTemplateSuspend(cardUrl: VLCardUrl, filePath: String): Result<TDFCardTemplate> {
        var template: TDFCardTemplate
        // A failure from the loader is passed on unchanged; only a successful load reaches the
        // lambda.
        return TDFDefaultBundleLoader().loadCardTemplateAsync(filePath).tdfgetOrReturnFailResult { card ->
            template = try {
                TDFCardTemplate.createAsync(card)
            } catch (e:Throwable){
                // Because the helper is inline, this return leaves loadCardTemplateSuspend with
                // the creation error.
                return Result.failure(e)
            }
            return try {
                template.cardUrl = cardUrl
                template.absoluteFilePath = filePath
                // The main template is cached before its dependencies, so it stays cached even if
                // caching a dependency throws and this call reports failure.
                cacheTemplate(filePath, template)
                //先加载一级依赖
                cacheDependenciesCard(template)
                Result.success(template)
            } catch (e:Throwable){
                Result.failure(e)
            }
        }
    }

    @Keep
    @MainThread
    override suspend fun createCard(url: String): Result<TDFCard> {
        // mapCatching turns an exception thrown by the TDFCard constructor into a failed Result as
        // well.
        return parseCardTemplate(url).mapCatching {
            TDFCard(this, it)
        }
    }

    @Keep
    override fun findCardByScriptId(cardObjId: Int): ICardLike?  {
        // Shares a lock with notifyCardScriptInit, so removing a stale entry cannot erase a card
        // just registered under the same id.
        return synchronized(scriptedCards) {
            val div = scriptedCards[cardObjId]
            val divCache = div?.get()
            if (divCache == null) {
                // 引用为空的情况下，说明这个卡片对象已经被GC了，直接删除
                scriptedCards.remove(cardObjId)
            }
            divCache
        }
    }

    /**
     * Returns the live map, so callers see later additions and removals.
     */
    fun getScriptHandler(): HashMap<String, IScriptInterfaceHandler> {
        return bundleJsModule
    }

    /**
     * Held weakly so the bundle does not keep cards alive; a repeated id replaces the earlier
     * card.
     */
    override fun notifyCardScriptInit(cardLike: ICardLike, cardObjId: Int) {
        synchronized(scriptedCards) {
            scriptedCards[cardObjId] = WeakReference(cardLike)
        }
    }

    override fun onLanguageChanged(i18nConfigStr: String?) {
        // For example, null or "" is ignored, and sending the value already stored does nothing.
        if (i18nConfigStr.isNullOrEmpty() || i18nConfigStr == this.i18nConfigStr) {
            return
        }
        this.i18nConfigStr = i18nConfigStr
        VLThreadManager.getInstance().execIo {
            // Reads the field when the task runs, not the argument, so a newer value set before
            // then is the one applied.
            val nativeValue = VLBundleUtils.getI18NInfo(bundleRootDir, this.i18nConfigStr)
            val targetDataSource = VLKeyPath("vlbundle.i18n")
            //更新I18N
            TDFMultiDomThreadHolder.notifyBundleDataSourceChanged(this, targetDataSource, nativeValue)
        }
    }

    override suspend fun parseCardTemplate(cardId: String): Result<TDFCardTemplate> {
        val innerUrl = VLCardUrl(bundleRootDir, cardId)
        val filePath = getFilePath(innerUrl, bundleRootDir)
        TDFLogger.i(TAG, "createCard: url=", cardId, ", rootDir=", bundleRootDir, ", filePath=", filePath)
        if (filePath.isNullOrEmpty()) {
            // Code 119 marks a card id that resolves to no file path.
            return Result.failure(TDFLoadCardException("createCardAsync:$cardId", 119))
        }
        // In debug builds a hot-reload template wins over both caches; its URL and path are
        // overwritten before it is returned.
        if (VLEnvironment.isDebug()) {
            HMRTemplateCache.getHMRCardTemplate(bundleUrl, cardId)?.let {
                it.cardUrl = innerUrl
                it.absoluteFilePath = filePath
                return Result.success(it)
            }
        }

        // Finished templates are found here without taking the lock on the in-flight table.
        val cache = sCardInfoCache[filePath]
        if (cache != null) {
            return Result.success(cache)
        }

        return getDeferredCache(innerUrl, filePath)
    }



    @Keep
    override fun release() {
        bundleJsModule.clear()
        // The holder's bundle release runs 2000 ms later on the sub thread, after the local
        // modules are already cleared.
        VLThreadManager.getInstance().postDelayedSub({ TDFMultiDomThreadHolder.releaseBundle(this) }, 2000)

    }

    @Keep
    override fun removeScriptModule(name: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        bundleJsModule.remove(name)
        // Undoes the holder registration made in addScriptModule.
        TDFMultiDomThreadHolder.unregisterScriptModule(this, name)
    }

    override val nativeWidgetViewPool: VLNativeWidgetViewPool
        get() = customNodeViewPool



    companion object {
        const val TAG = "TDFBundle"
        /**
         * A concurrent map, read without a lock in parseCardTemplate.
         */
        private val sCardInfoCache:MutableMap<String, TDFCardTemplate> = ConcurrentHashMap()
        private var sEnableCache = true

        @JvmSynthetic
        @Keep
        val sCardTemplateDeferredCache: HashMap<String, Deferred<Result<TDFCardTemplate>>> = HashMap()

        @JvmSynthetic
        internal fun cacheDeferred(filePath:String, deferred:Deferred<Result<TDFCardTemplate>>) {
            // When caching is off, no new loads are stored, but entries already in the table are
            // still used.
            if (!sEnableCache) {
                return
            }
            sCardTemplateDeferredCache[filePath] = deferred
        }

        private fun cacheTemplate(filePath: String, newInfo: TDFCardTemplate){
            if (!sEnableCache) {
                return
            }
            sCardInfoCache[filePath] = newInfo
        }

        @JvmSynthetic
        private fun getFilePath(url: VLCardUrl, bundleRootDir:String) =
            VLFileUtil.appendFilePath(bundleRootDir, url.targetFilePath)

        @JvmStatic
        fun enableTemplateCache(enable: Boolean) {
            // Turning caching off stops new writes but does not clear entries already cached.
            sEnableCache = enable
        }

        @JvmStatic
        fun isTemplateCacheEnable(): Boolean {
            return sEnableCache
        }
    }
}

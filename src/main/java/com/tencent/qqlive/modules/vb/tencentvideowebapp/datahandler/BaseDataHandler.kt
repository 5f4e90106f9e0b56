/*
 * Keeps a table of listeners keyed by resource id and routes fetch, load and parse results to
 * them, while subclasses do the actual loading and rules parsing. A caller registers listeners
 * first, then calls loadWebApp, whose source value is stored and passed back with each later fetch
 * or load notification. Rules parsing reports directly to the listener registered under the same
 * resource id.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler

/**
 * Data Handler 基类，自带实现为 ResHubDataHandler
 */
abstract class BaseDataHandler {

    /**
     * Keys are never null, because register skips a null resId and registerAll takes non-null
     * keys, so a lookup with a null resId finds nothing.
     */
    private val onDataHandlerListeners: MutableMap<String, OnDataHandlerListener?> = mutableMapOf()

    fun getDataHandlerListener(resId: String?): OnDataHandlerListener? {
        if (resId.isNullOrBlank()) {
            return null
        }
        return onDataHandlerListeners[resId]
    }

    /**
     * Starts at -1 and is shared by all resource ids, so each loadWebApp call replaces the source
     * reported for any result still pending.
     */
    private var source = -1

    abstract fun doLoadWebApp(resId: String?)
    abstract fun doFetchWebAppInfo(resId: String?)

    fun loadWebApp(source: Int, resId: String?) {
        this.source = source
        doLoadWebApp(resId)
    }

    abstract fun getRulesMap(folderPath: String, resId: String): MutableMap<String, MutableMap<String, String>>

    fun parseOfflineRulesFile(folderPath: String, resId: String) {
        // When no listener is registered for resId, the rules file is not read at all, because the
        // safe call skips evaluating its argument.
        onDataHandlerListeners[resId]?.onParseFinish(getRulesMap(folderPath, resId))
    }

    fun notifyWebAppFetchInfoSuccess(resId: String?, data: Any?) {
        onDataHandlerListeners[resId]?.onFetchInfoSuccess(source, data)
    }

    fun notifyWebAppFetchInfoFailure(resId: String?, data: Any?) {
        onDataHandlerListeners[resId]?.onFetchInfoLoadFailure(source, data)
    }

    fun notifyWebAppLoadSuccess(resId: String?, data: Any?) {
        onDataHandlerListeners[resId]?.onLoadSuccess(source, data)
    }

    fun notifyWebAppLoadFailure(resId: String?, data: Any?) {
        onDataHandlerListeners[resId]?.onLoadFailure(source, data)
    }

    /**
     * A repeated resId replaces the earlier listener, and a null listener keeps the key but makes
     * notifications for it do nothing.
     */
    fun register(listener: OnDataHandlerListener?, resId: String?) {
        resId?.let {
            onDataHandlerListeners[it] = listener
        }
    }

    fun registerAll(listeners: Map<String, OnDataHandlerListener>) {
        // Ids already present are overwritten by the incoming listeners.
        onDataHandlerListeners.putAll(listeners)
    }
}

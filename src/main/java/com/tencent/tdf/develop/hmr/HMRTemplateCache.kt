/*
 * Keeps card templates from only the latest hot-reload bundle. Both methods strip one leading
 * slash from the card URL, so "/a/b" and "a/b" share a key. Both are synchronized on the object
 * because they share the bundle name and the map.
 */
package com.tencent.tdf.develop.hmr

import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.vectorlayout.vnutil.tool.VLLogger

/**
 * 缓存热更bundle中的卡片模板（按卡片路径），只保留最近一次热更的bundle。
 */
internal object HMRTemplateCache {

    private const val TAG = "[HMRTemplateCache] "

    private var hmrBundleName: String? = null
    private val hmrTemplateCache = HashMap<String, TDFCardTemplate>()

    @Synchronized
    @JvmStatic
    fun getHMRCardTemplate(bundleName: String, cardUrl: String): TDFCardTemplate? {
        var cardPath = cardUrl
        if (cardPath.startsWith("/")) {
            cardPath = cardPath.substring(1)
        }
        VLLogger.d("debugbox", "${TAG}getHMRCardTemplate bundleName=$bundleName, cardPath=$cardPath")
        VLLogger.d("debugbox", "${TAG}currentCache hmrBundleName=$hmrBundleName, hmrTemplateCache=${hmrTemplateCache.keys}")
        // "*" matches whichever bundle was saved last, and any other name must equal it. For
        // example, after saves for bundle A, a lookup for bundle B returns null even if the path
        // exists.
        if (bundleName != "*" && bundleName != hmrBundleName) {
            return null
        }
        return hmrTemplateCache[cardPath]
    }

    @Synchronized
    @JvmStatic
    fun saveHMRCardTemplate(bundleName: String, cardUrl: String, cardTemplate: TDFCardTemplate) {
        var cardPath = cardUrl
        if (cardPath.startsWith("/")) {
            cardPath = cardPath.substring(1)
        }
        VLLogger.d("debugbox", "${TAG}saveCardTemplate bundleName=$bundleName, cardPath=$cardPath")

        // bundle变更时需要清理cache
        if (bundleName != hmrBundleName) {
            // Saving for "x" and then for "y" leaves only y's templates. The first save also
            // clears the map, because hmrBundleName starts as null.
            hmrTemplateCache.clear()
        }
        hmrBundleName = bundleName
        hmrTemplateCache[cardPath] = cardTemplate
    }
}

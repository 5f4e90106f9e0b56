/*
 * Process-wide cache of Typefaces for the fonts in FontName, plus a registry of views waiting for
 * them. On the first get(), the singleton reads each font's file path from the key-value store,
 * records the non-empty paths and tries to build both file fonts. getTypeface and
 * getAssetsTypeface map a name to its recorded path, returning null when none is set, and then go
 * through a path-keyed cache. Creation errors are caught and logged, and in that case the result
 * is null. notifyFontLoadObservers hands a typeface to every observer registered for that font and
 * then forgets them.
 */
package com.tencent.submarine.font.core

import android.content.res.AssetManager
import android.graphics.Typeface
import android.text.TextUtils
import com.tencent.submarine.font.api.IFontLoad
import com.tencent.submarine.font.wrapper.FontKVWrapper
import com.tencent.submarine.font.wrapper.FontLog
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class FontHelper private constructor() {
    enum class FontName {
        FZCYSJW, // 下载的字体名
        OSWALD
    }

    /**
     * Keyed by path and shared by asset and file fonts; only successful creations are stored, so a
     * failed path is tried again on the next request.
     */
    private val fontCache = HashMap<String, Typeface>()
    private val fontPathMap = HashMap<FontName, String>()
    /**
     * Maps font to observer key to observer. The inner maps are plain HashMaps, which is why every
     * read and write goes through synchronized(fontLoadMap).
     */
    private val fontLoadMap = ConcurrentHashMap<FontName, MutableMap<String, IFontLoad>>()

    init {
        val fzcystjwFontPath = FontKVWrapper.getFontPathFromKV(FontName.FZCYSJW.name)
        val oswaldFontPath = FontKVWrapper.getFontPathFromKV(FontName.OSWALD.name)
        FontLog.i(TAG, "font path:$fzcystjwFontPath")
        FontLog.i(TAG, "font path:$oswaldFontPath")
        setFontPath(FontName.FZCYSJW, fzcystjwFontPath)
        setFontPath(FontName.OSWALD, oswaldFontPath)

        // 创建一次字体
        createFileFont(fzcystjwFontPath)
        createFileFont(oswaldFontPath)
    }

    /**
     * The instance is built when this object is first touched, in get(), under the JVM's
     * class-initialisation lock.
     */
    object Holder {
        val instance = FontHelper()
    }

    companion object {
        private const val TAG = "FontHelper"
        fun get(): FontHelper {
            return Holder.instance
        }
    }

    /**
     * Registering again with the same key for the same font replaces the earlier observer.
     */
    fun addFontObserver(fontName: FontName, key: String, load: IFontLoad) {
        FontLog.d(TAG, "addFontObserver:$key")
        synchronized(fontLoadMap) {
            val map = fontLoadMap[fontName] ?: HashMap<String, IFontLoad>()
            map[key] = load
            fontLoadMap[fontName] = map
        }
    }

    fun createAssetsFont(assets: AssetManager, fontPath: String): Typeface? {
        var typeface: Typeface? = null
        if (fontCache.containsKey(fontPath)) {
            typeface = fontCache[fontPath]
        } else {
            try {
                typeface = Typeface.createFromAsset(assets, fontPath)
                FontLog.i(TAG, "createAssetsFont typeface:$typeface")
                if (typeface != null) {
                    fontCache[fontPath] = typeface
                }
            } catch (error: RuntimeException) {
                error.message?.let {
                    FontLog.e(TAG, it)
                }
            }
        }
        return typeface
    }

    /****
     * 文件下载的字体走这
     * ***/
    fun createFileFont(fontPath: String): Typeface? {
        var typeface: Typeface? = null
        if (fontCache.containsKey(fontPath)) {
            typeface = fontCache[fontPath]
        } else {
            try {
                typeface = Typeface.createFromFile(fontPath)
                FontLog.i(TAG, "createFileFont typeface:$typeface")
                if (typeface != null) {
                    fontCache[fontPath] = typeface
                }
            } catch (error: RuntimeException) {
                error.message?.let {
                    FontLog.e(TAG, it)
                }
            }
        }
        return typeface
    }

    /**
     * Assets字体的走这
     */
    fun getAssetsTypeface(assets: AssetManager, fontName: FontName): Typeface? {
        val fontPath = fontPathMap[fontName]
        if (TextUtils.isEmpty(fontPath)) {
            return null
        }
        return fontPath?.let { createAssetsFont(assets, it) }
    }

    /**
     * 文件下载的字体走这
     */
    fun getTypeface(fontName: FontName): Typeface? {
        val fontPath = fontPathMap[fontName]
        if (TextUtils.isEmpty(fontPath)) {
            return null
        }
        return fontPath?.let { createFileFont(it) }
    }

    fun notifyFontLoadObservers(fontName: FontName, typeface: Typeface) {
        // The whole map is taken out under the lock and called outside it, so observers fire once
        // and must register again to hear a later notification. Example: if two views are waiting
        // on OSWALD, both get the typeface, and a second call only logs "no observers".
        val map = synchronized(fontLoadMap) { fontLoadMap.remove(fontName) }
        if (map.isNullOrEmpty()) {
            FontLog.i(TAG, "notifyFontLoadObservers: no observers")
        } else {
            FontLog.i(TAG, "notifyFontLoadObservers:$fontName $typeface")
            map.forEach {
                it.value?.onFontChange(typeface)
            }
        }
    }

    fun removeFontObserver(fontName: FontName, key: String) {
        synchronized(fontLoadMap) {
            fontLoadMap[fontName]?.remove(key)
        }
    }

    /**
     * A null name, or a null or empty path, is ignored, so a path can be replaced but never
     * cleared.
     */
    fun setFontPath(fontName: FontName?, fontPath: String?) {
        if (fontName == null || TextUtils.isEmpty(fontPath)) {
            return
        }
        if (fontPath != null) {
            fontPathMap[fontName] = fontPath
        }
    }
}

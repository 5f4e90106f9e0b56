/*
 * Keeps a stored path for each of two font names and a boolean font-state entry, all as key-value
 * entries built once when the object loads. Lookups return an empty string for unknown names, and
 * writes to unknown names are dropped.
 */
package app.fontsettings

import com.tencent.submarine.basic.kvimpl.config.KVBool
import com.tencent.submarine.basic.kvimpl.config.KVString

object FontSettings {
    var firstFontName:  String = "FZCYSJW"
    var secondFontName:  String = "OSWALD"

    /**
     * The key is the name's value at load time, so reassigning the name later changes only which
     * argument matches.
     */
    private val firstFontValue = KVString(firstFontName, "")

    private val secondFontValue = KVString(secondFontName, "")

    private val fontState = KVBool("font_state", false)

    fun getFontState(): KVBool {
        return fontState
    }

    fun getFontPath(fontNameStr: String) : String {
        return if (firstFontName == fontNameStr) {
            firstFontValue.get()
        } else if (secondFontName == fontNameStr) {
            secondFontValue.get()
        } else {
            ""
        }
    }

    fun setFontPath(fontNameStr: String, fontPath: String) {
        if (firstFontName == fontNameStr) {
            firstFontValue.put(fontPath)
        } else if (secondFontName == fontNameStr) {
            secondFontValue.put(fontPath)
        }
    }
}

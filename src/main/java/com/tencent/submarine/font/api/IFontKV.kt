/*
 * Supplies the stored file path for a font, looked up by its name.
 */
package com.tencent.submarine.font.api

interface IFontKV {
    fun getFontPath(fontName: String): String
}

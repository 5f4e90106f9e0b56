/*
 * Keeps one process-wide IFontKV and forwards font path lookups to it; until setFontKVWrapper
 * runs, lookups return an empty string.
 */
package com.tencent.submarine.font.wrapper

import com.tencent.submarine.font.api.IFontKV

object FontKVWrapper {
    private var iFontKV: IFontKV? = null
    
    /**
     * 根据传入的字体名称获取字体的存储路径
     * @param fontNameStr 字体名称
     * @return 返回字体的存储路径，未设置时返回空字符串
     */
    @JvmStatic
    fun getFontPathFromKV(fontNameStr: String): String {
        return iFontKV?.getFontPath(fontNameStr) ?: ""
    }
    
    @JvmStatic
    fun setFontKVWrapper(iFontKV: IFontKV) {
        this.iFontKV = iFontKV
    }
}

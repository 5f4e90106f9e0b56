/*
 * Installs the host's key-value store and logger into the font wrappers; FontHelper reads font
 * paths through that store only when it is first created.
 */
package com.tencent.submarine.font

import com.tencent.submarine.font.api.IFontKV
import com.tencent.submarine.font.api.IFontLog
import com.tencent.submarine.font.wrapper.FontKVWrapper
import com.tencent.submarine.font.wrapper.FontLog

object FontModule {
    @JvmStatic
    fun init(iFontKV: IFontKV, iFontLog: IFontLog) {
        FontKVWrapper.setFontKVWrapper(iFontKV)
        FontLog.setLogWrapper(iFontLog)
    }
}

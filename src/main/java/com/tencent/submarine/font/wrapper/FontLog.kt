/*
 * Forwards d, e and i log calls to one registered IFontLog; calls made before setLogWrapper runs
 * are silently dropped.
 */
package com.tencent.submarine.font.wrapper

import com.tencent.submarine.font.api.IFontLog

object FontLog {
    private var iWebAppLog: IFontLog? = null


    @JvmStatic
    fun d(tag: String, content: String) {
        iWebAppLog?.run {
            d(tag, content)
        }
    }

    @JvmStatic
    fun e(tag: String, content: String) {
        iWebAppLog?.run {
            e(tag, content)
        }
    }

    @JvmStatic
    fun i(tag: String, content: String) {
        iWebAppLog?.run {
            i(tag, content)
        }
    }

    @JvmStatic
    fun setLogWrapper(iWebAppLog: IFontLog) {
        // Each call replaces the previously registered logger.
        this.iWebAppLog = iWebAppLog
    }
}

/*
 * Typed configuration lookups with caller-supplied defaults; the string lookup may still return
 * null.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

interface IUniCmdTabConfigProxy {

    fun getConfigBool(key: String?, defValue: Boolean): Boolean

    fun getConfigInt(key: String?, defValue: Int): Int

    fun getConfigString(key: String, defValue: String): String?
}

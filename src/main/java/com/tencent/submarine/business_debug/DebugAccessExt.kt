/*
 * Builds and checks a debug access token. genCKey joins the synced current time and a fixed source
 * tag as key=value pairs separated by '&', then AES-CBC encrypts the result and encodes it as
 * URL-safe Base64. isLegal reverses these steps on the intent's "ckey" extra. A token passes only
 * when its source matches and its time is within five minutes of the synced clock, in either
 * direction.
 */
package com.tencent.submarine.business_debug

import android.content.Intent
import android.util.Base64

import com.tencent.submarine.basic.basicapi.time.SystemTimeSync
import com.tencent.submarine.basic.basicapi.utils.EncryptionUtils

/**
 * 调试工程权限校验
 * 校验 ckey 的来源以及其中时间的有效期
 */
object DebugAccessExt {
    /** AES加密的密钥 */
    private const val AES_KEY = "AES_KEY_16_BYTES"

    /** AES加密的IV */
    private val AES_IV = EncryptionUtils.transformStringToKey("DebugTestActivity").substring(0, 16)

    /** 时间接口标记 */
    private const val INTERVAL = "interval"

    /** 来源标记 */
    private const val SOURCE = "srcapp"

    /** 默认来源 */
    private const val DEFAULT_SOURCE = "Submarine4AndroidHelper"

    /**
     * 生成ckey
     */
    @JvmStatic
    fun genCKey(): String {
        // Neither value contains '&' or '=', so the split parsing in isLegal reads both back
        // unchanged.
        val encryptSource = mapOf(
            INTERVAL to SystemTimeSync.getInstance().getCurrTime().toString(),
            SOURCE to DEFAULT_SOURCE,
        ).map { "${it.key}=${it.value}" }
            .joinToString(separator = "&")
        return EncryptionUtils.aesCbcPkcs5Padding(
            encryptSource,
            AES_KEY,
            AES_IV,
            Base64.URL_SAFE,
        )
    }

    @JvmStatic
    fun isLegal(intent: Intent): Boolean {
        // A missing extra fails the check before any decryption is attempted.
        val ckey = intent.getStringExtra("ckey") ?: return false
        val realValue = EncryptionUtils.decodeAesCbcPkcs5Padding(
            ckey,
            AES_KEY,
            AES_IV,
            Base64.URL_SAFE,
        )
        // A pair without '=' maps to an empty value, and a duplicate key keeps its last pair
        // because toMap overwrites earlier entries.
        val params = realValue.split("&")
            .map {
                val kv = it.split("=")
                val key = kv.getOrNull(0).orEmpty()
                val value = kv.getOrNull(1).orEmpty()
                key to value
            }
            .toMap()
        // A missing or non-numeric interval becomes 0, which fails unless the synced clock itself
        // is within five minutes of zero.
        val interval = params[INTERVAL] ?: "0"
        val intervalValue = interval.toLongOrNull() ?: 0
        val srcIsLegal = params[SOURCE].orEmpty() == DEFAULT_SOURCE
        return isIntervalLegal(intervalValue) && srcIsLegal
    }

    /**
     * 判断当前累计时间是否合法，跟服务器的时间差在合理时间内
     */
    internal fun isIntervalLegal(interval: Long, defaultLegalInterval: Long = 5 * 60 * 1000): Boolean {
        // The default window is 5 * 60 * 1000 = 300000 ms, and the comparison is strict. A stamp
        // 299999 ms away from now passes, while one 300000 ms away fails.
        return Math.abs(SystemTimeSync.getInstance().getCurrTime() - interval) < defaultLegalInterval
    }
}

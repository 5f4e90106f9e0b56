package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 临时秘钥详情
 *
 */
class TmpCosSecretInfo {
    /**
     * Secret ID 获取到的临时秘钥 ID
     */
    @SerializedName("tmp_secret_id")
    @JvmField
    var secretId: String? = null

    /**
     * Secret Key 获取到的临时秘钥 KEY
     */
    @SerializedName("tmp_secret_key")
    @JvmField
    var secretKey: String? = null

    /**
     * X-Cos-Security-Token 获取到的临时秘钥 Token
     */
    @SerializedName("xcos_security_token")
    @JvmField
    var securityToken: String? = null

    /**
     * Expiration 获取到的临时秘钥过期时间
     */
    @SerializedName("expired_time")
    @JvmField
    var expiredTime: Long = 0
}

package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 服务端日志上传状态回包
 *
 */
class RspUpdateLogUploadStatus {
    /**
     * 错误码
     */
    @SerializedName("ret_code")
    @JvmField
    var code = 0

    /**
     * 错误信息
     */
    @SerializedName("ret_msg")
    @JvmField
    var msg: String? = null

    /**
     * 当前服务器时间
     */
    @SerializedName("server_time")
    @JvmField
    var serverTime: Long = 0

    /**
     * 上传至 COS 的路径
     */
    @SerializedName("upload_url")
    @JvmField
    var uploadUrl: String? = null

    /**
     * 临时秘钥详情
     */
    @SerializedName("cos_secret_info")
    @JvmField
    var cosSecretInfo: TmpCosSecretInfo? = null
}

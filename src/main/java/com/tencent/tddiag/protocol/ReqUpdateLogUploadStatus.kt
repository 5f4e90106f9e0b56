package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * client 上报服务端日志上传状态请求参数
 *
 */
class ReqUpdateLogUploadStatus {
    /**
     * 客户端信息
     */
    @SerializedName("client_info")
    @JvmField
    var clientInfo: ClientInfo? = null

    /**
     * 请求时间戳
     */
    @SerializedName("time_stamp")
    @JvmField
    var timestamp: Long = 0

    /**
     * 日志文件加密版本
     */
    @SerializedName("encrypted_version")
    @JvmField
    var encryptedVersion: String? = null

    /**
     * 任务执行状态, 详情参考[UploadStatus]
     */
    @SerializedName("upload_status")
    @UploadStatus
    @JvmField
    var uploadStatus: Int = 0

    /**
     * 上传类型, 详情参考[UploadType]
     */
    @SerializedName("upload_type")
    @UploadType
    @JvmField
    var uploadType: Int = 0

    /**
     * 上传cos路径
     */
    @SerializedName("cos_url")
    @JvmField
    var cosUrl: String? = null

    /**
     * 日志上传失败原因
     */
    @SerializedName("upload_fail_reason")
    @JvmField
    var uploadFailReason: String? = null

    /**
     * 日志上传失败原因值, 详情参考[UploadLogFailReasonType]
     */
    @SerializedName("reason_type")
    @UploadLogFailReasonType
    @JvmField
    var reasonType: Int = 0

    /**
     * 自动上传日志的概览
     */
    @SerializedName("auto_log_info")
    @JvmField
    var autoLogInfo: AutoLogInfo? = null

    /**
     * 拉取日志请求详情
     */
    @SerializedName("pull_log_cmd_info")
    @JvmField
    var pullLogCmdInfo: PullLogCmdInfo? = null

    /**
     * 客户端自定义扩展字段
     */
    @SerializedName("ext_info")
    @JvmField
    var extInfo: String? = null

    /**
     * 请求序列号,用于确定唯一请求
     */
    @JvmField
    var seq: Long = 0
}

package com.tencent.qqlive.modules.vb.apm.analysis.io

import com.google.gson.annotations.SerializedName

/**
 * 内部io统计信息
 */
data class IOStats(
        // 读取字节数
        @SerializedName("totalReadBytes")
        var totalReadBytes: Long = 0,
        // 写入字节数
        @SerializedName("totalWriteBytes")
        var totalWriteBytes: Long = 0,
        // 读取次数
        @SerializedName("totalReadCallCount")
        var totalReadCallCount: Long = 0,
        // 写入次数
        @SerializedName("totalWriteCallCount")
        var totalWriteCallCount: Long = 0,
        // 从磁盘读取字节数
        @SerializedName("totalReadBytesFromDisk")
        var totalReadBytesFromDisk: Long = 0,
        // 写入磁盘字节数
        @SerializedName("totalWriteBytesToDisk")
        var totalWriteBytesToDisk: Long = 0,
        // 被取消写入字节数
        @SerializedName("cancelledWriteBytes")
        var cancelledWriteBytes: Long = 0
)

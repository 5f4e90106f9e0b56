package com.tencent.qqlive.modules.vb.pb.impl.access

/**
 * @Description 接口名，接口名，场景透传信息
 */
data class VBPBBaseReqInfo(
    // 请求id
    val requestId: Int,
    // 服务名，比如 Qlvb.VideoBase.IVideo
    val callee: String?,
    // func名，比如 GetVideo
    val func: String?,
    // 场景透传信息
    val scene: String? = null
)

package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv
import com.tencent.raft.raftannotation.RService

/**
 * 通道管理
 */
@RService(scope = RService.Scope.Singleton, process = RService.ProcessName.ALL)
interface IVBUniCmdService {
    /**
     * 生成请求唯一id
     */
    fun genRequestId(): Int

    /**
     * 发送请求
     *
     * @param request 请求体
     * @param callBack 回调
     * @return int 返回req id
     */
    fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int

    /**
     * 取消请求
     *
     * @param request 请求体
     */
    fun cancelCmdRequest(request: UniCmdRequest)

    /**
     * 取消请求
     *
     * @param requestId 请求id
     */
    fun cancelCmdRequest(requestId: Int)

    /**
     * 切换通道环境
     *
     * @param uniCmdServerEnv 环境
     */
    fun switchCmdServerEnv(uniCmdServerEnv: UniCmdServerEnv)
}

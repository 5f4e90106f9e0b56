/*
 * Exposes unicmd as a RAFT service: construction picks an init config, runs the unicmd init task
 * with it and then takes the shared manager, after which every public method forwards unchanged to
 * that manager.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitTask
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdLog
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdMgr
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.raft.raftframework.RAFT

/**
 * 将 unicmd 接口导出供外部其他 service 使用
 * 如果业务需要更多自定义 api，可新增 service 进行聚合
 */
@RServiceImpl(bindInterface = IVBUniCmdService::class)
class VBUniCmdServiceImpl : IVBUniCmdService{
    /**
     * Assigned last in init, only after UniCmdInitTask.init has run.
     */
    private val uniCmdMgr: UniCmdMgr

    init {
        //外层优先加载，不存在使用inner
        var uniCmdInitConfig: IVBUniCmdInitConfig
        var isUseInner: Boolean = false
        try {
            // Tries an implementation under the empty key first; if that lookup throws, the inner
            // default registered under INIT_CONFIG_IMPL_INNER is used and the flag is set.
            uniCmdInitConfig = RAFT.get(IVBUniCmdInitConfig::class.java,"")
        } catch (e: Exception) {
            uniCmdInitConfig = RAFT.get(IVBUniCmdInitConfig::class.java, INIT_CONFIG_IMPL_INNER)
            isUseInner = true
        }
        // Init runs with whichever config was chosen, before the manager is read in the next
        // steps.
        UniCmdInitTask.init(uniCmdInitConfig.getUniCmdInitConfig())
        UniCmdLog.i(TAG,"init finish, use inner:$isUseInner")
        uniCmdMgr = UniCmdMgr.INSTANCE
    }

    override fun genRequestId(): Int {
        return uniCmdMgr.genRequestId()
    }

    override fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int {
        return uniCmdMgr.sendCmdRequest(request,callBack)
    }

    override fun cancelCmdRequest(request: UniCmdRequest) {
        uniCmdMgr.cancelCmdRequest(request)
    }

    override fun cancelCmdRequest(requestId: Int) {
        uniCmdMgr.cancelCmdRequest(requestId)
    }

    override fun switchCmdServerEnv(uniCmdServerEnv: UniCmdServerEnv) {
        uniCmdMgr.switchCmdServerEnv(uniCmdServerEnv)
    }
}

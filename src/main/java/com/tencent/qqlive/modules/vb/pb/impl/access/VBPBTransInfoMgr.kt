/*
 * Singleton that forwards each request and response transfer-info callback to its listeners in
 * registration order; the access controller is registered at initialization and so receives every
 * call.
 */
package com.tencent.qqlive.modules.vb.pb.impl.access

import okio.ByteString

object VBPBTransInfoMgr {
    private val listeners = ArrayList<IVBPBTransInfoListener>()

    @JvmStatic
    val accessController = VBPBAccessController()

    private fun addListener(listener: IVBPBTransInfoListener?) {
        listener?.let {
            listeners.add(it)
        }
    }

    /**
     * Runs after accessController is initialized, because property initializers and init blocks
     * execute in declaration order.
     */
    init {
        addListener(accessController)
    }

    @JvmStatic
    fun onReqTransInfo(baseReqInfo: VBPBBaseReqInfo?, reqTransInfo: MutableMap<String, ByteString>?) {
        listeners.forEach {
            it.onReqTransInfo(baseReqInfo, reqTransInfo)
        }
    }

    @JvmStatic
    fun onRspTransInfo(baseReqInfo: VBPBBaseReqInfo?, rspTransInfo: MutableMap<String, ByteString>?) {
        listeners.forEach {
            it.onRspTransInfo(baseReqInfo, rspTransInfo)
        }
    }
}

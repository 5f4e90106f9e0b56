package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdAppStateProxy
import com.tencent.raft.raftframework.RAFT

/**
 * Front/background state as the network service's front/background monitor reports it; the app
 * counts as in the foreground until the first switch arrives.
 */
class UniCmdAppStateProxyDefault : IUniCmdAppStateProxy {
    @Volatile
    private var background = false

    private val listener = object : IVBNetworkFrontBackgroundListener {
        override fun onBackground() {
            background = true
        }

        override fun onForeground() {
            background = false
        }
    }

    init {
        RAFT.get(IVBNetworkService::class.java).registerFrontBackgroundListener(listener)
    }

    override fun isBackground(): Boolean {
        return background
    }
}

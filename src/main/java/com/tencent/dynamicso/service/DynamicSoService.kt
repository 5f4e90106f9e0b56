/*
 * Routes each dynamic so request by calling process. In the main process, loading, batch loading
 * and the download and install checks go straight to the shared DynamicSoManager. In any other
 * process they go to a DynamicSoClient built on first use from the RAFT context. The path, extra
 * params, version delegate and version map calls always go to DynamicSoManager, whatever the
 * process. Every method that can reach the client is synchronized on the service instance.
 */
package com.tencent.dynamicso.service

import android.os.Process
import com.tencent.dynamicso.export.BatchLoadSoCallback
import com.tencent.dynamicso.export.LoadSoCallBack
import com.tencent.dynamicso.export.SoVersionInfo
import com.tencent.dynamicso.impl.internal.AppUtils
import com.tencent.dynamicso.impl.output.DynamicSoManager
import com.tencent.dynamicso.ipc.DynamicSoClient
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.raft.raftframework.RAFT
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate
import com.tencent.rdelivery.reshub.api.TargetType

@RServiceImpl(bindInterface = IDynamicSoService::class)
class DynamicSoService : IDynamicSoService {

    companion object {
        private const val TAG = "DynamicSoService"
    }

    /**
     * Cached client, created lazily by client; it is volatile so a reference written by one thread
     * is seen by the others.
     */
    @Volatile
    private var dynamicSoClient: DynamicSoClient? = null

    /**
     * Returns the cached client or creates and stores one. The check and the creation take no lock
     * here, but every caller in this class is synchronized, so creation happens under the instance
     * monitor.
     */
    private val client: DynamicSoClient
        get() {
            var value = dynamicSoClient
            if (value == null) {
                value = DynamicSoClient(RAFT.getContext()).also { dynamicSoClient = it }
            }
            return value
        }

    @Synchronized
    override fun batchLoadSoDynamic(resIdList: Set<String>, callback: BatchLoadSoCallback) {
        LogDebug.i(TAG, "batchLoadSoDynamic")
        if (AppUtils.isMainProcess(RAFT.getContext())) {
            DynamicSoManager.instance.batchLoadSoDynamic(resIdList, callback)
        } else {
            // The client takes a list, so the ids are passed in the set's iteration order.
            client.batchLoadSoDynamic(resIdList.toList(), callback)
        }
    }

    override fun getExtraParams(): Map<String, String> {
        return DynamicSoManager.instance.getExtraParams()
    }

    @Synchronized
    override fun getSoLibPath(resId: String): String {
        return DynamicSoManager.instance.getSoLibPath(resId)

    }

    override fun getSubVersionDelegate(): IResHubVersionDelegate {
        return DynamicSoManager.instance.getSubVersionDelegate()
    }

    /**
     * Constant target type; it does not depend on the process or on DynamicSoManager.
     */
    override fun getTargetType(): TargetType {
        return TargetType.AndroidApp
    }

    @Synchronized
    override fun hasSoDownloaded(resId: String): Boolean {
        LogDebug.i(TAG, "hasSoDownloaded:$resId")
        return if (AppUtils.isMainProcess(RAFT.getContext())) {
            DynamicSoManager.instance.hasSoDownloaded(resId)
        } else {
            client.hasSoDownloaded(resId)
        }
    }

    @Synchronized
    override fun hasSoInstalled(resId: String): Boolean {
        LogDebug.i(TAG, "hasSoLoaded:$resId")
        return if (AppUtils.isMainProcess(RAFT.getContext())) {
            DynamicSoManager.instance.hasSoInstalled(resId)
        } else {
            client.hasSoInstalled(resId)
        }
    }

    @Synchronized
    override fun loadSoDynamic(resId: String, callBack: LoadSoCallBack) {
        LogDebug.i(TAG, "loadSoDynamic:$resId, ${Process.myPid()}")
        if (AppUtils.isMainProcess(RAFT.getContext())) {
            LogDebug.i(TAG, "loadSoDynamic in main process")
            DynamicSoManager.instance.loadSoDynamic(resId, callBack)
        } else {
            client.loadSoDynamic(resId, callBack)
        }
    }

    override fun setSoResVersionMap(soResVersionMap: Map<String, SoVersionInfo>) {
        DynamicSoManager.instance.setSoVersionInfoMap(soResVersionMap)
    }
}

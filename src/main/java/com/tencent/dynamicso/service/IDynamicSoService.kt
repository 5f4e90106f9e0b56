/*
 * Declares the so loading contract that DynamicSoService implements, registered with RAFT for all
 * processes with singleton scope and extending ResSubModule.
 */
package com.tencent.dynamicso.service

import com.tencent.dynamicso.export.BatchLoadSoCallback
import com.tencent.dynamicso.export.LoadSoCallBack
import com.tencent.dynamicso.export.SoVersionInfo
import com.tencent.raft.raftannotation.RService
import com.tencent.reshubservice.ResSubModule

@RService(process = "ALL", scope = "Singleton")
interface IDynamicSoService : ResSubModule {

    /**
     * Results for every id in the set are reported through the one callback passed in.
     */
    fun batchLoadSoDynamic(resIdList: Set<String>, callback: BatchLoadSoCallback)

    fun getExtraParams() : Map<String, String>

    fun getSoLibPath(resId: String) : String

    fun hasSoDownloaded(resId: String) : Boolean

    fun hasSoInstalled(resId: String) : Boolean

    fun loadSoDynamic(resId: String, callBack: LoadSoCallBack)

    fun setSoResVersionMap(soResVersionMap: Map<String, SoVersionInfo>)
}

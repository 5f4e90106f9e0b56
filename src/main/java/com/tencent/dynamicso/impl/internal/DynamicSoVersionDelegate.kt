/*
 * Implements the res hub's version delegate by looking each resource id up in a concurrent map of
 * SoVersionInfo that the app fills. A later addSoVersionInfoMap call replaces earlier entries
 * under the same id, and appInfo plays no part in the answer.
 */
package com.tencent.dynamicso.impl.internal

import com.tencent.dynamicso.export.SoVersionInfo
import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers the hub's version questions for so resources from the map the app hands in.
 */
class DynamicSoVersionDelegate : IResHubVersionDelegate {

    private val soVersionInfoMap = ConcurrentHashMap<String, SoVersionInfo>()

    fun addSoVersionInfoMap(map: Map<String, SoVersionInfo>) {
        soVersionInfoMap.putAll(map)
    }

    override fun getFixVersion(appInfo: IAppInfo, resId: String): Long? {
        // An id with no entry gives null, the same as no fixed version.
        return soVersionInfoMap[resId]?.fixVersion
    }

    override fun getMinVersion(appInfo: IAppInfo, resId: String): Int {
        // An id with no entry gives 0, which SoVersionInfo treats as no minimum.
        return soVersionInfoMap[resId]?.minVersion ?: 0
    }
}

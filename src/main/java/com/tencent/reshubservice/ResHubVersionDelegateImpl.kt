/*
 * Combines sub-module version delegates, querying them in the order they were added and answering
 * from the first one that returns a usable value.
 */
package com.tencent.reshubservice

import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 子模块版本提供
 */
class ResHubVersionDelegateImpl: IResHubVersionDelegate {

    /**
     * 子层面的versionDelegate
     */
    var subVersionDelegateList: MutableList<IResHubVersionDelegate> = CopyOnWriteArrayList()

    /**
     * 添加子模块的版本实现类
     */
    fun addSubVersionDelegate(versionDelegate: IResHubVersionDelegate) {
        subVersionDelegateList.add(versionDelegate)
    }

    /**
     * If there are no delegates, or every delegate returns null, the result is null. For example,
     * delegates returning null and then 5 give 5.
     */
    override fun getFixVersion(appInfo: IAppInfo, resId: String): Long? {
        for (layerVersionDelegate in subVersionDelegateList) {
            val fixVersion =  layerVersionDelegate.getFixVersion(appInfo, resId)
            if (fixVersion != null) {
                return fixVersion
            }
        }
        return null
    }

    /**
     * Results of zero or less count as unset. Delegates returning 0 and then 3 give 3, and with no
     * delegates the result is 0.
     */
    override fun getMinVersion(appInfo: IAppInfo, resId: String): Int {
        for (layerVersionDelegate in subVersionDelegateList) {
            val minVersion =  layerVersionDelegate.getMinVersion(appInfo, resId)
            if (minVersion > 0) {
                return minVersion
            }
        }
        return 0
    }

}

/*
 * Decides from the download URL alone whether a resource should be unzipped.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.IResHubUnzipConfigDelegate

/**
 * Description: 解压配置代理
 */
internal class DefaultUnzipConfigDelegateImpl : IResHubUnzipConfigDelegate {

    /**
     * Returns true only when the URL ends with ".zip", case-sensitively, so "a/b.zip" is unzipped
     * but "a/b.ZIP" is not.
     */
    override fun needUnzip(appInfo: IAppInfo, config: ResConfig): Boolean {
        return config.downloadUrl.endsWith(".zip")
    }
}

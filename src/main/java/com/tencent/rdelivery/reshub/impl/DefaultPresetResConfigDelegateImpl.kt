package com.tencent.rdelivery.reshub.impl

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.IResHubPresetResConfigDelegate
import com.tencent.rdelivery.reshub.core.ResHubCenter
import java.io.File

/**
 * 默认的预置资源的config镜像数据，不使用任何安装包内预存的config镜像数据
 */
internal open class DefaultPresetResConfigDelegateImpl : IResHubPresetResConfigDelegate {

    /**
     * 获取本地预置资源的目录
     */
    override fun getPresetResAssetBasePath(appInfo: IAppInfo): String {
        // 目录规则：{localPresetPath}/{appId}/{env}/
        return "${ResHubCenter.params.localPresetPath}${File.separator}${appInfo.appId()}${File.separator}${appInfo.env()}${File.separator}"
    }

    /**
     * 不处理任何数据内容
     */
    override fun processPresetResConfigs(
        appInfo: IAppInfo,
        configs: MutableMap<String, ResConfig>
    ) {
    }
}

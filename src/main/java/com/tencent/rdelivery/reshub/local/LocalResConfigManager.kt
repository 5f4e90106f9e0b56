package com.tencent.rdelivery.reshub.local

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo
import com.tencent.rdelivery.reshub.core.ResHub

/**
 * The configs of one app's resources that loads have stored on the device.
 */
internal class LocalResConfigManager(private val appInfo: AppInfo) {

    fun getLatestResConfig(resId: String): ResConfig? = ResHub.localConfig(appInfo, resId)
}

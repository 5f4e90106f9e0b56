/*
 * Sets up the global ResHubCenter, namely its context, its parameters, and its download, storage,
 * network, report and log delegates. It then initializes the ResHubManager singleton with the
 * environment and load-opportunity flags. Everything is set on ResHubCenter before
 * ResHubManager.init asks it for a hub.
 */
package com.tencent.submarine.reshub

import android.app.Application
import com.tencent.qqlive.modules.vb.log.RaftLogger
import com.tencent.garlaria.reshub.net.ResHubDefaultNetworkImpl
import com.tencent.rdelivery.reshub.api.ResHubParams
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.basic.log.QQLiveLog

object ResHubModule {
    private const val TAG = "ResHubModule"
    private const val LOCAL_PRESET_PATH = "res_hub"
    private const val CONFIG_STORE_SUFFIX = ".zip"

    @JvmStatic
    fun init(application: Application, isTestEnv: Boolean, supportLoadOpportunity: Boolean) {
        ResHubCenter.setContext(application)
        // Built from the app version name, the device QIMEI36, the debug flag and this object's
        // preset path and store-suffix constants; the two false flags are passed as they are.
        val params = ResHubParams(
            DeviceUtil.getVersionName(),
            DeviceUtil.getDeviceQIMEI36(),
            Config.isDebug(),
            LOCAL_PRESET_PATH,
            false,
            false,
            CONFIG_STORE_SUFFIX
        )
        ResHubCenter.setParams(params)
        ResHubCenter.setDownloadDelegate(ResHubDownloadImpl())
        ResHubCenter.setDownloadStorageDelegate(ResHubDownloadStorageImpl())
        ResHubCenter.setNetworkDelegate(ResHubDefaultNetworkImpl())
        ResHubCenter.setReportDelegate(ResHubReportImpl())
        ResHubCenter.setLogDelegate(RaftLogger())
        ResHubManager.get().init(isTestEnv, supportLoadOpportunity)
        QQLiveLog.i(TAG, "resHub init")
    }
}

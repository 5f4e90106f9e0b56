/*
 * Works out a LocalResStatus for one resource id by comparing the newest local config with the
 * remote config from GarlaRia. If either side is missing, the result is decided early. Otherwise
 * the versions are compared. Any result that keeps the local copy first passes the validator.
 */
package com.tencent.rdelivery.reshub.local

import com.tencent.rdelivery.GarlaRia
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.LocalResStatus
import com.tencent.rdelivery.reshub.fetch.toResConfig

internal class LocalResStatusChecker(
    private val localRes: LocalResConfigManager,
    private val garlaRia: GarlaRia,
    private val validator: LocalResValidator,
) {
    
    fun getStatus(resId: String): LocalResStatus {
        val local = localRes.getLatestResConfig(resId)
        val remoteRd = garlaRia.getGarlaRiaDataByKey(resId)
        val remote = remoteRd?.toResConfig()
        
        // With no local config, only whether a remote config exists matters, and the validator is
        // not consulted.
        if (local == null) {
            return if (remote == null) LocalResStatus.NOT_EXIST else LocalResStatus.NEED_DOWNLOAD
        }
        if (remote == null) return statusWhenLocalValid(LocalResStatus.LOCAL_ONLY, local)
        
        return compareLocalAndRDConfig(local, remote)
    }
    
    private fun compareLocalAndRDConfig(local: ResConfig, rd: ResConfig): LocalResStatus {
        return when {
            local.version == rd.version -> statusWhenLocalValid(LocalResStatus.GOOD, local)
            // For example, local 3 against remote 5 gives NEED_UPDATE without validation, while
            // local 6 against remote 5 falls to LOCAL_ONLY.
            local.version < rd.version -> LocalResStatus.NEED_UPDATE
            else -> statusWhenLocalValid(LocalResStatus.LOCAL_ONLY, local)
        }
    }
    
    private fun statusWhenLocalValid(status: LocalResStatus, local: ResConfig): LocalResStatus {
        return when {
            // A non-null result means that check failed; disabled is checked first, so a disabled
            // resource with bad files reports DISABLED.
            validator.checkDisabled(local) != null -> LocalResStatus.DISABLED
            validator.checkFileInvalid(local) != null -> LocalResStatus.FILE_INVALID
            else -> status
        }
    }
}

package com.tencent.rdelivery.reshub.local

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo
import com.tencent.rdelivery.reshub.core.ResHubCenter
import java.io.File

/**
 * Checks a stored config before it is handed out; each check gives the reason it fails, or null.
 */
internal class LocalResValidator(private val appInfo: AppInfo) {

    /** The version delegate's fix version or minimum version turns the config down. */
    fun checkDisabled(config: ResConfig): String? {
        val delegate = ResHubCenter.versionDelegate ?: return null
        val fixVersion = delegate.getFixVersion(appInfo, config.id)
        if (fixVersion != null && fixVersion != config.version) {
            return "fix version $fixVersion"
        }
        val minVersion = delegate.getMinVersion(appInfo, config.id)
        return if (minVersion <= 0 || config.version >= minVersion) null else "min version $minVersion"
    }

    fun checkFileInvalid(config: ResConfig): String? =
        if (File(config.local).exists()) null else "no file at ${config.local}"
}

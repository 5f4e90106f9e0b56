/*
 * Supplies placeholder device details: "[NotSet]" for manufacturer and model, and zero for system
 * version.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IDeviceInfo

internal class DefaultDeviceInfoImpl : IDeviceInfo {
    override fun getManufacturer() = "[NotSet]"

    override fun getModelName() = "[NotSet]"

    override fun getSystemVersion() = 0
}

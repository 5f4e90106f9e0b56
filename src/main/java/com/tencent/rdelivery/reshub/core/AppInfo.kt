/*
 * Holds an app's identity values and serves them through IAppInfo; target and env default to an
 * Android app online.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.TargetType

class AppInfo(
    val appId: String,
    val appKey: String,
    val target: TargetType = TargetType.AndroidApp,
    val env: String = "online",
) : IAppInfo {
    override fun appId() = appId

    override fun target() = target

    override fun env() = env
}

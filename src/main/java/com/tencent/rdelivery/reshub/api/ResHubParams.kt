package com.tencent.rdelivery.reshub.api

/**
 * The app's settings for the resource hub: app version, device id, debug flag, the asset folder
 * of preset resources and extra request parameters.
 */
class ResHubParams(
    val appVersion: String?,
    val deviceId: String,
    val isDebug: Boolean = false,
    val localPresetPath: String = "",
    val extraParams: Map<String, String> = emptyMap(),
)

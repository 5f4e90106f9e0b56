package com.tencent.rdelivery.reshub.api

/**
 * The app's settings for the resource hub: app version, device id, debug flag, the asset folder
 * of preset resources, extra request parameters and the config server's address.
 */
class ResHubParams(
    val appVersion: String?,
    val deviceId: String,
    val isDebug: Boolean = false,
    val localPresetPath: String = "",
    val extraParams: Map<String, String> = emptyMap(),
    /** The config server's address; while it is empty, only resources on the device load. */
    val configServerUrl: String = "",
)

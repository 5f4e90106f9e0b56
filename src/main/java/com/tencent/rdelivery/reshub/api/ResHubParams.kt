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
) {
    /** The two switches the app's `ResHubModule` passes after the preset path, as given. */
    var presetSwitches: List<Boolean> = emptyList()
        private set

    /** The file suffix of the stored configs that `ResHubModule` passes. */
    var configStoreSuffix: String = ""
        private set

    /**
     * The form `ResHubModule` calls. Nothing in the tree names or reads its two switches (the app
     * passes both off), so they are only held, with the config-store suffix.
     */
    constructor(
        appVersion: String?,
        deviceId: String,
        isDebug: Boolean,
        localPresetPath: String,
        firstSwitch: Boolean,
        secondSwitch: Boolean,
        configStoreSuffix: String,
    ) : this(appVersion, deviceId, isDebug, localPresetPath) {
        presetSwitches = listOf(firstSwitch, secondSwitch)
        this.configStoreSuffix = configStoreSuffix
    }
}

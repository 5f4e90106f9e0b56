/*
 * Describes the client app and device inside request bodies, with JSON field names set by
 * SerializedName. The no-argument constructor gives Gson defaults: Android platform, a fixed SDK
 * version and null elsewhere. The second constructor fills every field from the Context, the
 * device adapter and the caller's values.
 */
package com.tencent.tddiag.protocol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.google.gson.annotations.SerializedName
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor

import kotlin.jvm.JvmField

/**
 * 客户端信息
 *
 */
class ClientInfo {
    /**
     * 平台,1 安卓；2 苹果,参考[PlatformType]
     */
    @PlatformType
    @JvmField
    var platform: Int

    /**
     * SDK 版本
     */
    @SerializedName("sdk_version")
    @JvmField
    var sdkVersion: String

    /**
     * 客户端唯一设备id
     */
    @JvmField
    var guid: String? = null

    /**
     * 客户端App版本，比如1.0.0.0
     */
    @SerializedName("app_version")
    @JvmField
    var appVersion: String? = null

    /**
     * 系统版本，Android 上为 SDK_INT
     */
    @SerializedName("os_version")
    @JvmField
    var osVersion: String? = null

    /**
     * Android为packagename，IOS为bundleid
     */
    @SerializedName("bundle_id")
    @JvmField
    var packageName: String? = null

    /**
     * 品牌
     */
    @JvmField
    var brand: String? = null

    /**
     * 机型
     */
    @JvmField
    var model: String? = null
    @SerializedName("app_instance_id")
    @JvmField
    var appInstanceId: String? = null

    /**
     * 默认构造函数用于反序列化
     */
    constructor() {
        this.platform = PlatformType.ANDROID
        // The same SDK version string is set in both constructors, so change both together.
        this.sdkVersion = "0.2.0"
        this.guid = null
        this.appVersion = null
        this.osVersion = null
        this.packageName = null
        this.brand = null
        this.model = null
        this.appInstanceId = null
    }

    constructor(
        context: Context,
        guid: String?,
        uuid: String?,
        deviceInfo: DeviceInfoAdapter,
        appVersion: String?
    ) {
        this.platform = PlatformType.ANDROID
        this.sdkVersion = "0.2.0"
        val pkgName = context.packageName

        @Suppress("Deprecation")
        var version = appVersion
        // A null or empty appVersion falls back to the installed package's versionName. If the
        // package lookup throws NameNotFoundException, the version becomes an empty string.
        if (appVersion.isNullOrEmpty()) {
            version = try {
                InstalledAppListMonitor.getPackageInfo(
                    context.packageManager, pkgName, 0
                ).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }
        this.guid = guid
        this.appVersion = version
        // Holds the API level as a decimal string, for example "30".
        this.osVersion = Build.VERSION.SDK_INT.toString()
        this.packageName = pkgName
        this.brand = deviceInfo.brand
        this.model = deviceInfo.model
        // The uuid parameter fills appInstanceId, while guid goes to guid unchanged.
        this.appInstanceId = uuid
    }
}

/*
 * Holds the app identity, version and adapters that the diagnostics core is set up with, filled in
 * through a Builder whose setters each return the builder for chaining. build() requires appId,
 * appKey and loggerAdapter, leaves appVersion optional, and supplies a default device-info adapter
 * when none was given.
 */
package com.tencent.tddiag

import android.os.Build
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LoggerAdapter

class TDDiagConfig {
    lateinit var appId: String
    lateinit var appKey: String
    var appVersion: String? = null
    lateinit var loggerAdapter: LoggerAdapter
    lateinit var deviceInfoAdapter: DeviceInfoAdapter

    /**
     * The Builder writes into the single TDDiagConfig it creates, and build() returns that same
     * instance. Setters called after build() therefore still change a config that was already
     * returned.
     */
    class Builder() {
        private val config = TDDiagConfig()

        fun setAppId(appId: String): Builder {
            config.appId = appId
            return this@Builder
        }

        fun setAppKey(appKey: String): Builder {
            config.appKey = appKey
            return this@Builder
        }

        fun setAppVersion(appVersion: String): Builder {
            config.appVersion = appVersion
            return this@Builder
        }

        fun setLoggerAdapter(loggerAdapter: LoggerAdapter): Builder {
            config.loggerAdapter = loggerAdapter
            return this@Builder
        }

        fun setDeviceInfoAdapter(deviceInfoAdapter: DeviceInfoAdapter): Builder {
            config.deviceInfoAdapter = deviceInfoAdapter
            return this@Builder
        }

        fun build(): TDDiagConfig {
            // check throws IllegalStateException with this message when a required lateinit
            // property was never assigned.
            check(config::appId.isInitialized) { "appId must set" }
            check(config::appKey.isInitialized) { "appKey must set" }
            check(config::loggerAdapter.isInitialized) { "loggerAdapter must set" }
            // Unlike the required fields, a missing device adapter is filled in rather than
            // rejected. The default reads Build.BRAND and DeviceInfoMonitor.getModel() through
            // getters, so each property access reads them again.
            if (!config::deviceInfoAdapter.isInitialized) {
                config.deviceInfoAdapter = object : DeviceInfoAdapter {
                    override val brand: String
                        get() = Build.BRAND
                    override val model: String
                        get() = DeviceInfoMonitor.getModel()
                }
            }
            return config
        }
    }
}

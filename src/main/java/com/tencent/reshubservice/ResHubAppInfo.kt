/*
 * Holds the app ID, app key, environment and device ID supplied by the business side; env defaults
 * to ENV_ONLINE and the other fields default to empty strings.
 */
package com.tencent.reshubservice

/**
 * 业务侧层面的AppInfo信息
 * 这个信息在资源相关的地方会有用到
 */
class ResHubAppInfo {

    /**
     * 应用ID
     */
    var appId: String = ""

    /**
     * app key
     */
    var appKey: String = ""

    /**
     * 当前环境
     */
    var env: String = ENV_ONLINE

    /**
     * deviceId
     */
    var deviceId: String = ""

    companion object {

        /**
         * 测试环境
         */
        const val ENV_TEST = "test"

        /**
         * 线上环境
         */
        const val ENV_ONLINE = "online"
    }

}

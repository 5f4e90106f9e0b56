package com.tencent.rmonitor.base.config

/**
 * Configuration agent
 */
object ConfigProxy {

    /**
     * Configuration center
     */
    var config = ConfigCenter()
}

package com.tencent.dynamicso.export

/**
 * The version rule for one so resource: a fixed version (null for none) and a minimum version
 * (0 or less for no limit).
 */
class SoVersionInfo(
    val fixVersion: Long? = null,
    val minVersion: Int = 0,
)

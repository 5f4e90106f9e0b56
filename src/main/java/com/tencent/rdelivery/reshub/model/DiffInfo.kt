package com.tencent.rdelivery.reshub.model

/**
 * A patch that turns version fromVersion of a resource into the config's version.
 */
class DiffInfo(
    val fromVersion: Long,
    val downloadUrl: String,
    val md5: String
)

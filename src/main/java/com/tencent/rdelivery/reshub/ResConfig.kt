package com.tencent.rdelivery.reshub

import com.tencent.rdelivery.reshub.api.IRes
import org.json.JSONObject

/**
 * One resource's config: id, version, checksum, download url, size, extra data and the local path
 * of its file once it is on the device.
 */
class ResConfig : IRes {
    @JvmField
    var id: String = ""
    @JvmField
    var version: Long = 0
    @JvmField
    var md5: String = ""
    @JvmField
    var downloadUrl: String = ""
    @JvmField
    var size: Long = 0
    @JvmField
    var fileExtra: String = ""
    @JvmField
    var local: String = ""

    override fun getResId() = id

    override fun getVersion() = version

    override fun getMd5() = md5

    override fun getLocalPath() = local

    override fun getDownloadUrl() = downloadUrl

    override fun getSize() = size

    override fun getFileExtra() = fileExtra

    fun toJson(): String = JSONObject()
        .put("id", id)
        .put("version", version)
        .put("md5", md5)
        .put("downloadUrl", downloadUrl)
        .put("size", size)
        .put("fileExtra", fileExtra)
        .put("local", local)
        .toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): ResConfig {
            val obj = JSONObject(json)
            return ResConfig().apply {
                id = obj.optString("id")
                version = obj.optLong("version")
                md5 = obj.optString("md5")
                downloadUrl = obj.optString("downloadUrl")
                size = obj.optLong("size")
                fileExtra = obj.optString("fileExtra")
                local = obj.optString("local")
            }
        }
    }
}

package com.tencent.rdelivery.reshub

import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.model.DiffInfo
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
    /** In a batch, resources of higher order download first. */
    @JvmField
    var downloadOrder: Long = 0
    @JvmField
    var local: String = ""
    /** Where the downloaded file itself lies, before it is unpacked. */
    @JvmField
    var originLocal: String = ""
    /** 1: never unpack, whatever the download url says. */
    @JvmField
    var noNeedUnZip: Int = 0
    /** The MD5 of each unpacked file, as a JSON object of relative path to MD5. */
    @JvmField
    var innerMd5: String = ""
    @JvmField
    var sub_files: List<String>? = null
    @JvmField
    var bigResDiffInfoList: List<DiffInfo>? = null

    fun checkOriginFileValid() = FileUtil.checkMd5Equal(originLocal, md5)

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
        .put("downloadOrder", downloadOrder)
        .put("local", local)
        .put("originLocal", originLocal)
        .put("noNeedUnZip", noNeedUnZip)
        .put("innerMd5", innerMd5)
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
                downloadOrder = obj.optLong("downloadOrder")
                local = obj.optString("local")
                originLocal = obj.optString("originLocal")
                noNeedUnZip = obj.optInt("noNeedUnZip")
                innerMd5 = obj.optString("innerMd5")
            }
        }
    }
}

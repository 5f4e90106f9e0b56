package com.tencent.qqlive.modules.vb.tencentvideowebapp.utils

import android.webkit.MimeTypeMap
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppLog
import java.io.File

object WebAppFileUtils {

    private const val TAG = "WebAppFileUtils"

    @JvmStatic
    fun convertUrlToLocalFilePath(
        resId: String?, url: String?,
        rulesMap: MutableMap<String, MutableMap<String, String>>,
        pathMap: Map<String, String?>
    ): String {
        // rulesMap is keyed by resource id, then by URL without its query, giving a relative path;
        // an unknown resId or an empty table ends with "", which is the only failure value this
        // method returns.
        val urlTbl = rulesMap[resId]
        if (urlTbl.isNullOrEmpty()) {
            return ""
        }
        if (url.isNullOrBlank()) {
            return ""
        }
        val result = splitUrlKeyAndParams(url) ?: return ""
        val urlKey = result[0]
        val parameters = result[1]
        val relativePath = urlTbl[urlKey]
        if (relativePath.isNullOrBlank()) {
            WebAppLog.i(TAG, "offlinePath not exists:$urlKey")
            return ""
        }
        val localFolderPath = pathMap[resId]
        if (localFolderPath.isNullOrBlank()) {
            WebAppLog.i(TAG, "localFolderPath not exists")
            return ""
        }
        WebAppLog.i(TAG, "offlinePath exists:$urlKey")
        val relativePathAndParams = "$relativePath$parameters"
        val filePath = File(localFolderPath, relativePathAndParams)
        val path = "file://${filePath.absolutePath}"
        WebAppLog.i(TAG, "offlinePath:$relativePathAndParams")
        return path
    }

    /** contains urlResourceKey的最后一个**/
    @JvmStatic
    fun findResourceId(url: String, urlResourceKey: String): String? {
        if (urlResourceKey.isBlank()) {
            return null
        }
        if (!url.contains(urlResourceKey)) {
            return null
        }
        val keyIndex = url.lastIndexOf(urlResourceKey)
        if (keyIndex < 0 || keyIndex >= url.length) {
            return null
        }
        val eqIndex = url.indexOf("=", keyIndex, false)
        //可能没有第二个参数
        var andIndex = url.indexOf("&", keyIndex, false)
        if (andIndex < 0) {
            andIndex = url.length
        }
        // A '=' as the final character means an empty value, so null is returned instead of "".
        if (eqIndex < 0 || eqIndex >= url.length - 1) {
            return null
        }
        // If a '&' comes before the next '=', as in "appid&b=2", the key has no value of its own
        // and null is returned.
        if (andIndex > eqIndex) {
            return url.substring(eqIndex + 1, andIndex)
        }
        return null
    }

    @JvmStatic
    fun getExtension(url: String): String {
        if (url.isBlank()) {
            return ""
        }
        val queryIndex = url.lastIndexOf('?')
        var tempUrl = url
        //不考虑参数中含有 其他 '?'
        if (queryIndex == 0) {
            return ""
        } else if (queryIndex > 0) {
            tempUrl = url.substring(0, queryIndex)
        }

        val lastSlashIndex = tempUrl.lastIndexOf('/')
        if (lastSlashIndex >= 0) {
            tempUrl = tempUrl.substring(lastSlashIndex + 1)
        }
        // A URL ending in '/' leaves nothing after the slash, and a name without a dot also yields
        // "".
        if (tempUrl.isEmpty()) {
            return ""
        }
        val lastDotIndex = tempUrl.lastIndexOf('.')
        if (lastDotIndex >= 0) {
            tempUrl = tempUrl.substring(lastDotIndex + 1)
        } else {
            tempUrl = ""
        }
        return tempUrl
    }

    @JvmStatic
    fun getMimeTypeFromUrl(url: String?,mimeTypeMap: Map<String, String>?): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        // A blank extension returns null before any lookup.
        val extension = getExtension(url).ifBlank {  return  null }
        WebAppLog.i(TAG, "extension:$extension")
        var mimeType: String?
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // The platform lookup wins; the supplied map is consulted only when the platform gives
        // null or blank.
        if (mimeType.isNullOrBlank() && !mimeTypeMap.isNullOrEmpty()) {
            mimeType = mimeTypeMap[extension]
        }
        return mimeType
    }

    @JvmStatic
    fun getMimeTypeMap(): MutableMap<String, String> {
        // A fresh mutable map is built on every call, so callers can change their copy without
        // affecting others.
        val mimeTypeMap = mutableMapOf<String, String>()
        mimeTypeMap["js"] = "application/javascript"
        mimeTypeMap["css"] = "text/css"
        mimeTypeMap["gif"] = "image/gif"
        mimeTypeMap["png"] = "image/png"
        mimeTypeMap["jpeg"] = "image/jpeg"
        mimeTypeMap["jpg"] = "image/jpeg"
        mimeTypeMap["ico"] = "image/x-icon"
        mimeTypeMap["woff"] = "font/woff"
        mimeTypeMap["ttf"] = "font/ttf"
        mimeTypeMap["webp"] = "image/webp"
        mimeTypeMap["svg"] = "image/svg+xml"
        mimeTypeMap["json"] = "application/json"
        mimeTypeMap["mp4"] = "video/mp4"
        mimeTypeMap["mp3"] = "audio/mpeg"
        mimeTypeMap["flv"] = "video/x-flv"
        mimeTypeMap["avi"] = "video/avi"
        mimeTypeMap["md"] = "text/markdown"
        mimeTypeMap["zip"] = "application/zip"
        mimeTypeMap["pdf"] = "application/pdf"
        mimeTypeMap["text"] = "text/plain"
        mimeTypeMap["html"] = "text/plain"
        return mimeTypeMap
    }


    @JvmStatic
    fun splitUrlKeyAndParams(url: String): Array<String>? {
        if (url.isBlank()) {
            return null
        }
        var urlKey = url
        // The first '?' splits the URL; parameters include the '?' itself, and a URL without one
        // gives parameters "". Only a blank URL returns null.
        val index = url.indexOf("?")
        if (index > -1) {
            urlKey = url.substring(0, index)
        }
        var parameters = ""
        if (index > -1) {
            parameters = url.substring(index)
        }
        return arrayOf(urlKey, parameters)
    }
}

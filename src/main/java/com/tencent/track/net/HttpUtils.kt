/*
 * Sends the attribution request and returns the reply through a callback. startRequest2 builds a
 * JSON body on the calling thread from device info and the URL-decoded clipboard and scheme
 * parameters, then starts RequestTask. On a worker thread the task adds parameters read from the
 * installed APK, fires the Beacon report and POSTs the body through request2. request2 opens the
 * connection with openConnection2, follows redirects and reads the reply with readResponse. The
 * response string, or null on any failure, reaches the callback on the main thread.
 */
package com.tencent.track.net

import android.net.Uri
import android.os.AsyncTask
import com.tencent.qqlive.apkextend.ApkExtend
import com.tencent.track.beacon.BeaconReporter
import com.tencent.track.util.ApkInfo
import com.tencent.track.util.JsonUtils
import com.tencent.track.util.Logger
import com.tencent.track.util.ScreenInfo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class HttpUtils {

    companion object {

        fun startRequest2(appId: String?, isNewInstall: Boolean, gpu: String?, paramsInScheme: String?, paramsInClipboard: String?, callback: ((String?) -> Unit)?) {

            val url = "https://track.example/openApp"

            // Width and height come from ScreenInfo as the short and long display sides, so they
            // do not swap with orientation. A null gpu is left out, because org.json's put with a
            // null value removes the key.
            val deviceJSONObject = JSONObject()
                    .put("os", "android")
                    .put("osvid", ScreenInfo.getSystemVersion())
                    .put("gpu", gpu)
                    .put("width", ScreenInfo.getScreenWidth().toString())
                    .put("height", ScreenInfo.getScreenHeight().toString())
                    .put("pixelRatio", ScreenInfo.getDensity().toString())


            // Each input is URL-decoded and then parsed. Anything that is not a JSON object
            // becomes an empty object, so trackParamsInClipboard and trackParamsInSchema are
            // always present in the body.
            val decodeParamsInClipboard = Uri.decode(paramsInClipboard)
            val paramsInClipboardJSONObject = JsonUtils.parseJson(decodeParamsInClipboard)

            val decodeParamsInScheme = Uri.decode(paramsInScheme)
            val paramsInSchemeJSONObject = JsonUtils.parseJson(decodeParamsInScheme)

            val bodyJsonObject = JSONObject()
                    .put("appid", appId)
                    .put("isNewInstall", isNewInstall)
                    .put("device", deviceJSONObject)
                    .put("trackParamsInClipboard", paramsInClipboardJSONObject)
                    .put("trackParamsInSchema", paramsInSchemeJSONObject)

            Logger.log("HttpUtils",
                    """
                |-->startRequest()--
                |appId:$appId
                |isNewInstall:$isNewInstall
                |gpu:$gpu
                |deviceJSONObject:$deviceJSONObject
                |paramsInClipboard:$paramsInClipboard
                |paramsInClipboardJSONObject:$paramsInClipboardJSONObject
                |paramsInScheme:$paramsInScheme
                |paramsInSchemeJSONObject:$paramsInSchemeJSONObject
                |bodyJsonObject:$bodyJsonObject
                |callback:$callback
            """.trimMargin())

            // The body travels as a string. RequestTask re-parses it on the worker thread and adds
            // trackParamsInApk there before posting.
            RequestTask(callback).execute(url, bodyJsonObject.toString())
        }


        /**
         * Reads the body in 1 KB chunks until read returns -1. The finally block closes both
         * streams and disconnects even if reading throws. The collected bytes are decoded as
         * UTF-8. A null connection yields null.
         */
        private fun readResponse(connection: HttpURLConnection?): String? {

            if (connection != null) {

                val inputStream = BufferedInputStream(connection.inputStream)

                val bo = ByteArrayOutputStream()
                val bytes = ByteArray(1024)
                var available = 0

                try {
                    while (available != -1) {
                        available = inputStream.read(bytes)
                        if (available > 0) bo.write(bytes, 0, available)
                    }
                } finally {
                    inputStream.close()
                    bo.close()
                    connection.disconnect()
                }

                val responseBytes = bo.toByteArray()
                return String(responseBytes, Charsets.UTF_8)
            }

            return null
        }

        private fun openConnection2(url: String?, postBody: String?): HttpURLConnection? {

            val connection = URL(url).openConnection()

            val isOpenSuccess = connection is HttpURLConnection

            if (isOpenSuccess) {

                val connectTimeout = 10000
                val readTimeout = 10000

                // A null body is sent as zero bytes. The fixed streaming length set below must
                // equal the number of bytes written exactly.
                val bodyBytes = postBody?.toByteArray(Charsets.UTF_8) ?: byteArrayOf()
                val method = "POST"

                (connection as HttpURLConnection).apply {
                    requestMethod = method
                    doOutput = true
                    useCaches = false
                    setFixedLengthStreamingMode(bodyBytes.size)
                    setConnectTimeout(connectTimeout)
                    setReadTimeout(readTimeout)
                    setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    setRequestProperty("Accept", "application/json")
                }

                // Writing and closing the output stream sends the request. The caller then reads
                // responseCode on this same connection.
                val os = BufferedOutputStream(connection.outputStream)
                os.write(bodyBytes)
                os.flush()
                os.close()

            }

            // A connection that is not HTTP comes back as null without any body written, which
            // request2 treats as a failure.
            return connection as? HttpURLConnection
        }

        private fun request2(url: String?, postBody: String?): String? {

            Logger.log("HttpUtils",
                    """
                    |-->request()--
                    |url:$url
                    |postBody:$postBody
                """.trimMargin())

            return try {
                val connection = openConnection2(url, postBody)
                val code = connection?.responseCode

                // For 302, 301 and 303, request2 calls itself to repeat the same POST against the
                // Location header. 200 returns the body. Any other status gives null, and so does
                // any exception, including the one a missing Location causes when it is turned
                // into a URL.
                when (code) {
                    HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_SEE_OTHER -> {
                        val redirectUrl = connection?.getHeaderField("Location")
                        Logger.log("HttpUtils", "-->request()--redirect to:$redirectUrl")
                        connection?.disconnect()
                        request2(redirectUrl, postBody)
                    }

                    HttpURLConnection.HTTP_OK -> {
                        readResponse(connection)
                    }

                    else -> {
                        connection?.disconnect()
                        null
                    }
                }

            } catch (e: Throwable) {
                Logger.log("HttpUtils", "-->request()--throwable:$e")
                null
            }
        }

        /**
         * Reads extra info from the installed APK file through ApkExtend, trims it and URL-decodes
         * it. Any exception returns an empty string, which parseJson later turns into an empty
         * object.
         */
        private fun readApkExtendInfo2(): String? {

            return try {
                val apkSourceDir = ApkInfo.getSourceDir()

                val apkExtendInfoStr = ApkExtend.read(apkSourceDir)?.trim()?.toString()

                val decodeApkExtendInfoStr = Uri.decode(apkExtendInfoStr)

                Logger.log("HttpUtils",
                        """
                |-->readApkExtendInfo()--
                |apkSourceDir:$apkSourceDir
                |apkExtendInfoStr:$apkExtendInfoStr
                |decodeApkExtendInfoStr:$decodeApkExtendInfoStr
            """.trimMargin())

                decodeApkExtendInfoStr
            } catch (e: Throwable) {
                Logger.log("HttpUtils", "-->readApkExtendInfo()--Exception:$e")
                ""
            }
        }


    }


    /**
     * params[0] is the URL and params[1] the JSON body string. doInBackground runs on a worker
     * thread and onPostExecute on the main thread, so the listener is invoked on the main thread.
     */
    private class RequestTask(private val listener: ((String?) -> Unit)?) : AsyncTask<String, Void, String>() {

        override fun doInBackground(vararg params: String?): String? {

            val url = params.getOrNull(0)

            val apkExtendInfo = readApkExtendInfo2()

            val trackParamsInApk = JsonUtils.parseJson(apkExtendInfo)

            val postBody = JsonUtils.parseJson(params.getOrNull(1))

            // The APK parameters must be added here, before the body is serialized for the request
            // and before the Beacon fields are read from it.
            postBody.put("trackParamsInApk", trackParamsInApk)


            Logger.log("HttpUtils",
                    """
                |-->doInBackground()--
                |apkExtendInfo:$apkExtendInfo
                |trackParamsInApk:$trackParamsInApk
                |url:$url
                |postBodyJSON:$postBody
            """.trimMargin())

            //上报给BOSS
            BeaconReporter.reportBossEvent(postBody.getString("device"), postBody.getString("trackParamsInSchema"),
                    postBody.getString("trackParamsInClipboard"), trackParamsInApk.toString())

            // The Beacon report above runs synchronously first, so the HTTP call starts only after
            // it returns.
            return HttpUtils.request2(url, postBody.toString())
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            Logger.log("HttpUtils", "-->onPostExecute()--result:$result")

            // With a null listener the result is dropped.
            listener?.invoke(result)
        }
    }
}

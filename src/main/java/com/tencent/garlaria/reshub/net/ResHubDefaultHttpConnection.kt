package com.tencent.garlaria.reshub.net

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One HTTP request over HttpURLConnection, run on the calling thread. The body of a 2xx answer
 * goes to onSuccess as a string; any other status or an I/O error goes to errorCallback.
 */
class ResHubDefaultHttpConnection {

    fun request(
        method: String,
        url: String,
        headers: Map<String, String>,
        payload: Any?,
        errorCallback: HttpErrorCallback,
        onSuccess: (String) -> Unit
    ) {
        var connection: HttpURLConnection? = null
        val body: String
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }
            if (payload != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(payload.toString().toByteArray()) }
            }
            val code = connection.responseCode
            if (code !in 200..299) {
                errorCallback.onError(code, connection.responseMessage ?: "", true)
                return
            }
            body = connection.inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            errorCallback.onError(-1, e.toString(), false)
            return
        } finally {
            connection?.disconnect()
        }
        onSuccess(body)
    }
}

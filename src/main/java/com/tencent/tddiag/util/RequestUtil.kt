/*
 * Holds shared networking helpers: JSON POSTs over OkHttp, HMAC-SHA256 signing headers, a
 * connectivity check and a server clock. The clock is an offset in seconds added to elapsed
 * realtime, so after setServerTime it keeps advancing with device uptime, not the wall clock. One
 * lazily created Gson serves both toJson and fromJson.
 */
package com.tencent.tddiag.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

internal object RequestUtil {
    /**
     * Wall-clock seconds minus uptime seconds, so before calibration serverTime tracks the device
     * clock.
     */
    private var serverTimeOffset = System.currentTimeMillis() / 1000 - SystemClock.elapsedRealtime() / 1000
    private const val TEST_CGI_HOST = "http://staging-cgi.example/"
    private const val PRODUCTION_CGI_HOST = "https://cgi.example/"
    private const val TEST_ENVIRONMENT_FILE_NAME = "tddiag_test_env"
    private val gson by lazy { Gson() }
    /**
     * Read once on first use: the tddiag.cgi.host system property if set, else the production
     * host.
     */
    private val cgiHost by lazy { System.getProperty("tddiag.cgi.host") ?: PRODUCTION_CGI_HOST }

    @Throws(IOException::class)
    fun postRequest(url: String, headers: Map<String, String>, content: String, retryCount: Int = 0): String {
        val requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), content)
        val request = Request.Builder().url(cgiHost + url).post(requestBody).apply {
            headers.forEach { (key, value) ->
                addHeader(key, value)
            }
        }.build()
        val builder = OkHttpClient.Builder()
        // The default of 0, and 1, add no retry interceptor; only values above 1 add one.
        if (retryCount > 1) {
            builder.addInterceptor(RetryInterceptor(retryCount))
        }
        val client = builder.build()
        // The response and its body are both closed after reading; a missing body becomes an
        // IOException, like failures from execute.
        client.newCall(request).execute().use { response ->
            return response.body()?.use {
                it.string()
            } ?: throw IOException("response.body() is null")
        }
    }

    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    /**
     * 判断是否网络可用
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // On Q and above, a network counts only once the system has validated it; older versions
        // check isConnected. A missing ConnectivityManager yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager?.activeNetwork
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ?: false
        } else {
            val activeNetwork = connectivityManager?.activeNetworkInfo
            return activeNetwork?.isConnected ?: false
        }
    }

    /**
     * Generate a signature for the given content
     * @param appId application id
     * @param appKey application key
     * @param content content
     * @return the signature
     */
    @Throws(IOException::class)
    fun generateSignature(appId: String, appKey: String, content: String): Map<String, String> {
        return mapOf(
            "AppId" to appId,
            "Signature" to AlgorithmUtil.toHexString(AlgorithmUtil.getHmacSha256(content, appKey))
        )
    }

    /**
     * 校准时间
     * @param time 服务器返回的时间 单位：秒
     */
    fun setServerTime(time: Long) {
        // Example: a server time 2000 s ahead of the device exceeds the 1800 s limit and reports
        // extra1 = 2000; the offset is updated in either case.
        if (abs(time - System.currentTimeMillis() / 1000) > 1800) {
            //上报超过半小时的误差
            ReportUtil.reportAtta(
                769,
                mapOf("extra1" to (time - System.currentTimeMillis() / 1000))
            )
        }
        // From here on, serverTime returns time plus the seconds elapsed since this call.
        serverTimeOffset = time - (SystemClock.elapsedRealtime() / 1000)
    }

    /**
     * 获取服务器时间
     * @return 服务器时间 单位：秒
     */
    val serverTime: Long
        get() = (SystemClock.elapsedRealtime() / 1000 + serverTimeOffset)

    /**
     * Numbers start at 1 and are handed out atomically, one per call.
     */
    private val sequence = AtomicInteger(1)
    fun generateSequence(): Long {
        return sequence.getAndIncrement().toLong()
    }

    /**
     * 截取字符串到指定字节数
     * @param byteCount 指定字节数
     * @return 截取后的字符串
     */
    fun cutTo(str: String, byteCount: Int): String {
        // Example: with byteCount 10, a string encoding to 12 UTF-8 bytes is cut to its first 6
        // bytes; a string of 10 bytes or fewer is returned unchanged.
        return with(str.toByteArray()) {
            if (this.size > byteCount) {
                String(this, 0, byteCount - 4)
            } else {
                str
            }
        }
    }

    /**
     * 使用 Gson 将 JSON 字符串转换为 Json 对象
     * @param classOfT 指定 Json 类型，class 对象
     * @return Json 对象
     */
    @Throws(JsonSyntaxException::class)
    fun <T : Any> fromJson(json: String, classOfT: Class<T>): T {
        // Gson returns null for empty input; that case is turned into a JsonSyntaxException, so
        // callers get either an object or an exception.
        return gson.fromJson(json, classOfT) ?: throw JsonSyntaxException("empty")
    }
}

package com.tencent.tddiag.util

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Sends a request up to [limit] times while it fails with an IOException. */
internal class RetryInterceptor(private val limit: Int) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 1
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= limit) throw e
                LogUtil.i("tddiag.retry", "retry $attempt ${chain.request().url()} $e")
                attempt++
            }
        }
    }
}

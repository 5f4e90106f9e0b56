/*
 * Implements IRNetwork by adding the parameters to the URL as query values and handing the method
 * name, headers and payload to ResHubDefaultHttpConnection. Errors reach resultListener through an
 * ErrorDispatcher, while the success lambda logs and forwards its result to onSuccess. Network
 * status is reported as WIFI unconditionally.
 */
package com.tencent.garlaria.reshub.net

import android.net.Uri
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.reshub.LogDebug

class ResHubDefaultNetworkImpl : IRNetwork {

    private val TAG = "ResHubDefaultNetworkImpl"

    override fun requestWithMethod(
        method: IRNetwork.HttpMethod,
        url: String,
        headers: Map<String, String>,
        parameters: Map<String, String>,
        payload: Any?,
        resultListener: IRNetwork.INetworkResult?
    ) {
        val currentThread = Thread.currentThread()
        LogDebug.i(TAG, "Http Request(${method.name}): $url (thread: ${currentThread.id})")

        val errorCallback = ErrorDispatcher(resultListener)
        val requestUrl = generateUrlString(url, parameters)
        LogDebug.d(TAG, "Http Requesting Url(${method.name}): $requestUrl")
        ResHubDefaultHttpConnection().request(
            method.name,
            requestUrl,
            headers,
            payload,
            errorCallback
        ) {
            val currentThreadOnSuccess = Thread.currentThread()
            LogDebug.i(
                TAG,
                "Http Request Success: $url (thread: ${currentThreadOnSuccess.id})"
            )

            resultListener?.onSuccess(it)
        }
    }

    override fun getNetworkStatus(): IRNetwork.NetworkStatus {
        // Fixed value, so no connectivity check is made.
        return IRNetwork.NetworkStatus.WIFI
    }

    private fun generateUrlString(url: String, parameters: Map<String, String>): String {
        // Each pair is appended after any query already in url, so url a?x=1 with parameters {y=2}
        // gives a?x=1&y=2, and a repeated key appears twice.
        var uriBuilder = Uri.parse(url).buildUpon()
        for ((key, value) in parameters) {
            uriBuilder = uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.toString()
    }
}

/*
 * Fetches single config entries from a server with a JSON POST and mirrors each answer in per-app
 * SharedPreferences. requestSingleRemoteData sends the request and hands the body to decode, which
 * writes or clears the cached value, while getGarlaRiaDataByKey reads only that cache.
 */
package com.tencent.rdelivery

import android.content.Context
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.SingleReqResultListener
import com.tencent.rdelivery.net.BaseProto
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.core.AppInfo
import com.tencent.rdelivery.reshub.core.ResHubCenter
import org.json.JSONArray
import org.json.JSONObject

/**
 * The config server's client for one app and environment: pulls single entries from the server at
 * serverUrl and keeps the last answer for each key on the device.
 */
class GarlaRia(private val serverUrl: String, private val appInfo: AppInfo, private val network: IRNetwork?) {

    private val cache by lazy {
        // Opened on first use, so ResHubCenter.context must be set by then; appId "a1" with env
        // "test" gives the file garlaria_a1_test.
        ResHubCenter.context.getSharedPreferences("garlaria_${appInfo.appId}_${appInfo.env}", Context.MODE_PRIVATE)
    }

    fun getGarlaRiaDataByKey(key: String): RDeliveryData? {
        val value = cache.getString(key, null) ?: return null
        return RDeliveryData(key).apply { configValue = value }
    }

    fun requestSingleRemoteData(key: String, listener: SingleReqResultListener) {
        // Reports failure before any network call; the null check also lets network be used as
        // non-null below.
        if (serverUrl.isEmpty() || network == null) {
            listener.onFail("no config server")
            return
        }
        val payload = JSONObject()
            .put(BaseProto.PullRequest.KEY_APPID, appInfo.appId)
            .put(BaseProto.PullRequest.KEY_ENV, appInfo.env)
            .put(BaseProto.PullRequest.KEY_PULLTARGET, appInfo.target.name)
            .put(BaseProto.PullRequest.KEY_PULLPARAMS, JSONObject().put(BaseProto.PullParams.KEY_KEYS, JSONArray().put(key)))
        network.requestWithMethod(IRNetwork.HttpMethod.POST, serverUrl, mapOf("Content-Type" to "application/json"),
            emptyMap(), payload.toString(), object : IRNetwork.INetworkResult {
                override fun onSuccess(result: Any?) {
                    val data = try {
                        // A null result becomes the text "null", which JSONObject rejects, so it
                        // too ends as decode_fail.
                        decode(key, result.toString())
                    } catch (e: Exception) {
                        LogDebug.e(TAG, "decode $key failed", e)
                        listener.onFail("decode_fail")
                        // Leaves onSuccess so the listener hears only once.
                        return
                    }
                    listener.onSuccess(data)
                }

                override fun onFail(info: IRNetwork.ResultInfo) {
                    // The network's ResultInfo reaches the listener as its toString text.
                    listener.onFail(info.toString())
                }
            })
    }

    /** Reads the key's entry from the server's answer and caches it; null when the server has none. */
    private fun decode(key: String, body: String): RDeliveryData? {
        val response = JSONObject(body)
        // optInt yields 0 for a missing code, so a body without one counts as success.
        val code = response.optInt(BaseProto.PullResponse.KEY_CODE)
        if (code != 0) {
            throw IllegalStateException("code $code: ${response.optString(BaseProto.PullResponse.KEY_MSG)}")
        }
        val configs = response.optJSONArray(BaseProto.PullResponse.KEY_CONFIGS) ?: JSONArray()
        for (i in 0 until configs.length()) {
            val config = configs.getJSONObject(i)
            // The first entry with this key wins; a missing value is stored as an empty string.
            if (config.optString(BaseProto.Config.KEY_KEY) == key) {
                val value = config.optString(BaseProto.Config.KEY_VALUE)
                cache.edit().putString(key, value).apply()
                return RDeliveryData(key).apply { configValue = value }
            }
        }
        // No entry for the key drops the cached copy, so later cache reads return null too.
        cache.edit().remove(key).apply()
        return null
    }

    companion object {
        private const val TAG = "GarlaRia"
    }
}

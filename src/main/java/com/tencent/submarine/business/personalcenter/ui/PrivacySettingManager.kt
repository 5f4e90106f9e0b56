/*
 * Builds the URL for the personalized-ad management page and decides whether to offer it.
 * fetchAdManagerUrl takes the configured URL from IBusinessData, or the built-in default when that
 * is empty. adManagerUrl then appends an info parameter and v=2. The info value is a JSON of the
 * WX app id and open id, passed through getUserEncryptData and then URL-encoded. Every read of
 * adManagerUrl recomputes all of this.
 */
package com.tencent.submarine.business.personalcenter.ui

import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.business.proxy.IBusinessConfig
import com.tencent.submarine.business.proxy.IBusinessData
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.report.IAccountProvider
import java.net.URLEncoder
import org.json.JSONObject

class PrivacySettingManager {
    companion object {
        /**
         * The default already carries a query string, which is why adManagerUrl joins its
         * parameters with "&".
         */
        private const val AD_MANAGER_DEFAULT_URL = "https://ads.privacy.qq." + "com/ads/adoptout.html?media_source=102003"
    }

    private fun fetchAdManagerUrl(): String {
        val businessData = ProxyContainer.get(IBusinessData::class.java)
        // A missing proxy or a null URL both become "", which selects the default.
        val url = businessData?.personalAdManagerUrl.orEmpty()
        return if (StringUtils.isEmpty(url)) AD_MANAGER_DEFAULT_URL else url
    }

    val adManagerUrl: String
        get() {
            val adManagerUrl = fetchAdManagerUrl()
            val businessConfig = ProxyContainer.get(IBusinessConfig::class.java)
            // Missing providers yield empty strings, so the JSON always has both keys, e.g.
            // {"wxappid":"","wxopenid":""}.
            val appid = businessConfig?.getWXAppId().orEmpty()
            val accountProvider = ProxyContainer.get(IAccountProvider::class.java)
            val openId: String = accountProvider?.getWXOpenId().orEmpty()
            val json = JSONObject()
            json.put("wxappid", appid)
            json.put("wxopenid", openId)
            var data = json.toString()
            val businessData = ProxyContainer.get(IBusinessData::class.java)
            data = businessData!!.getUserEncryptData(data)
            // Encoded after encryption, so reserved characters in the encrypted text cannot break
            // the query string.
            data = URLEncoder.encode(data, "utf-8")
            return adManagerUrl + "&info=" + data + "&v=2"
        }

    fun needShowAdManager(): Boolean {
        val businessData = ProxyContainer.get(IBusinessData::class.java)
        // The page is offered by default when no IBusinessData is registered; otherwise the config
        // decides.
        return businessData == null || businessData.enablePersonalAdManager()
    }
}

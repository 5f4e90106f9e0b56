/*
 * Returns the welfare center page address from tab configuration, and substitutes a built-in
 * address when the configured value fails URL validation, logging whichever one is returned.
 */
package com.tencent.submarine.promotionevents.usergold

import com.tencent.submarine.basic.basicapi.utils.UrlBuilder
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper

object WelfareUrlHelper {
    private const val TAG = "WelfareUrlHelper"

    @JvmStatic
    fun getWelfareCenterUrl(): String {
        var welfareCenterUrl = TabManagerHelper.getConfigString("welfare_center_url")
        // An absent or malformed config value leads here, so callers get the built-in address
        // instead.
        if (!UrlBuilder.isValidUrl(welfareCenterUrl)) {
            welfareCenterUrl = "https://promo.example/welfare-monopoly.html"
        }
        QQLiveLog.i(TAG, "getWelfareCenterUrl:$welfareCenterUrl")
        return welfareCenterUrl
    }
}

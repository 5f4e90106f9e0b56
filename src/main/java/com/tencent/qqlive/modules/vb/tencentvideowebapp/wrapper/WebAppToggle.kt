/*
 * Answers the web-app enable and debug switches from an injected IWebAppToggle, and treats both as
 * false until setToggleWrapper has been called.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper

import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppToggle

object WebAppToggle {
    private var iWebAppToggle: IWebAppToggle? = null

    @JvmStatic
    fun enableWebApp(): Boolean {
        return iWebAppToggle?.enableWebApp() ?: false
    }

    @JvmStatic
    fun isDebug(): Boolean {
        return iWebAppToggle?.isDebug() ?: false
    }

    @JvmStatic
    fun setToggleWrapper(iWebAppToggle: IWebAppToggle) {
        WebAppToggle.iWebAppToggle = iWebAppToggle
    }
}

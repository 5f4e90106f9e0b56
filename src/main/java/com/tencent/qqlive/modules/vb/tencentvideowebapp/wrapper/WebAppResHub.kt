/*
 * Sends resource fetch and latest-load requests to an injected IWebAppResHub and passes the
 * caller's IResStatusCallback through unchanged.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper

import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppResHub
import com.tencent.rdelivery.reshub.api.IResStatusCallback

object WebAppResHub {
    private  var iWebAppResHub: IWebAppResHub? = null
    /**
     * 拉起资源
     * @param resId      资源id
     * @param callback   回调信息接口
     */
    @JvmStatic
    fun fetchResourceInfo(resId: String, callback: IResStatusCallback) {
        // If no hub has been injected, nothing happens and the callback is never invoked.
        iWebAppResHub?.fetchResourceInfo(resId, callback)
    }

    @JvmStatic
    fun loadLatestResource(resId: String, callback: IResStatusCallback) {
        iWebAppResHub?.loadLatestResource(resId, callback)
    }
    @JvmStatic
    fun setResHubWrapper(iWebAppResHub: IWebAppResHub) {
        // Replaces any hub injected earlier.
        WebAppResHub.iWebAppResHub = iWebAppResHub
    }
}

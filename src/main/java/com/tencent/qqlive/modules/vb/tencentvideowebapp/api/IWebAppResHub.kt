/*
 * Declares two resource operations keyed by resource id, each reporting back through an
 * IResStatusCallback.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.api

import com.tencent.rdelivery.reshub.api.IResStatusCallback

interface IWebAppResHub {
    // 获取资源信息
    fun fetchResourceInfo(resId: String, callback: IResStatusCallback)

    // 下载资源
    fun loadLatestResource(resId: String, callback: IResStatusCallback)
}

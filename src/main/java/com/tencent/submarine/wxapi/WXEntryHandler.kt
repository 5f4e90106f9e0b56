package com.tencent.submarine.wxapi

import android.content.Intent

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.videolite.android.wxapi.WXEntryActivity

/**
 * 微信回调Handler
 *
 */
interface WXEntryHandler {
    /**
     * 处理微信回调事件
     *
     * @param baseResp 微信回调结果
     * @param activity WXEntryActivity
     * @param intent 处理回调结果的Intent
     */
    fun onEntryHandle(baseResp: BaseResp?, activity: WXEntryActivity?, intent: Intent?)
}

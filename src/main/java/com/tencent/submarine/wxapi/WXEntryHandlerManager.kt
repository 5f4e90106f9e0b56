/*
 * Keeps one process-wide list of WXEntryHandler objects and forwards each callback result to all
 * of them. The instance is created lazily on the first get() through the holder object.
 */
package com.tencent.submarine.wxapi

import android.content.Intent

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.videolite.android.wxapi.WXEntryActivity

/**
 * 微信回调分发器
 *
 */
class WXEntryHandlerManager private constructor() {

    companion object {

        private const val TAG = "WXEntryHandlerManager"

        @JvmStatic
        fun get(): WXEntryHandlerManager = Holder.instance

    }

    private object Holder {
        val instance = WXEntryHandlerManager()
    }



    /**
     * Handlers are only appended, never removed; adding the same one twice makes it run twice, and
     * dispatch calls them in registration order.
     */
    private val entryHandlers = mutableListOf<WXEntryHandler>()

    /**
     * 添加微信回调处理器
     *
     * @param wxEntryHandler WXEntryHandler
     */
    fun addHandler(wxEntryHandler: WXEntryHandler) {
        entryHandlers.add(wxEntryHandler)
    }

    /**
     * 处理微信回调结果
     *
     * @param baseResp 微信回调结果
     * @param activity WXEntryActivity
     * @param intent 处理回调结果的Intent
     */
    fun dispatchHandle(baseResp: BaseResp, activity: WXEntryActivity, intent: Intent) {
        if (entryHandlers.isEmpty()) {
            return
        }
        entryHandlers.forEach { it.onEntryHandle(baseResp, activity, intent) }
    }
}

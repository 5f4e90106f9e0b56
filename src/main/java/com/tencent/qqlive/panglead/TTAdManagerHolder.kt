/*
 * Holds process-wide state for the Pangle ad SDK. init starts the SDK, stores the application
 * context and reports the outcome through the listener. Only the success callback sets the flag,
 * so a second init before that callback arrives calls TTAdSdk.init again. isInit needs both that
 * flag and the SDK's own report. getTTAd builds the ad loader from the stored context only once
 * both are true, and reuses it after that.
 */
package com.tencent.qqlive.panglead

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 穿山甲 SDK 初始化及实例持有: starts the SDK once and hands out its manager and ad loader.
 */
object TTAdManagerHolder {
    private const val TAG = "[Pangle]TTAdManagerHolder"

    @Volatile
    private var sInit = false
    private var appContext: Context? = null
    private var ttAdNative: TTAdNative? = null

    interface QAdPangolinSdkInitListener {
        fun success()

        fun fail()
    }

    fun init(context: Context?, listener: QAdPangolinSdkInitListener?) {
        if (context == null) {
            QAdLog.e(TAG, "init fail, context is null")
            listener?.fail()
            return
        }
        if (sInit) {
            listener?.success()
            return
        }
        // This falls back to the given context when applicationContext is null. getTTAd later
        // passes this stored context to createAdNative.
        appContext = context.applicationContext ?: context
        TTAdSdk.init(appContext, object : TTAdSdk.InitCallback {
            override fun success() {
                QAdLog.i(TAG, "init success")
                sInit = true
                listener?.success()
            }

            // A failed start leaves sInit false, so a later init call tries again.
            override fun fail(code: Int, msg: String?) {
                QAdLog.e(TAG, "init fail, code = $code, msg = $msg")
                listener?.fail()
            }
        })
    }

    fun isInit(): Boolean {
        return sInit && TTAdSdk.isInitSuccess()
    }

    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }

    /**
     * The reward ad loader; null until the SDK has started.
     */
    @Synchronized
    fun getTTAd(): TTAdNative? {
        if (!isInit()) {
            return null
        }
        if (ttAdNative == null) {
            ttAdNative = get().createAdNative(appContext)
        }
        return ttAdNative
    }
}

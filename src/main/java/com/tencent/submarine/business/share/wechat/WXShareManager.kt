/*
 * Wraps one WeChat OpenSDK IWXAPI, built when Holder.instance is first touched using the app id
 * from the IBusinessConfig proxy. doShare runs pre-checks, each of which reports a WXShareCode and
 * stops, before sending a request whose transaction carries a fixed prefix. onHandleWXResp later
 * uses that prefix to pick share responses out of all WeChat responses and log their result code.
 */
package com.tencent.submarine.business.share.wechat

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.submarine.basic.basicapi.BasicApplication
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.proxy.IBusinessConfig
import com.tencent.submarine.business.proxy.ProxyContainer

/**
 * 微信管理类，是对外部提供的接口中心
 * 1.对外提供 微信反馈结果处理方法
 * 2.对外提供 分享
 */
class WXShareManager private constructor() {
    /**
     * Null when no IBusinessConfig is registered at construction; since this val is never rebuilt,
     * every later doShare then fails with SENT_FAILED.
     */
    private val wxApi: IWXAPI? = buildWXApi()

    companion object {
        private const val TAG = "WXShareManager"
        private const val TRANSACTION_NAME = "SubmarineWXShare:"
        // Minimum wxAppSupportAPI value accepted, checked only for WXSceneTimeline shares.
        private const val TIMELINE_SUPPORTED_VERSION = 0x21020001

        @JvmStatic
        fun get() = Holder.instance
    }

    private fun buildWXApi(): IWXAPI? {
        synchronized(this) {
            val config = ProxyContainer.get(IBusinessConfig::class.java) ?: return null
            val iwxapi = WXAPIFactory.createWXAPI(BasicApplication.getAppContext(), config.getWXAppId())
            iwxapi.registerApp(config.getWXAppId())
            return iwxapi
        }
    }

    object Holder {
        val instance = WXShareManager()
    }

    fun doShare(
        wxMediaMessage: WXMediaMessage,
        scene: Int,
        shareListener: IWXShareListener
    ) {
        // E.g. scene 1 at millisecond 1000 gives "SubmarineWXShare:1:1000"; the prefix lets
        // onHandleWXResp claim the response, the timestamp keeps transactions distinct.
        val transaction = "$TRANSACTION_NAME$scene:${System.currentTimeMillis()}"
        val api = wxApi
        if (api == null) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_SENT_FAILED)
            return
        }
        // Checks run in order (no API, no network, WeChat not installed, timeline version too
        // old); the first one to fail is reported and nothing is sent.
        if (!NetworkUtil.isConnected()) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_NO_NETWORK)
            return
        }
        if (!api.isWXAppInstalled) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_NOT_INSTALLED)
            return
        }
        // 分享到朋友圈
        if (scene == SendMessageToWX.Req.WXSceneTimeline &&
            api.wxAppSupportAPI < TIMELINE_SUPPORTED_VERSION
        ) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_UNSUPPORTED)
            return
        }
        val req = SendMessageToWX.Req()
        req.transaction = transaction
        req.message = wxMediaMessage
        req.scene = scene
        // sendReq only reports whether the request was handed to WeChat, so onShareSuccess here
        // marks the hand-off; the user's actual result comes back later through onHandleWXResp.
        val isShareSuccess = api.sendReq(req)
        QQLiveLog.i(TAG, "send message success:$isShareSuccess $transaction")
        if (isShareSuccess) {
            shareListener.onShareSuccess()
        } else {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_SENT_FAILED)
        }
    }

    /**
     * Returns true to tell the caller this response was a share response and has been handled; a
     * null, blank or unprefixed transaction returns false without logging.
     */
    fun onHandleWXResp(resp: BaseResp): Boolean {
        val transaction = resp.transaction
        if (transaction.isNullOrBlank() || !transaction.startsWith(TRANSACTION_NAME)) {
            return false
        }
        QQLiveLog.i(TAG, "share onResp $transaction")
        handleErrorCode(resp)
        return true
    }

    /**
     * Only logs the result; codes outside the listed cases produce just the first log line.
     */
    private fun handleErrorCode(it: BaseResp) {
        val errorCode = it.errCode
        QQLiveLog.i(TAG, "share handle errorCode:$errorCode")
        when (errorCode) {
            BaseResp.ErrCode.ERR_OK -> { // 成功
                QQLiveLog.i(TAG, "wx share callback:success")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> { // 取消
                QQLiveLog.i(TAG, "wx share callback:user canceled")
            }
            BaseResp.ErrCode.ERR_SENT_FAILED -> { // 发送失败
                QQLiveLog.i(TAG, "wx share callback:failed sent error")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> { // 认证被否决
                QQLiveLog.i(TAG, "wx share callback:failed auth denied")
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> { // 不支持错误
                QQLiveLog.i(TAG, "wx share callback:failed unsupported")
            }
            BaseResp.ErrCode.ERR_BAN -> { // 禁止
                QQLiveLog.i(TAG, "wx share callback:failed banned")
            }
            BaseResp.ErrCode.ERR_COMM -> { // 普遍错误
                QQLiveLog.i(TAG, "wx share callback:failed no network")
            }
        }
    }
}

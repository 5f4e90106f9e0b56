/*
 * Receives the outcome of a WeChat share attempt: success or a failure code.
 */
package com.tencent.submarine.business.share.wechat

/**
 * 微信分享回调
 */
interface IWXShareListener {
    fun onShareSuccess()

    fun onShareFailure(code: WXShareCode)
}

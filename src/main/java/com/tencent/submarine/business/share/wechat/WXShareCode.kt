/*
 * Failure reasons handed to IWXShareListener.onShareFailure; each constant pairs a string code
 * with a message, and WXShareManager.doShare raises NOT_INSTALLED, NO_NETWORK, UNSUPPORTED and
 * SENT_FAILED.
 */
package com.tencent.submarine.business.share.wechat

enum class WXShareCode(
    val code: String,
    val message: String
) {
    ERROR_WECHAT_NOT_INSTALLED("002", "未安装微信"),
    ERROR_WECHAT_NO_NETWORK("003", "分享失败，无网络连接"),
    ERROR_WECHAT_UNSUPPORTED("004", "微信版本过低"),
    ERROR_WECHAT_SENT_FAILED("005", "拉起微信失败"),
    ERROR_WECHAT_PARAMS_NOT_SUIT("100", "参数不匹配"),
    ERROR_WECHAT_CONTENT_EMPTY("101", "文本内容为空"),
    ERROR_WECHAT_IMAGE_FAILED("102", "分享失败，图片加载错误"),
    ERROR_WECHAT_USER_CANCELED("110", "取消分享")
}

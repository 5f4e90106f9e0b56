// plain stand-in for the WeChat OpenSDK (sign-in/share): WeChat is not here, so requests are not sent and report failure.
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr,
    WechatAuth_Err_NetworkErr,
    WechatAuth_Err_JsonDecodeErr,
    WechatAuth_Err_Cancel,
    WechatAuth_Err_Timeout,
    WechatAuth_Err_Auth_Stopped
}

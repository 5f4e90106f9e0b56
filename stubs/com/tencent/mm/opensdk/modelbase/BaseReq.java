// plain stand-in for the WeChat OpenSDK (sign-in/share): WeChat is not here, so requests are not sent and report failure.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}

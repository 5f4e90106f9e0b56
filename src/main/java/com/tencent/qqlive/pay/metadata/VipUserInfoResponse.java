/*
 * Serializable reply pairing an error code with the VipUserInfo payload. The payload is null
 * unless it is set, so readers must check it before use.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 获取VIP信息返回
 */
public final class VipUserInfoResponse implements Serializable {

    public int errCode = 0;
    public VipUserInfo vipUserInfo = null; 
    
    public VipUserInfoResponse() {
    }
    
    public VipUserInfoResponse(int errCode, VipUserInfo vipUserInfo) {
    	this.errCode = errCode;
    	this.vipUserInfo = vipUserInfo;
    }
}

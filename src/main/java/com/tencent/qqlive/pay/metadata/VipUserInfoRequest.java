/*
 * Serializable request for VIP information, with one int field, test, that defaults to zero.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 获取VIP信息请求
 */
public final class VipUserInfoRequest implements Serializable {

    public int test = 0;

    public VipUserInfoRequest() {
    }
    
    public VipUserInfoRequest(int test) {
    	this.test = test;
    }
}

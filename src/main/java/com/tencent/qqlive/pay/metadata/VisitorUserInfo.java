/*
 * Serializable free-VIP state nested in VipUserInfo: a flag that is true by default, plus begin
 * and end times stored as longs that are zero by default.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 免费VIP用户信息
 */
public final class VisitorUserInfo implements Serializable {
	
    public boolean isVip = true; //用户是否是免费VIP
    public long beginTime = 0; //免费VIP开始时间
    public long endTime = 0; //免费VIP结束时间
    

    public VisitorUserInfo() {
    }
    
    public VisitorUserInfo(boolean isVip, long beginTime, long endTime) {
    	this.isVip = isVip;
    	this.beginTime = beginTime;
    	this.endTime = endTime;
    }
}

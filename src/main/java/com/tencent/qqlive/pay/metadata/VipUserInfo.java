/*
 * Serializable snapshot of a user's VIP state, carried inside VipUserInfoResponse. It holds the
 * account uin, the VIP and annual-VIP flags with their begin and end times, the level, icon urls,
 * the payment centre's raw JSON, and nested free-VIP, supplementary and icon-action objects.
 * Boolean flags default to true, numbers to zero, strings to empty and nested objects to null, so
 * a default instance reports a VIP and an annual VIP.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * vip用户信息
 * @file VipUserInfo.java
 */
public final class VipUserInfo implements Serializable {

    public String uin = ""; //用户账号的唯一标识
    public boolean isVip = true; //是否是VIP
    public long beginTime = 0; //VIP开始时间
    public long endTime = 0; //VIP结束时间
    public int level = 0; //VIP等级
    public boolean isAnnualVip = true; //年费VIP
    public String logoUrl = "";//VIP标识的图片url
    public String jsonData = ""; //支付中心返回的JSON串
    public boolean canImport = true; //是否可以导入qq会员
    
    public String endMsg = ""; 
    public String serviceType = "";
    public long annualBeginTime = 0; 
    public long annualEndTime = 0; 
    /**
     * Stored as an int with a default of zero, unlike the other flags in this class, which are
     * booleans.
     */
    public int isLoginCheckFail = 0; 
    public VisitorUserInfo visitorUserInfo = null;
	public boolean isLevelUp = true; //是否升级
	public int levelUpVersion = 0; //升级版本号
	
	
	public String longVipIconUrl = ""; /**长VIP标签*/
    public String shortVipIconUrl = ""; /**次VIP标签 */
    public VipSupplementaryInfo vipSupplementaryInfo= null; /** 补充信息*/
    public Action vipIconAction = null;

    public VipUserInfo() {
    }
    
    /**
     * Sets every field except vipIconAction, which keeps its null default and has to be assigned
     * directly after construction when it is needed.
     */
    public VipUserInfo(
    		String uin, boolean isVip, long beginTime, long endTime, 
    		int level, boolean isAnnualVip, String logoUrl, 
    		String jsonData, boolean canImport, 
    		String endMsg, String serviceType, 
    		long annualBeginTime, long annualEndTime, 
    		int isLoginCheckFail, VisitorUserInfo visitorUserInfo,
    		boolean isLevelUp, int levelUpVersion,
    		String longVipIconUrl, String shortVipIconUrl,
    		VipSupplementaryInfo vipSupplementaryInfo) {
    	this.uin = uin;
    	this.isVip = isVip;
    	this.beginTime = beginTime;
    	this.endTime = endTime;
    	this.level = level;
    	this.isAnnualVip = isAnnualVip;
    	this.logoUrl = logoUrl;
    	this.jsonData = jsonData;
    	this.canImport = canImport;
    	this.endMsg = endMsg;
    	this.serviceType = serviceType;
    	this.annualBeginTime = annualBeginTime;
    	this.annualEndTime = annualEndTime;
    	this.isLoginCheckFail = isLoginCheckFail;
    	this.visitorUserInfo = visitorUserInfo;
    	this.isLevelUp = isLevelUp;
    	this.levelUpVersion = levelUpVersion;
    	this.longVipIconUrl = longVipIconUrl;
    	this.shortVipIconUrl = shortVipIconUrl;
    	this.vipSupplementaryInfo = vipSupplementaryInfo;
    }
}

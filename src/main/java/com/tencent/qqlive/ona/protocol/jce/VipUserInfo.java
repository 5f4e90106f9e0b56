/*
 * Holds one user's membership record and converts it to and from the JCE tagged format. readFrom
 * and writeTo walk the same tag numbers, 0 to 20, in the same order, so a field's tag must match
 * on both sides. Only tags 0 and 1 are required on read; all the rest are optional. The three
 * public static cache fields are shared by every instance and are handed to the stream when
 * decoding the nested VisitorUserInfo, VipSupplementaryInfo and Action structs.
 * VipUserInfoResponse carries this struct at its tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipUserInfo extends JceStruct
{
	/**
	 * Shared, mutable instances passed to stream.read for tags 14, 19 and 20, so every VipUserInfo
	 * reads through the same three objects.
	 */
	public static VisitorUserInfo cache_visitorUserInfo = new VisitorUserInfo();
	public static VipSupplementaryInfo cache_vipSupplementaryInfo = new VipSupplementaryInfo();
	public static Action cache_vipIconAction = new Action();

	/**
	 * Defaults are empty strings, zero numbers and null nested structs, which writeTo then leaves
	 * out. isVip, isAnnualVip, canImport and isLevelUp all start true.
	 */
	public VipUserInfo()
	{
		this.uin = "";
		this.isVip = true;
		this.beginTime = 0L;
		this.endTime = 0L;
		this.level = 0;
		this.isAnnualVip = true;
		this.logoUrl = "";
		this.jsonData = "";
		this.canImport = true;
		this.endMsg = "";
		this.serviceType = "";
		this.annualBeginTime = 0L;
		this.annualEndTime = 0L;
		this.isLoginCheckFail = 0;
		this.visitorUserInfo = null;
		this.isLevelUp = true;
		this.levelUpVersion = 0;
		this.longVipIconUrl = "";
		this.shortVipIconUrl = "";
		this.vipSupplementaryInfo = null;
		this.vipIconAction = null;
	}
	/**
	 * Resets every field to the no-arg defaults first, then overwrites each one with its argument.
	 * A null string or struct passed here stays null and is skipped by writeTo.
	 */
	public VipUserInfo(String uin, boolean isVip, long beginTime, long endTime, int level, boolean isAnnualVip, String logoUrl, String jsonData, boolean canImport, String endMsg, String serviceType, long annualBeginTime, long annualEndTime, int isLoginCheckFail, VisitorUserInfo visitorUserInfo, boolean isLevelUp, int levelUpVersion, String longVipIconUrl, String shortVipIconUrl, VipSupplementaryInfo vipSupplementaryInfo, Action vipIconAction)
	{
		this.uin = "";
		this.isVip = true;
		this.beginTime = 0L;
		this.endTime = 0L;
		this.level = 0;
		this.isAnnualVip = true;
		this.logoUrl = "";
		this.jsonData = "";
		this.canImport = true;
		this.endMsg = "";
		this.serviceType = "";
		this.annualBeginTime = 0L;
		this.annualEndTime = 0L;
		this.isLoginCheckFail = 0;
		this.visitorUserInfo = null;
		this.isLevelUp = true;
		this.levelUpVersion = 0;
		this.longVipIconUrl = "";
		this.shortVipIconUrl = "";
		this.vipSupplementaryInfo = null;
		this.vipIconAction = null;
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
		this.vipIconAction = vipIconAction;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// uin and isVip are read with the required flag set, unlike every later tag.
		this.uin = stream.readString(0, true);
		this.isVip = stream.read(this.isVip, 1, true);
		// For optional primitives the current field value is passed in as the fallback for an
		// absent tag, so a fresh instance keeps 0 or true.
		this.beginTime = stream.read(this.beginTime, 2, false);
		this.endTime = stream.read(this.endTime, 3, false);
		this.level = stream.read(this.level, 4, false);
		this.isAnnualVip = stream.read(this.isAnnualVip, 5, false);
		this.logoUrl = stream.readString(6, false);
		this.jsonData = stream.readString(7, false);
		this.canImport = stream.read(this.canImport, 8, false);
		this.endMsg = stream.readString(9, false);
		this.serviceType = stream.readString(10, false);
		this.annualBeginTime = stream.read(this.annualBeginTime, 11, false);
		this.annualEndTime = stream.read(this.annualEndTime, 12, false);
		this.isLoginCheckFail = stream.read(this.isLoginCheckFail, 13, false);
		// Nested structs decode through the shared static templates, and the result is cast back
		// to the field's type.
		this.visitorUserInfo = (VisitorUserInfo)stream.read(cache_visitorUserInfo, 14, false);
		this.isLevelUp = stream.read(this.isLevelUp, 15, false);
		this.levelUpVersion = stream.read(this.levelUpVersion, 16, false);
		this.longVipIconUrl = stream.readString(17, false);
		this.shortVipIconUrl = stream.readString(18, false);
		this.vipSupplementaryInfo = (VipSupplementaryInfo)stream.read(cache_vipSupplementaryInfo, 19, false);
		this.vipIconAction = (Action)stream.read(cache_vipIconAction, 20, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// Primitive fields are written on every call, even at their defaults, while strings and
		// structs are written only when non-null. uin at tag 0 has no null check, so it must be
		// set before writing.
		stream.write(this.uin, 0);
		stream.write(this.isVip, 1);
		stream.write(this.beginTime, 2);
		stream.write(this.endTime, 3);
		stream.write(this.level, 4);
		stream.write(this.isAnnualVip, 5);
		if (this.logoUrl != null) {
			stream.write(this.logoUrl, 6);
		}

		if (this.jsonData != null) {
			stream.write(this.jsonData, 7);
		}

		stream.write(this.canImport, 8);
		if (this.endMsg != null) {
			stream.write(this.endMsg, 9);
		}

		if (this.serviceType != null) {
			stream.write(this.serviceType, 10);
		}

		stream.write(this.annualBeginTime, 11);
		stream.write(this.annualEndTime, 12);
		stream.write(this.isLoginCheckFail, 13);
		if (this.visitorUserInfo != null) {
			stream.write(this.visitorUserInfo, 14);
		}

		stream.write(this.isLevelUp, 15);
		stream.write(this.levelUpVersion, 16);
		if (this.longVipIconUrl != null) {
			stream.write(this.longVipIconUrl, 17);
		}

		if (this.shortVipIconUrl != null) {
			stream.write(this.shortVipIconUrl, 18);
		}

		if (this.vipSupplementaryInfo != null) {
			stream.write(this.vipSupplementaryInfo, 19);
		}

		if (this.vipIconAction != null) {
			stream.write(this.vipIconAction, 20);
		}
	}

	public String uin;
	public boolean isVip;
	public long beginTime;
	public long endTime;
	public int level;
	public boolean isAnnualVip;
	public String logoUrl;
	public String jsonData;
	public boolean canImport;
	public String endMsg;
	public String serviceType;
	public long annualBeginTime;
	public long annualEndTime;
	public int isLoginCheckFail;
	public VisitorUserInfo visitorUserInfo;
	public boolean isLevelUp;
	public int levelUpVersion;
	public String longVipIconUrl;
	public String shortVipIconUrl;
	public VipSupplementaryInfo vipSupplementaryInfo;
	public Action vipIconAction;
}

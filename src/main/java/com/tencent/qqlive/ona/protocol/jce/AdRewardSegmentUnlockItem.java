/*
 * Holds fourteen optional fields, nine strings, three ints, one long and one boolean, and
 * exchanges them as a Jce struct on tags 0 to 13. readFrom and writeTo visit the tags in the same
 * ascending order and must agree on each tag's wire type, and the all-argument constructor takes
 * the fields in that order too. Unlike AdRewardUnlockItem, this struct carries strings on tags 6,
 * 7 and 10, and tags 11 to 13 exist only here.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRewardSegmentUnlockItem extends JceStruct {
	private static final long serialVersionUID = 0L;
	
	//激励解锁方式
	public int rewardUnlockType = 0;
	//激励倒计时浮层的倒计时文案
	@Nullable
	public String rewardCountDownTitle = "";
	//激励倒计时时间
	public long rewardCountDownTime = 0L;
	//激励结束浮层的文案
	@Nullable
	public String rewardPanelTipTitle = "";
	//未完成奖励时的文案
	@Nullable
	public String unFinishRewardTipTitle = "";
	//奖励结束浮层底部的激励按钮文案
	@Nullable
	public String rewardUnlockBtnTtile = "";
	//解锁/试看成功后的toast提示文案
	@Nullable
	public String rewardUnlockSuccessTitle = "";
	//解锁/试看失败后的文案
	@Nullable
	public String rewardUnlockFailTitle = "";
	//需要观看/下载的广告个数
	public int rewardAdNum = 0;
	//是否已获得观看/下载权限
	public boolean hasWatchPermission = false;
	/**
	 * A string on tag 10 that is empty by default and is left out of the output when null.
	 */
	@Nullable
	public String trialToastTitle = "";
	//看广告/下载解锁面板下载解锁文案
	@Nullable
	public String rewardDownloadUnlockTip = "";
	//看广告/下载解锁面板看广告解锁文案
	@Nullable
	public String rewardWatchAdUnlockTip = "";
	//解锁面板样式
	public int segmentPanelStyle = 0;


	public static int cache_rewardUnlockType;
	public static int cache_segmentPanelStyle;
	
	/**
	 * Keeps the initializers: empty strings, zeros, and false for hasWatchPermission.
	 */
	public AdRewardSegmentUnlockItem() {
	}
	
	/**
	 * All tags are optional, and the int, long and boolean reads pass the current value as their
	 * fallback, so on a fresh item a missing tag 13 leaves segmentPanelStyle at 0.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.rewardUnlockType = jceInputStream.read(this.rewardUnlockType, 0, false);
		this.rewardCountDownTitle = jceInputStream.readString(1, false);
		this.rewardCountDownTime = jceInputStream.read(this.rewardCountDownTime, 2, false);
		this.rewardPanelTipTitle = jceInputStream.readString(3, false);
		this.unFinishRewardTipTitle = jceInputStream.readString(4, false);
		this.rewardUnlockBtnTtile = jceInputStream.readString(5, false);
		this.rewardUnlockSuccessTitle = jceInputStream.readString(6, false);
		this.rewardUnlockFailTitle = jceInputStream.readString(7, false);
		this.rewardAdNum = jceInputStream.read(this.rewardAdNum, 8, false);
		this.hasWatchPermission = jceInputStream.read(this.hasWatchPermission, 9, false);
		this.trialToastTitle = jceInputStream.readString(10, false);
		this.rewardDownloadUnlockTip = jceInputStream.readString(11, false);
		this.rewardWatchAdUnlockTip = jceInputStream.readString(12, false);
		// Tag 13 is a plain int; AdRewardSegmentPanelStyle.convert maps 0 or 1 to a style and
		// returns null for any other value.
		this.segmentPanelStyle = jceInputStream.read(this.segmentPanelStyle, 13, false);

	}

	/**
	 * The five primitive fields on tags 0, 2, 8, 9 and 13 are written on every call, while each of
	 * the nine strings is written only when non-null, so a reader sees a null field as an absent
	 * tag.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.rewardUnlockType, 0);
		String str = this.rewardCountDownTitle;
		if (str != null) {
			jceOutputStream.write(str, 1);
		}
		jceOutputStream.write(this.rewardCountDownTime, 2);
		String str2 = this.rewardPanelTipTitle;
		if (str2 != null) {
			jceOutputStream.write(str2, 3);
		}
		String str3 = this.unFinishRewardTipTitle;
		if (str3 != null) {
			jceOutputStream.write(str3, 4);
		}
		String str4 = this.rewardUnlockBtnTtile;
		if (str4 != null) {
			jceOutputStream.write(str4, 5);
		}
		String str5 = this.rewardUnlockSuccessTitle;
		if (str5 != null) {
			jceOutputStream.write(str5, 6);
		}
		String str6 = this.rewardUnlockFailTitle;
		if (str6 != null) {
			jceOutputStream.write(str6, 7);
		}
		jceOutputStream.write(this.rewardAdNum, 8);
		jceOutputStream.write(this.hasWatchPermission, 9);
		String str7 = this.trialToastTitle;
		if (str7 != null) {
			jceOutputStream.write(str7, 10);
		}
		String str8 = this.rewardDownloadUnlockTip;
		if (str8 != null) {
			jceOutputStream.write(str8, 11);
		}
		String str9 = this.rewardWatchAdUnlockTip;
		if (str9 != null) {
			jceOutputStream.write(str9, 12);
		}
		jceOutputStream.write(this.segmentPanelStyle, 13);

	}
	/**
	 * Assigns all fourteen arguments as given, nulls included, in tag order 0 to 13.
	 */
	public AdRewardSegmentUnlockItem(int rewardUnlockType, String rewardCountDownTitle, long rewardCountDownTime, String rewardPanelTipTitle, String unFinishRewardTipTitle, String rewardUnlockBtnTtile, String rewardUnlockSuccessTitle, String rewardUnlockFailTitle, int rewardAdNum, boolean hasWatchPermission, String trialToastTitle,
			String rewardDownloadUnlockTip, String rewardWatchAdUnlockTip, int segmentPanelStyle) {
		this.rewardUnlockType = rewardUnlockType;
		this.rewardCountDownTitle = rewardCountDownTitle;
		this.rewardCountDownTime = rewardCountDownTime;
		this.rewardPanelTipTitle = rewardPanelTipTitle;
		this.unFinishRewardTipTitle = unFinishRewardTipTitle;
		this.rewardUnlockBtnTtile = rewardUnlockBtnTtile;
		this.rewardUnlockSuccessTitle = rewardUnlockSuccessTitle;
		this.rewardUnlockFailTitle = rewardUnlockFailTitle;
		this.rewardAdNum = rewardAdNum;
		this.hasWatchPermission = hasWatchPermission;
		this.trialToastTitle = trialToastTitle;
		this.rewardDownloadUnlockTip = rewardDownloadUnlockTip;
		this.rewardWatchAdUnlockTip = rewardWatchAdUnlockTip;
		this.segmentPanelStyle = segmentPanelStyle;
	}
}

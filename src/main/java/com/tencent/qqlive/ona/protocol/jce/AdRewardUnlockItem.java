/*
 * Holds eleven optional fields on tags 0 to 10 and exchanges them as a Jce struct through readFrom
 * and writeTo, which visit the tags in the same ascending order. Tags 0 to 5, 8 and 9 share names
 * and wire types with AdRewardSegmentUnlockItem. Here, though, tags 6 and 7 carry longs and tag 10
 * carries a boolean, so the two layouts differ at those tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 激励解锁相关文案
 */
public final class AdRewardUnlockItem extends JceStruct {
	private static final long serialVersionUID = 0L;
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
	/**
	 * A long on tag 6, not text; it defaults to 0 and is written on every call.
	 */
	public long rewardUnlockSuccessTitle = 0L;
	public long rewardUnlockFailTitle = 0L;
	//需要观看/下载的广告个数
	public int rewardAdNum = 0;
	//是否已获得观看/下载权限
	public boolean hasWatchPermission = false;
	/**
	 * A boolean on tag 10 that defaults to true, so a stream without tag 10 leaves it true on a
	 * fresh item.
	 */
	public boolean trialToastTitle = true;

	public static int cache_rewardUnlockType;
	
	public AdRewardUnlockItem() {
	}
	
	/**
	 * Primitive reads pass the field's current value as their fallback, so absent tags keep the
	 * defaults, while the four string fields are read through readString.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.rewardUnlockType = jceInputStream.read(this.rewardUnlockType, 0, false);
		this.rewardCountDownTitle = jceInputStream.readString(1, false);
		this.rewardCountDownTime = jceInputStream.read(this.rewardCountDownTime, 2, false);
		this.rewardPanelTipTitle = jceInputStream.readString(3, false);
		this.unFinishRewardTipTitle = jceInputStream.readString(4, false);
		this.rewardUnlockBtnTtile = jceInputStream.readString(5, false);
		this.rewardUnlockSuccessTitle = jceInputStream.read(this.rewardUnlockSuccessTitle, 6, false);
		this.rewardUnlockFailTitle = jceInputStream.read(this.rewardUnlockFailTitle, 7, false);
		this.rewardAdNum = jceInputStream.read(this.rewardAdNum, 8, false);
		this.hasWatchPermission = jceInputStream.read(this.hasWatchPermission, 9, false);
		this.trialToastTitle = jceInputStream.read(this.trialToastTitle, 10, false);
	}

	/**
	 * Only the four string fields on tags 1, 3, 4 and 5 can be left out, and only when null; every
	 * other tag is written on every call.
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
		jceOutputStream.write(this.rewardUnlockSuccessTitle, 6);
		jceOutputStream.write(this.rewardUnlockFailTitle, 7);
		jceOutputStream.write(this.rewardAdNum, 8);
		jceOutputStream.write(this.hasWatchPermission, 9);
		jceOutputStream.write(this.trialToastTitle, 10);
	}
	/**
	 * Takes the fields in tag order, with longs in the seventh and eighth positions and a boolean
	 * last.
	 */
	public AdRewardUnlockItem(int rewardUnlockType, String rewardCountDownTitle, long rewardCountDownTime, String rewardPanelTipTitle, String unFinishRewardTipTitle, String rewardUnlockBtnTtile, long rewardUnlockSuccessTitle, long rewardUnlockFailTitle, int rewardAdNum, boolean hasWatchPermission, boolean trialToastTitle) {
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
	}
}

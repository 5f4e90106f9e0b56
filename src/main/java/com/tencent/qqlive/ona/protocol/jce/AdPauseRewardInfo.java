/*
 * Carries pause-ad reward settings as a Jce struct of ten tagged members. These are an int reward
 * type at tag 0, a long unlock duration at tag 1, a continue flag at tag 8, and seven strings for
 * tips, close-dialog texts and pass-through data. readFrom treats every tag as optional. writeTo
 * emits the three primitives unconditionally and writes each string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseRewardInfo extends JceStruct {
	public static int cache_rewardType = 0;
	private static final long serialVersionUID = 0;
	@Nullable
	public String closeDialogTipsWithLock = "";
	@Nullable
	public String closeDialogTipsWithReceived = "";
	@Nullable
	public String closeDialogTipsWithUnLock = "";
	public boolean enableContinueRewardAd = false;
	@Nullable
	public String lockTips = "";
	@Nullable
	public String penetrateInfo = "";
	@Nullable
	public String receivedTips = "";
	public int rewardType = 0;
	public long unLockDuration = 0;
	@Nullable
	public String unLockTips = "";

	public AdPauseRewardInfo() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// The primitive reads pass the current field as the default. For a fresh object, a missing
		// tag 0, 1 or 8 therefore yields 0, 0 or false.
		this.rewardType = jceInputStream.read(this.rewardType, 0, false);
		this.unLockDuration = jceInputStream.read(this.unLockDuration, 1, false);
		// String tags 2 to 7 and 9 go through readString, which takes no default argument, unlike
		// the primitive reads above. This is why writeTo null-checks every string.
		this.unLockTips = jceInputStream.readString(2, false);
		this.lockTips = jceInputStream.readString(3, false);
		this.receivedTips = jceInputStream.readString(4, false);
		this.closeDialogTipsWithUnLock = jceInputStream.readString(5, false);
		this.closeDialogTipsWithLock = jceInputStream.readString(6, false);
		this.closeDialogTipsWithReceived = jceInputStream.readString(7, false);
		this.enableContinueRewardAd = jceInputStream.read(this.enableContinueRewardAd, 8, false);
		this.penetrateInfo = jceInputStream.readString(9, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.rewardType, 0);
		// Written even when 0, so the receiver always sees tag 1.
		jceOutputStream.write(this.unLockDuration, 1);
		if (this.unLockTips != null) {
			jceOutputStream.write(this.unLockTips, 2);
		}
		if (this.lockTips != null) {
			jceOutputStream.write(this.lockTips, 3);
		}
		if (this.receivedTips != null) {
			jceOutputStream.write(this.receivedTips, 4);
		}
		if (this.closeDialogTipsWithUnLock != null) {
			jceOutputStream.write(this.closeDialogTipsWithUnLock, 5);
		}
		if (this.closeDialogTipsWithLock != null) {
			jceOutputStream.write(this.closeDialogTipsWithLock, 6);
		}
		if (this.closeDialogTipsWithReceived != null) {
			jceOutputStream.write(this.closeDialogTipsWithReceived, 7);
		}
		// Tag 8 sits between string tags 7 and 9, which keeps the tags in ascending order through
		// the whole method.
		jceOutputStream.write(this.enableContinueRewardAd, 8);
		if (this.penetrateInfo != null) {
			jceOutputStream.write(this.penetrateInfo, 9);
		}
	}

	/**
	 * Parameters follow tag order 0 to 9 rather than the name-sorted field declarations.
	 */
	public AdPauseRewardInfo(int rewardType, long unLockDuration, String unLockTips, String lockTips, String receivedTips, String closeDialogTipsWithUnLock, String closeDialogTipsWithLock, String closeDialogTipsWithReceived, boolean enableContinueRewardAd, String penetrateInfo) {
		this.rewardType = rewardType;
		this.unLockDuration = unLockDuration;
		this.unLockTips = unLockTips;
		this.lockTips = lockTips;
		this.receivedTips = receivedTips;
		this.closeDialogTipsWithUnLock = closeDialogTipsWithUnLock;
		this.closeDialogTipsWithLock = closeDialogTipsWithLock;
		this.closeDialogTipsWithReceived = closeDialogTipsWithReceived;
		this.enableContinueRewardAd = enableContinueRewardAd;
		this.penetrateInfo = penetrateInfo;
	}
}

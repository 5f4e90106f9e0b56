/*
 * Describes one pause-ad order for the Jce wire format as nine tagged members, 0 to 8: nested
 * structs, a blur flag, an md5 string and two int codes. readFrom decodes every tag as optional
 * and uses the static cache_ objects as type templates for the nested structs. writeTo emits the
 * same tags, skipping null references while always writing the boolean and the ints. Both methods
 * and the all-arguments constructor list the members in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseOrderItem extends JceStruct {
	public static AdAction cache_buttonAction = new AdAction();
	public static int cache_clickableArea = 0;
	public static AdPauseLightInteractionInfo cache_interactionInfo = new AdPauseLightInteractionInfo();
	public static AdOrderItem cache_orderItem = new AdOrderItem();
	public static AdPauseRewardInfo cache_rewardInfo = new AdPauseRewardInfo();
	public static AdSplitControlInfo cache_splitControlInfo = new AdSplitControlInfo();
	public static int cache_showMode = 0;
	private static final long serialVersionUID = 0;
	@Nullable
	public AdAction buttonAction = null;
	public int clickableArea = 0;
	@Nullable
	public AdPauseLightInteractionInfo interactionInfo = null;
	public boolean isBlurbackground = false;
	@Nullable
	public String md5 = "";
	@Nullable
	public AdOrderItem orderItem = null;
	@Nullable
	public AdPauseRewardInfo rewardInfo = null;
	public int showMode = 0;
	@Nullable
	public AdSplitControlInfo splitControlInfo = null;

	public AdPauseOrderItem() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
		this.isBlurbackground = jceInputStream.read(this.isBlurbackground, 1, false);
		this.md5 = jceInputStream.readString(2, false);
		this.buttonAction = (AdAction) jceInputStream.read(cache_buttonAction, 3, false);
		// Passing showMode itself as the default means a missing tag 4 leaves the current value in
		// place, which is 0 for a fresh instance.
		this.showMode = jceInputStream.read(this.showMode, 4, false);
		this.rewardInfo = (AdPauseRewardInfo) jceInputStream.read(cache_rewardInfo, 5, false);
		this.clickableArea = jceInputStream.read(this.clickableArea, 6, false);
		this.interactionInfo = (AdPauseLightInteractionInfo) jceInputStream.read(cache_interactionInfo, 7, false);
		this.splitControlInfo = (AdSplitControlInfo) jceInputStream.read(cache_splitControlInfo, 8, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.orderItem != null) {
			jceOutputStream.write(this.orderItem, 0);
		}
		// Primitive members have no null state, so tags 1, 4 and 6 always appear in the output,
		// even when their values are false or 0.
		jceOutputStream.write(this.isBlurbackground, 1);
		if (this.md5 != null) {
			jceOutputStream.write(this.md5, 2);
		}
		if (this.buttonAction != null) {
			jceOutputStream.write(this.buttonAction, 3);
		}
		jceOutputStream.write(this.showMode, 4);
		if (this.rewardInfo != null) {
			jceOutputStream.write(this.rewardInfo, 5);
		}
		jceOutputStream.write(this.clickableArea, 6);
		if (this.interactionInfo != null) {
			jceOutputStream.write(this.interactionInfo, 7);
		}
		if (this.splitControlInfo != null) {
			jceOutputStream.write(this.splitControlInfo, 8);
		}
	}

	/**
	 * Arguments follow tag order 0 to 8, unlike the field declarations, which are sorted by name.
	 */
	public AdPauseOrderItem(AdOrderItem orderItem, boolean isBlurbackground, String md5, AdAction buttonAction, int showMode, AdPauseRewardInfo rewardInfo, int clickableArea, AdPauseLightInteractionInfo interactionInfo, AdSplitControlInfo splitControlInfo) {
		this.orderItem = orderItem;
		this.isBlurbackground = isBlurbackground;
		this.md5 = md5;
		this.buttonAction = buttonAction;
		this.showMode = showMode;
		this.rewardInfo = rewardInfo;
		this.clickableArea = clickableArea;
		this.interactionInfo = interactionInfo;
		this.splitControlInfo = splitControlInfo;
	}
}

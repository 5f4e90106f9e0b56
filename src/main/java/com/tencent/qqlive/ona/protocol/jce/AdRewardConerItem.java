/*
 * Carries one corner configuration as a Jce struct of twelve optional fields on tags 0 to 11,
 * which readFrom decodes and writeTo encodes, both in ascending tag order. The two methods must
 * agree on each field's tag and wire type, or a round trip puts values into the wrong fields. The
 * static template map is shared by all instances and is used only when tag 5 is decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/// <summary>
/// 激励角标配置
/// </summary>
public final class AdRewardConerItem extends JceStruct {
	private static final long serialVersionUID = 0L;
	
	//激励角标开始动画图片
	@Nullable
	public String startImageUrl = "";
	//激励角标循环动画图片
	@Nullable
	public String loopImageUrl = "";
	//循环动画时间间隔
	public long displayInterval = 0L;
	//是否展示角标关闭按钮
	public boolean shouldShowCloseButton = true;
	//角标文案
	@Nullable
	public String conerTitle = "";
	//额外的动画
	@Nullable
	public Map<Integer, com.tencent.qqlive.ona.protocol.jce.AdCornerAnimation> extraAnimationMap = null;
	//激励结束浮层的文案
	@Nullable
	public String tipTitle = "";
	//激励角标类型
	public int rewardCornerStyle = 0;
	//倒计时时间
	public long countDownTime = 0L;
	//打开激励动画URL
	@Nullable
	public String openRewardCornerAnimateUrl = "";
	//不进行任何操作时间
	public long noActionTime = 0L;
	//点击激励角标后，跳转落地页的scheme
	@Nullable
	public String actionUrl = "";

	/**
	 * Static and mutable, so every instance and every decode shares it; readFrom hands it to the
	 * stream as the type template for tag 5.
	 */
	public static Map<Integer, com.tencent.qqlive.ona.protocol.jce.AdCornerAnimation> cache_extraAnimationMap = new HashMap<>();
	public static int cache_rewardCornerStyle;

	//读取 map 时用作类型模板
	static {
		// Key 0 paired with a fresh AdCornerAnimation gives the template its Integer key and
		// AdCornerAnimation value types.
		cache_extraAnimationMap.put(0, new com.tencent.qqlive.ona.protocol.jce.AdCornerAnimation());
		cache_rewardCornerStyle = 0;
	}
	
	/**
	 * Leaves the field initializers in place: empty strings, zero numbers, true for
	 * shouldShowCloseButton and a null map.
	 */
	public AdRewardConerItem() {
	}
	
	/**
	 * Every tag is optional, and each primitive read passes the field's current value as its
	 * fallback, so on a fresh item a missing tag 3 leaves shouldShowCloseButton true.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.startImageUrl = jceInputStream.readString(0, false);
		this.loopImageUrl = jceInputStream.readString(1, false);
		this.displayInterval = jceInputStream.read(this.displayInterval, 2, false);
		this.shouldShowCloseButton = jceInputStream.read(this.shouldShowCloseButton, 3, false);
		this.conerTitle = jceInputStream.readString(4, false);
		// The cast gives the stream's result the declared generic map type, which the compiler
		// cannot check.
		this.extraAnimationMap = (Map<Integer, com.tencent.qqlive.ona.protocol.jce.AdCornerAnimation>) jceInputStream.read(cache_extraAnimationMap, 5, false);
		this.tipTitle = jceInputStream.readString(6, false);
		this.rewardCornerStyle = jceInputStream.read(this.rewardCornerStyle, 7, false);
		this.countDownTime = jceInputStream.read(this.countDownTime, 8, false);
		this.openRewardCornerAnimateUrl = jceInputStream.readString(9, false);
		this.noActionTime = jceInputStream.read(this.noActionTime, 10, false);
		this.actionUrl = jceInputStream.readString(11, false);
	}

	/**
	 * Null strings and a null map are skipped, which leaves their tags out of the output, while
	 * the long, int and boolean fields are written on every call.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		String str = this.startImageUrl;
		if (str != null) {
			jceOutputStream.write(str, 0);
		}
		String str2 = this.loopImageUrl;
		if (str2 != null) {
			jceOutputStream.write(str2, 1);
		}
		jceOutputStream.write(this.displayInterval, 2);
		jceOutputStream.write(this.shouldShowCloseButton, 3);
		String str3 = this.conerTitle;
		if (str3 != null) {
			jceOutputStream.write(str3, 4);
		}
		Map<Integer, com.tencent.qqlive.ona.protocol.jce.AdCornerAnimation> map = this.extraAnimationMap;
		if (map != null) {
			jceOutputStream.write(map, 5);
		}
		String str4 = this.tipTitle;
		if (str4 != null) {
			jceOutputStream.write(str4, 6);
		}
		jceOutputStream.write(this.rewardCornerStyle, 7);
		jceOutputStream.write(this.countDownTime, 8);
		String str5 = this.openRewardCornerAnimateUrl;
		if (str5 != null) {
			jceOutputStream.write(str5, 9);
		}
		jceOutputStream.write(this.noActionTime, 10);
		String str6 = this.actionUrl;
		if (str6 != null) {
			jceOutputStream.write(str6, 11);
		}

	}
	/**
	 * Stores every argument as given, nulls included, and keeps the caller's map reference itself,
	 * so later changes to that map reach the next writeTo.
	 */
	public AdRewardConerItem(String startImageUrl, String loopImageUrl, long displayInterval, boolean shouldShowCloseButton, String conerTitle, Map<Integer, com.tencent.qqlive.ona.protocol.jce.AdCornerAnimation> extraAnimationMap, String tipTitle, int rewardCornerStyle, long countDownTime, String openRewardCornerAnimateUrl, long noActionTime, String actionUrl) {
		this.startImageUrl = startImageUrl;
		this.loopImageUrl = loopImageUrl;
		this.displayInterval = displayInterval;
		this.shouldShowCloseButton = shouldShowCloseButton;
		this.conerTitle = conerTitle;
		this.extraAnimationMap = extraAnimationMap;
		this.tipTitle = tipTitle;
		this.rewardCornerStyle = rewardCornerStyle;
		this.countDownTime = countDownTime;
		this.openRewardCornerAnimateUrl = openRewardCornerAnimateUrl;
		this.noActionTime = noActionTime;
		this.actionUrl = actionUrl;
	}
}

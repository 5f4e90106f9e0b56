/*
 * Enumerates the animation kinds a splash-ad banner can use, each paired with the integer written
 * on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

// 闪屏广告banner有动画展示时的动画类型
public enum SplashAdBannerAnimationType implements WireEnum {
	/**
	 * 默认值
	 */
	BANNER_ANIMATION_TYPE_INVALID(0),

	BANNER_ANIMATION_TYPE_ICON(1),

	/**
	 * 高亮闪动
	 */
	BANNER_ANIMATION_TYPE_HIGH_FLASH(2);

	/**
	 * Enum codec built from this class's constants and their wire integers.
	 */
	public static final ProtoAdapter<SplashAdBannerAnimationType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdBannerAnimationType.class);

	private final int value;

	SplashAdBannerAnimationType(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static SplashAdBannerAnimationType fromValue(int value) {
		switch (value) {
			case 0: return BANNER_ANIMATION_TYPE_INVALID;
			case 1: return BANNER_ANIMATION_TYPE_ICON;
			case 2: return BANNER_ANIMATION_TYPE_HIGH_FLASH;
			// Numbers outside 0 to 2 map to null rather than throwing.
			default: return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}

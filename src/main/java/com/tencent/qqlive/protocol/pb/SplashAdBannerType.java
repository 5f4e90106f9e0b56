/*
 * Enumerates splash-ad banner display kinds with their wire integers; SplashAdActionBannerItem
 * carries it in tag 1 and has a payload field for kinds 1 through 5 only.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

//闪屏广告Banner展示类型
public enum SplashAdBannerType implements WireEnum {
	/**
	 * 未知类型，默认值
	 */
	BANNER_TYPE_UNKNOWN(0),

	/**
	 * 原始场景，底部Banner
	 */
	BANNER_TYPE_ORIGIN(1),

	/**
	 * 沉浸式Banner
	 */
	BANNER_TYPE_IMMERSIVE(2),

	/**
	 * 热区Banner
	 */
	BANNER_TYPE_HOT_AREA(3),

	/**
	 * 热区滑动提示Banner
	 */
	BANNER_TYPE_HOT_AREA_SLIDE(4),

	/**
	 * 热区文字描述Banner
	 */
	BANNER_TYPE_HOT_AREA_DESC(5),

	/**
	 * 热区Banner,但是没有banner弹框的那一层，直接点击按钮上报等
	 */
	BANNER_TYPE_HOT_NO_UI(6);

	/**
	 * Codec used by SplashAdActionBannerItem for tag 1; there, a number not listed here is caught
	 * as EnumConstantNotFoundException and kept as an unknown field.
	 */
	public static final ProtoAdapter<SplashAdBannerType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdBannerType.class);

	private final int value;

	SplashAdBannerType(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static SplashAdBannerType fromValue(int value) {
		switch (value) {
			case 0: return BANNER_TYPE_UNKNOWN;
			case 1: return BANNER_TYPE_ORIGIN;
			case 2: return BANNER_TYPE_IMMERSIVE;
			case 3: return BANNER_TYPE_HOT_AREA;
			case 4: return BANNER_TYPE_HOT_AREA_SLIDE;
			case 5: return BANNER_TYPE_HOT_AREA_DESC;
			case 6: return BANNER_TYPE_HOT_NO_UI;
			// Any number outside 0 to 6 returns null.
			default: return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}

/*
 * Enumerates three style kinds with fixed wire numbers 0, 1 and 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MultiCameraStyleType implements WireEnum {
	/**
	 * 未指定
	 */
	MULTI_CAMERA_STYLE_TYPE_UNSPECIFIED(0),

	/**
	 * 图文类型
	 */
	MULTI_CAMERA_STYLE_TYPE_IMAGE(1),

	/**
	 * 视频类型
	 */
	MULTI_CAMERA_STYLE_TYPE_VIDEO(2);

	public static final ProtoAdapter<MultiCameraStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(MultiCameraStyleType.class);

	private final int value;

	private MultiCameraStyleType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Maps a wire number to its constant; any number other than 0, 1 or 2 yields null, so callers
	 * must check the result.
	 */
	public static MultiCameraStyleType fromValue(int value) {
		switch (value) {
			case 0: return MULTI_CAMERA_STYLE_TYPE_UNSPECIFIED;
			case 1: return MULTI_CAMERA_STYLE_TYPE_IMAGE;
			case 2: return MULTI_CAMERA_STYLE_TYPE_VIDEO;
			default: return null;
		}
	}
}

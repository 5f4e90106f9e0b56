/*
 * Maps the wire integers 0 to 2 to the three keys of this enum and back through getValue, with
 * ADAPTER encoding each constant as its value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EffectIntensifyConfigKey implements WireEnum {
	EFFECT_INTENSITY_UNKNOWN(0),

	EFFECT_INTENSITY_SHARE(1),

	EFFECT_INTENSITY_PR_BAR(2);

	public static final ProtoAdapter<EffectIntensifyConfigKey> ADAPTER = ProtoAdapter.newEnumAdapter(EffectIntensifyConfigKey.class);

	private final int value;

	private EffectIntensifyConfigKey(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static EffectIntensifyConfigKey fromValue(int value) {
		// fromValue(2) gives EFFECT_INTENSITY_PR_BAR; 3 or any other number gives null, so callers
		// need a null check.
		switch (value) {
			case 0: return EFFECT_INTENSITY_UNKNOWN;
			case 1: return EFFECT_INTENSITY_SHARE;
			case 2: return EFFECT_INTENSITY_PR_BAR;
			default: return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}

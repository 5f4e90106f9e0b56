/*
 * An enum of fold section keys, each tied to its protobuf number. ADAPTER writes getValue(), and
 * fromValue maps a wire number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FoldSectionKey implements WireEnum {

	FOLD_SECTION_KEY_UNSPECIFIED(0),

	FOLD_SECTION_KEY_BINGE_WATCH_LANDSCAPE_SCROLL(1);

	public static final ProtoAdapter<FoldSectionKey> ADAPTER = ProtoAdapter.newEnumAdapter(FoldSectionKey.class);

	private final int value;

	FoldSectionKey(int value) {
		this.value = value;
	}

	public static FoldSectionKey fromValue(int value) {
		switch (value) {
			case 0: return FOLD_SECTION_KEY_UNSPECIFIED;
			case 1: return FOLD_SECTION_KEY_BINGE_WATCH_LANDSCAPE_SCROLL;
			// A number with no matching constant yields null.
			default: return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}

/*
 * Maps the wire integers 0 to 4 to named keys for editable module params, and back again through
 * getValue. ADAPTER encodes a constant as its value, and fromValue covers only those five numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 可编辑组件params key
 */
public enum EditableModuleParamsKey implements WireEnum {
	EDITABLE_MODULE_PARAMS_KEY_UNSPECIFIED(0),

	EDITABLE_MODULE_PARAMS_KEY_EDITABLE(1),

	EDITABLE_MODULE_PARAMS_KEY_ADDED(2),

	EDITABLE_MODULE_PARAMS_KEY_REMOVABLE(3),

	EDITABLE_MODULE_PARAMS_KEY_EDITABLE_STATE(4);

	public static final ProtoAdapter<EditableModuleParamsKey> ADAPTER = ProtoAdapter.newEnumAdapter(EditableModuleParamsKey.class);

	private final int value;

	private EditableModuleParamsKey(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static EditableModuleParamsKey fromValue(int value) {
		// For example, fromValue(3) gives EDITABLE_MODULE_PARAMS_KEY_REMOVABLE, while fromValue(5)
		// or a negative number falls to the default and gives null.
		switch (value) {
			case 0: return EDITABLE_MODULE_PARAMS_KEY_UNSPECIFIED;
			case 1: return EDITABLE_MODULE_PARAMS_KEY_EDITABLE;
			case 2: return EDITABLE_MODULE_PARAMS_KEY_ADDED;
			case 3: return EDITABLE_MODULE_PARAMS_KEY_REMOVABLE;
			case 4: return EDITABLE_MODULE_PARAMS_KEY_EDITABLE_STATE;
			default: return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}

/*
 * Maps reward-ad request error kinds to fixed protobuf integers, so Wire's ADAPTER can write a
 * constant's number from getValue and read a number back through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public
enum RewardAdRequestErrorType implements WireEnum {

	REWARD_AD_REQUEST_ERROR_TYPE_UNKNOWN(0),

	REWARD_AD_REQUEST_ERROR_TYPE_SECURITY_PARAMS_ERROR(1),

	REWARD_AD_REQUEST_ERROR_TYPE_SECURITY_ENCRYPT_ERROR(2);

	public static final ProtoAdapter<RewardAdRequestErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdRequestErrorType.class);

	private final int value;

	RewardAdRequestErrorType(int value) { this.value = value; }

	/**
	 * Any number without a case, such as 3 or -1, falls through to null, so callers must handle
	 * null.
	 */
	public static RewardAdRequestErrorType fromValue(int value) {
		switch (value)
		{
		case 0: return REWARD_AD_REQUEST_ERROR_TYPE_UNKNOWN;
		case 1: return REWARD_AD_REQUEST_ERROR_TYPE_SECURITY_PARAMS_ERROR;
		case 2: return REWARD_AD_REQUEST_ERROR_TYPE_SECURITY_ENCRYPT_ERROR;
		}
		return null;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}

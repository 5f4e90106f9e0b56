/*
 * Names the two gyroscope direction values carried in AdGyroscopeLightInteractionItem's tag 2,
 * each tied to its protobuf number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdGyroscopeDirectionType implements WireEnum {
    AD_GYROSCOPE_DIRECTION_TYPE_LEFT_TO_RIGHT(0),

    AD_GYROSCOPE_DIRECTION_TYPE_RIGHT_TO_LEFT(1);

    public static final ProtoAdapter<AdGyroscopeDirectionType> ADAPTER = ProtoAdapter.newEnumAdapter(AdGyroscopeDirectionType.class);
    private final int value;

    AdGyroscopeDirectionType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 or 1, and null for any other number.
     */
    public static AdGyroscopeDirectionType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_GYROSCOPE_DIRECTION_TYPE_LEFT_TO_RIGHT;
            case 1:
                return AD_GYROSCOPE_DIRECTION_TYPE_RIGHT_TO_LEFT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How a web action opens its page. The values are those the click handlers read from the H5 item's
 * actionJumpType (QAdJumpDirectHandler: 1 is the parallel jump).
 */
public enum AdWebActionJumpType implements WireEnum {
    AD_WEB_ACTION_JUMP_TYPE_DEFAULT(0),

    AD_WEB_ACTION_JUMP_TYPE_PARALLEL(1);

    public static final ProtoAdapter<AdWebActionJumpType> ADAPTER = ProtoAdapter.newEnumAdapter(AdWebActionJumpType.class);

    private final int value;

    private AdWebActionJumpType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AdWebActionJumpType fromValue(int value) {
        switch (value) {
            case 0: return AD_WEB_ACTION_JUMP_TYPE_DEFAULT;
            case 1: return AD_WEB_ACTION_JUMP_TYPE_PARALLEL;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}

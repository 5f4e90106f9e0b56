/*
 * Lists window types as a Wire protobuf enum in which each constant carries its wire number.
 * ADAPTER converts between those numbers and the constants whenever messages are encoded or
 * decoded.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ColdLaunchWinType implements WireEnum {
    WIN_TYPE_UNKNOWN(0),

    WIN_TYPE_GOLD(1),

    WIN_TYPE_ACTIVITY(2),

    WIN_TYPE_NEW_USER_WATCH_TASK(3),

    WIN_TYPE_QUIZ(4);

    public static final ProtoAdapter<ColdLaunchWinType> ADAPTER = ProtoAdapter.newEnumAdapter(ColdLaunchWinType.class);

    private final int value;

    ColdLaunchWinType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any number outside 0 to 4 returns null rather than throwing.
     */
    public static ColdLaunchWinType fromValue(int value) {
        switch (value) {
            case 0: return WIN_TYPE_UNKNOWN;
            case 1: return WIN_TYPE_GOLD;
            case 2: return WIN_TYPE_ACTIVITY;
            case 3: return WIN_TYPE_NEW_USER_WATCH_TASK;
            case 4: return WIN_TYPE_QUIZ;
            default: return null;
        }
    }
}

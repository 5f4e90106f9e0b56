/*
 * Maps the match-state integer codes 0 to 5 to enum constants for use in Wire enum fields.
 * getValue gives the code written on the wire, and fromValue turns a code back into a constant.
 * Any other code gives null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 比赛状态
 */
public enum NBAMatchState implements WireEnum {
    /**
     * 未指定状态
     */
    NBA_MATCH_STATE_UNSPECIFIED(0),

    /**
     * 未开赛
     */
    NBA_MATCH_STATE_BEFORE(1),

    /**
     * 比赛中
     */
    NBA_MATCH_STATE_RUNNING(2),

    /**
     * 已结束
     */
    NBA_MATCH_STATE_FINISHED(3),

    /**
     * 取消
     */
    NBA_MATCH_STATE_CANCELED(4),

    /**
     * 延期
     */
    NBA_MATCH_STATE_DELAY(5);

    public static final ProtoAdapter<NBAMatchState> ADAPTER = ProtoAdapter.newEnumAdapter(NBAMatchState.class);

    private final int value;

    NBAMatchState(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static NBAMatchState fromValue(int value) {
        // Each case must match a constructor argument above. A new constant also needs a case
        // here, or its code maps to null.
        switch (value) {
            case 0: return NBA_MATCH_STATE_UNSPECIFIED;
            case 1: return NBA_MATCH_STATE_BEFORE;
            case 2: return NBA_MATCH_STATE_RUNNING;
            case 3: return NBA_MATCH_STATE_FINISHED;
            case 4: return NBA_MATCH_STATE_CANCELED;
            case 5: return NBA_MATCH_STATE_DELAY;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}

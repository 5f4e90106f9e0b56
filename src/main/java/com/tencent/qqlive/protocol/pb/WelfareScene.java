/*
 * Enumerates welfare scenes, each tied to a fixed wire integer from 0 to 5, and ADAPTER encodes a
 * constant by that integer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WelfareScene implements WireEnum {
    FIRST_FLOWER(0),

    DOKI(1),

    KNOWLEDGE_VIDEO(2),

    LIVE(3),

    SHORT_VIDEO(4),

    DONATE_SCORE(5);

    public static final ProtoAdapter<WelfareScene> ADAPTER = ProtoAdapter.newEnumAdapter(WelfareScene.class);

    private final int value;

    WelfareScene(int value) {
        this.value = value;
    }

    /**
     * Maps a wire integer back to its constant. Any value outside 0–5 returns null, so callers
     * must handle a missing scene.
     */
    public static WelfareScene fromValue(int value) {
        switch (value) {
            case 0: return FIRST_FLOWER;
            case 1: return DOKI;
            case 2: return KNOWLEDGE_VIDEO;
            case 3: return LIVE;
            case 4: return SHORT_VIDEO;
            case 5: return DONATE_SCORE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}

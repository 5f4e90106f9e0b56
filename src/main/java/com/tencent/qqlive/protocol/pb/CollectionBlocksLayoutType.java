/*
 * Wire enum that declares no constants, so it has no value to map. fromValue returns null for
 * every input integer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CollectionBlocksLayoutType implements WireEnum {
;

    /**
     * The adapter is built by reflection on this class. With no constants, no integer can map to a
     * value.
     */
    public static final ProtoAdapter<CollectionBlocksLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(CollectionBlocksLayoutType.class);
    private final int value;

    CollectionBlocksLayoutType(int value) {
        this.value = value;
    }

    public static CollectionBlocksLayoutType fromValue(int value) {
        switch (value) {
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

/*
 * Wire enum that declares no constants, so no instance exists and fromValue returns null for every
 * input.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageSize implements WireEnum {
;

    public static final ProtoAdapter<ImageSize> ADAPTER = ProtoAdapter.newEnumAdapter(ImageSize.class);
    private final int value;

    ImageSize(int value) {
        this.value = value;
    }

    /**
     * Only the default branch exists, and it maps every integer to null.
     */
    public static ImageSize fromValue(int value) {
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

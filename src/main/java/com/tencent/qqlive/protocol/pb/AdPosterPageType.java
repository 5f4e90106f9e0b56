/*
 * Maps the two poster page kinds to their protobuf numbers, 0 and 1, for Wire's enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdPosterPageType implements WireEnum {
    AD_POSTER_PAGE_CHANNEL(0),

    AD_POSTER_PAGE_DETAIL(1);

    public static final ProtoAdapter<AdPosterPageType> ADAPTER = ProtoAdapter.newEnumAdapter(AdPosterPageType.class);
    private final int value;

    AdPosterPageType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 yields null rather than an exception.
     */
    public static AdPosterPageType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_POSTER_PAGE_CHANNEL;
            case 1:
                return AD_POSTER_PAGE_DETAIL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

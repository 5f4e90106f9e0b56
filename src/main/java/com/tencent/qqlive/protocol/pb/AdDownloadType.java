/*
 * Maps each AdDownloadType constant to its wire number, from 0 to 4, and back again, and exposes
 * an enum adapter that message fields of this type use.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdDownloadType implements WireEnum {
    AD_DOWNLOAD_TYPE_UNKNOWN(0),

    AD_DOWNLOAD_TYPE_GP(1),

    AD_DOWNLOAD_TYPE_H5(2),

    AD_DOWNLOAD_TYPE_SPA(3),

    AD_DOWNLOAD_TYPE_YYB(4);

    public static final ProtoAdapter<AdDownloadType> ADAPTER = ProtoAdapter.newEnumAdapter(AdDownloadType.class);
    private final int value;

    AdDownloadType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 4 yields null rather than an exception, so callers must check for a
     * missing constant.
     */
    public static AdDownloadType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_DOWNLOAD_TYPE_UNKNOWN;
            case 1:
                return AD_DOWNLOAD_TYPE_GP;
            case 2:
                return AD_DOWNLOAD_TYPE_H5;
            case 3:
                return AD_DOWNLOAD_TYPE_SPA;
            case 4:
                return AD_DOWNLOAD_TYPE_YYB;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

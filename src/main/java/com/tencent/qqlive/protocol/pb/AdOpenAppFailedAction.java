/*
 * Maps the three wire numbers of an open-app failure fallback to enum constants and back, and
 * ADAPTER reads and writes them as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdOpenAppFailedAction implements WireEnum {
    AD_OPEN_APP_FAILED_NONE(0),

    AD_OPEN_APP_FAILED_TO_DOWNLOAD(1),

    AD_OPEN_APP_FAILED_TO_WEBVIEW(2);

    public static final ProtoAdapter<AdOpenAppFailedAction> ADAPTER = ProtoAdapter.newEnumAdapter(AdOpenAppFailedAction.class);
    private final int value;

    AdOpenAppFailedAction(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 2 returns null rather than throwing, so fromValue(3) is null and
     * callers must check the result.
     */
    public static AdOpenAppFailedAction fromValue(int value) {
        switch (value) {
            case 0:
                return AD_OPEN_APP_FAILED_NONE;
            case 1:
                return AD_OPEN_APP_FAILED_TO_DOWNLOAD;
            case 2:
                return AD_OPEN_APP_FAILED_TO_WEBVIEW;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

/*
 * Enumerates ten report kinds with fixed wire numbers 0 through 9, and maps between numbers and
 * constants for the Wire enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdReportType implements WireEnum {
    AD_REPORT_TYPE_CLICK(0),

    AD_REPORT_TYPE_EFFECT(1),

    AD_REPORT_TYPE_EMPTY(2),

    AD_REPORT_TYPE_EXPOSURE(3),

    AD_REPORT_TYPE_FEEDBACK(4),

    AD_REPORT_TYPE_INTERACTIVE(5),

    AD_REPORT_TYPE_ORIGIN_EXPOSURE(6),

    AD_REPORT_TYPE_PLAY_BACK(7),

    AD_REPORT_TYPE_RANGE_EXPOSURE(8),

    AD_REPORT_TYPE_RANGE_PLAY(9);

    /**
     * Adapter built from the enum class, encoding each constant as the number returned by
     * getValue().
     */
    public static final ProtoAdapter<AdReportType> ADAPTER = ProtoAdapter.newEnumAdapter(AdReportType.class);
    private final int value;

    AdReportType(int value) {
        this.value = value;
    }

    /**
     * Turns a wire number back into a constant. Any number outside 0–9 gives null, for example
     * fromValue(10), so callers must handle a missing match.
     */
    public static AdReportType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_REPORT_TYPE_CLICK;
            case 1:
                return AD_REPORT_TYPE_EFFECT;
            case 2:
                return AD_REPORT_TYPE_EMPTY;
            case 3:
                return AD_REPORT_TYPE_EXPOSURE;
            case 4:
                return AD_REPORT_TYPE_FEEDBACK;
            case 5:
                return AD_REPORT_TYPE_INTERACTIVE;
            case 6:
                return AD_REPORT_TYPE_ORIGIN_EXPOSURE;
            case 7:
                return AD_REPORT_TYPE_PLAY_BACK;
            case 8:
                return AD_REPORT_TYPE_RANGE_EXPOSURE;
            case 9:
                return AD_REPORT_TYPE_RANGE_PLAY;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

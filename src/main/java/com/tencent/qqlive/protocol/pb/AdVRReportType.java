/*
 * Wire enum of report types numbered 0 through 9, each constant carrying its protobuf number.
 * fromValue maps a number to its constant, and ADAPTER relies on it to read these values from the
 * wire and write them as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdVRReportType implements WireEnum {
    AD_VR_REPORT_TYPE_UNKNOWN(0),

    AD_VR_REPORT_TYPE_ACTION_BTN_CLICK(1),

    AD_VR_REPORT_TYPE_COMMON(2),

    AD_VR_REPORT_TYPE_COMMON_DOWNLOAD(3),

    AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK(4),

    AD_VR_REPORT_TYPE_COMMON_PLAY(5),

    AD_VR_REPORT_TYPE_HEADER_CLICK(6),

    AD_VR_REPORT_TYPE_POSTER_CLICK(7),

    AD_VR_REPORT_TYPE_SKIP_CLICK(8),

    AD_VR_REPORT_TYPE_SPLASH_CHAIN(9);

    /**
     * Built from the enum class; a decoded number that fromValue does not recognise makes decoding
     * throw EnumConstantNotFoundException instead of returning null.
     */
    public static final ProtoAdapter<AdVRReportType> ADAPTER = ProtoAdapter.newEnumAdapter(AdVRReportType.class);
    private final int value;

    AdVRReportType(int value) {
        this.value = value;
    }

    public static AdVRReportType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_VR_REPORT_TYPE_UNKNOWN;
            case 1:
                return AD_VR_REPORT_TYPE_ACTION_BTN_CLICK;
            case 2:
                return AD_VR_REPORT_TYPE_COMMON;
            case 3:
                return AD_VR_REPORT_TYPE_COMMON_DOWNLOAD;
            case 4:
                return AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK;
            case 5:
                return AD_VR_REPORT_TYPE_COMMON_PLAY;
            case 6:
                return AD_VR_REPORT_TYPE_HEADER_CLICK;
            case 7:
                return AD_VR_REPORT_TYPE_POSTER_CLICK;
            case 8:
                return AD_VR_REPORT_TYPE_SKIP_CLICK;
            case 9:
                return AD_VR_REPORT_TYPE_SPLASH_CHAIN;
            // Numbers outside 0..9 give null; for example, fromValue(10) returns null.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}

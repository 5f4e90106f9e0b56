/*
 * A three-value wire enum, codes 0 to 2: getValue supplies the number to encode, and fromValue,
 * used by ADAPTER when decoding, maps a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IpGradeEntranceStyleType implements WireEnum {
    IP_GRADE_ENTRANCE_STYLE_TYPE_UNSPECIFIED(0),
    IP_GRADE_ENTRANCE_STYLE_TYPE_COMMON(1),
    IP_GRADE_ENTRANCE_STYLE_TYPE_WITH_LOTTIE(2);

    public static final ProtoAdapter<IpGradeEntranceStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(IpGradeEntranceStyleType.class);


    private final int value;


    IpGradeEntranceStyleType(int value) {
        this.value = value;
    }


    /**
     * 0 and 1 are matched first, and any value other than 2 then returns null. So 2 yields
     * IP_GRADE_ENTRANCE_STYLE_TYPE_WITH_LOTTIE and -1 yields null.
     */
    public static IpGradeEntranceStyleType fromValue(int value) {
        if (value == 0) {
            return IP_GRADE_ENTRANCE_STYLE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return IP_GRADE_ENTRANCE_STYLE_TYPE_COMMON;
        }
        if (value != 2) {
            return null;
        }
        return IP_GRADE_ENTRANCE_STYLE_TYPE_WITH_LOTTIE;
    }


    @Override
    public int getValue() {
        return this.value;
    }
}

/*
 * A three-value wire enum, codes 0 to 2: getValue supplies the number to encode, and fromValue,
 * used by ADAPTER when decoding, maps a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IpGradeDetailInfoBlockStyleType implements WireEnum {
    IP_GRADE_DETAIL_INFO_UNSPECIFIED(0),
    IP_GRADE_DETAIL_INFO_GRADE_NOT_ENOUGH(1),
    IP_GRADE_DETAIL_INFO_GRADE_ENOUGH(2);

    public static final ProtoAdapter<IpGradeDetailInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(IpGradeDetailInfoBlockStyleType.class);


    private final int value;


    IpGradeDetailInfoBlockStyleType(int value) {
        this.value = value;
    }


    /**
     * 0 and 1 are matched first, and any value other than 2 then returns null. So 2 yields
     * IP_GRADE_DETAIL_INFO_GRADE_ENOUGH and 5 yields null.
     */
    public static IpGradeDetailInfoBlockStyleType fromValue(int value) {
        if (value == 0) {
            return IP_GRADE_DETAIL_INFO_UNSPECIFIED;
        }
        if (value == 1) {
            return IP_GRADE_DETAIL_INFO_GRADE_NOT_ENOUGH;
        }
        if (value != 2) {
            return null;
        }
        return IP_GRADE_DETAIL_INFO_GRADE_ENOUGH;
    }


    @Override
    public int getValue() {
        return this.value;
    }
}

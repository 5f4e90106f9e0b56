/*
 * Enum for user-center tag types carried as protobuf integers. Each constant holds its code,
 * getValue returns it, and fromValue maps a code back. ADAPTER is built by Wire from this class
 * and uses both during encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * @desc 用户中心标签的类型
 */
public enum UserCenterTagType implements WireEnum {
    USER_CENTER_TAG_TYPE_UNKNOW(0),
    USER_CENTER_TAG_TYPE_FOLLOW(1),
    USER_CENTER_TAG_TYPE_FANS(2),
    USER_CENTER_TAG_TYPE_DOKI_CIRCLE(3),
    USER_CENTER_TAG_TYPE_PRAISE(4),
    USER_CENTER_TAG_TYPE_FORWARD_PRAISE_COMMENT(5),
    USER_CENTER_TAG_TYPE_SCAN(6),
    USER_CENTER_TAG_TYPE_PUBLISH_DYNAMIC_DETAIL(7),
    USER_CENTER_TAG_TYPE_DYNAMIC_SCAN_DETAIL(8),
    USER_CENTER_TAG_TYPE_COMMENT_DETAIL(9),
    USER_CENTER_TAG_TYPE_PRAISE_DETAIL(10),
    USER_CENTER_TAG_TYPE_FORWARD_DETAIL(11);

    public static final ProtoAdapter<UserCenterTagType> ADAPTER = ProtoAdapter.newEnumAdapter(UserCenterTagType.class);

    private final int value;

    private UserCenterTagType(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 11 are contiguous and map one to one onto the constants. Anything else, such as
     * 12 or -1, returns null, so a new constant also needs a case here.
     */
    public static UserCenterTagType fromValue(int value) {
        switch(value) {
            case 0:
                return USER_CENTER_TAG_TYPE_UNKNOW;
            case 1:
                return USER_CENTER_TAG_TYPE_FOLLOW;
            case 2:
                return USER_CENTER_TAG_TYPE_FANS;
            case 3:
                return USER_CENTER_TAG_TYPE_DOKI_CIRCLE;
            case 4:
                return USER_CENTER_TAG_TYPE_PRAISE;
            case 5:
                return USER_CENTER_TAG_TYPE_FORWARD_PRAISE_COMMENT;
            case 6:
                return USER_CENTER_TAG_TYPE_SCAN;
            case 7:
                return USER_CENTER_TAG_TYPE_PUBLISH_DYNAMIC_DETAIL;
            case 8:
                return USER_CENTER_TAG_TYPE_DYNAMIC_SCAN_DETAIL;
            case 9:
                return USER_CENTER_TAG_TYPE_COMMENT_DETAIL;
            case 10:
                return USER_CENTER_TAG_TYPE_PRAISE_DETAIL;
            case 11:
                return USER_CENTER_TAG_TYPE_FORWARD_DETAIL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        // The value is fixed at construction, so fromValue(getValue()) returns the same constant.
        return value;
    }
}

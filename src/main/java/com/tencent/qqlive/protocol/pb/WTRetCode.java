/*
 * Maps the return codes a response can carry to their integer wire values, so ADAPTER can encode a
 * code as its number. fromValue turns a decoded number back into a constant and returns null for
 * any number not listed.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRetCode implements WireEnum {
    WT_RET_SUC(0),

    WT_RET_ERR_PACKET(1001),

    WT_RET_INPUT_INVALID(1002),

    WT_RET_SERVER_ERROR(1003),

    WT_RET_ENCODE_RSP_PKG_FAIL(1004),

    WT_RET_CREATE_ROOM_FAIL(1101),

    WT_RET_UPDATE_ROOM_FAIL(1102),

    WT_RET_JOIN_ROOM_FAIL(1103),

    WT_RET_QUIT_ROOM_FAIL(1104),

    WT_RET_ROOM_HAS_DIMISS(1111),

    WT_RET_ROOM_IS_FULL(1112),

    WT_RET_ROOM_NOT_EXIST(1113),

    WT_RET_USER_NOT_IN_ROOM(1114),

    WT_RET_NOPERMISS_CREATE_ROOM(1115),

    WT_RET_ROOM_LIMIT_VIP_LEVEL(1116),

    WT_RET_READ_ROOM_INFO_FAIL(1201),

    WT_RET_SEARCH_ROOM_FAIL(1202),

    WT_RET_READ_ROOM_LIST_FAIL(1203),

    WT_RET_CHECK_ROOM_FAIL(1204),

    WT_RET_ADA_READ_ROOM_LIST_FAIL(1301),

    /**
     * This value breaks the ascending order of its neighbours. That is harmless, because fromValue
     * matches each number explicitly and does not rely on declaration order.
     */
    WT_RET_ADA_PUBLIC_SCENE_JOIN_PRIVATE(18200),

    WT_RET_ROOM_VERSION_STRONG_UPGRADE(1401),

    WT_RET_ROOM_VERSION_WEAK_UPGRADE(1402),

    WT_RET_ROOM_NAME_AUDIT_NOPASS(1501),

    WT_RET_ROOM_NAME_LEN_ERROR(1502),

    WT_RET_SECURITY_PLATFORM_CHECK_FAIL(200001),

    WT_RET_NOPERMISS_JOIN_ROOM(200101),

    WT_RET_NOPERMISS_JOIN_ROOM_TIPOFF(200102),

    WT_RET_COMMUNITY_SECURITY_FOREVER_BAN(200103);

    public static final ProtoAdapter<WTRetCode> ADAPTER = ProtoAdapter.newEnumAdapter(WTRetCode.class);

    /**
     * The number written on the wire for this constant. It is independent of ordinal(), which only
     * reflects declaration order.
     */
    private final int value;

    WTRetCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Linear lookup by explicit cases. For example, fromValue(1113) returns WT_RET_ROOM_NOT_EXIST,
     * while a number with no case, such as 1500, falls to default and returns null. Callers must
     * check for null before using the result.
     */
    public static WTRetCode fromValue(int value) {
        switch (value) {
            case 0: return WT_RET_SUC;
            case 1001: return WT_RET_ERR_PACKET;
            case 1002: return WT_RET_INPUT_INVALID;
            case 1003: return WT_RET_SERVER_ERROR;
            case 1004: return WT_RET_ENCODE_RSP_PKG_FAIL;
            case 1101: return WT_RET_CREATE_ROOM_FAIL;
            case 1102: return WT_RET_UPDATE_ROOM_FAIL;
            case 1103: return WT_RET_JOIN_ROOM_FAIL;
            case 1104: return WT_RET_QUIT_ROOM_FAIL;
            case 1111: return WT_RET_ROOM_HAS_DIMISS;
            case 1112: return WT_RET_ROOM_IS_FULL;
            case 1113: return WT_RET_ROOM_NOT_EXIST;
            case 1114: return WT_RET_USER_NOT_IN_ROOM;
            case 1115: return WT_RET_NOPERMISS_CREATE_ROOM;
            case 1116: return WT_RET_ROOM_LIMIT_VIP_LEVEL;
            case 1201: return WT_RET_READ_ROOM_INFO_FAIL;
            case 1202: return WT_RET_SEARCH_ROOM_FAIL;
            case 1203: return WT_RET_READ_ROOM_LIST_FAIL;
            case 1204: return WT_RET_CHECK_ROOM_FAIL;
            case 1301: return WT_RET_ADA_READ_ROOM_LIST_FAIL;
            case 18200: return WT_RET_ADA_PUBLIC_SCENE_JOIN_PRIVATE;
            case 1401: return WT_RET_ROOM_VERSION_STRONG_UPGRADE;
            case 1402: return WT_RET_ROOM_VERSION_WEAK_UPGRADE;
            case 1501: return WT_RET_ROOM_NAME_AUDIT_NOPASS;
            case 1502: return WT_RET_ROOM_NAME_LEN_ERROR;
            case 200001: return WT_RET_SECURITY_PLATFORM_CHECK_FAIL;
            case 200101: return WT_RET_NOPERMISS_JOIN_ROOM;
            case 200102: return WT_RET_NOPERMISS_JOIN_ROOM_TIPOFF;
            case 200103: return WT_RET_COMMUNITY_SECURITY_FOREVER_BAN;
            default: return null;
        }
    }
}

/*
 * Maps login result codes to named constants in an enum-like class. Each constant has a slot
 * index, a wire value and a name. Construction registers every constant in the static __values
 * table, and the two convert methods scan that table to find a constant by wire value or by name.
 * value() and toString() expose the code and the name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class LoginErrCode implements Serializable {
    /**
     * Declared before the constants, so the array exists when each constructor stores itself
     * during class initialization. The 24 constants use slot indices 0 to 23 once each, so every
     * slot is filled once initialization ends.
     */
    private static LoginErrCode[] __values = new LoginErrCode[24];
    /**
     * The underscore-prefixed ints are the wire codes. They differ from slot indices; for example,
     * 1020 sits in slot 21.
     */
    public static final int _ERR_CHECK_PTLOGIN = 1020;
    public static final int _ERR_CHECK_PTLOGIN_TIMEOUT = 1021;
    public static final int _ERR_CHECK_VIDEOTOKEN = 1015;
    public static final int _ERR_CHECK_VIDEOTOKEN_TIMEOUT = 1016;
    public static final int _ERR_CREATE_VUSER = 1004;
    public static final int _ERR_GET_VIDEOTOKEN = 1013;
    public static final int _ERR_GET_VIDEOTOKEN_TIMEOUT = 1014;
    public static final int _ERR_GET_WXQQ = 1017;
    public static final int _ERR_INVALID_WXTOKEN = 1003;
    public static final int _ERR_M2UREAD = 1011;
    public static final int _ERR_OVERLOAD = 1007;
    public static final int _ERR_READ_PROFILE = 1019;
    public static final int _ERR_READ_PROFILE_TIMEOUT = 1018;
    public static final int _ERR_READ_QQ_PROFILE = 1022;
    public static final int _ERR_REQ_PACKAGE = 1001;
    public static final int _ERR_SNS_UPDATE = 1008;
    public static final int _ERR_TIMEOUT_M2UREAD = 1009;
    public static final int _ERR_TIMEOUT_WXPROXY = 1002;
    public static final int _ERR_UPDATE_ID = 1005;
    public static final int _ERR_UPDATE_PROFILE = 1006;
    public static final int _ERR_WRITE_UIN = 1012;
    public static final int _ERR_WXPROXY = 1010;
    public static final int _FAIL = 1;
    public static final int _SUCC = 0;
    public static final LoginErrCode ERR_CHECK_PTLOGIN = new LoginErrCode(21, _ERR_CHECK_PTLOGIN, "ERR_CHECK_PTLOGIN");
    public static final LoginErrCode ERR_CHECK_PTLOGIN_TIMEOUT = new LoginErrCode(22, _ERR_CHECK_PTLOGIN_TIMEOUT, "ERR_CHECK_PTLOGIN_TIMEOUT");
    public static final LoginErrCode ERR_CHECK_VIDEOTOKEN = new LoginErrCode(16, _ERR_CHECK_VIDEOTOKEN, "ERR_CHECK_VIDEOTOKEN");
    public static final LoginErrCode ERR_CHECK_VIDEOTOKEN_TIMEOUT = new LoginErrCode(17, _ERR_CHECK_VIDEOTOKEN_TIMEOUT, "ERR_CHECK_VIDEOTOKEN_TIMEOUT");
    public static final LoginErrCode ERR_CREATE_VUSER = new LoginErrCode(5, _ERR_CREATE_VUSER, "ERR_CREATE_VUSER");
    public static final LoginErrCode ERR_GET_VIDEOTOKEN = new LoginErrCode(14, _ERR_GET_VIDEOTOKEN, "ERR_GET_VIDEOTOKEN");
    public static final LoginErrCode ERR_GET_VIDEOTOKEN_TIMEOUT = new LoginErrCode(15, _ERR_GET_VIDEOTOKEN_TIMEOUT, "ERR_GET_VIDEOTOKEN_TIMEOUT");
    public static final LoginErrCode ERR_GET_WXQQ = new LoginErrCode(18, _ERR_GET_WXQQ, "ERR_GET_WXQQ");
    public static final LoginErrCode ERR_INVALID_WXTOKEN = new LoginErrCode(4, _ERR_INVALID_WXTOKEN, "ERR_INVALID_WXTOKEN");
    public static final LoginErrCode ERR_M2UREAD = new LoginErrCode(12, _ERR_M2UREAD, "ERR_M2UREAD");
    public static final LoginErrCode ERR_OVERLOAD = new LoginErrCode(8, _ERR_OVERLOAD, "ERR_OVERLOAD");
    public static final LoginErrCode ERR_READ_PROFILE = new LoginErrCode(20, _ERR_READ_PROFILE, "ERR_READ_PROFILE");
    public static final LoginErrCode ERR_READ_PROFILE_TIMEOUT = new LoginErrCode(19, _ERR_READ_PROFILE_TIMEOUT, "ERR_READ_PROFILE_TIMEOUT");
    public static final LoginErrCode ERR_READ_QQ_PROFILE = new LoginErrCode(23, _ERR_READ_QQ_PROFILE, "ERR_READ_QQ_PROFILE");
    public static final LoginErrCode ERR_REQ_PACKAGE = new LoginErrCode(2, _ERR_REQ_PACKAGE, "ERR_REQ_PACKAGE");
    public static final LoginErrCode ERR_SNS_UPDATE = new LoginErrCode(9, _ERR_SNS_UPDATE, "ERR_SNS_UPDATE");
    public static final LoginErrCode ERR_TIMEOUT_M2UREAD = new LoginErrCode(10, _ERR_TIMEOUT_M2UREAD, "ERR_TIMEOUT_M2UREAD");
    public static final LoginErrCode ERR_TIMEOUT_WXPROXY = new LoginErrCode(3, _ERR_TIMEOUT_WXPROXY, "ERR_TIMEOUT_WXPROXY");
    public static final LoginErrCode ERR_UPDATE_ID = new LoginErrCode(6, _ERR_UPDATE_ID, "ERR_UPDATE_ID");
    public static final LoginErrCode ERR_UPDATE_PROFILE = new LoginErrCode(7, _ERR_UPDATE_PROFILE, "ERR_UPDATE_PROFILE");
    public static final LoginErrCode ERR_WRITE_UIN = new LoginErrCode(13, _ERR_WRITE_UIN, "ERR_WRITE_UIN");
    public static final LoginErrCode ERR_WXPROXY = new LoginErrCode(11, _ERR_WXPROXY, "ERR_WXPROXY");
    public static final LoginErrCode FAIL = new LoginErrCode(1, 1, "FAIL");
    public static final LoginErrCode SUCC = new LoginErrCode(0, 0, "SUCC");
    /**
     * The field initializer runs before the constructor body, which replaces this empty string
     * with the constant's name.
     */
    private String __T = new String();
    private int __value;

    /**
     * Stores the name and code, then registers the instance at its slot; two constants with the
     * same index would overwrite each other's slot.
     */
    private LoginErrCode(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan from slot 0. For example, convert(1007) passes slots 0 to 7 and returns
     * ERR_OVERLOAD at slot 8.
     */
    public static LoginErrCode convert(int value) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].value() == value) {
                return __values[index];
            }
        }
        // Reached for any code without a constant, such as 1023, so callers must handle null.
        return null;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Matches the exact, case-sensitive name via equals. convert("FAIL") returns FAIL, while
     * "fail" or a null name matches nothing and yields null.
     */
    public static LoginErrCode convert(String name) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].toString().equals(name)) {
                return __values[index];
            }
        }
        return null;
    }
}

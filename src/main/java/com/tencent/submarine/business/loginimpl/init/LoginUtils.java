/*
 * Maps the integer login state and login type codes to the LoginState and LoginType enums.
 */
package com.tencent.submarine.business.loginimpl.init;

import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.constants.LoginType;

final class LoginUtils {
    private LoginUtils() {

    }

    public static LoginState convertLoginState(int loginState) {
        // 0 gives VALID and 1 gives EXPIRED, and any other value, such as -1 or 2, falls through
        // to EMPTY.
        if (loginState == 1) {
            return LoginState.EXPIRED;
        } else if (loginState == 0) {
            return LoginState.VALID;
        } else {
            return LoginState.EMPTY;
        }
    }

    public static LoginType convertLoginType(int loginType) {
        //登录类型, 0:未登陆, 2:QQ登录, 1:微信登录
        if (loginType == 0) {
            return LoginType.NONE;
        } else if (loginType == 2) {
            return LoginType.QQ;
        } else if (loginType == 1) {
            return LoginType.WX;
        }
        // Codes outside 0 to 2, such as 3 or -1, map to NONE, the same as 0.
        return LoginType.NONE;
    }
}

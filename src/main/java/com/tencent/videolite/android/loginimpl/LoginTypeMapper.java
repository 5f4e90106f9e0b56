/*
 * Turns LoginChecker's integer login-type code into a LoginType: 1 becomes WX, 2 becomes QQ, and 0
 * or any other value becomes NONE.
 */
package com.tencent.videolite.android.loginimpl;

import com.tencent.videolite.android.component.login.constants.LoginType;

public final class LoginTypeMapper {

    // 0: 未登录, 1: 微信, 2: QQ
    static LoginType fromCode(int loginTypeCode) {
        if (loginTypeCode == 0) {
            return LoginType.NONE;
        } else if (loginTypeCode == 2) {
            return LoginType.QQ;
        } else if (loginTypeCode == 1) {
            return LoginType.WX;
        }
        return LoginType.NONE;
    }

}

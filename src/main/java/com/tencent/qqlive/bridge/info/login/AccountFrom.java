/*
 * Two string constants, "wx" and "qq", that name which account type a login came from.
 */
package com.tencent.qqlive.bridge.info.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录类型。
 */
@Retention(RetentionPolicy.CLASS)
public @interface AccountFrom {

    String WX = "wx";
    String QQ = "qq";
}

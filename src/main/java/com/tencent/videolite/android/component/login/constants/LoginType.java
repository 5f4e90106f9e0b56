/*
 * Login channels used by LoginController and passed to LoginListener callbacks.
 */
package com.tencent.videolite.android.component.login.constants;

public enum LoginType {
    NONE,
    QQ,
    WX,
    MOBILE,
    ACCOUNT,
    WEIBO;
}

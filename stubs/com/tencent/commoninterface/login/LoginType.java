package com.tencent.commoninterface.login;

/** Plain stand-in for the NOW live SDK's login types (the SDK is not in the tree). */
public enum LoginType {
    QQConnect,
    WXBind,
    WTLOGIN,
    CUSTOM
}

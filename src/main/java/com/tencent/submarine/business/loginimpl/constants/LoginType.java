/*
 * Enumerates the login methods: none, QQ or WX.
 */
package com.tencent.submarine.business.loginimpl.constants;

/**
 * 登录方式
 */
public enum LoginType {

    NONE,
    QQ,
    WX,
}

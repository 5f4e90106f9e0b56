package com.tencent.submarine.business.loginimpl.constants;

/**
 * 登陆态
 */
public enum LoginState {
    /**
     * 空
     */
    EMPTY,

    /**
     * 已过期
     */
    EXPIRED,

    /**
     * 有效
     */
    VALID,
}

/*
 * Three states a login can be in: empty, expired or valid.
 */
package com.tencent.videolite.android.component.login.constants;

public enum LoginState {
    EMPTY,
    EXPIRED,
    VALID
}

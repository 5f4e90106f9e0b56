/*
 * Page styles for login. LoginController's overloads pick DIALOG or ACTIVITY.
 */
package com.tencent.videolite.android.component.login.constants;

public enum LoginPageType {
    CURRENT_PAGE,
    ACTIVITY,
    DIALOG
}

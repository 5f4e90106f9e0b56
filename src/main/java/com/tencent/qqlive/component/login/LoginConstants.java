/*
 * Shared login constants: a platform string and two login activity type codes.
 */
package com.tencent.qqlive.component.login;

public class LoginConstants {
    public static final String LOGIN_FLATFORM = "3";
    /*默认方式*/
    public static final int LOGIN_ACTIVITY_TYPE_DEFAULT = 0;
    public static final int LOGIN_ACTIVITY_TYPE_DIALOG = 1;


}

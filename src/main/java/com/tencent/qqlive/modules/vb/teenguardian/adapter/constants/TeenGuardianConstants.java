/*
 * Holds library-internal constants for the teen guardian module: a home tab page type, two status
 * codes, the password activity's action name and the action URL prefix.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.constants;

import androidx.annotation.RestrictTo;

/**
 * 涉及到业务开发的常量都在此配置，供业务使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TeenGuardianConstants {
    public static final int HOME_TAB_PAGE_TYPE_RECOMMEND = 0;
    public static final int STATUS_OPEN = 4;
    public static final int STATUS_VERIFY = 9;

    public static final String ACTION_NAME_TEEN_GUARDIAN_PASSWORD_ACTIVITY = "TeenGuardianPasswordActivity";

    public static final String ACTION_URL_PREFIX = "txvideo://v.qq.com/";
}

/*
 * Decides whether a dynamic landing page can be shown from its config.
 */
package com.tencent.qqlive.qadcore.dynamic;

import android.text.TextUtils;

/**
 * 动态落地页的判断。
 */
public class AdDynamicUtils {

    /**
     * Hippy 落地页已开启且带组件 id 时才可使用。
     */
    public static boolean canUseHippyLandingPage(AdDynamicLandingPageInfo info) {
        if (info == null || info.dynamicHippyLandingPageInfo == null) {
            return false;
        }
        DynamicHippyLandingPageInfo hippyInfo = info.dynamicHippyLandingPageInfo;
        // A null enable counts as off, and a null or empty moduleId also yields false.
        return Boolean.TRUE.equals(hippyInfo.enable) && !TextUtils.isEmpty(hippyInfo.moduleId);
    }
}

/*
 * Static forwarders that pass action dispatch and toasts to the IActionHelper set through
 * CommonBaseConfig.initActionHelper. Each call reads the field into a local once, so a concurrent
 * setActionHelper(null) between the check and the call cannot cause a NullPointerException.
 */
package com.tencent.qqlive.commonbase.impl;

import com.tencent.qqlive.commonbase.api.IActionHelper;
import com.tencent.qqlive.ona.protocol.jce.Action;

/**
 * Action 执行器的轻量代理。
 * 未注入时走 noop，通过 setter 注入真正的处理（跳转 / Action 派发 / toast）。
 */
public class ActionHelperImpl {

    private static IActionHelper sActionHelper;

    public static void onDoAction(Action action) {
        IActionHelper helper = sActionHelper;
        if (helper != null) {
            helper.onDoAction(action);
        }
    }

    public static void doToast(String toast) {
        IActionHelper helper = sActionHelper;
        if (helper != null) {
            helper.doToast(toast);
        }
    }

    /**
     * 注入 Action 派发器。
     */
    public static void setActionHelper(IActionHelper helper) {
        sActionHelper = helper;
    }
}

package com.tencent.qqlive.commonbase.api;

import com.tencent.qqlive.ona.protocol.jce.Action;

/**
 * Action 执行器契约接口。
 *
 * 未注入实现时（见 {@link com.tencent.qqlive.commonbase.impl.ActionHelperImpl}），
 * 各方法走空操作。
 */
public interface IActionHelper {

    /**
     * 执行一个 Action（跳转/弹窗等）。
     */
    void onDoAction(Action action);

    /**
     * 展示 toast 文案。
     */
    void doToast(String toastText);
}

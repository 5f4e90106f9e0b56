package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

/**
 * Focus module: 进入沉浸
 */
public interface IQADFeedFocusImmersiveListener {

    /**
     * 进入沉浸
     */
    void enterImmersiveMode();
}

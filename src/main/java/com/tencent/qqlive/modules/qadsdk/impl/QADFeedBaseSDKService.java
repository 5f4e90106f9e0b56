/*
 * Base for SDK services that keeps a reference to the card controller they serve. setController
 * can replace that reference after construction.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

/**
 * 服务基类，强制各服务关联到controller
 */
public class QADFeedBaseSDKService<Controller extends QADBaseFeedCardController> {
    public Controller mController;

    public QADFeedBaseSDKService(Controller controller) {
        mController = controller;
    }

    /**
     * @return 卡片控制器
     */
    public Controller getController() {
        return mController;
    }

    public void setController(Controller controller) {
        mController = controller;
    }
}

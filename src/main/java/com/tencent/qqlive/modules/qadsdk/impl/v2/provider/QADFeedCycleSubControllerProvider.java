/*
 * Supplies sub controllers for the cycling feed. It keeps the flow provider's view and event sub
 * controllers and replaces only the player one with the cycle variant.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.cycle.QADFeedCyclePlayerSubController;

/**
 * 轮播控制器需要的组件提供器
 */
public class QADFeedCycleSubControllerProvider extends QADFeedFlowSubControllerProvider {

    public QADFeedCycleSubControllerProvider(QADFeedFlowController qadFeedController) {
        super(qadFeedController);
    }


    @Override
    public IQADPlayerSubController createPlayerSubController() {
        return new QADFeedCyclePlayerSubController(mQADFeedController);
    }
}

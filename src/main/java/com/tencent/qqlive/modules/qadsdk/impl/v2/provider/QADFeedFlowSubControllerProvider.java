/*
 * Connects one flow feed controller to its flow-specific player, view and event sub controllers.
 * The constructor stores the controller and then builds all three. Subclasses override single
 * factories to replace one piece and inherit the rest.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADViewSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowViewSubController;

/**
 * 单个视频流控制器需要的组件提供器
 */
public class QADFeedFlowSubControllerProvider extends QADBaseSubControllerProvider {

    /**
     * Public so that subclass factory overrides can pass this same controller to the sub
     * controllers they create.
     */
    public QADFeedFlowController mQADFeedController;

    public QADFeedFlowSubControllerProvider(QADFeedFlowController qadFeedController) {
        // Assigned before initSubControllers because every factory reads this field; swapping the
        // two lines would build all three sub controllers around null.
        mQADFeedController = qadFeedController;
        initSubControllers();
    }

    @Override
    public IQADPlayerSubController createPlayerSubController() {
        return new QADFeedFlowPlayerSubController(mQADFeedController);
    }

    @Override
    public IQADViewSubController createViewSubController() {
        return new QADFeedFlowViewSubController(mQADFeedController);
    }

    @Override
    public IQADEventSubController createEventSubController() {
        return new QADFeedFlowEventSubController(mQADFeedController);
    }

}

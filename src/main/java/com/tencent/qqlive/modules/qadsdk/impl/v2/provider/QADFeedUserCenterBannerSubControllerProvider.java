/*
 * Builds the sub controllers for the user-center banner. It uses the cycle player sub controller
 * and the user-center event sub controller, and inherits the flow view sub controller unchanged.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.cycle.QADFeedCyclePlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.usercenter.QADFeedFlowUserCenterEventSubController;

public class QADFeedUserCenterBannerSubControllerProvider extends QADFeedFlowSubControllerProvider  {

    public QADFeedUserCenterBannerSubControllerProvider(QADFeedFlowController qadFeedController) {
        super(qadFeedController);
    }

    @Override
    public IQADPlayerSubController createPlayerSubController() {
        return new QADFeedCyclePlayerSubController(mQADFeedController);
    }


    @Override
    public IQADEventSubController createEventSubController() {
        return new QADFeedFlowUserCenterEventSubController(mQADFeedController);
    }

}

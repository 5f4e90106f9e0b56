/*
 * Variant of the flow player sub-controller whose player re-binding only links the player to the
 * view controller and subscribes for callbacks, leaving display and data source as they are.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.cycle;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowPlayerSubController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;

public class QADFeedCyclePlayerSubController extends QADFeedFlowPlayerSubController {

    public QADFeedCyclePlayerSubController(QADFeedFlowController adFeedController) {
        super(adFeedController);
    }

    /**
     * Unlike the parent, this sets no anchor view, display or data source, and it does nothing
     * until both the player and the view controller exist.
     */
    @Override
    public void updatePlayer() {
        IQADPlayer player = mIQADPlayer;
        if (player == null) {
            return;
        }
        QAdFeedBaseController viewController = mViewController;
        if (viewController == null) {
            return;
        }
        viewController.setPlayer(player);
        mIQADPlayer.registerListener(this);
    }

    @Override
    public void updateQADVideoData() {
        super.updateQADVideoData();
    }

}

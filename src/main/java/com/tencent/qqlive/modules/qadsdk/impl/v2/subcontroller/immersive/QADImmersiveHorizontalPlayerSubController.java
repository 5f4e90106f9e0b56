/*
 * Horizontal variant of the immersive player sub-controller: it sends event reports through the
 * horizontal report call, and it wires the player's horizontal listener and display view to this
 * object and its anchor view.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;

import java.util.Map;

public class QADImmersiveHorizontalPlayerSubController extends QADImmersivePlayerSubController {

    @Override
    public void doEventReport(Map<String, Object> vrParams, int event, long currTime, int playErrorCode) {
        // The two trailing fixed arguments are 0 and null for every report.
        FeedAdReport.onHorizontalEventReport(mAdFeedInfo, event, currTime, playErrorCode, 0, null, vrParams);
    }

    public QADImmersiveHorizontalPlayerSubController(QADFeedImmersiveController iController) {
        super(iController);
    }

    @Override
    public void initPlayer() {
        if (mIQADPlayer == null) {
            return;
        }
        // Unregistering first keeps repeated initPlayer calls from stacking this listener, and the
        // data source is set last, after the listener and view.
        mIQADPlayer.unRegisterHorizontalListener(this);
        mIQADPlayer.registerHorizontalListener(this);
        mIQADPlayer.setHorizontalDisplayView(mAnchorView);
        mIQADPlayer.setDataSource(getQADVideoData());
    }
}

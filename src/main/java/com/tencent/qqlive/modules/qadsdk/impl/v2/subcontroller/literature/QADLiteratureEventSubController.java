/*
 * Routes feed ad events for a text ad to its player and to a base listener. Once
 * setAdViewController registers it on a feed controller, onEvent replays the controller's player
 * for type 14. It turns type 10 feedback into a no-interest or remove-item callback.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.literature;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature.IQADLiteratureBaseListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature.QADLiteratureController;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.event.QAdNoInterestingEvent;

/**
 * 文字广告接收事件回调
 */
public class QADLiteratureEventSubController implements IQAdEvent {
    private QADLiteratureController mController;
    private IQADLiteratureBaseListener mBaseListener;

    public QADLiteratureEventSubController(QADLiteratureController controller) {
        mController = controller;
    }

    @Override
    public void onEvent(int type, IQAdEventObject object) {
        switch (type) {
            // replay
            case 14:
                // Replay is skipped when the controller has no player yet, so an early event does
                // nothing.
                if (null == mController.getPlayer()) {
                    break;
                }
                mController.getPlayer().replay();
                break;
            // feedback
            case 10:
                // Feedback is dropped without a base listener, so set one with setBaseListener
                // before events arrive.
                if (mBaseListener == null) {
                    return;
                }
                // Only a QAdNoInterestingEvent payload means no interest; any other payload, null
                // included, removes the feedback item.
                if (object instanceof QAdNoInterestingEvent) {
                    mBaseListener.noInteresting();
                } else {
                    mBaseListener.removeFeedBackItem();
                }
                break;
            default:
                break;
        }
    }

    public void setAdViewController(QAdFeedBaseController controller) {
        // This registration is what connects the feed controller's events to onEvent.
        controller.registerListener(this);
    }

    public void setBaseListener(IQADLiteratureBaseListener baseListener) {
        mBaseListener = baseListener;
    }
}

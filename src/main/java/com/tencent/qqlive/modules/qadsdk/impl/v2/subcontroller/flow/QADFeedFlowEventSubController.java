/*
 * Turns ad view events into actions on the feed flow. Once this object is registered with an ad
 * view controller through setAdViewController, onEvent receives event IDs, looks them up first in
 * a table of callbacks and falls back to a switch for the rest. The actions either drive the
 * controller's player (mute toggle, replay) or call the base listener set through setBaseListener
 * (remove feedback item, not interested, dismiss bottom view, size changed). Listener-driven
 * events that arrive before a base listener is set are ignored.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.IQADFeedFlowBaseListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADEventSubController;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.event.QAdNoInterestingEvent;

import java.util.HashMap;

public class QADFeedFlowEventSubController extends QADEventSubController<QADFeedFlowController> implements IQAdEvent {

    public IQADFeedFlowBaseListener mBaseListener;

    /**
     * Keyed by event ID and filled by an instance initializer in an anonymous HashMap subclass, so
     * the lambdas read mController and mBaseListener when they run, not when the map is built.
     */
    private HashMap<Integer, IOnEventCallback> eventCallbacks = new HashMap<Integer, IOnEventCallback>() {
        {
            // toggle mute
            put(42, (IOnEventCallback) (eventID, eventObject) -> {
                if (mController == null || mController.getPlayer() == null) {
                    return;
                }
                // Inverts the mute state read from the player, so repeated event 42 alternates
                // between mute and unmute.
                mController.getPlayer().mute(!mController.getPlayer().isMute());
            });
            // remove feedback item
            put(37, (IOnEventCallback) (eventID, eventObject) -> {
                IQADFeedFlowBaseListener baseListener = mBaseListener;
                if (baseListener != null) {
                    baseListener.removeFeedBackItem();
                }
            });
            // auto dismiss player bottom ad view
            put(40, (IOnEventCallback) (eventID, eventObject) -> {
                IQADFeedFlowBaseListener baseListener = mBaseListener;
                if (baseListener != null) {
                    baseListener.autoDismissPlayerBottomAdView();
                }
            });
            // view size changed
            put(41, (IOnEventCallback) (eventID, eventObject) -> {
                IQADFeedFlowBaseListener baseListener = mBaseListener;
                if (baseListener != null) {
                    baseListener.onViewSizeChanged();
                }
            });
        }
    };

    public QADFeedFlowEventSubController(QADFeedFlowController controller) {
        super(controller);
    }


    public interface IOnEventCallback {
        void onEventCallback(int eventID, IQAdEventObject eventObject);
    }

    @Override
    public void onEvent(int eventID, IQAdEventObject eventObject) {
        // A registered callback handles the event and returns, so an ID present in both the table
        // and the switch would never reach the switch.
        if (eventCallbacks.get(eventID) != null) {
            eventCallbacks.get(eventID).onEventCallback(eventID, eventObject);
            return;
        }
        switch (eventID) {
            case 10: {
                IQADFeedFlowBaseListener baseListener = mBaseListener;
                if (baseListener == null) {
                    break;
                }
                // Event 10 is split by payload: a QAdNoInterestingEvent reports not interested,
                // while any other object, including null, removes the feedback item.
                if (eventObject instanceof QAdNoInterestingEvent) {
                    baseListener.noInteresting();
                } else {
                    baseListener.removeFeedBackItem();
                }
                break;
            }
            case 14: {
                if (mController.getPlayer() != null) {
                    mController.getPlayer().replay();
                }
                break;
            }
        }
    }

    public void setAdViewController(QAdFeedBaseController adViewController) {
        adViewController.registerListener(this);
    }

    public void setBaseListener(IQADFeedFlowBaseListener baseListener) {
        this.mBaseListener = baseListener;
    }

}

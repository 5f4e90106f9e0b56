/*
 * Receives ad events from an immersive ad view controller and turns them into player or listener
 * actions. setAdViewController registers this object with the view controller, which is how events
 * reach onEvent, and setBaseListener supplies the listener that most cases call. Replay goes
 * straight to the controller's player. Feedback, praise, screen mode and landing page events go to
 * the base listener and are dropped when none is set. Praise and screen mode events also require
 * the event object to be of the matching parameter type, and other event ids are ignored.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive;

import com.tencent.qqlive.immersivead.QAdImmersiveViewBaseController;
import com.tencent.qqlive.immersivead.QAdPraiseParams;
import com.tencent.qqlive.immersivead.QAdScreenStatusParams;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.IQADFeedImmersiveBaseListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADEventSubController;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;

public class QADImmersiveEventSubController extends QADEventSubController<QADFeedImmersiveController> implements IQAdEvent {

    /**
     * Null until setBaseListener is called; every use checks for null first.
     */
    private IQADFeedImmersiveBaseListener mBaseListener;

    public QADImmersiveEventSubController(QADFeedImmersiveController iController) {
        super(iController);
    }

    private void onEnterLandingPage() {
        if (mBaseListener != null) {
            mBaseListener.onEnterLandingPage();
        }
    }

    private void onImmersiveScreenChanged(IQAdEventObject eventObject) {
        // Ignores the event unless a listener exists and the object carries a screen status;
        // isVerticalScreen is then passed on as the screen mode.
        if (mBaseListener == null || !(eventObject instanceof QAdScreenStatusParams)) {
            return;
        }
        mBaseListener.changeScreenMode(((QAdScreenStatusParams)eventObject).isVerticalScreen);
    }

    @Override
    public void onEvent(int eventId, IQAdEventObject eventObject) {
        switch (eventId) {
            case 14: // replay
                // The only case that does not depend on mBaseListener.
                mController.getPlayer().replay();
                break;
            case 10: // feedback
                if (mBaseListener != null) {
                    mBaseListener.removeFeedBackItem();
                    break;
                }
                break;
            case 23: // praise
                if (mBaseListener != null && (eventObject instanceof QAdPraiseParams)) {
                    mBaseListener.doPraise((QAdPraiseParams) eventObject);
                    break;
                }
                break;
            case 38: // screen mode change
                onImmersiveScreenChanged(eventObject);
                break;
            case 39: // enter landing page
                onEnterLandingPage();
                break;
            default:
                break;
        }
    }

    public void setAdViewController(QAdImmersiveViewBaseController baseController) {
        baseController.registerListener(this);
    }

    public void setBaseListener(IQADFeedImmersiveBaseListener listener) {
        mBaseListener = listener;
    }
}

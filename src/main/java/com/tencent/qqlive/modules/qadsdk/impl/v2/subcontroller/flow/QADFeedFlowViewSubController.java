/*
 * Turns view lifecycle callbacks into numbered controller events and listens to SDK broadcasts to
 * drop this ad's feed item. The status listener registers this object for broadcasts when the view
 * attaches and unregisters it on detach, so broadcasts only reach it while the view is attached. A
 * broadcast 27 whose first parameter matches this ad's feed info hash code asks the base listener
 * to remove the feedback item.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow;

import com.tencent.qadsdk.IQADBroadcastListener;
import com.tencent.qadsdk.QADSDK;
import com.tencent.qqlive.modules.qadsdk.impl.v2.SimpleViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.IQADFeedFlowBaseListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADViewSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

public class QADFeedFlowViewSubController extends QADViewSubController<QADFeedFlowController> implements IQADBroadcastListener {

    private IQADFeedFlowBaseListener mBaseListener;
    private AdFeedInfo mAdFeedInfo;

    public QADFeedFlowViewSubController(QADFeedFlowController controller) {
        super(controller);
        // Built in the constructor and stored in the inherited mViewStatusListener; each callback
        // forwards to mController.notifyEvent with a fixed ID and, where one exists, the flag.
        mViewStatusListener = new SimpleViewStatusListener() {
            @Override
            public void onViewExposure() {
                mController.notifyEvent(18);
            }
            @Override
            public void onScreenModeChanged(boolean isFullSceen) {
                mController.notifyEvent(20, isFullSceen);
            }

            @Override
            public void onViewVisibleChanged(boolean isVisible) {
                mController.notifyEvent(16, isVisible);
            }

            @Override
            public void onViewAttachedToWindow() {
                QADSDK.registerBroadcastListener(QADFeedFlowViewSubController.this);
                mController.notifyEvent(13);
            }

            @Override
            public void onViewDetachedFromWindow() {
                QADSDK.unregisterBraodcastListener(QADFeedFlowViewSubController.this);
                mController.notifyEvent(12);
            }

            @Override
            public void onScrollStateChanged(int state) {
                // 0: scroll idle
                if (state == 0) {
                    mController.notifyEvent(11);
                }
            }
        };
    }

    @Override
    public void onEvent(int eventID, Object... params) {
        if (mController == null) {
            return;
        }
        switch (eventID) {
            case 27: {
                if (params == null || params.length == 0) {
                    return;
                }
                if (params[0] instanceof String) {
                    String jsonStr = (String) params[0];
                    // Compares the string with the decimal hashCode of the current feed info; for
                    // example, a hash of -12 matches only "-12". This needs updateData and
                    // setBaseListener to have been called first.
                    if (mAdFeedInfo != null
                            && mBaseListener != null
                            && jsonStr.equals(String.valueOf(mAdFeedInfo.hashCode()))) {
                        mBaseListener.removeFeedBackItem();
                    }
                }
                break;
            }
        }
    }


    public void updateData(AdFeedInfo info) {
        this.mAdFeedInfo = info;
    }

    public void setBaseListener(IQADFeedFlowBaseListener baseListener) {
        this.mBaseListener = baseListener;
    }


}

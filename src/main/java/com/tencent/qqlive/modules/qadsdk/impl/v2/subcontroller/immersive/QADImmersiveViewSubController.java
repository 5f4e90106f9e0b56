/*
 * Relays an immersive feed ad view's lifecycle to its controller and to the SDK broadcast bus. An
 * anonymous status listener passes visibility, attach, detach and background events to private
 * handlers. These notify the controller's exposure helper or send numbered events: 1 for attach, 2
 * for detach and 16 for visibility. The broadcast listener is added on attach or show and removed
 * on detach or hide. Broadcast event 27 removes the feedback item through the base listener when
 * its ad id matches this feed.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive;

import com.tencent.qadsdk.IQADBroadcastListener;
import com.tencent.qadsdk.QADSDK;
import com.tencent.qqlive.modules.qadsdk.impl.v2.SimpleViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.IQADFeedImmersiveBaseListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADViewSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

public class QADImmersiveViewSubController extends QADViewSubController<QADFeedImmersiveController>
        implements IQADBroadcastListener {
    private static final String TAG = "QADImmersiveViewSubController";

    /**
     * Set from outside; without it, event 27 does nothing.
     */
    private IQADFeedImmersiveBaseListener mBaseListener;
    /**
     * Set by updateData; its hashCode is the ad id that event 27 is matched against.
     */
    private AdFeedInfo mAdFeedInfo;

    public QADImmersiveViewSubController(QADFeedImmersiveController controller) {
        super(controller);
        // Installed in the constructor so view status callbacks reach the private handlers below.
        mViewStatusListener = new SimpleViewStatusListener() {
            @Override
            public void onViewVisibleChanged(boolean visible) {
                onViewVisibleChange(visible);
            }

            @Override
            public void onViewAttachedToWindow() {
                QADImmersiveViewSubController.this.onViewAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow() {
                QADImmersiveViewSubController.this.onViewDetachedFromWindow();
            }

            @Override
            public void onSwitchBackground() {
                QADImmersiveViewSubController.this.onSwitchBackground();
            }
        };
    }

    private void onSwitchBackground() {
        if (mController != null) {
            mController.getImmersiveExposureHelp().onSwitchBackground();
        }
    }

    private void onViewAttachedToWindow() {
        QADSDK.registerBroadcastListener(this);
        if (mController != null) {
            mController.onNotifyEvent(1);
        }
    }

    private void onViewDetachedFromWindow() {
        QADSDK.unregisterBraodcastListener(this);
        if (mController != null) {
            mController.onNotifyEvent(2);
        }
    }

    private void onViewVisibleChange(boolean visible) {
        if (mController != null) {
            mController.getImmersiveExposureHelp().onViewVisibleChange(visible);
            mController.onNotifyEvent(16, visible);
        }

        // A view that is attached but hidden stops receiving broadcasts until it is visible again.
        if (visible) {
            QADSDK.registerBroadcastListener(this);
        } else {
            QADSDK.unregisterBraodcastListener(this);
        }
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        if (mController == null) {
            return;
        }

        switch (eventId) {
            //不感兴趣
            case 27:
                if (args == null) {
                    return;
                }
                // The event is ignored unless its first argument is a String ad id.
                if (!(args[0] instanceof String)) {
                    return;
                }
                String adId = (String) args[0];
                if (mAdFeedInfo == null) {
                    return;
                }
                if (mBaseListener == null) {
                    return;
                }
                // The ad id must equal the decimal string of the feed's hashCode. For example,
                // hash 12345 matches "12345", the same hash the player's play key uses.
                if (adId.equals(String.valueOf(mAdFeedInfo.hashCode()))) {
                    mBaseListener.removeFeedBackItem();
                }
                break;
            default:
                break;
        }
    }

    public void updateData(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
    }

    public void setBaseListener(IQADFeedImmersiveBaseListener baseListener) {
        mBaseListener = baseListener;
    }
}

/*
 * Turns view lifecycle changes of a text-slide ad into numbered controller events and removes the
 * ad when a matching broadcast arrives. The status listener built in the constructor forwards
 * scroll, screen mode, visibility, exposure and attach changes to the controller. It also ties
 * broadcast registration to window attachment, so onEvent receives SDK broadcasts only between
 * attach and detach. updateData and setBaseListener supply the feed info that the removal check
 * compares and the listener it calls.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.literature;

import com.tencent.qadsdk.IQADBroadcastListener;
import com.tencent.qadsdk.QADSDK;
import com.tencent.qqlive.modules.qadsdk.impl.v2.IQADViewStatus;
import com.tencent.qqlive.modules.qadsdk.impl.v2.SimpleViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature.IQADLiteratureBaseListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature.QADLiteratureController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * 表示文字滑动广告相关的view
 */
public class QADLiteratureViewSubController implements IQADBroadcastListener {

    public IQADViewStatus mViewStatusListener;

    private IQADLiteratureBaseListener mBaseListener;
    private QADLiteratureController mController;
    private AdFeedInfo mAdFeedInfo;

    public QADLiteratureViewSubController(QADLiteratureController controller) {
        mController = controller;
        mViewStatusListener = new SimpleViewStatusListener() {
            @Override
            public void onScrollStateChanged(int newState) {
                // Only scroll state 0 is forwarded; other states are ignored.
                if (newState == 0) {
                    mController.onNotifyEvent(11);
                }
            }

            @Override
            public void onScreenModeChanged(boolean isFullScreenMode) {
                mController.onNotifyEvent(20, isFullScreenMode);
            }

            @Override
            public void onViewVisibleChanged(boolean isVisible) {
                mController.onNotifyEvent(16, isVisible);
            }

            @Override
            public void onViewExposure() {
                mController.onNotifyEvent(18);
            }

            @Override
            public void onViewAttachedToWindow() {
                // Registering on attach and unregistering on detach keeps this object from
                // receiving broadcasts while its view is off the window.
                QADSDK.registerBroadcastListener(QADLiteratureViewSubController.this);
                mController.onNotifyEvent(13);
            }

            @Override
            public void onViewDetachedFromWindow() {
                QADSDK.unregisterBraodcastListener(QADLiteratureViewSubController.this);
                mController.onNotifyEvent(12);
            }
        };
    }

    public IQADViewStatus getViewStatusListener() {
        return mViewStatusListener;
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        if (mController == null) {
            return;
        }
        switch (eventType) {
            // ad removed broadcast
            case 27:
                // The payload must be a String order id in the first argument; any other payload
                // is ignored.
                if (args != null && args.length > 0 && args[0] instanceof String) {
                    String orderId = (String) args[0];
                    if (mAdFeedInfo != null && mBaseListener != null) {
                        // The ad's id is its feed info hash code as text, so feed info hashing to
                        // 12345 is removed only by the order id "12345"; without feed info or a
                        // base listener nothing is removed.
                        String adId = String.valueOf(mAdFeedInfo.hashCode());
                        if (orderId.equals(adId)) {
                            mBaseListener.removeFeedBackItem();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setBaseListener(IQADLiteratureBaseListener baseListener) {
        mBaseListener = baseListener;
    }

    public void updateData(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
    }
}

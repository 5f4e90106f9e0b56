/*
 * Relays view lifecycle changes to the immersive exposure helper and the controller's event
 * service. It also keeps itself registered for QADSDK broadcasts while the view is visible or
 * attached. The constructor installs a view status listener that forwards each callback to the
 * private methods here. The one broadcast handled, event 27, removes the current host item only
 * when its key matches the stored feed info, so updateData must run before it can match.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.IQADBroadcastListener;
import com.tencent.qadsdk.QADSDK;
import com.tencent.qqlive.modules.qadsdk.export.ViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveSDKProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADViewSDKService;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

public class QADImmersiveViewSDKService extends QADViewSDKService<QADImmersiveController>
                                        implements IQADBroadcastListener {
    private AdFeedInfo mAdFeedInfo;
    public QADImmersiveViewSDKService(@NonNull QADImmersiveController controller) {
        super(controller);
        // The calls are qualified with the outer instance because an unqualified call inside the
        // anonymous class would resolve to the listener's own same-named method and recurse.
        mViewStatusListener = new ViewStatusListener() {
            @Override
            public void onViewVisibleChange(boolean isVisible) {
                QADImmersiveViewSDKService.this.onViewVisibleChange(isVisible);
            }

            @Override
            public void onSwitchBackground() {
                QADImmersiveViewSDKService.this.onSwitchBackground();
            }

            @Override
            public void onViewAttachedToWindow() {
                QADImmersiveViewSDKService.this.onViewAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow() {
                QADImmersiveViewSDKService.this.onViewDetachedFromWindow();
            }
        };
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        if (mController == null) {
            return;
        }
        switch (eventId) {
            case 27:
                // Broadcasts without a String first argument are ignored.
                if (args == null || args.length == 0 || !(args[0] instanceof String)) {
                    return;
                }
                String adKey = (String) args[0];
                // The key must equal the stored feed info's hashCode as a string; for example,
                // hashCode 123 matches "123". Keys for other ads, or a missing feed info, are
                // ignored.
                if (mAdFeedInfo == null || !adKey.equals(String.valueOf(mAdFeedInfo.hashCode()))) {
                    return;
                }
                QADImmersiveHostProvider QADImmersiveHostProvider = mController.getHostProvider();
                // 删除当前index
                QADImmersiveHostProvider.getQADViewHostService().removeCurrentItem();
                break;
            default:
                break;
        }
    }

    public void updateData(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
    }

    private void onViewVisibleChange(boolean isVisible) {
        if (mController != null) {
            // The exposure helper hears about the change before the event service, which receives
            // event 16 with the visibility flag.
            mController.getImmersiveExposureHelp().onViewVisibleChange(isVisible);

            QADImmersiveSDKProvider QADImmersiveSDKProvider = mController.getSDKProvider();
            QADImmersiveSDKProvider.getEventService().onNotifyEvent(
                    16,
                    isVisible);
        }
        // Registration follows visibility even without a controller; becoming invisible
        // unregisters just as detaching does.
        if (isVisible) {
            QADSDK.registerBroadcastListener(this);
        } else {
            QADSDK.unregisterBraodcastListener(this);
        }
    }

    private void onSwitchBackground() {
        if (mController != null) {
            mController.getImmersiveExposureHelp().onSwitchBackground();
        }
    }

    private void onViewAttachedToWindow() {
        // Registration happens before the controller check, so broadcasts arrive even without a
        // controller; the event service then receives event 1.
        QADSDK.registerBroadcastListener(this);
        if (mController != null) {
            QADImmersiveSDKProvider QADImmersiveSDKProvider = mController.getSDKProvider();
            QADImmersiveSDKProvider.getEventService().onNotifyEvent(
                    1);
        }
    }

    private void onViewDetachedFromWindow() {
        // Unregistered before notifying the event service with event 2, so no broadcast is handled
        // after detach.
        QADSDK.unregisterBraodcastListener(this);
        if (mController != null) {
            QADImmersiveSDKProvider QADImmersiveSDKProvider = mController.getSDKProvider();
            QADImmersiveSDKProvider.getEventService().onNotifyEvent(
                    2);
        }
    }

}

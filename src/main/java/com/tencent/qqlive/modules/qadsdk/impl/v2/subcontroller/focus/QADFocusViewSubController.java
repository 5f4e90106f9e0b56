/*
 * Hooks a focus ad view's status into the feed focus controller. The constructor installs a
 * listener that, when the view leaves the window, runs an exposure check on the controller's ad
 * view with false and no extra data, and that forwards visibility changes to the controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.focus;

import com.tencent.qqlive.modules.qadsdk.impl.v2.SimpleViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus.QADFeedFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADViewSubController;
import com.tencent.qqlive.qadexposure.QAdExposure;

public class QADFocusViewSubController extends QADViewSubController<QADFeedFocusController> {

    public QADFocusViewSubController(QADFeedFocusController iController) {
        super(iController);

        // Only the detach and visibility callbacks are overridden here.
        mViewStatusListener = new SimpleViewStatusListener() {
            @Override
            public void onViewDetachedFromWindow() {
                detachFromWindow();
            }

            @Override
            public void onViewVisibleChanged(boolean visibility) {
                viewVisibleChange(visibility);
            }
        };
    }

    private void detachFromWindow() {
        QAdExposure.checkValidExposure(mController.obtainAdView(), false, null);
    }
    
    private void viewVisibleChange(boolean isVisible) {
        mController.onViewVisibleChanged(isVisible);
    }
}

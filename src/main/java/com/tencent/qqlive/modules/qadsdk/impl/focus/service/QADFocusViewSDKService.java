/*
 * Links a focus ad controller's view lifecycle to exposure checks and visibility forwarding. The
 * constructor stores a ViewStatusListener in the inherited field, and its three callbacks call
 * private methods: attach does nothing, detach runs an exposure validity check on the controller's
 * built view, and visibility changes go to the controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.focus.service;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.export.ViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.QADViewSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.focus.QADFocusController;
import com.tencent.qqlive.qadexposure.QAdExposure;

public class QADFocusViewSDKService extends QADViewSDKService<QADFocusController> {


    public QADFocusViewSDKService(@NonNull QADFocusController controller) {
        super(controller);
        // Assigned after super returns, so this listener replaces any value the base constructor
        // set.
        mViewStatusListener = new ViewStatusListener() {
            @Override
            public void onViewAttachedToWindow() {
                attachToWindow();
            }

            @Override
            public void onViewDetachedFromWindow() {
                detachFromWindow();
            }

            @Override
            public void onViewVisibleChange(boolean isVisible) {
                viewVisibleChange(isVisible);
            }
        };
    }

    private void attachToWindow() {

    }

    private void detachFromWindow() {
        QAdExposure.checkValidExposure(mController.buildQADView(), false, null);
    }

    private void viewVisibleChange(boolean isVisible) {
        mController.onViewVisibleChanged(isVisible);
    }

}

/*
 * Builds the sub controllers for a focus feed controller directly on the base provider rather than
 * the flow one. View and player use focus-specific classes. Events go to the generic
 * QADEventSubController, which keeps its own listener list and forwards notify events to this
 * focus controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus.QADFeedFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADViewSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.focus.QADFeedFocusPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.focus.QADFocusViewSubController;

@SuppressWarnings({"unchecked"})
public class QADFocusSubControllerProvider extends QADBaseSubControllerProvider {

    // Private, unlike the flow and immersive provider fields, so subclasses cannot read it. It is
    // set in the constructor before initSubControllers because all three factories use it.
    private QADFeedFocusController mQADFocusController;

    public QADFocusSubControllerProvider(QADFeedFocusController qadFocusController) {
        mQADFocusController = qadFocusController;
        initSubControllers();
    }

    @Override
    public IQADViewSubController createViewSubController() {
        return new QADFocusViewSubController(mQADFocusController);
    }


    @Override
    public IQADEventSubController createEventSubController() {
        // The diamond infers QADFeedFocusController as the type argument, so onNotifyEvent on the
        // result forwards to this focus controller.
        return new QADEventSubController<>(mQADFocusController);
    }

    @Override
    public IQADPlayerSubController createPlayerSubController() {
        return new QADFeedFocusPlayerSubController(mQADFocusController);
    }
}

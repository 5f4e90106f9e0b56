/*
 * Common base for sub controllers. It stores the feed controller they act for, which the
 * constructor sets and setController can replace later.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;

@SuppressWarnings("rawtypes")
public class QADFeedBaseSubController<Controller extends QADFeedBaseController> {

    /**
     * May be null if passed or set that way; QADEventSubController checks for that before
     * forwarding.
     */
    public Controller mController;

    public QADFeedBaseSubController(Controller controller) {
        mController = controller;
    }

    public Controller getController() {
        return mController;
    }

    public void setController(Controller controller) {
        mController = controller;
    }
}

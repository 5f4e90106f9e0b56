/*
 * Default view sub controller that stores its controller and hands out a view status listener.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import com.tencent.qqlive.modules.qadsdk.impl.v2.IQADViewStatus;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;

@SuppressWarnings("unchecked")
public class QADViewSubController<Controller extends QADFeedBaseController>
        extends QADFeedBaseSubController<Controller>
        implements IQADViewSubController {

    /**
     * Nothing in this class assigns it, so getViewStatusListener returns null unless a subclass or
     * other code sets this public field.
     */
    public IQADViewStatus mViewStatusListener;

    public QADViewSubController(Controller controller) {
        super(controller);
    }

    @Override
    public IQADViewStatus getViewStatusListener() {
        return mViewStatusListener;
    }

}

/*
 * Connects an immersive feed controller to its immersive player, view and event sub controllers.
 * The constructor stores the controller and then calls initSubControllers, which runs the three
 * factories below in player, view, event order. The horizontal subclass overrides only the player
 * factory.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADViewSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersiveEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersivePlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersiveViewSubController;

/**
 * 沉浸流控制器需要的组件提供器
 */
public class QADImmersiveSubControllerProvider extends QADBaseSubControllerProvider {

    /**
     * Public so that subclass factories can hand the same controller to their sub controllers. The
     * NonNull on the constructor parameter is only an annotation and is not checked at runtime.
     */
    public QADFeedImmersiveController mQADFeedImmersiveController;

    public QADImmersiveSubControllerProvider(@NonNull QADFeedImmersiveController qadFeedController) {
        // Must come before initSubControllers, since each factory passes this field into the sub
        // controller it creates.
        this.mQADFeedImmersiveController = qadFeedController;
        initSubControllers();
    }

    @Override
    public IQADPlayerSubController createPlayerSubController() {
        return new QADImmersivePlayerSubController(mQADFeedImmersiveController);
    }

    @Override
    public IQADViewSubController createViewSubController() {
        return new QADImmersiveViewSubController(mQADFeedImmersiveController);
    }

    @Override
    public IQADEventSubController createEventSubController() {
        return new QADImmersiveEventSubController(mQADFeedImmersiveController);
    }


}

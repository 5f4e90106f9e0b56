/*
 * Provides sub controllers for the horizontal immersive feed. It reuses the immersive provider and
 * replaces only the player sub controller with the horizontal variant.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersiveHorizontalPlayerSubController;

/**
 * 横向沉浸流控制器需要的组件提供器
 */
public class QADImmersiveHorizontalSubControllerProvider extends QADImmersiveSubControllerProvider {

    public QADImmersiveHorizontalSubControllerProvider(@NonNull QADFeedImmersiveController qadNormalFeedImmersiveController) {
        super(qadNormalFeedImmersiveController);
    }

    @Override
    public IQADPlayerSubController createPlayerSubController() {
        return new QADImmersiveHorizontalPlayerSubController(mQADFeedImmersiveController);
    }
}

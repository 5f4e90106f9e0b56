/*
 * Feed-flow controller for the carousel card. It takes all its behavior from QADFeedFlowController
 * and only supplies a QADFeedCycleSubControllerProvider, built with this controller, as its
 * sub-controller provider.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADFeedCycleSubControllerProvider;

/**
 * 轮播图Controller
 */
public class QADFeedCycleController extends QADFeedFlowController {
    public QADFeedCycleController(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public QADBaseSubControllerProvider createControllerProvider() {
        return new QADFeedCycleSubControllerProvider(this);
    }
}

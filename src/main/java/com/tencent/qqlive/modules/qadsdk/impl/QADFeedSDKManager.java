/*
 * Thin pass-through from the init task to QADFeedCardControllerFactory, returning its controller
 * cast to the caller's type.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * 广告SDK架构初始化任务类2
 * 1.装配好具体业务controller
 */
public class QADFeedSDKManager {

    public static <C extends IQADFeedCardController> C createQADFeedCardController(@NonNull Context context, @NonNull AdFeedInfo adFeedInfo,
                                                                                   QAdCardExtraData qadExtraData, IQADHostProvider hostProvider) {
        // 创建具体广告业务controller
        IQADFeedCardController adFeedCardController = QADFeedCardControllerFactory.createQADFeedCardController(context, adFeedInfo,
                qadExtraData, hostProvider);
        // The cast is unchecked. A null from the factory, for a data type it does not handle,
        // passes through as null.
        return (C)adFeedCardController;
    }
}

/*
 * Entry point that builds a card controller. It sets the init flag, checks that context, feed
 * info, extra data and host provider are all non-null, then hands off to QADFeedSDKManager.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * 广告SDK架构初始化任务类1
 * 1.装配好具体业务controller
 */
public class QADFeedSDKInitTask {
    /**
     * Process-wide flag, set once init has been called.
     */
    private static volatile boolean mIsInit;

    private static void checkParamsValid(Context context, AdFeedInfo adFeedInfo, QAdCardExtraData qadExtraData,
                                         IQADHostProvider hostService) {
        // Each null argument fails fast with an IllegalArgumentException naming it. The checks run
        // in order, so when several are null the context message is the one thrown.
        if (null == context) {
            throw new IllegalArgumentException("Context must not be null");
        }

        if (null == adFeedInfo) {
            throw new IllegalArgumentException("AdFeedInfo must not be null");
        }

        if (null == qadExtraData) {
            throw new IllegalArgumentException("ExtraData must not be null");
        }

        if (null == hostService) {
            throw new IllegalArgumentException("HostProviderService must not be null");
        }
    }

    public static <C extends IQADFeedCardController> C init(@NonNull Context context, @NonNull AdFeedInfo adFeedInfo,
                                                            QAdCardExtraData qadExtraData, IQADHostProvider hostProvider) {
        // The flag is set before validation, so it reads true even when the checks below throw.
        mIsInit = true;
        // 合法性判断
        checkParamsValid(context, adFeedInfo, qadExtraData, hostProvider);

        // May return null when the factory has no controller for the feed's data type.
        return QADFeedSDKManager.createQADFeedCardController(context, adFeedInfo, qadExtraData, hostProvider);
    }

}
